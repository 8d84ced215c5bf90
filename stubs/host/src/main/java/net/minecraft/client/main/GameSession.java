// For the tests: the stand-in game started through the launcher in a new JVM on this JVM's class
// path, as the README starts it, driven one batch of commands at a time.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class GameSession implements AutoCloseable {
	private final Process game;
	private final BufferedReader out;
	private final Writer in;

	public GameSession(Path gameDir) throws IOException {
		game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-Duser.language=en", "-cp", System.getProperty("java.class.path"),
			"net.fabricmc.loader.impl.launch.knot.KnotClient", "--gameDir", gameDir.toString())
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		out = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8));
		in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8);
	}

	/** Sends the commands and returns all they printed, their echoes included. */
	public String send(String... commands) throws IOException {
		in.write(String.join("\n", commands) + "\nwait 0\n");
		in.flush();
		StringBuilder printed = new StringBuilder();
		for (String line = out.readLine(); !line.equals("> wait 0"); line = out.readLine()) {
			if (!line.equals("ready")) printed.append(line).append('\n');
		}
		return printed.toString();
	}

	@Override
	public void close() throws IOException, InterruptedException {
		in.close();
		game.waitFor();
	}
}
