/*
 * /leap teleports a permitted, projecting player. One argument ":world" keeps the coordinates but
 * switches world, and one argument naming a player lands near that player, facing them. Naming
 * yourself lands near your own body's villager. Three arguments give x, y and z in the current
 * world, and four give a world (colon optional) plus x, y and z. A "~" keeps the current
 * coordinate, and every leap plays the enderman sound at both ends.
 */
package com.pritalor.astraltravel.astral;

import com.pritalor.astraltravel.sys.Language;
import com.pritalor.astraltravel.sys.Permissions;
import com.pritalor.astraltravel.sys.PluginHelp;
import com.pritalor.astraltravel.util.AstralUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CommandLeap implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {

            Player player = (Player) sender;

            // The position is captured before any checks. It supplies the "~" values and the kept
            // yaw and pitch.
            Location playerLoc = player.getLocation();

            if (Permissions.canLeap(player)) {

                if (Projection.isProjecting(player.getUniqueId())) {

                    if (args.length == 1) {
                        String arg1 = args[0];
                        // A leading colon marks a world name, so "/leap :world_nether" is not read
                        // as a player name.
                        if (arg1.startsWith(":")) {
                            String worldName = arg1.substring(1);
                            World world = Bukkit.getWorld(worldName);
                            if (world != null) {

                                // A clone keeps x, y, z, yaw and pitch and changes only the world.
                                // The coordinates are not scaled between worlds, and the player's
                                // own location object is left untouched.
                                Location target = playerLoc.clone();
                                target.setWorld(world);

                                teleport(player, target);
                            } else {
                                player.sendMessage(ChatColor.RED + Language.WARN_WORLD_NOT_FOUNT.fromWorld(worldName));
                            }
                        } else {

                            Player target = Bukkit.getPlayer(arg1);

                            if (target != null) {
                                // When you name yourself, the target is your body's villager; if
                                // there is no body, the teleport stays in place but still plays
                                // the sounds.
                                if (target.getUniqueId().equals(player.getUniqueId())) {
                                    Body body = Projection.getProjection(player.getUniqueId()).getBody();
                                    if (body != null) {
                                        teleport(player, getFacingLoc(body.getServerEntity()));
                                    } else {
                                        teleport(player, playerLoc);
                                    }
                                } else {
                                    teleport(player, getFacingLoc(target));
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + Language.WARN_PLAYER_NOT_FOUND.fromPlayer(arg1));
                            }
                        }

                    } else if (args.length == 3) {
                        try {

                            // Only an argument that is exactly "~" is read as relative. "~5" or
                            // any other non-number makes parseDouble throw, which ends in the
                            // format message. For example, "/leap ~ 100 ~" keeps x and z and sets
                            // y to 100.
                            double xPos = args[0].equals("~") ? playerLoc.getX() : Double.parseDouble(args[0]);
                            double yPos = args[1].equals("~") ? playerLoc.getY() : Double.parseDouble(args[1]);
                            double zPos = args[2].equals("~") ? playerLoc.getZ() : Double.parseDouble(args[2]);

                            Location targetLoc = new Location(playerLoc.getWorld(), xPos, yPos, zPos, playerLoc.getYaw(), playerLoc.getPitch());
                            teleport(player, targetLoc);
                        } catch (Exception e) {
                            player.sendMessage(ChatColor.RED + Language.INFO_FORMAT.fromFormat("/leap [x] [y] [z]"));
                        }
                    } else if (args.length == 4) {
                        // In the four-argument form the colon is optional, so ":world" and "world"
                        // both work.
                        String worldName = args[0].startsWith(":") ? args[0].substring(1) : args[0];
                        World world = Bukkit.getWorld(worldName);

                        if (world != null) {
                            try {

                                double xPos = args[1].equals("~") ? playerLoc.getX() : Double.parseDouble(args[1]);
                                double yPos = args[2].equals("~") ? playerLoc.getY() : Double.parseDouble(args[2]);
                                double zPos = args[3].equals("~") ? playerLoc.getZ() : Double.parseDouble(args[3]);

                                Location targetLoc = new Location(world, xPos, yPos, zPos, playerLoc.getYaw(), playerLoc.getPitch());
                                teleport(player, targetLoc);
                            } catch (Exception e) {
                                player.sendMessage(ChatColor.RED + Language.INFO_FORMAT.fromFormat("/leap [" + Language.ARG_WORLD + "] [x] [y] [z]"));
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + Language.WARN_WORLD_NOT_FOUNT.fromWorld(worldName));
                        }
                    } else {
                        // Any other argument count, including none, two or more than four, shows
                        // the help.
                        PluginHelp.sendHelp(player);
                    }
                } else {
                    player.sendMessage(ChatColor.RED + Language.WARN_PROJECT_ONLY.toString());
                }

            } else {
                player.sendMessage(ChatColor.RED + Language.WARN_NOT_PERMITTED.toString());
            }
        }

        return false;
    }

    /**
     * Each axis of the target's eye location is shifted by a value from
     * AstralUtil.randomDouble(-7, 7). The view direction then points from that spot back to the
     * eye. For example, an eye at (0, 64, 0) with offsets (5, -2, 0) gives (5, 62, 0) looking
     * along (-5, 2, 0).
     */
    private Location getFacingLoc(LivingEntity target) {
        Location targetLoc = target.getEyeLocation();

        double offX = AstralUtil.randomDouble(-7, 7);
        double offY = AstralUtil.randomDouble(-7, 7);
        double offZ = AstralUtil.randomDouble(-7, 7);

        targetLoc.add(new Vector(offX, offY, offZ));
        Vector dir = target.getEyeLocation().subtract(targetLoc).toVector();

        targetLoc.setDirection(dir);
        return targetLoc;
    }

    /**
     * The sound plays once at the old location and once at the new one. Player.playSound is heard
     * only by this player, at a lowered pitch of 0.7.
     */
    private void teleport(Player player, Location location) {
        player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 0.7f);
        player.teleport(location);
        player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 0.7f);
    }

}
