// Host stand-in.
package org.bukkit.scoreboard;

import java.util.*;

/**
 * Null team names pass here, which Bukkit rejects with IllegalArgumentException.
 */
public class Scoreboard {
  final Map<String, Team> teams = new LinkedHashMap<>();

  public Team getTeam(String name) { return teams.get(name); }

  public Team registerNewTeam(String name) {
    if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
    Team t = new Team(this, name);
    teams.put(name, t);
    return t;
  }

  public Team getEntryTeam(String entry) {
    for (Team t : teams.values()) if (t.entries.contains(entry)) return t;
    return null;
  }
}
