/*
 * Handles the sp command: onCommand picks a handler by the first argument, ignoring case, for on,
 * off, help, reload and check. Anything else, or no argument at all, gets the usage message. The
 * on and off handlers resolve a configured group, look up a target group name for that mode in
 * config, and run an lp console command that sets the player's parent group. All messages and
 * group mappings come from the ConfigManager captured at construction, so a reload applies here
 * without rebuilding the executor.
 */
package pac.chromium.supportPac.commands;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pac.chromium.supportPac.SupportPac;
import pac.chromium.supportPac.utils.ConfigManager;

public class SupportCommand implements CommandExecutor {

    private final SupportPac plugin;
    /**
     * Captured once, so the plugin must have created its ConfigManager before this constructor
     * runs.
     */
    private final ConfigManager configManager;

    public SupportCommand(SupportPac plugin) {
        this.plugin = plugin;
        this.configManager = plugin.getConfigManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(configManager.getMessage("usage"));
            return true;
        }

        switch (args[0].toLowerCase()) {
            case "on":
                handleToggle(sender, args, true);
                break;
            case "off":
                handleToggle(sender, args, false);
                break;
            case "help":
                for (String line : configManager.getMessageList("help")) {
                    sender.sendMessage(line);
                }
                break;
            case "reload":
                handleReload(sender);
                break;
            case "check":
                handleCheck(sender, args);
                break;
            default:
                sender.sendMessage(configManager.getMessage("usage"));
                break;
        }

        // Returning true in every branch keeps Bukkit from printing the plugin.yml usage text;
        // every error is reported by a handler instead.
        return true;
    }

    /**
     * Worked example: for "/sp on" with group keys helper and mod, a player who holds only
     * sp.mod.on gets groupName mod. The target is then read from groups.mod.on, then
     * groups.mod.true, then groups.mod.On, and the first non-null value is used.
     */
    private void handleToggle(CommandSender sender, String[] args, boolean on) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(configManager.getMessage("only-players"));
            return;
        }

        Player player = (Player) sender;
        String mode = on ? "on" : "off";
        // An explicit group name is lowercased, while auto-detected keys are used exactly as
        // written in config.
        String groupName = args.length > 1 ? args[1].toLowerCase() : null;

        // Авто-определение группы по первому подходящему праву
        if (groupName == null && configManager.getConfig().getConfigurationSection("groups") != null) {
            // Only top-level keys under groups are scanned, and the first key for which the player
            // has sp.<key>.<mode> wins.
            for (String key : configManager.getConfig().getConfigurationSection("groups").getKeys(false)) {
                if (player.hasPermission("sp." + key + "." + mode)) {
                    groupName = key;
                    break;
                }
            }
        }

        if (groupName == null) {
            player.sendMessage("§cИспользование: /sp " + mode + " {группа}");
            player.sendMessage("§cИли у вас должно быть право sp.{группа}." + mode);
            return;
        }

        // Проверка прав
        if (!player.hasPermission("sp." + groupName + "." + mode)) {
            player.sendMessage(configManager.getMessage("no-permission") + " (sp." + groupName + "." + mode + ")");
            return;
        }

        // Целевая группа LuckPerms берётся из groups.<группа>.<on|off>
        String targetGroup = configManager.getConfig().getString("groups." + groupName + "." + mode);

        // Запасные ключи: true/false или On/Off
        if (targetGroup == null) {
            targetGroup = configManager.getConfig().getString("groups." + groupName + "." + (on ? "true" : "false"));
        }
        if (targetGroup == null) {
            targetGroup = configManager.getConfig().getString("groups." + groupName + "." + (on ? "On" : "Off"));
        }

        // An empty mapping is treated like a missing one and ends in the error branch.
        if (targetGroup != null && !targetGroup.isEmpty()) {
            String commandToRun = "lp user " + player.getName() + " parent set " + targetGroup;
            // The console runs the command, so the player needs no permission of their own for the
            // group change. Their name is placed into the command text as it is.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandToRun);
            
            player.sendMessage(configManager.getMessage("support-" + mode));
            plugin.getLogger().info("Player " + player.getName() + " toggled " + groupName + " to " + mode.toUpperCase() + " (Group: " + targetGroup + ")");
        } else {
            player.sendMessage("§cОшибка: Группа '" + groupName + "' не настроена в config.yml!");
            plugin.getLogger().warning("Group mapping not found: groups." + groupName + "." + mode);
        }
    }

    /**
     * Requires supportpac.reload. The reload-success text is read after reload, so it already
     * comes from the new config.
     */
    private void handleReload(CommandSender sender) {
        if (!sender.hasPermission("supportpac.reload")) {
            sender.sendMessage(configManager.getMessage("no-permission"));
            return;
        }
        configManager.reload();
        sender.sendMessage(configManager.getMessage("reload-success"));
    }

    /**
     * Requires supportpac.check and a player name as the second argument.
     */
    private void handleCheck(CommandSender sender, String[] args) {
        if (!sender.hasPermission("supportpac.check")) {
            sender.sendMessage(configManager.getMessage("no-permission"));
            return;
        }

        if (args.length < 2) {
            sender.sendMessage(configManager.getMessage("usage"));
            return;
        }

        // Only players who are online are found; an offline name goes to player-not-found.
        Player target = Bukkit.getPlayer(args[1]);
        if (target == null) {
            sender.sendMessage(configManager.getMessage("player-not-found"));
            return;
        }

        List<String> info = configManager.getMessageList("check-info");
        for (String line : info) {
            // Every check-info line goes through all placeholder replacements, and a placeholder
            // missing from a line leaves it unchanged. The IP falls back to Unknown when
            // getAddress is null. Health uses one decimal in the default locale, so 19.5 prints as
            // "19.5" or "19,5".
            sender.sendMessage(line
                    .replace("%player%", target.getName())
                    .replace("%uuid%", target.getUniqueId().toString())
                    .replace("%ip%", target.getAddress() != null ? target.getAddress().getAddress().getHostAddress() : "Unknown")
                    .replace("%world%", target.getWorld().getName())
                    .replace("%x%", String.valueOf(target.getLocation().getBlockX()))
                    .replace("%y%", String.valueOf(target.getLocation().getBlockY()))
                    .replace("%z%", String.valueOf(target.getLocation().getBlockZ()))
                    .replace("%health%", String.format("%.1f", target.getHealth()))
                    .replace("%max_health%", String.format("%.1f", target.getMaxHealth()))
                    .replace("%gamemode%", target.getGameMode().name())
            );
        }
    }
}
