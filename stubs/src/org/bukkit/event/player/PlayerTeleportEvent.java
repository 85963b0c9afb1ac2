// Host stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends CancellablePlayerEvent {
  /**
   * Both are final, while Bukkit lets handlers change them and also records a cause.
   */
  private final Location from, to;

  public PlayerTeleportEvent(Player player, Location from, Location to) { super(player); this.from = from; this.to = to; }

  public Location getFrom() { return from; }
  public Location getTo() { return to; }
}
