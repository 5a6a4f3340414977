// Stand-in for the Bukkit API: an online player with the permissions it was given.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.scoreboard.Scoreboard;

public class Player {
	private final String name;
	private final List<String> permissions;
	private String displayName;
	private Scoreboard scoreboard;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		displayName = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the listed names count here, while real Bukkit also applies permission defaults, such
	 * as rights for operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
