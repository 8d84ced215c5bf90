// The Minecraft 1.20 stand-in game: the shared command loop with the 1.20 HUD and name-tag calls.
package net.minecraft.client.main;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

public class Main extends StandInGame {
	private final class_329 hud = new class_329(class_310.method_1551());
	private final class_897<class_1297> entityRenderer = new class_897<>();

	public static void main(String[] args) throws Exception {
		new Main().run(args);
	}

	@Override
	protected void renderHud() {
		// Tick delta is always 0 here, where the game passes the frame's partial tick.
		hud.method_1753(new class_332(), 0);
	}

	@Override
	protected void renderNameTag(class_1297 entity) {
		entityRenderer.method_3926(entity, class_2561.method_43470(entity.name), new class_4587(), new class_4597(), 15728880);
	}
}
