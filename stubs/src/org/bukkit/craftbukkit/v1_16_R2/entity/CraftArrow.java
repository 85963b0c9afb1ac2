// Host stand-in.
package org.bukkit.craftbukkit.v1_16_R2.entity;

import java.util.*;
import org.bukkit.entity.Arrow;
import org.bukkit.potion.*;

public class CraftArrow extends CraftProjectile implements Arrow {
  private final List<PotionEffect> effects = new ArrayList<>();
  private PotionData base = new PotionData(PotionType.UNCRAFTABLE, false, false);

  public CraftArrow(net.minecraft.server.v1_16_R2.Entity e) { super(e); }

  public PotionData getBasePotionData() { return base; }
  /**
   * Null is stored here; Bukkit rejects a null PotionData.
   */
  public void setBasePotionData(PotionData data) { base = data; }
  public List<PotionEffect> getCustomEffects() { return new ArrayList<>(effects); }
  public boolean addCustomEffect(PotionEffect effect, boolean overwrite) { return CraftAreaEffectCloud.add(effects, effect, overwrite); }
}
