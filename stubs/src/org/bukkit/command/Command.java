// Host stand-in.
package org.bukkit.command;

public abstract class Command {
  private final String name;
  protected String usageMessage;

  protected Command(String name) { this.name = name; usageMessage = "/" + name; }

  public String getName() { return name; }
  public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
