// Stand-in for the Bukkit API: the server's console.
package org.bukkit.command;

public class ConsoleCommandSender {
	public void sendMessage(String text) {
		System.out.println(text);
	}
}
