// Stand-in for the Bukkit API: the state of the stand-in server, which sets it.
package org.bukkit;

import java.util.Collection;
import java.util.Map;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	/**
	 * Stays null until code in package org.bukkit sets it, unlike Bukkit, which asks its server.
	 */
	static PluginManager pluginManager;
	static Map<String, Player> players;
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
