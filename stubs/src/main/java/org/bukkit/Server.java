// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and plays joins, chats,
// tab lists and the stop from lines typed on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Scanner;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

public class Server {
	public final JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.pluginManager = new PluginManager();
		Bukkit.players = new LinkedHashMap<>();
		String main = null;
		try (BufferedReader yml = new BufferedReader(new InputStreamReader(
				Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8))) {
			for (String line; (line = yml.readLine()) != null;) {
				if (line.startsWith("main:")) {
					main = line.substring(5).trim();
				}
			}
		}
		// Unlike a real server, this one builds the plugin with its no-argument constructor and
		// enables it at once, without setting up a description, data folder or class loader.
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** Plays one line: join NAME [PERMISSION ...], chat NAME MESSAGE..., tab NAME or stop; false after stop. */
	public boolean run(String line) throws Exception {
		String[] words = line.trim().split(" ", 3);
		String rest = words.length > 2 ? words[2] : "";
		Player player = words.length > 1 ? Bukkit.players.get(words[1]) : null;
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words.length < 2 || !words[0].matches("join|chat|tab")) {
			System.out.println("Unknown command: " + line);
		} else if (words[0].equals("join")) {
			player = new Player(words[1], Arrays.asList(rest.split(" ")));
			Bukkit.players.put(words[1], player);
			Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (player == null) {
			System.out.println(words[1] + " is not online.");
		} else if (words[0].equals("chat")) {
			// Here the event is fired on the calling thread, while real Bukkit usually fires
			// player chat off the main thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
			Bukkit.pluginManager.callEvent(event);
			System.out.println(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		} else {
			for (Team team : player.getScoreboard().getTeams()) {
				for (String name : team.getEntries()) {
					if (Bukkit.players.containsKey(name)) {
						System.out.println(team.getPrefix() + name);
					}
				}
			}
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner console = new Scanner(System.in);
		while (server.run(console.hasNextLine() ? console.nextLine() : "stop")) {
		}
	}
}
