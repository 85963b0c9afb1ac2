// Host stand-in.
package org.bukkit.event.entity;

import java.util.Map;
import org.bukkit.entity.*;

public class PotionSplashEvent extends CancellableEntityEvent {
  /**
   * The affected map is ignored, while Bukkit keeps it with each entity's intensity.
   */
  public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> affected) { super(potion); }

  public ThrownPotion getEntity() { return (ThrownPotion) entity; }
  public ThrownPotion getPotion() { return getEntity(); }
}
