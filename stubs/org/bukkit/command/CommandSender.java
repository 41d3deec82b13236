// Stand-in for Bukkit's CommandSender: prints and keeps its messages; "op" holds every permission.
package org.bukkit.command;

import java.util.*;

public class CommandSender {

    private final String name;
    private final List<String> permissions;
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public CommandSender(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() { return name; }

    public boolean isOp() { return permissions.contains("op"); }

    /**
     * Op grants every node here, while in Bukkit a node whose default is false stays denied even
     * to operators.
     */
    public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }
}
