// Host stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

// not Bukkit's: the cancel state its cancellable player events share
abstract class CancellablePlayerEvent extends PlayerEvent implements Cancellable {
  private boolean cancelled;

  CancellablePlayerEvent(Player who) { super(who); }

  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }
}
