// Stand-in for the Bukkit server API.
package org.bukkit.command;

// A command declared in plugin.yml; the server runs it through the executor that the plug-in set.
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
