// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public final class Bukkit {

    // Filled by the stand-in server as players join, by name, so a typed name finds its player.
    static final Map<String, Player> onlinePlayers = new LinkedHashMap<>();

    public static Collection<Player> getOnlinePlayers() {
        return onlinePlayers.values();
    }

    public static void broadcastMessage(String message) {
        onlinePlayers.values().forEach(player -> player.sendMessage(message));
    }
}
