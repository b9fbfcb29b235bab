/*
 * Plays mode 3 on the headless stage. Tapping empty ground leaves the coins, clearing level 12's
 * two coins saves progress 13 and opens the comment window, and either comment button leads to a
 * finish window that adds 100 gold and whose retry opens a new level-0 screen.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.jupiter.api.Test;

class GameScreenTest {

	/**
	 * Waits for the target window to close, then taps every coin away.
	 */
	static GameScreen play(int level) {
		GameScreen screen = Headless.show(new GameScreen(level));
		Headless.act(screen.stage, 3);
		int coins = 0;
		for (Image coin; (coin = Headless.find(screen.stage.getRoot(), "gold_icon")) != null; coins++) {
			// The comment window must not appear before the last coin is taken.
			assertNull(Headless.find(screen.stage.getRoot(), "btn_commet"));
			Headless.tap(screen.stage, coin);
		}
		assertEquals(level % 11 + 1, coins);
		Headless.act(screen.stage, 0.5f);
		return screen;
	}

	@Test
	void takingEveryCoinOpensTheCommentWindowAndTheNextLevel() {
		Headless.start();
		GameScreen screen = Headless.show(new GameScreen(12));
		Headless.act(screen.stage, 3);
		// Left of every coin column, where no coin lies.
		Headless.tap(screen.stage, 20, 300);
		assertEquals(2, screen.coinsLeft);

		screen = play(12);
		assertNotNull(Headless.find(screen.stage.getRoot(), "btn_commet"));
		assertEquals(13, Settings.prefs.getInteger("MODE3"));
	}

	@Test
	void eitherCommentButtonOpensTheFinishWindowThatPaysAndRetries() {
		Headless.start();
		// The prefs are cleared only once, before the loop, so the gold adds up: 100 after the
		// first button, 200 after the second.
		int gold = 0;
		for (String button : new String[] {"btn_later", "btn_commet"}) {
			GameScreen screen = play(0);
			Headless.tap(screen.stage, Headless.find(screen.stage.getRoot(), button));
			Headless.act(screen.stage, 0.5f);
			gold += 100;
			assertEquals(gold, Settings.prefs.getInteger("GOLD"));
			Headless.tap(screen.stage, Headless.find(screen.stage.getRoot(), "btn_retry"));
			assertTrue(Headless.game.getScreen() instanceof GameScreen);
			// Retry must open a new GameScreen rather than reuse the one whose stage was disposed
			// on hide.
			assertNotSame(screen, Headless.game.getScreen());
			assertEquals(0, ((GameScreen) Headless.game.getScreen()).level);
		}
	}
}
