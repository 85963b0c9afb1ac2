/*
 * Handles /project for player senders: the permission check, then an existing projection, then a
 * running cooldown are tried in that order, and the first that fails sends its warning in red.
 * Only when all three pass does a new projection start.
 */
package com.pritalor.astraltravel.astral;

import com.pritalor.astraltravel.sys.Language;
import com.pritalor.astraltravel.sys.Permissions;
import com.pritalor.astraltravel.user.UserCache;
import com.pritalor.astraltravel.util.Cooldown;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /project starts a projection for the sender. Senders that are not players are ignored.
 */
public class CommandProject implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            UUID playerID = player.getUniqueId();
            if (!Permissions.canProject(player)) {
                player.sendMessage(ChatColor.RED + Language.WARN_NOT_PERMITTED.toString());
            } else if (Projection.isProjecting(playerID)) {
                player.sendMessage(ChatColor.RED + Language.WARN_PROJECTING.toString());
            } else if (Cooldown.isCooling(playerID)) {
                // The cooldown warning fills %seconds% with the count Cooldown reports for this
                // player.
                player.sendMessage(ChatColor.RED + Language.WARN_COOLDOWN.fromSeconds(Cooldown.getCount(playerID)));
            } else {
                // Projection's constructor puts itself into its own map, so nothing here keeps the
                // object.
                new Projection(player, UserCache.getUser(player));
            }
        }

        return false;
    }

}
