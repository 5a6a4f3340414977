// Stand-in for the Bukkit API: a plugin that the server enables and disables.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	public void onDisable() {
	}
}
