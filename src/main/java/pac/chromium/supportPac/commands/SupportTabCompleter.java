/*
 * Suggests completions for the sp command: the five subcommands for the first argument, online
 * player names after check, and nothing otherwise, all filtered case-insensitively by the word
 * being typed.
 */
package pac.chromium.supportPac.commands;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class SupportTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Подкоманды или игроки для check
        List<String> options = args.length == 1 ? List.of("on", "off", "help", "reload", "check")
                : args.length == 2 && args[0].equalsIgnoreCase("check") ? Bukkit.getOnlinePlayers().stream().map(Player::getName).toList()
                : List.of();
        // The last argument is the partial word, so args ["o"] keeps on and off, and ["check","s"]
        // keeps Steve. With no args the list is empty, so args[args.length - 1] is never
        // evaluated.
        return options.stream().filter(option -> option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())).toList();
    }
}
