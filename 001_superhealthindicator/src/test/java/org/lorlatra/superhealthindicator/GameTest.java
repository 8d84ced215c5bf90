/*
 * Checks what a running game session prints for the hud and nametag commands, where send echoes
 * each command after "> " and then its output. Target health shows on a local join. On a remote
 * join it shows only while the server file sets allowHealthDisplay true, and that file is read
 * again on each join.
 */
package org.lorlatra.superhealthindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.GameSession;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 1.21 mod's jobs, through the stand-in game as the README starts it. */
class GameTest {
	/**
	 * A worked example of the fill: the inner bar spans 263 - 163 = 100 pixels, and 6 of 20 health
	 * is 0.3 of it, so the fill ends at 163 + 30 = 193.
	 */
	static final String ZOMBIE = """
		text "§a[W] §r6.0 / 20.0" at 213,140 scale 1.2 color FFFFFF00
		fill 162,153 to 264,163 color FF000000
		fill 163,154 to 263,162 color FF444444
		fill 163,154 to 193,162 color FFFFFF00
		""";
	static final String SHOWN = "> hud\n" + ZOMBIE + "> nametag zombie\nname tag \"zombie §e6.0§r HP\"\n";
	static final String HIDDEN = "> hud\n> nametag zombie\nname tag \"zombie\"\n";

	@TempDir
	Path gameDir;

	/** Leaves any world, joins a server and looks at a zombie; returns what hud and nametag print. */
	private static String join(GameSession game, String server) throws Exception {
		game.send("leave", "join " + server, "spawn zombie 6 20", "spawn ghost 6 20 invisible", "health 20 20", "look zombie");
		return game.send("hud", "nametag zombie");
	}

	private Path config(String name, String json) throws Exception {
		Files.createDirectories(gameDir.resolve("config"));
		return Files.writeString(gameDir.resolve("config").resolve(name), json);
	}

	@Test
	void targetHealthAndNameTagsInSingleplayer() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			assertEquals("> hud\n", game.send("hud"));
			assertEquals(SHOWN, join(game, "local"));
			assertEquals("> look ghost\n> hud\n> nametag ghost\nname tag \"ghost\"\n", game.send("look ghost", "hud", "nametag ghost"));
		}
	}

	@Test
	void lastHitStaysShownForFiveSeconds() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			join(game, "local");
			// The hit keeps the zombie's health on the hud after looking away, and six seconds
			// later it is gone.
			assertEquals("> attack zombie\nattack zombie: field_5811\n> look none\n> hud\n" + ZOMBIE, game.send("attack zombie", "look none", "hud"));
			assertEquals("> wait 6\n> hud\n", game.send("wait 6", "hud"));
		}
	}

	@Test
	void serverFileAllowsTargetHealth() throws Exception {
		config("superhealthindicator.json", "{\"showSelfHealth\": true}");
		Path serverFile = gameDir.resolve("config/superhealthindicator-server.json");
		try (GameSession game = new GameSession(gameDir)) {
			assertEquals("> hud\ntext \"20.0\" at 213,95 scale 1 color FF00FF00\n> nametag zombie\nname tag \"zombie\"\n", join(game, "remote"));
			// By now the game has written a server file with allowHealthDisplay false, which is
			// why the first remote join drew only own health.
			assertTrue(Files.readString(serverFile).contains("\"allowHealthDisplay\": false"));
			Files.writeString(serverFile, "{\"allowHealthDisplay\": true}");
			assertTrue(join(game, "remote").contains(ZOMBIE));
			// An unclosed brace and an empty file both leave target health hidden.
			for (String broken : new String[] {"{", ""}) {
				Files.writeString(serverFile, broken);
				assertTrue(join(game, "remote").endsWith("color FF00FF00\n> nametag zombie\nname tag \"zombie\"\n"));
			}
		}
	}

	@Test
	void permissionSyncsOnJoinAndResetsOnLeave() throws Exception {
		Path serverFile = config("superhealthindicator-server.json", "{\"allowHealthDisplay\": true}");
		try (GameSession game = new GameSession(gameDir)) {
			assertEquals(SHOWN, join(game, "remote"));
			Files.writeString(serverFile, "{\"allowHealthDisplay\": false}");
			assertEquals(HIDDEN, join(game, "remote"));
			// A local join shows target health even while the server file denies it.
			assertEquals(SHOWN, join(game, "local"));
		}
	}
}
