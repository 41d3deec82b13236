// Stand-in for Bukkit's Player: at the spawn of "world", on loopback, in full health.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, String... permissions) { super(name, permissions); }

    /**
     * The UUID is derived from the name alone, unlike a real Bukkit player, whose UUID comes from
     * its account.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }

    public InetSocketAddress getAddress() { return new InetSocketAddress("127.0.0.1", 25565); }

    public World getWorld() { return new World("world"); }

    public Location getLocation() { return new Location(0, 64, 0); }

    public double getHealth() { return 20; }

    public double getMaxHealth() { return 20; }

    public GameMode getGameMode() { return GameMode.SURVIVAL; }
}
