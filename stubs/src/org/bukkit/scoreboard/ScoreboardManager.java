// Host stand-in.
package org.bukkit.scoreboard;

/**
 * Lacks getNewScoreboard.
 */
public class ScoreboardManager {
  private final Scoreboard main = new Scoreboard();

  public Scoreboard getMainScoreboard() { return main; }
}
