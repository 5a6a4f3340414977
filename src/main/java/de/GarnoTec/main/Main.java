/*
 * Gives each player a rank from their permissions and shows it both as a coloured name in the tab
 * list and as a tagged chat line. On enable, one scoreboard is built with a team per rank, and
 * each team gets a colour prefix. On join, the player is put into the first team whose permission
 * they hold, and every online player is given that shared scoreboard. Chat formatting checks the
 * same permissions in the same order, but separately from the teams.
 */
package de.GarnoTec.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Each team name starts with a zero-padded number in rank order, so sorting the names
	 * alphabetically also sorts them by rank, from "0001leitung" down to "0018player".
	 */
	public static String leitung = "0001leitung";
	public static String admin = "0002admin";
	public static String srdev = "0003srdev";
	public static String srmod = "0004srmod";
	public static String srsup = "0005srsup";
	public static String srbuilder = "0006srbuilder";
	public static String dev = "0007dev";
	public static String mod = "0008mod";
	public static String sup = "0009sup";
	public static String builder = "0010builder";
	public static String testdev = "0011test-dev";
	public static String testsup = "0012test-sup";
	public static String yt = "0013yter";
	public static String premp = "0014premp";
	public static String freund = "0015freund";
	public static String premium = "0016premium";
	public static String player = "0017player";
	/**
	 * This has the same text suffix as player but a different number, so the two team names stay
	 * distinct; registerNewTeam throws if a name is already registered.
	 */
	public static String schlumpf = "0018player";
	
	/**
	 * This is null until registerTeam runs, and setScoreboardPrefix and setPrefix both dereference
	 * it.
	 */
	Scoreboard sb;
	
	/**
	 * The order matters: teams must exist before getTeam can find them to set prefixes, and the
	 * listener is registered last so no join reaches setPrefix before sb is built.
	 */
	public void onEnable(){
		print("§aTab started.");
		registerTeam();
		setScoreboardPrefix();
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable(){
		print("§cTab stopped.");
	}
	
	/**
	 * Each call makes a fresh scoreboard and replaces sb, so calling it again would drop every
	 * team membership already made.
	 */
	public void registerTeam(){
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		sb.registerNewTeam(leitung);
		sb.registerNewTeam(admin);
		sb.registerNewTeam(srdev);
		sb.registerNewTeam(srmod);
		sb.registerNewTeam(srsup);
		sb.registerNewTeam(srbuilder);
		sb.registerNewTeam(dev);
		sb.registerNewTeam(mod);
		sb.registerNewTeam(sup);
		sb.registerNewTeam(builder);
		sb.registerNewTeam(testdev);
		sb.registerNewTeam(testsup);
		sb.registerNewTeam(yt);
		sb.registerNewTeam(premp);
		sb.registerNewTeam(freund);
		sb.registerNewTeam(premium);
		sb.registerNewTeam(player);
		sb.registerNewTeam(schlumpf);
	}
	
	/**
	 * Every prefix is only colour codes; setPrefix copies it in front of the player's name to
	 * build the display name.
	 */
	public void setScoreboardPrefix(){
		sb.getTeam(leitung).setPrefix("§4");
		sb.getTeam(admin).setPrefix("§4");
		sb.getTeam(srdev).setPrefix("§d");
		sb.getTeam(srmod).setPrefix("§c");
		sb.getTeam(srsup).setPrefix("§b");
		sb.getTeam(srbuilder).setPrefix("§a");
		sb.getTeam(dev).setPrefix("§d");
		sb.getTeam(mod).setPrefix("§c");
		sb.getTeam(sup).setPrefix("§b");
		sb.getTeam(builder).setPrefix("§a");
		sb.getTeam(testdev).setPrefix("§d");
		sb.getTeam(testsup).setPrefix("§b");
		sb.getTeam(yt).setPrefix("§5");
		sb.getTeam(premp).setPrefix("§6");
		sb.getTeam(freund).setPrefix("§a§l");
		sb.getTeam(premium).setPrefix("§6§l");
		sb.getTeam(player).setPrefix("§7");
		sb.getTeam(schlumpf).setPrefix("§1");
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// the message ends up inside a format string, so '%' must be escaped
		String msg = e.getMessage().replace("%", "%%");
		// The message is joined straight into the format rather than passed through the format's
		// placeholders, which is why the escaping above is needed.
		if(p.hasPermission("chat.leitung")){
			e.setFormat("§8[§4§lLeitung§8]§4 " + p.getName() + "§8: §7"+msg);
		}else if(p.hasPermission("chat.admin")){
			e.setFormat("§8[§4§lAdmin§8]§4 " + p.getName() + "§8: §7"+msg);
		}else if(p.hasPermission("chat.srdev")){
			e.setFormat("§8[§d§lSrDev§8]§d " + p.getName() + "§8: §7"+msg);
		}else if(p.hasPermission("chat.srmod")){
			e.setFormat("§8[§cSrModerator§8]§c " + p.getName() + "§8:§7 "+msg);
		}else if(p.hasPermission("chat.srsup")){
			e.setFormat("§8[§bSrSupporter§8]§b " + p.getName()+"§8:§7 "+msg);
		} else if(p.hasPermission("chat.srbuilder")){
			e.setFormat("§8[§aSrBuilder§8]§a " + p.getName()+"§8:§7 "+msg);
		} else if(p.hasPermission("chat.dev")){
			e.setFormat("§8[§d§lDev§8]§d " + p.getName() + "§8: §7"+msg);
		}else if(p.hasPermission("chat.mod")){
			e.setFormat("§8[§cModerator§8]§c " + p.getName()+"§8:§7 "+msg);
		}else if(p.hasPermission("chat.sup")){
			e.setFormat("§8[§bSupporter§8]§b " + p.getName()+"§8:§7 "+msg);
		} else if(p.hasPermission("chat.builder")){
			e.setFormat("§8[§aBuilder§8]§a " + p.getName()+"§8: §7"+msg);
		} else if(p.hasPermission("chat.testdev")){
			e.setFormat("§8[§dTest-Dev§8]§d " + p.getName()+"§8: §7"+msg);
		} else if(p.hasPermission("chat.testsup")){
			e.setFormat("§8[§bTest-Sup§8]§b " + p.getName()+"§8: §7"+msg);
		} else if(p.hasPermission("chat.yter")){
			e.setFormat("§8[§5YouTuber§8]§5 " + p.getName()+"§8: §7"+msg);
		} else if(p.hasPermission("chat.premplus")){
			e.setFormat("§8[§ePremium+§8]§e " + p.getName()+"§8: §7"+msg);
		} else if(p.hasPermission("chat.freund")){
			e.setFormat("§8[§a§lFreund§8]§a " + p.getName()+"§8:§7 "+msg);
		} else if(p.hasPermission("chat.premium")){
			e.setFormat("§8[§6§lPremium§8]§6 " + p.getName()+"§8:§7 "+msg);
		} else if(p.hasPermission("chat.schlumpf")){
			e.setFormat("§8[§1§lSchlumpfiii§8]§1 " + p.getName()+"§8:§7 "+msg);
		}else{
			e.setFormat("§8[§7Spieler§8]§7 " + p.getName()+"§8:§7 "+msg);
		}
	}
	
	@EventHandler 
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		setPrefix(p);
	}
	
	/**
	 * This checks the permissions in the same order as onChat, so the team a player joins matches
	 * their chat tag.
	 */
	private void setPrefix(Player p){
		// Every branch below assigns Rang, so this empty starting value is never used in the
		// lookups.
		String Rang = "";
		if(p.hasPermission("chat.leitung")){
			Rang = leitung;
			print("§a" + p.getName() + "§7 registered as §4Leitung§7.");
		}else if(p.hasPermission("chat.admin")){
			Rang = admin;
			print("§a" + p.getName() + "§7 registered as §4Admin§7.");
		}else if(p.hasPermission("chat.srdev")){
			Rang = srdev;
			print("§a" + p.getName() + "§7 registered as §dSrDev§7.");
		}else if(p.hasPermission("chat.srmod")){
			Rang = srmod;
			print("§a" + p.getName() + "§7 registered as §cSrModerator§7.");
		}else if(p.hasPermission("chat.srsup")){
			Rang = srsup;
			print("§a" + p.getName() + "§7 registered as §bSrSupporter§7.");
		} else if(p.hasPermission("chat.srbuilder")){
			Rang = srbuilder;
			print("§a" + p.getName() + "§7 registered as §aSrBuilder§7.");
		} else if(p.hasPermission("chat.dev")){
			Rang = dev;
			print("§a" + p.getName() + "§7 registered as §dDev§7.");
		}else if(p.hasPermission("chat.mod")){
			Rang = mod;
			print("§a" + p.getName() + "§7 registered as §cModerator§7.");
		}else if(p.hasPermission("chat.sup")){
			Rang = sup;
			print("§a" + p.getName() + "§7 registered as §bSupporter§7.");
		} else if(p.hasPermission("chat.builder")){
			Rang = builder;
			print("§a" + p.getName() + "§7 registered as §aBuilder§7.");
		} else if(p.hasPermission("chat.testdev")){
			Rang = testdev;
			print("§a" + p.getName() + "§7 registered as §dTest-Dev§7.");
		} else if(p.hasPermission("chat.testsup")){
			Rang = testsup;
			print("§a" + p.getName() + "§7 registered as §bTest-Sup§7.");
		} else if(p.hasPermission("chat.yter")){
			Rang = yt;
			print("§a" + p.getName() + "§7 registered as §5YouTuber§7.");
		} else if(p.hasPermission("chat.premplus")){
			Rang = premp;
			print("§a" + p.getName() + "§7 registered as §6Premium Plus");
		} else if(p.hasPermission("chat.freund")){
			Rang = freund;
			print("§a" + p.getName() + "§7 registered as §aFreund§7.");
		} else if(p.hasPermission("chat.premium")){
			Rang = premium;
			print("§a" + p.getName() + "§7 registered as §6Premium§7.");
		} else if(p.hasPermission("chat.schlumpf")){
			Rang = schlumpf;
			print("§a" + p.getName() + "§7 registered as §1Schlumpfiii§7.");
		}else{
			Rang = player;
			print("§a" + p.getName() + "§7 registered as §8Player§7.");
		}
		// Rang always holds one of the eighteen names registered in registerTeam, so getTeam finds
		// a team here.
		sb.getTeam(Rang).addPlayer(p);
		// This uses the team's prefix, so a moderator named Alex gets the display name "§cAlex".
		// onChat uses getName instead, so this display name does not affect the chat format.
		p.setDisplayName(sb.getTeam(Rang).getPrefix()+p.getName());
		// This is how the joining player receives the scoreboard. Players already online are set
		// again to the same shared object.
		for(Player all : Bukkit.getOnlinePlayers()){
			all.setScoreboard(sb);
		}
	}
	
	/**
	 * This sends to the server console, where the § colour codes in the text are shown as colours.
	 */
	public void print(String text){
		Bukkit.getConsoleSender().sendMessage(text);
	}
	
}
