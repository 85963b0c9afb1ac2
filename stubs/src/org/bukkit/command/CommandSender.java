// Host stand-in.
package org.bukkit.command;

import java.util.Set;
import org.bukkit.permissions.PermissionAttachmentInfo;

public interface CommandSender {
  String getName();
  void sendMessage(String message);
  boolean hasPermission(String name);
  Set<PermissionAttachmentInfo> getEffectivePermissions();
}
