/*
 * Builds the menu stage with four mode buttons, each opening SelectScreen for its mode, and the
 * parents' button, which opens ParentMode with this screen. The background music loops from every
 * show, and updateButton swaps the parents' button picture to match the platform's child-mode
 * flag.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

/**
 * The menu: a button for each of the four modes, and the parents' button.
 */
public class StartScreen implements Screen {
	MyStage stage;
	TImage btn_parent;

	@Override
	public void show() {
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(Assets.menuAtlas.findRegion("menu_bg")).add(stage);
		for (int i = 0; i < 4; i++) {
			// Each listener captures its own copy, as the loop counter itself cannot be captured.
			final int mode = i;
			new TImage(Assets.menuAtlas.findRegion("btn_mode" + i)).pos(88 + i * 250, 220).add(stage)
					.isButton(new TImage.TClickListener() {

						@Override
						public void onClicked(TImage timage) {
							MyGame.mGame.setScreen(new SelectScreen(mode));
						}
					}, 1);
		}
		btn_parent = new TImage(Assets.menuAtlas.findRegion("btn_parent1")).pos(1020, 524).add(stage)
				.isButton(new TImage.TClickListener() {

					@Override
					public void onClicked(TImage timage) {
						new ParentMode(StartScreen.this);
					}
				}, 1);
		// Must follow the assignment of btn_parent, which updateButton dereferences.
		updateButton();
		Assets.music_bgmain.setLooping(true);
		Assets.music_bgmain.play();
	}

	/**
	 * Shows btn_parent0 while child mode is on, btn_parent1 while it is off.
	 */
	public void updateButton() {
		// Reads the flag from the handler on each call, so the picture reflects any change made
		// since show.
		btn_parent.setDrawable(new TextureRegionDrawable(
				Assets.menuAtlas.findRegion(MyGame.mHandler.isChildMode() ? "btn_parent0" : "btn_parent1")));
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
