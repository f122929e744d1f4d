// Stand-in for a Bukkit server: loads the plug-in as a server would and runs the commands typed
// on standard input.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final CommandSender console = message -> System.out.println("[console] " + message);

    public StandInServer(File pluginsFolder) throws Exception {
        Bukkit.onlinePlayers.clear();
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public Player join(String name, String world, double x, double y, double z) {
        Player player = new Player(name, new Location(worlds.computeIfAbsent(world, w -> new World()), x, y, z));
        Bukkit.onlinePlayers.put(name, player);
        return player;
    }

    // Runs a line such as "/do text" for the sender.
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            console.sendMessage("Неизвестная команда: /" + words[0]);
            return;
        }
        // The boolean result is dropped here, whereas Bukkit's PluginCommand sends the usage text
        // from plugin.yml when an executor returns false.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        // UTF-8 whatever the locale, so the Russian text and the § codes stay readable.
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(new File("plugins"));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] words = line.split(" ", 2);
            if (words[0].equals("join") && words.length == 2) {
                String[] spot = words[1].split(" ");
                server.join(spot[0], spot[1], Double.parseDouble(spot[2]), Double.parseDouble(spot[3]), Double.parseDouble(spot[4]));
            } else if (line.startsWith("/")) {
                server.dispatch(server.console, line);
            } else if (Bukkit.onlinePlayers.containsKey(words[0]) && words.length == 2 && words[1].startsWith("/")) {
                server.dispatch(Bukkit.onlinePlayers.get(words[0]), words[1]);
            } else if (!line.isEmpty()) {
                server.console.sendMessage("Неизвестный игрок или команда: " + line);
            }
        }
    }
}
