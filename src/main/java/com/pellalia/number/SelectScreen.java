/*
 * Shows the level grid for one of four modes. show builds a new stage each time, fills it with the
 * mode's background colour and a back button, and adds one button per level. Every level above the
 * progress saved under "MODE" + mode is locked. An unlocked button, once released, opens that
 * mode's game screen, and hide disposes the stage.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class SelectScreen implements Screen {
	/**
	 * Level counts indexed by mode, so mode must be 0 to 3, as it must for colors.
	 */
	public static final int[] max_level = {21, 21, 21, 44};
	MyStage stage;
	int mode;
	/**
	 * Background RGB for each mode, passed to MyUtils.getColor.
	 */
	public final int[][] colors = {{204, 154, 5}, {2, 132, 79}, {188, 81, 62}, {148, 24, 183}};

	public SelectScreen(int mode) {
		this.mode = mode;
	}
	@Override
	public void show() {
		MyGame.mHandler.hideBanner();
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		Color bg_color = MyUtils.getColor(colors[mode][0],colors[mode][1],colors[mode][2]);
		// A full-stage image in the mode colour, drawn beneath the select background image.
		new TImage(MyUtils.getColorPointTexture(bg_color)).size(MyStage.WIDTH, MyStage.HEIGHT).add(stage);
		new TImage(Assets.getTexture("select_bg")).add(stage);
		new TImage(PopWindows.getRegion("btn_back")).pos(9, 562).add(stage).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
					MyGame.mGame.setScreen(new StartScreen());
			}
		}, 1);
		for (int i=0; i<max_level[mode]; i++) {
			// levels above the saved progress for this mode are locked
			TrainButton button = new TrainButton(i, i > Settings.prefs.getInteger("MODE" + mode, 0));
			// Mode 3 lays out 44 levels at 0.7 scale in four rows of 11, 100 px apart, at y 420,
			// 310, 200 and 90. Other modes use three rows of 7, 142 px apart, at y 420, 260 and
			// 100.
			if (mode == 3) {
				button.setScale(0.7f);
				button.setPosition(10 + i%11 * 100, 420-i/11*110);
			} else {
				button.setPosition(80 + i%7 * 142, 420-i/7*160);
			}
			stage.addActor(button);
		}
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
		// show builds a fresh stage, so disposing it on hide still allows the screen to be shown
		// again.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
	
	/**
	 * One level key. A locked key shows only the lock image and gets no listener; an open key
	 * shows level + 1 and reacts to touch.
	 */
	public class TrainButton extends Group {
		public TrainButton(final int level, boolean isLock) {
			TImage bg = new TImage(PopWindows.getRegion("btn_level"));
			bg.add(this);
			setSize(bg.getWidth(), bg.getHeight());
			MyUtils.setCenterOrigin(this);
			if (isLock) {
				new TImage(PopWindows.getRegion("lock")).pos(29, 21).add(this);
			} else {
				ImageFont font = new ImageFont(PopWindows.getRegion("num_level"), 0.6f);
				font.setText(level + 1 + "").pos(51, 58, Align.center).addTo(this);
				this.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
						MyUtils.playSound(Assets.sound_btnDown);
						addAction(Actions.scaleBy(0.1f,0.1f,0.1f));
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
						// The screen switches only after the 0.1 s shrink back. Mode 1 opens
						// MatchScreen without the level.
						addAction(Actions.sequence(Actions.scaleBy(-0.1f, -0.1f, 0.1f), new Action() {
							@Override
							public boolean act(float delta) {
								switch (mode) {
								case 0:
									MyGame.mGame.setScreen(new PairScreen(level));
									break;
								case 1:
									MyGame.mGame.setScreen(new MatchScreen());
									break;
								case 2:
									MyGame.mGame.setScreen(new FallScreen(level));
									break;
								case 3:
									MyGame.mGame.setScreen(new GameScreen(level));
									break;
								default:
									break;
								}
								return true;
							}
						}));
					}
				});
			}
		}
	}
}
