// Host stand-in.
package org.bukkit.command;

public final class PluginCommand extends Command {
  private CommandExecutor executor;

  public PluginCommand(String name, String usage) {
    super(name);
    if (usage != null) usageMessage = usage;
  }

  public void setExecutor(CommandExecutor executor) { this.executor = executor; }

  /**
   * Unlike Bukkit, no permission or plugin-enabled check runs first.
   */
  public boolean execute(CommandSender sender, String label, String[] args) {
    boolean done = executor != null && executor.onCommand(sender, this, label, args);
    if (!done && !usageMessage.isEmpty()) for (String line : usageMessage.replace("<command>", label).split("\n")) sender.sendMessage(line);
    return done;
  }
}
