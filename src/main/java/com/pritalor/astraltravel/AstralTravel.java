/*
 * Plugin entry point. onEnable first publishes the instance, then loads configuration and
 * language, creates the user cache, binds the four command executors and registers listeners. The
 * auto-complete listener is registered only on versions that support it. onDisable raises the
 * shutting-down flag first, then ends all projections and shuts down the duration bar (where boss
 * bars exist), teams and potion particles.
 */
package com.pritalor.astraltravel;

import com.pritalor.astraltravel.astral.CommandBody;
import com.pritalor.astraltravel.astral.CommandLeap;
import com.pritalor.astraltravel.astral.CommandProject;
import com.pritalor.astraltravel.astral.Projection;
import com.pritalor.astraltravel.sys.Language;
import com.pritalor.astraltravel.sys.Version;
import com.pritalor.astraltravel.sys.config.ConfigLoader;
import com.pritalor.astraltravel.sys.config.PluginConfig;
import com.pritalor.astraltravel.user.UserCache;
import com.pritalor.astraltravel.util.AutoCompleteListener;
import com.pritalor.astraltravel.util.DurationBar;
import com.pritalor.astraltravel.util.Teams;
import com.pritalor.astraltravel.util.potion.PotionParticles;

import org.bukkit.plugin.java.JavaPlugin;

public final class AstralTravel extends JavaPlugin {

    private static AstralTravel plugin;
    /**
     * The API singleton is captured when this class initialises, independent of onEnable.
     */
    private static AstralTravelAPI astralTravelAPI = AstralTravelAPI.getInstance();
    /**
     * Set at the very start of onDisable, so code running during Projection.shutdown can ask
     * isShuttingDown.
     */
    private static boolean shuttingDown = false;

    @Override
    public void onEnable() {
        // Must come before everything else: the AstralListener constructor and other components
        // call getPlugin and would get null otherwise.
        plugin = this;

        //Configuration
        ConfigLoader.load();
        new PluginConfig();
        Language.load();

        //Cache
        new UserCache();

        //Player Commands
        getCommand("astraltravel").setExecutor(new CommandAstralTravel());
        getCommand("project").setExecutor(new CommandProject());
        getCommand("body").setExecutor(new CommandBody());
        getCommand("leap").setExecutor(new CommandLeap());

        //Listeners
        new AstralListener();
        new Teams();
        // AutoCompleteListener is created only when the running server version reports support for
        // it.
        if (Version.current.isAutoCompleteSupported()) {
            new AutoCompleteListener();
        }
    }

    @Override
    public void onDisable() {
        shuttingDown = true;
        Projection.shutdown();
        // DurationBar.shutdown is called only on versions where boss bars exist.
        if (Version.current.isBossBarSupported()) {
            DurationBar.shutdown();
        }
        Teams.shutdown();
        PotionParticles.shutdown();
    }

    public static AstralTravel getPlugin() {
        return plugin;
    }

    public static AstralTravelAPI getAstralTravelAPI() {
        return astralTravelAPI;
    }

    public static boolean isShuttingDown() {
        return shuttingDown;
    }

}
