/*
 * Checks what a running game session prints for the hud, name tags and config screen, where send
 * echoes each command after "> " and then its output. WORLD joins a remote server without any
 * server file, and target health still shows there. Config tests write the client JSON before the
 * session starts.
 */
package org.lorlatra.superhealthindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.GameSession;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 1.20 mod's jobs, through the stand-in game as the README starts it. */
class GameTest {
	/**
	 * The bar rows drop as the text grows: at scale 1 the inner bar is rows 152 to 160, here at
	 * 1.2 it is 154 to 162, and at 1.4 in the low test it is 156 to 164.
	 */
	static final String ZOMBIE = """
		text "§a[W] §r6.0 / 20.0" at 213,140 scale 1.2 color FFFFFF00
		fill 162,153 to 264,163 color FF000000
		fill 163,154 to 263,162 color FF444444
		fill 163,154 to 193,162 color FFFFFF00
		""";
	/**
	 * Player health is 20 of 20. A target above it expects [L], one equal to it [D], and one below
	 * it [W]; with the player at 3, the zombie at 6 gives [L].
	 */
	static final String[] WORLD = {"join remote", "spawn zombie 6 20", "spawn ghost 6 20 invisible", "health 20 20"};

	@TempDir
	Path gameDir;

	private void writeConfig(String json) throws Exception {
		Files.createDirectories(gameDir.resolve("config"));
		Files.writeString(gameDir.resolve("config/superhealthindicator.json"), json);
	}

	@Test
	void targetHealthUnderTheCrosshair() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			assertEquals("> hud\n", game.send("hud"));
			game.send(WORLD);
			assertEquals("> look zombie\n> hud\n" + ZOMBIE, game.send("look zombie", "hud"));
			assertEquals("> look ghost\n> hud\n", game.send("look ghost", "hud"));
		}
	}

	@Test
	void healthInNameTags() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			assertEquals("> nametag zombie\nname tag \"zombie §e6.0§r HP\"\n", game.send("nametag zombie"));
			assertEquals("> nametag ghost\nname tag \"ghost\"\n", game.send("nametag ghost"));
		}
	}

	@Test
	void lastHitStaysShownForFiveSeconds() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			// There is no look command here, so the hit alone puts the zombie on the hud.
			assertEquals("> attack zombie\nattack zombie: field_5811\n> hud\n" + ZOMBIE, game.send("attack zombie", "hud"));
			assertEquals("> wait 6\n> hud\n", game.send("wait 6", "hud"));
		}
	}

	@Test
	void predictionColourAndScaleFollowHealth() throws Exception {
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			game.send("spawn strong 30 20", "spawn half 10 20", "spawn low 2 20", "spawn even 20 20");
			String strong = game.send("look strong", "hud");
			assertTrue(strong.contains("text \"§c[L] §r30.0 / 20.0\" at 213,140 scale 1 color FF00FF00"), strong);
			// Thirty of twenty fills only the full 100 pixels, to 263, and 2 of 20 fills 10 of
			// them, to 173.
			assertTrue(strong.contains("fill 163,152 to 263,160 color FF00FF00"), strong);
			assertTrue(game.send("look half", "hud").contains("text \"§a[W] §r10.0 / 20.0\" at 213,140 scale 1 color FFFFFF00"));
			String low = game.send("look low", "hud");
			// Text scale follows the target's share of its maximum: 1.5 and 0.5 give 1, 0.3 gives
			// 1.2, and 0.1 gives 1.4.
			assertTrue(low.contains("text \"§a[W] §r2.0 / 20.0\" at 213,140 scale 1.4 color FFFF0000"), low);
			assertTrue(low.contains("fill 163,156 to 173,164 color FFFF0000"), low);
			assertTrue(game.send("look even", "hud").contains("text \"§e[D] §r20.0 / 20.0\""));
		}
	}

	@Test
	void plainTextAndRedBarWithColourPredictionAndScalingOff() throws Exception {
		writeConfig("{\"colorHealthText\": false, \"drawMaxHealth\": false, \"showPrediction\": false, \"scaleTextWhenLowHealth\": false}");
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			// With colour off, the text and fill take fixed colours and the name tag loses its §
			// codes. With scaling off, the bar keeps the scale 1 rows.
			assertEquals("""
				> look zombie
				> hud
				text "6.0" at 213,140 scale 1 color FFFFFFFF
				fill 162,151 to 264,161 color FF000000
				fill 163,152 to 263,160 color FF444444
				fill 163,152 to 193,160 color FFFF0000
				> nametag zombie
				name tag "zombie 6.0 HP"
				""", game.send("look zombie", "hud", "nametag zombie"));
		}
	}

	@Test
	void ownHealthWithoutBarOrNameTagHealth() throws Exception {
		writeConfig("{\"showSelfHealth\": true, \"drawBar\": false, \"drawHealthInNametag\": false}");
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			// The zombie text keeps scale 1.2 and its colour while the player is at 3, so both
			// follow the target's health. With drawBar off, no fill lines appear.
			assertEquals("""
				> health 3 20
				> look zombie
				> hud
				text "3.0" at 213,95 scale 1 color FFFF0000
				text "§c[L] §r6.0 / 20.0" at 213,140 scale 1.2 color FFFFFF00
				> nametag zombie
				name tag "zombie"
				""", game.send("health 3 20", "look zombie", "hud", "nametag zombie"));
		}
	}

	@Test
	void configScreenSavesThroughConfigManager() throws Exception {
		Path file = gameDir.resolve("config/superhealthindicator.json");
		try (GameSession game = new GameSession(gameDir)) {
			game.send(WORLD);
			assertEquals("""
				> config
				Super Health Indicator Settings
				[General]
				Draw Health Bar: true
				Draw Max Health: true
				Draw Health in Nametags: true
				Show Self Health: false
				Show Prediction (W/L/D): true
				Always Show 5s After Hit: true
				Color Health Text: true
				Scale Text When Low Health: true
				> toggle Show Self Health
				Show Self Health: true
				> hud
				""", game.send("config", "toggle Show Self Health", "hud"));
			// The toggle changed only the screen entry, and the file still holds the defaults that
			// the first load wrote.
			assertTrue(Files.readString(file).contains("\"showSelfHealth\": false"));

			assertEquals("> save\n> hud\ntext \"20.0\" at 213,95 scale 1 color FF00FF00\n", game.send("save", "hud"));
			assertTrue(Files.readString(file).contains("\"showSelfHealth\": true"));

			game.send("config", "reset Show Self Health", "save");
			assertTrue(Files.readString(file).contains("\"showSelfHealth\": false"));
			// Reset returned the entry to its default false, and saving that hides own health
			// again.
			assertEquals("> hud\n", game.send("hud"));
		}
	}
}
