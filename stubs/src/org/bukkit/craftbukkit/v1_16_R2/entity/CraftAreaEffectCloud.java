// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.potion.*;

public class CraftAreaEffectCloud extends CraftEntity implements AreaEffectCloud {
  private final List<PotionEffect> effects = new ArrayList<>();
  private PotionData base = new PotionData(PotionType.UNCRAFTABLE, false, false);
  private float radius = 3;

  public CraftAreaEffectCloud(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  public PotionData getBasePotionData() { return base; }
  /**
   * Null is stored here; Bukkit rejects a null PotionData.
   */
  public void setBasePotionData(PotionData data) { base = data; }
  public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }
  public boolean addCustomEffect(PotionEffect effect, boolean overwrite) { return add(effects, effect, overwrite); }
  public void setRadius(float radius) { this.radius = radius; }
  public double getWidth() { return 2 * radius; }
  public double getHeight() { return 0.5; }

  static boolean add(List<PotionEffect> effects, PotionEffect effect, boolean overwrite) {
    if (effects.stream().anyMatch(e -> e.getType() == effect.getType()) && !overwrite) return false;
    // A replaced effect moves to the end of the list rather than keeping its place.
    effects.removeIf(e -> e.getType() == effect.getType());
    return effects.add(effect);
  }
}
