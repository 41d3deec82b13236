/*
 * Wraps the plugin's config.yml. It writes the default when the object is built, reloads on
 * demand, and resolves message keys under messages.<language>, where the language value start is
 * read as English.
 */
package pac.chromium.supportPac.utils;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

import pac.chromium.supportPac.SupportPac;

public class ConfigManager {

    private final SupportPac plugin;

    public ConfigManager(SupportPac plugin) {
        this.plugin = plugin;
        // Bukkit copies the bundled file only when none exists yet, so a server's own edits
        // survive a restart.
        plugin.saveDefaultConfig();
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public void reload() {
        plugin.reloadConfig();
    }

    public boolean isStartMode() {
        // Putting the constant first means an absent language key gives false instead of throwing.
        return "start".equals(getConfig().getString("language"));
    }

    public String getMessage(String key) {
        return getConfig().getString(messagePath(key));
    }

    public List<String> getMessageList(String key) {
        return getConfig().getStringList(messagePath(key));
    }

    // В режиме start сообщения на английском
    private String messagePath(String key) {
        // For example, language ru with key reload gives messages.ru.reload, and language start
        // gives messages.en.reload.
        return "messages." + (isStartMode() ? "en" : getConfig().getString("language")) + "." + key;
    }
}
