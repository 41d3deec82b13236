/*
 * Tests the plugin end to end on the mock server. It deletes the saved config so the bundled
 * default is copied again, enables the plugin, joins two players, then runs command lines and
 * compares the messages each sender collected. The tests share the static senders, the config file
 * on disk and the group map.
 */
package pac.chromium.supportPac;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.*;

public class SupportPacTest {

    static Path config = Path.of("plugins/SupportPac/config.yml");
    static CommandSender console = Bukkit.getConsoleSender();
    static Player steve, admin;

    @BeforeClass
    public static void enable() throws Exception {
        Files.deleteIfExists(config);
        Bukkit.enable();
        // Steve may toggle only the helper group. Admin holds op and so passes every permission
        // check.
        steve = Bukkit.join("Steve", "sp.helper.on", "sp.helper.off");
        admin = Bukkit.join("Admin", "op");
    }

    static String run(CommandSender sender, String line) {
        // Clearing first makes the returned text hold only this command's replies, joined by
        // newlines.
        sender.messages.clear();
        Bukkit.dispatchCommand(sender, line);
        return String.join("\n", sender.messages);
    }

    @Test
    public void toggle() {
        assertEquals("§aSupport on.", run(steve, "sp on"));
        // Bukkit.groups is written only when an lp console line is dispatched, so this checks the
        // group command the plugin ran.
        assertEquals("helper-support", Bukkit.groups.get("Steve"));
        run(steve, "sp off helper");
        assertEquals("helper", Bukkit.groups.get("Steve"));
        assertEquals("§cPlayers only.", run(console, "sp on"));
        assertEquals("§cNo permission. (sp.vip.on)", run(steve, "sp on vip"));
        // Bob joins with sp.vip.on, and the reply only has to name the group.
        assertTrue(run(Bukkit.join("Bob", "sp.vip.on"), "sp on vip").contains("'vip'"));
    }

    @Test
    public void helpAndCheck() {
        assertEquals("§e/sp on|off [group], check <player>, reload", run(steve, "sp help"));
        assertEquals("§eSteve §7" + steve.getUniqueId() + " 127.0.0.1\n§7world 0 64 0 20.0/20.0 SURVIVAL",
                run(console, "sp check Steve"));
        assertEquals("§cPlayer not found.", run(console, "sp check Alex"));
    }

    @Test
    public void reload() throws Exception {
        String start = Files.readString(config);
        // Swapping start for ru and reloading shows that replies now come from the Russian
        // messages, for ops and players alike.
        Files.writeString(config, start.replace("start", "ru"));
        assertEquals("§aПерезагружено.", run(console, "sp reload"));
        assertEquals("§cНет прав.", run(steve, "sp reload"));
        // Putting the original text back and reloading keeps English replies for the tests that
        // run later.
        Files.writeString(config, start);
        run(console, "sp reload");
    }

    @Test
    public void reminderForOperators() throws Exception {
        // Gives a scheduled task time to run; only the operator should receive the language
        // reminder.
        Thread.sleep(1500);
        assertTrue(admin.messages.toString().contains("'language: start' to 'en'"));
        assertFalse(steve.messages.toString().contains("language"));
    }

    @Test
    public void tabComplete() {
        // The tab prefix sends the line to the completer, and the stub replies with the list's
        // toString text.
        assertEquals("[on, off]", run(console, "tab sp o"));
        assertEquals("[Steve]", run(console, "tab sp check s"));
    }
}
