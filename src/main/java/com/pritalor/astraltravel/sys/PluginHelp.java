/*
 * Prints the header and one line per command, each built by sendLine as a purple command, a grey
 * dash and the translated description.
 */
package com.pritalor.astraltravel.sys;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class PluginHelp {

    /**
     * Sends each command with its arguments and what it does.
     */
    public static void sendHelp(CommandSender sender) {
        sender.sendMessage(Language.HELP_HEADER.toString());
        sendLine(sender, "/astraltravel", Language.HELP_ASTRALTRAVEL);
        sendLine(sender, "/project", Language.HELP_PROJECT);
        sendLine(sender, "/body", Language.HELP_BODY);
        // The argument names come from Language, so with the defaults the usage reads [:world |
        // player | x y z | world x y z].
        sendLine(sender, "/leap [:" + Language.ARG_WORLD + " | " + Language.ARG_PLAYER + " | x y z | " + Language.ARG_WORLD + " x y z]", Language.HELP_LEAP);
    }

    private static void sendLine(CommandSender sender, String command, Language description) {
        sender.sendMessage(ChatColor.LIGHT_PURPLE + command + ChatColor.GRAY + " - " + description);
    }

}
