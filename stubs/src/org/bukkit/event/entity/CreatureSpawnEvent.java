// Host stand-in.
package org.bukkit.event.entity;

// fired by nobody here
public class CreatureSpawnEvent {
  public enum SpawnReason { CUSTOM }
}
