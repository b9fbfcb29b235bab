/*
 * Checks the level select screen. The TrainButtons without a lock actor must number one more than
 * the saved progress, and tapping an open level must start a FallScreen at that level.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.jupiter.api.Test;

class SelectScreenTest {

	static int openLevels(SelectScreen screen) {
		int open = 0;
		for (Actor actor : screen.stage.getActors()) {
			// A level counts as open when Headless.find finds no actor named lock in its
			// TrainButton.
			if (actor instanceof SelectScreen.TrainButton && Headless.find((SelectScreen.TrainButton) actor, "lock") == null) {
				open++;
			}
		}
		return open;
	}

	@Test
	void levelsAboveTheSavedProgressAreLockedUntilPassed() {
		Headless.start();
		SelectScreen screen = Headless.show(new SelectScreen(0));
		assertEquals(1, openLevels(screen));
		Settings.passLevel(0, 0);
		assertEquals(2, openLevels(Headless.show(new SelectScreen(0))));
		// Passing 5 then 2 leaves MODE0 at 6, so an earlier level does not lower progress, and 6
		// opens 7 levels.
		Settings.passLevel(0, 5);
		Settings.passLevel(0, 2);
		assertEquals(6, Settings.prefs.getInteger("MODE0"));
		assertEquals(7, openLevels(Headless.show(new SelectScreen(0))));
	}

	@Test
	void anOpenLevelButtonStartsThatLevel() {
		Headless.start();
		Settings.prefs.putInteger("MODE2", 1);
		SelectScreen screen = Headless.show(new SelectScreen(2));
		// The fifth stage actor is expected to be the level 1 button, which MODE2 at 1 leaves
		// open.
		Headless.tap(screen.stage, screen.stage.getActors().get(4));
		Headless.act(screen.stage, 0.3f);
		assertTrue(Headless.game.getScreen() instanceof FallScreen);
		assertEquals(1, ((FallScreen) Headless.game.getScreen()).level);
	}
}
