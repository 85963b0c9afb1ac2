// Host stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends CancellableEntityEvent {
  private final Entity target;

  /**
   * The reason is dropped and the target cannot be changed, unlike Bukkit.
   */
  public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) { super(entity); this.target = target; }

  public Entity getTarget() { return target; }

  public enum TargetReason { CLOSEST_PLAYER }
}
