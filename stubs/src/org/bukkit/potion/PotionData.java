// Host stand-in.
package org.bukkit.potion;

public final class PotionData {
  private final PotionType type;
  private final boolean extended, upgraded;

  /**
   * No checks here, while Bukkit rejects a null type or one both extended and upgraded.
   */
  public PotionData(PotionType type, boolean extended, boolean upgraded) { this.type = type; this.extended = extended; this.upgraded = upgraded; }

  public PotionType getType() { return type; }
  public boolean isExtended() { return extended; }
  public boolean isUpgraded() { return upgraded; }
}
