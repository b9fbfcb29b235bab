/*
 * Starts the game and checks loading. The menu must be reached with every atlas, texture, font and
 * listed sound in place. A second MyGame made in the same process must still reach StartScreen,
 * and a mode button must open the SelectScreen of that mode.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pellalia.number.desktop.StubRequestHandler;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void loadingReachesTheMenuWithEverythingFetched() {
		MyGame game = Headless.start();
		assertTrue(game.hasLoaded);
		assertTrue(Headless.loadingCaptionShown);
		assertNotNull(Assets.menuAtlas.findRegion("menu_bg"));
		assertNotNull(Assets.mainAtlas.findRegion("btn_back"));
		assertNotNull(Assets.shapesAtlas.findRegion("semi2"));
		assertNotNull(Assets.othersAtlas);
		assertNotNull(Assets.getTexture("select_bg"));
		assertNotNull(Assets.fz24Style.font);
		// The name doubles as the failure message, so a missing sound is named.
		for (String name : Assets.SoundsName) {
			assertNotNull(Assets.getSound(name), name);
		}
	}

	@Test
	void aGameMadeAgainInTheSameProcessOpensTheMenu() {
		Headless.start();
		MyGame again = Headless.game = new MyGame(new StubRequestHandler());
		again.create();
		// Up to 100 frames for loading to set a screen.
		for (int i = 0; i < 100 && again.getScreen() == null; i++) {
			again.render();
		}
		assertTrue(again.getScreen() instanceof StartScreen);
	}

	@Test
	void aModeButtonOpensItsLevelScreen() {
		MyGame game = Headless.start();
		StartScreen menu = (StartScreen) game.getScreen();
		// No time is advanced, so the tap alone must switch the screen.
		Headless.tap(menu.stage, Headless.find(menu.stage.getRoot(), "btn_mode2"));
		assertTrue(game.getScreen() instanceof SelectScreen);
		assertEquals(2, ((SelectScreen) game.getScreen()).mode);
	}
}
