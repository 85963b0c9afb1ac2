// Host stand-in.
package org.bukkit.event.server;

import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.event.*;

public class TabCompleteEvent extends Event implements Cancellable {
  private final CommandSender sender;
  private final String buffer;
  private List<String> completions;
  private boolean cancelled;

  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }

  public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions) { this.sender = sender; this.buffer = buffer; this.completions = completions; }

  public CommandSender getSender() { return sender; }
  public String getBuffer() { return buffer; }
  public List<String> getCompletions() { return completions; }
  /**
   * Accepts null, while Bukkit's setCompletions rejects it with an exception.
   */
  public void setCompletions(List<String> completions) { this.completions = completions; }
}
