// Host stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

// not Bukkit's: the cancel state its cancellable entity events share
abstract class CancellableEntityEvent extends EntityEvent implements Cancellable {
  private boolean cancelled;

  CancellableEntityEvent(Entity what) { super(what); }

  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }
}
