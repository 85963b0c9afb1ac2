// Host stand-in.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityEvent;

/**
 * Drops the dismounted entity, which Spigot's keeps for getDismounted.
 */
public class EntityDismountEvent extends EntityEvent implements Cancellable {
  private boolean cancelled;

  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }

  public EntityDismountEvent(Entity what, Entity dismounted) { super(what); }
}
