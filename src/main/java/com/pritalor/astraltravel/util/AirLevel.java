/*
 * Simulates breathing for a projected player's body entity, once per second. It starts from the
 * player's remaining and maximum air and keeps a private level. The level refills or drains
 * depending on whether the entity's eye is in water, and the entity takes damage when the level
 * runs out. end() writes the level back to the player and stops the task.
 */
package com.pritalor.astraltravel.util;

import com.pritalor.astraltravel.AstralTravel;
import com.pritalor.astraltravel.astral.Body;

import org.bukkit.block.Block;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class AirLevel extends BukkitRunnable {

    private Player player;
    private Body body;
    private Villager serverEntity;
    private int level;
    private int maxLevel;
    private double rate;

    public AirLevel(Body body) {
        this.player = body.getPlayer();
        this.body = body;
        this.serverEntity = body.getServerEntity();
        this.level = player.getRemainingAir();
        this.maxLevel = player.getMaximumAir();
        this.rate = getRate(player);
        // A 20-tick delay and period: the first run comes one second after creation, then one run
        // every second.
        runTaskTimer(AstralTravel.getPlugin(), 20, 20);

    }

    @Override
    public void run() {
        if (!body.isCancelled()) {
            if (player.hasPotionEffect(PotionEffectType.WATER_BREATHING) || !isWater(serverEntity.getEyeLocation().getBlock())) { //if water breathing or not in water
                // Refills 60 per second, capped at the maximum.
                level = level + 60;
                if (level > maxLevel) {
                    level = maxLevel;
                }
            } else {
                // The level may go below zero, and 2 damage is dealt on every run until air is
                // regained. For example, starting from 300 at rate 20, the level reaches 0 on the
                // fifteenth run.
                level = (int) (level - rate);
                if (level <= 0) {
                    serverEntity.damage(2);
                }
            }
        }
    }

    public void end() {
        player.setRemainingAir(level);
        cancel();
    }


    private static boolean isWater(Block block) {
        // Any liquid counts, as does a waterlogged block whose flag is set.
        if (block.isLiquid()) {
            return true;
        } else if (block.getBlockData() instanceof Waterlogged) {
            return ((Waterlogged) block.getBlockData()).isWaterlogged();
        }
        return false;
    }

    private static double getRate(Player player) {
        ItemStack helm = player.getEquipment().getHelmet();
        if (helm != null && helm.hasItemMeta() && helm.getItemMeta().hasEnchants() && helm.getItemMeta().hasEnchant(Enchantment.OXYGEN)) {
            return 20 / (1 + helm.getEnchantmentLevel(Enchantment.OXYGEN));
        }
        return 20;
    }


}
