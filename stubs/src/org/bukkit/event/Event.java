// Host stand-in.
package org.bukkit.event;

// dispatched by parameter type: no HandlerList
public abstract class Event {}
