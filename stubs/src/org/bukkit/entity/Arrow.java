// Host stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.potion.*;

public interface Arrow extends AbstractArrow {
  PotionData getBasePotionData();
  void setBasePotionData(PotionData data);
  List<PotionEffect> getCustomEffects();
  boolean addCustomEffect(PotionEffect effect, boolean overwrite);
}
