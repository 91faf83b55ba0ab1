package com.jalrorel.game.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: mvn -q test -Dtest=Launcher [-Dinput="tap X Y; wait MS; back; pause; resume"].
 * Prints the scenes and tap zones after the start and after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		GameHost host = GameHost.start();
		System.out.println("start: " + host.describe());
		for (String step : System.getProperty("input", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "": continue;
			case "tap": host.tapPixel(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "wait": host.run(Long.parseLong(w[1])); break;
			case "back": host.back(); break;
			case "pause": host.pause(); break;
			case "resume": host.resume(); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + host.describe());
		}
	}
}
