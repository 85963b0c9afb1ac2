// Host stand-in.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.ChatColor;

/**
 * After unregister, methods still work here, where Bukkit throws IllegalStateException.
 */
public class Team {
  final Set<String> entries = new LinkedHashSet<>();
  private final Scoreboard board;
  private final String name;
  private ChatColor color;

  Team(Scoreboard board, String name) { this.board = board; this.name = name; }

  public String getName() { return name; }
  public void setColor(ChatColor color) { this.color = color; }
  public boolean removeEntry(String entry) { return entries.remove(entry); }
  public void unregister() { board.teams.remove(name); }

  // an entry is in one team at a time
  public void addEntry(String entry) {
    for (Team t : board.teams.values()) t.entries.remove(entry);
    entries.add(entry);
  }
}
