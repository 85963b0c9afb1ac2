// Host stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {
  public EntityTargetLivingEntityEvent(Entity entity, LivingEntity target, TargetReason reason) { super(entity, target, reason); }

  public LivingEntity getTarget() { return (LivingEntity) super.getTarget(); }
}
