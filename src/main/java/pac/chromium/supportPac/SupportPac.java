/*
 * Starts the plugin by building the ConfigManager, registering the sp command executor and tab
 * completer, and scheduling a repeating reminder for operators while the config is in start mode.
 * The ConfigManager has to be created first, because the SupportCommand constructor reads it
 * through getConfigManager. The command's reload and the reminder's start-mode check both act on
 * that same ConfigManager instance.
 */
package pac.chromium.supportPac;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import pac.chromium.supportPac.commands.SupportCommand;
import pac.chromium.supportPac.commands.SupportTabCompleter;
import pac.chromium.supportPac.utils.ConfigManager;

/**
 * Главный класс плагина SupportPac.
 */
public final class SupportPac extends JavaPlugin {

    /**
     * Set in onEnable and null before it, so getConfigManager returns null to anything that calls
     * it earlier.
     */
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        // Инициализируем менеджер конфигурации
        this.configManager = new ConfigManager(this);

        // Регистрируем команду
        SupportCommand supportCommand = new SupportCommand(this);
        // Creating the executor before this point is what lets it capture the already created
        // ConfigManager.
        getCommand("sp").setExecutor(supportCommand);
        getCommand("sp").setTabCompleter(new SupportTabCompleter());

        // Сообщение в консоли
        Bukkit.getConsoleSender().sendMessage("§a[SupportPac] !!! PLUGIN SUCCESSFULLY ENABLED !!!");

        // Запускаем периодическое напоминание об установке языка
        startLanguageReminderTask();
    }

    /**
     * The task runs on the server thread. Its first run comes 20 ticks after enable, and later
     * runs follow every 1200 ticks, which is one minute at 20 ticks per second.
     */
    private void startLanguageReminderTask() {
        // Запускаем задачу каждые 1200 тиков (1 минута)
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            // Start mode is checked on every run rather than once, so the task stays scheduled and
            // sends nothing while isStartMode returns false.
            if (configManager.isStartMode()) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Only operators get the reminder, and each of them gets all four language
                    // lines.
                    if (player.isOp()) { // Только для администраторов
                        player.sendMessage("§c=========================================");
                        player.sendMessage("§e[SupportPac] Please change 'language: start' to 'en' in config.yml and use /sp reload");
                        player.sendMessage("§e[SupportPac] Пожалуйста, измените 'language: start' на 'ru' в config.yml и введите /sp reload");
                        player.sendMessage("§e[SupportPac] Будь ласка, змініть 'language: start' на 'uk' у config.yml та введіть /sp reload");
                        player.sendMessage("§e[SupportPac] Калі ласка, змяніце 'language: start' на 'be' у config.yml і ўвядзіце /sp reload");
                        player.sendMessage("§c=========================================");
                    }
                }
            }
        }, 20L, 1200L);
    }

    @Override
    public void onDisable() {
        getLogger().info("SupportPac has been disabled!");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
