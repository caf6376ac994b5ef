// Stand-in for the game server's API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor != null && executor.onCommand(sender, this, label, args)) return true;
		// As on a server, a command that returns false answers with a usage line. This stand-in
		// sends "/<label>" and does not read the usage that plugin.yml gives.
		sender.sendMessage("/" + label);
		return false;
	}
}
