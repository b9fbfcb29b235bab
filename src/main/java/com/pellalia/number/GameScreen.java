/*
 * Shows level + 1 at the top and level % 11 + 1 coins; each tapped coin plays a sound and is
 * removed, and the last one saves the mode-3 progress and opens the comment window. The back
 * button returns to mode 3's level list, and the stage is disposed whenever the screen is hidden.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * Mode 3: tap every gold coin of the level away.
 */
public class GameScreen implements Screen {
	MyStage stage;
	int level;
	int coinsLeft;

	public GameScreen(int level) {
		this.level = level;
	}

	@Override
	public void show() {
		MyGame.mHandler.showBanner();
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(Assets.getTexture("game_bg")).add(stage);
		new ImageFont(PopWindows.getRegion("num_game"), 0.7f).setText(level + 1 + "").pos(593, 579).addTo(stage.getRoot());

		// One coin more for each place in the level's row of eleven, each on its own cell of a
		// 6 x 3 grid, so that none overlap.
		Array<Integer> cells = new Array<Integer>();
		for (int i = 0; i < 18; i++) {
			cells.add(i);
		}
		cells.shuffle();
		// Level 12 gives 12 % 11 + 1 = 2 coins; the count never exceeds 11, which fits in the 18
		// cells.
		coinsLeft = level % 11 + 1;
		for (int i = 0; i < coinsLeft; i++) {
			int cell = cells.get(i);
			// Cell 8 is column 2, row 1: x 493, y 280.
			new TImage(PopWindows.getRegion("gold_icon")).pos(193 + cell % 6 * 150, 140 + cell / 6 * 140, Align.center)
					.add(stage).isButton(new TImage.TClickListener() {

						@Override
						public void onClicked(TImage coin) {
							MyUtils.playSound("right");
							coin.remove();
							coinsLeft--;
							if (coinsLeft == 0) {
								Settings.passLevel(3, level);
								PopWindows.showCommentWindow(stage.getRoot(), GameScreen.this);
							}
						}
					}, 1);
		}

		new TImage(PopWindows.getRegion("btn_back")).add(stage).pos(9, 562).isButton(new TImage.TClickListener() {

			@Override
			public void onClicked(TImage image) {
				MyGame.mGame.setScreen(new SelectScreen(3));
			}
		}, 1);

		// Added to the root last, so the target window is drawn over the coins.
		PopWindows.showTargetWindow(stage.getRoot(), this);
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
