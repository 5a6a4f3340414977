package de.GarnoTec.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives Main through the stand-in server, which loads it from plugin.yml. */
class MainTest {
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Standard out is redirected before the server is built, because building the server
		// enables the plugin, and the first test reads the enable message from out.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server();
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	/** Plays the lines on the server and returns what it printed meanwhile. */
	private String play(String... lines) throws Exception {
		// Clears earlier output, including the enable message, so the result holds only the output
		// of these lines.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8);
	}

	private Scoreboard sb() {
		return ((Main) server.plugin).sb;
	}

	@Test
	void enableRegistersPrefixedTeamsAndDisableLogs() throws Exception {
		assertEquals("§aTab started.\n", out.toString(UTF_8));
		StringBuilder prefixes = new StringBuilder();
		for (Team team : sb().getTeams()) {
			prefixes.append(team.getPrefix()).append(' ');
		}
		// The stub scoreboard keeps its teams sorted by name, so the prefixes follow the order of
		// the team names.
		assertEquals("§4 §4 §d §c §b §a §d §c §b §a §d §b §5 §6 §a§l §6§l §7 §1 ", prefixes.toString());
		assertEquals("§cTab stopped.\n", play("stop"));
	}

	@Test
	void joinPutsPlayerIntoRankTeamAndHandsScoreboardToAll() throws Exception {
		assertEquals("§aAnna§7 registered as §4Admin§7.\n", play("join Anna chat.admin"));
		Player anna = Bukkit.getOnlinePlayers().iterator().next();
		assertEquals(Set.of("Anna"), sb().getTeam(Main.admin).getEntries());
		assertEquals("§4Anna", anna.getDisplayName());
		// Clearing Anna's board checks that Ben's join hands the scoreboard back to every online
		// player, not only to Ben.
		anna.setScoreboard(null);
		play("join Ben");
		for (Player player : Bukkit.getOnlinePlayers()) {
			assertSame(sb(), player.getScoreboard());
		}
	}

	@Test
	void chatPutsRankTagBeforeLine() throws Exception {
		play("join Mia chat.mod");
		assertEquals("§8[§cModerator§8]§c Mia§8:§7 hi there\n", play("chat Mia hi there"));
	}

	/** Each rank, held with all ranks below it, wins in chat and in the team alike. */
	@Test
	void highestRankWinsInChatAndTab() throws Exception {
		String[][] ranks = {{"leitung", "§4§lLeitung", Main.leitung}, {"admin", "§4§lAdmin", Main.admin},
				{"srdev", "§d§lSrDev", Main.srdev}, {"srmod", "§cSrModerator", Main.srmod},
				{"srsup", "§bSrSupporter", Main.srsup}, {"srbuilder", "§aSrBuilder", Main.srbuilder},
				{"dev", "§d§lDev", Main.dev}, {"mod", "§cModerator", Main.mod}, {"sup", "§bSupporter", Main.sup},
				{"builder", "§aBuilder", Main.builder}, {"testdev", "§dTest-Dev", Main.testdev},
				{"testsup", "§bTest-Sup", Main.testsup}, {"yter", "§5YouTuber", Main.yt},
				{"premplus", "§ePremium+", Main.premp}, {"freund", "§a§lFreund", Main.freund},
				{"premium", "§6§lPremium", Main.premium}, {"schlumpf", "§1§lSchlumpfiii", Main.schlumpf}};
		String permissions = "";
		// Goes from the lowest rank up, adding one permission each time: P16 gets chat.schlumpf
		// and P15 gets chat.premium chat.schlumpf, so each player holds its own rank and all the
		// ranks below it.
		for (int i = ranks.length - 1; i >= 0; i--) {
			permissions = " chat." + ranks[i][0] + permissions;
			play("join P" + i + permissions);
			assertTrue(play("chat P" + i + " hi").startsWith("§8[" + ranks[i][1] + "§8]"), ranks[i][0]);
			assertTrue(sb().getTeam(ranks[i][2]).getEntries().contains("P" + i), ranks[i][0]);
		}
	}

	@Test
	void playerWithoutRankIsSpielerAndPercentStaysAsTyped() throws Exception {
		play("join Ben");
		// The % in the message must come out as typed, and the tab line shows Ben under a team
		// whose prefix is §7.
		assertEquals("§8[§7Spieler§8]§7 Ben§8:§7 100% sure\n§7Ben\n", play("chat Ben 100% sure", "tab Ben"));
	}
}
