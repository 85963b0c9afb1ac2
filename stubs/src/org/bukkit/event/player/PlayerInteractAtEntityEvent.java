// Host stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends CancellablePlayerEvent {
  private final Entity clicked;

  /**
   * The clicked position is ignored, unlike Bukkit's getClickedPosition.
   */
  public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, Vector position) { super(who); clicked = clickedEntity; }

  public Entity getRightClicked() { return clicked; }
}
