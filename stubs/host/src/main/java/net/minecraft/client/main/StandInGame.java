// The stand-in game's command loop, shared by both Minecraft versions: it runs the mods' "main"
// and "client" entrypoints, then takes one command a line from standard input. Each version's Main
// adds the two calls that differ: rendering the HUD and drawing a name tag.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

public abstract class StandInGame {
	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private final class_310 client = class_310.method_1551();
	private ClothConfigScreen screen;

	/** Renders one HUD frame. */
	protected abstract void renderHud();

	/** Draws the entity's name tag as the entity renderer would. */
	protected abstract void renderNameTag(class_1297 entity);

	/**
	 * Minecraft's client opens a window, but this loop reads one command per line from standard
	 * input and stops at end of input or "quit".
	 */
	protected void run(String[] args) throws IOException, InterruptedException {
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--gameDir")) FabricLoader.getInstance().setGameDir(Path.of(args[i + 1]));
		}
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		print("ready");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].equals("quit")) return;
			print("> " + line.trim());
			try {
				command(words[0], words.length > 1 ? words[1] : "");
			} catch (RuntimeException e) {
				print("error: " + e.getMessage());
			}
		}
	}

	private void command(String name, String rest) throws InterruptedException {
		String[] args = rest.split("\\s+");
		switch (name) {
			case "join" -> join(args[0].equals("local"));
			case "leave" -> leave();
			case "spawn" -> {
				class_1309 entity = new class_1309(args[0], Float.parseFloat(args[1]), Float.parseFloat(args[2]));
				entity.invisible = args.length > 3 && args[3].equals("invisible");
				world().entities.add(entity);
			}
			case "health" -> {
				player().health = Float.parseFloat(args[0]);
				player().maxHealth = Float.parseFloat(args[1]);
			}
			case "look" -> client.field_1692 = args[0].equals("none") ? null : entity(args[0]);
			case "attack" -> attack(entity(args[0]));
			case "wait" -> Thread.sleep(Math.round(Double.parseDouble(args[0]) * 1000));
			case "hud" -> renderHud();
			case "nametag" -> renderNameTag(entity(args[0]));
			case "config" -> openConfig();
			case "toggle" -> {
				screen().entry(rest).toggle();
				printEntry(screen().entry(rest));
			}
			case "reset" -> {
				screen().entry(rest).reset();
				printEntry(screen().entry(rest));
			}
			case "save" -> screen().save();
			default -> throw new IllegalArgumentException("unknown command " + name);
		}
	}

	private void join(boolean local) {
		// Each join makes a new server and fires SERVER_STARTING on it, even for a remote join,
		// where Minecraft starts no server.
		MinecraftServer server = new MinecraftServer();
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
		client.integratedServerRunning = local;
		client.field_1687 = new class_638();
		client.field_1724 = new class_1657("player", 20, 20);
		client.field_1687.entities.add(client.field_1724);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(), ServerPlayNetworking::send, server);
	}

	private void leave() {
		// Only the client disconnect fires here. Leaving Minecraft's integrated server would also
		// fire the server's disconnect and stopping events.
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
		client.field_1687 = null;
		client.field_1724 = null;
		client.field_1692 = null;
		client.integratedServerRunning = false;
	}

	/** The client world's callback first, then the server world's, as the integrated server runs it. */
	private void attack(class_1297 target) {
		class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player(), world(), class_1268.MAIN_HAND, target, null);
		// Each call builds a new server-side world, where Minecraft passes its one lasting world,
		// and this result is dropped.
		AttackEntityCallback.EVENT.invoker().interact(player(), new class_1937(false), class_1268.MAIN_HAND, target, null);
		print("attack " + target.name + ": " + result);
	}

	private void openConfig() {
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(new class_437());
		print(screen.title);
		for (ConfigCategory category : screen.categories) {
			print("[" + category.name + "]");
			category.entries.forEach(StandInGame::printEntry);
		}
	}

	private static void printEntry(BooleanListEntry entry) {
		print(entry.label + ": " + entry.value);
	}

	private ClothConfigScreen screen() {
		if (screen == null) throw new IllegalStateException("no config screen open");
		return screen;
	}

	private class_638 world() {
		if (client.field_1687 == null) throw new IllegalStateException("not in a world");
		return client.field_1687;
	}

	private class_1657 player() {
		world();
		return client.field_1724;
	}

	private class_1297 entity(String name) {
		for (class_1297 entity : world().method_18112()) {
			if (entity.name.equals(name)) return entity;
		}
		throw new IllegalArgumentException("no entity " + name);
	}

	public static void print(String line) {
		OUT.println(line);
	}

	/** A centred text draw, at its screen position after the pose. */
	public static void printText(String text, float x, float y, float scale, int color) {
		print(String.format("text \"%s\" at %s,%s scale %s color %08X", text, number(x), number(y), number(scale), color));
	}

	public static void printFill(float x1, float y1, float x2, float y2, int color) {
		print(String.format("fill %s,%s to %s,%s color %08X", number(x1), number(y1), number(x2), number(y2), color));
	}

	private static String number(float value) {
		float rounded = Math.round(value * 100) / 100f;
		return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
	}
}
