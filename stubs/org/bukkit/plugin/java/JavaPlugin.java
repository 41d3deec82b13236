// Stand-in for Bukkit's JavaPlugin: commands, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    public final Map<String, PluginCommand> commands = new HashMap<>();
    public File folder;
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public Logger getLogger() { return Logger.getLogger(folder.getName()); }

    public void saveDefaultConfig() {
        File file = new File(folder, "config.yml");
        folder.mkdirs();
        try {
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(new File(folder, "config.yml"))) {
            // Only the file on disk is read, whereas Bukkit also attaches the bundled config.yml
            // as defaults for keys that are missing.
            config = FileConfiguration.load(in);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
