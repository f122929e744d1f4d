/*
 * Adds role-play chat commands to a Bukkit server. onEnable registers this one object as the
 * executor for all seven commands, and onCommand routes each call by command name. For a role-play
 * command, the arguments are joined into one text with & colour codes translated, then handed to a
 * helper. The helper fills a config template through the {player}, {message} and {result}
 * placeholders and delivers it to nearby players, to the sender only, or to the whole server. The
 * config and reloadMessage fields are shared by all commands and are refreshed together by the
 * reload subcommand.
 */
package com.example.justrpchat;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JustRPChat extends JavaPlugin implements CommandExecutor {

    /**
     * Loaded configuration read by every helper; it is reassigned on reload so that later commands
     * see the new values.
     */
    private FileConfiguration config;
    /**
     * Reload confirmation with colour codes already translated; it falls back to the built-in text
     * when reload_message is absent.
     */
    private String reloadMessage;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no file exists yet, so getConfig has the default
        // keys to read on first start.
        saveDefaultConfig();
        config = getConfig();

        // Загружаем сообщение при активации
        reloadMessage = ChatColor.translateAlternateColorCodes('&', config.getString("reload_message", "&aКонфигурация плагина успешно перезагружена!"));

        // Each name must be declared in plugin.yml, or getCommand returns null and the setExecutor
        // call fails during enable.
        getCommand("do").setExecutor(this);
        getCommand("me").setExecutor(this);
        getCommand("try").setExecutor(this);
        getCommand("gdo").setExecutor(this);
        getCommand("gme").setExecutor(this);
        getCommand("gtry").setExecutor(this);
        getCommand("justrpchat").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Reload is checked before the Player test, so the console can run it too. Only a first
        // argument of "reload" reloads; later arguments are ignored, and anything else shows the
        // usage line.
        if (command.getName().equalsIgnoreCase("justrpchat")) {
            if (args.length >= 1 && args[0].equalsIgnoreCase("reload")) {
                // reloadConfig rereads the file into a new object, so the field must be fetched
                // again or it would keep the old values.
                reloadConfig();
                config = getConfig();
                reloadMessage = ChatColor.translateAlternateColorCodes('&', config.getString("reload_message", "&aКонфигурация плагина успешно перезагружена!"));
                sender.sendMessage(reloadMessage);
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "Использование: /justrpchat reload");
                return true;
            }
        }

        // Every remaining command needs the sender's name and, for local chat, its location, so
        // non-players are refused here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эту команду можно использовать только в игре!");
            return true;
        }

        Player player = (Player) sender;

        if (command.getName().equalsIgnoreCase("do")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usagedo")));
                return true;
            }
            // Read on every call, so a reload takes effect at once; if the key is missing, getInt
            // yields 0 and only players at exactly the sender's position hear.
            int radius = config.getInt("chat_radius");
            // Arguments are joined with single spaces, for example ["opens", "&cthe", "door"]
            // becomes "opens" plus red "the door".
            String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendDescriptionMessage(player, message, radius);
            return true;
        }

        if (command.getName().equalsIgnoreCase("me")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usageme")));
                return true;
            }
            int radius = config.getInt("chat_radius");
            String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendActionMessage(player, message, radius);
            return true;
        }

        if (command.getName().equalsIgnoreCase("try")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usagetry")));
                return true;
            }
            String action = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendTryMessage(player, action);
            return true;
        }

        if (command.getName().equalsIgnoreCase("gdo")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usagegdo")));
                return true;
            }
            String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendGlobalDescriptionMessage(player, message);
            return true;
        }

        if (command.getName().equalsIgnoreCase("gme")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usagegme")));
                return true;
            }
            String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendGlobalActionMessage(player, message);
            return true;
        }

        if (command.getName().equalsIgnoreCase("gtry")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("message_config.usagegtry")));
                return true;
            }
            String action = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            sendGlobalTryMessage(player, action);
            return true;
        }

        // Returning false makes Bukkit show the usage text from plugin.yml.
        return false;
    }

    /**
     * {player} is replaced before {message}, so a literal "{player}" typed by the player is left
     * unchanged. Colour translation runs after both substitutions.
     */
    private void sendDescriptionMessage(Player player, String message, int radius) {
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.do")
                .replace("{player}", player.getName())
                .replace("{message}", message));
        for (Player target : Bukkit.getOnlinePlayers()) {
            // The same-world test must come first, because Location.distance throws for locations
            // in different worlds. The sender passes at distance 0 and so sees their own line.
            if (player.getWorld() == target.getWorld() && player.getLocation().distance(target.getLocation()) <= radius) {
                target.sendMessage(formattedMessage);
            }
        }
    }

    private void sendActionMessage(Player player, String message, int radius) {
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.me")
                .replace("{player}", player.getName())
                .replace("{message}", message));
        for (Player target : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == target.getWorld() && player.getLocation().distance(target.getLocation()) <= radius) {
                target.sendMessage(formattedMessage);
            }
        }
    }

    private void sendTryMessage(Player player, String action) {
        // nextBoolean gives roughly even odds of success and failure on each call.
        Random random = new Random();
        boolean success = random.nextBoolean();
        // The result text is placed into the template before translation, so its & codes are
        // coloured along with the template.
        String result = success ? config.getString("try_config.success_message", "&a(Удачно)") : config.getString("try_config.failure_message", "&c(Не удачно)");
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.try")
                .replace("{player}", player.getName())
                .replace("{message}", action)
                .replace("{result}", result));
        // Unlike /gtry, the outcome of /try is shown only to the player who rolled it.
        player.sendMessage(formattedMessage);
    }

    private void sendGlobalDescriptionMessage(Player player, String message) {
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.gdo")
                .replace("{player}", player.getName())
                .replace("{message}", message));
        // broadcastMessage reaches every online player in every world, with no radius check.
        Bukkit.broadcastMessage(formattedMessage);
    }

    private void sendGlobalActionMessage(Player player, String message) {
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.gme")
                .replace("{player}", player.getName())
                .replace("{message}", message));
        Bukkit.broadcastMessage(formattedMessage);
    }

    /**
     * Rolls the same way as sendTryMessage, but the outcome is announced to the whole server.
     */
    private void sendGlobalTryMessage(Player player, String action) {
        Random random = new Random();
        boolean success = random.nextBoolean();
        String result = success ? config.getString("try_config.success_message", "&a(Удачно)") : config.getString("try_config.failure_message", "&c(Не удачно)");
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', config.getString("message_config.gtry")
                .replace("{player}", player.getName())
                .replace("{message}", action)
                .replace("{result}", result));
        Bukkit.broadcastMessage(formattedMessage);
    }
}
