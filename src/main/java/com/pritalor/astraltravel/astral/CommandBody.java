/*
 * /body lets a permitted, projecting player end the projection gracefully. A permitted player who
 * is not projecting gets an info message, and one lacking permission gets a warning.
 */
package com.pritalor.astraltravel.astral;

import com.pritalor.astraltravel.sys.Language;
import com.pritalor.astraltravel.sys.Permissions;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBody implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders that are not players, such as the console, get no reply.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (Permissions.canProject(player)) {
                UUID playerID = player.getUniqueId();
                if (Projection.isProjecting(playerID)) {
                    Projection.getProjection(playerID).endGraceful();
                } else {
                    player.sendMessage(ChatColor.LIGHT_PURPLE + Language.INFO_BODY.toString());
                }
            } else {
                player.sendMessage(ChatColor.RED + Language.WARN_NOT_PERMITTED.toString());
            }
        }

        // Returning false also shows the command's usage text.
        return false;
    }

}
