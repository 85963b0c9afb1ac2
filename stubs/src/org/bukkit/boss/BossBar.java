// Host stand-in.
package org.bukkit.boss;

import java.util.*;
import org.bukkit.entity.Player;

public class BossBar {
  private final List<Player> players = new ArrayList<>();
  private double progress = 1;
  private boolean visible = true;

  public void setVisible(boolean visible) { this.visible = visible; }
  public void addPlayer(Player player) { if (!players.contains(player)) players.add(player); }
  public List<Player> getPlayers() { return new ArrayList<>(players); }
  public void removeAll() { players.clear(); }
  public double getProgress() { return progress; }

  public void setProgress(double progress) {
    if (progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
    this.progress = progress;
  }
}
