package com.pellalia.number.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pellalia.number.MyGame;

/**
 * Starts the game in a 1136 x 640 desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Number");
		// The same size as the stage world, so a window pixel is one world unit.
		config.setWindowedMode(1136, 640);
		// the shapes move by a fixed step each frame, so the frame rate is held where a phone's is
		config.setForegroundFPS(60);
		// On the desktop StubRequestHandler serves as the platform services.
		new Lwjgl3Application(new MyGame(new StubRequestHandler()), config);
	}
}
