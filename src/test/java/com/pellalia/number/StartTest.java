package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void loadingReachesTheMenuWithEverythingFetched() {
		MyGame game = Headless.start();
		assertTrue(MyGame.hasLoaded);
		assertNotNull(Headless.find(game.stage.getRoot(), "word_loading"));
		assertNotNull(Assets.menuAtlas.findRegion("menu_bg"));
		assertNotNull(Assets.mainAtlas.findRegion("btn_back"));
		assertNotNull(Assets.shapesAtlas.findRegion("semi2"));
		assertNotNull(Assets.othersAtlas);
		assertNotNull(Assets.getTexture("select_bg"));
		assertNotNull(Assets.fz24Style.font);
		for (String name : Assets.SoundsName) {
			assertNotNull(Assets.getSound(name), name);
		}
	}

	@Test
	void aModeButtonOpensItsLevelScreen() {
		MyGame game = Headless.start();
		StartScreen menu = (StartScreen) game.getScreen();
		Headless.tap(menu.stage, Headless.find(menu.stage.getRoot(), "btn_mode2"));
		assertTrue(game.getScreen() instanceof SelectScreen);
		assertEquals(2, ((SelectScreen) game.getScreen()).mode);
	}
}
