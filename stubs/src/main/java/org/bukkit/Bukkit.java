// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {

    // Filled by the stand-in server as players join.
    private static final List<Player> onlinePlayers = new ArrayList<>();

    public static Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public static void broadcastMessage(String message) {
        onlinePlayers.forEach(player -> player.sendMessage(message));
    }
}
