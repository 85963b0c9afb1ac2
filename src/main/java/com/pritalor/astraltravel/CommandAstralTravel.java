/*
 * Executor for /astraltravel that sends the plugin help whatever the arguments are.
 */
package com.pritalor.astraltravel;

import com.pritalor.astraltravel.sys.PluginHelp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandAstralTravel implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        PluginHelp.sendHelp(sender);
        // Returning false makes Bukkit also show the command's usage text.
        return false;
    }

}
