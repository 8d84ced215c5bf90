// Stand-in for Fabric Loader's Knot client launcher: boots Mixin, adds the mixin configs of every
// mod on the class path, and runs the game in a class loader that passes each game and mod class
// through the Mixin transformer.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClient {
	/** Classes of these packages come from the application class loader untransformed. */
	private static final String[] PASS_THROUGH = {
		"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
		"net.fabricmc.loader.impl.launch."
	};

	static final ClassLoader GAME_LOADER = new ClassLoader("knot", ClassLoader.getSystemClassLoader()) {
		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = passesThrough(name) ? null : classBytes(name);
					if (bytes == null) return super.loadClass(name, resolve);
					bytes = transformer.transformClassBytes(name, name, bytes);
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) resolveClass(loaded);
				return loaded;
			}
		}
	};

	private static IMixinTransformer transformer;

	private KnotClient() {
	}

	public static void main(String[] args) throws Throwable {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : FabricLoader.mods(ClassLoader.getSystemClassLoader())) {
			if (!mod.has("mixins")) continue;
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		transformer = MixinServiceKnot.transformerFactory.createTransformer();
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		Thread.currentThread().setContextClassLoader(GAME_LOADER);
		Class<?> game = GAME_LOADER.loadClass("net.minecraft.client.main.Main");
		game.getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static boolean passesThrough(String name) {
		for (String prefix : PASS_THROUGH) {
			if (name.startsWith(prefix)) return true;
		}
		return false;
	}

	/** The class file from the class path, or null when there is none. */
	static byte[] classBytes(String name) throws ClassNotFoundException {
		try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
}
