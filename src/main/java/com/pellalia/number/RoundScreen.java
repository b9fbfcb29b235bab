package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * What the short rounds that the success window's next button opens share: CountScreen (after
 * mode 0), FishScreen (mode 1) and SeqScreen (mode 2).
 */
public abstract class RoundScreen implements Screen {
	MyStage stage;
	/**
	 * The case of PopWindows.showSuccess's switch that opens this screen, so that next plays
	 * another round.
	 */
	final int mode;

	RoundScreen(int mode) {
		this.mode = mode;
	}

	/**
	 * The banner, a new stage with the background and btn_back to the menu, as there is no level
	 * screen.
	 */
	void showStage(String background) {
		MyGame.mHandler.showBanner();
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(Assets.getTexture(background)).add(stage);
		new TImage(PopWindows.getRegion("btn_back")).add(stage).pos(9, 562).isButton(new TImage.TClickListener() {

			@Override
			public void onClicked(TImage image) {
				// These rounds have no level screen, so back leads to the menu rather than to
				// SelectScreen.
				MyGame.mGame.setScreen(new StartScreen());
			}
		}, 1);
	}

	/**
	 * A button that shows the number as SelectScreen's level buttons do, named by the number.
	 */
	Group numberButton(int number, ClickListener listener) {
		Group button = new Group();
		TImage bg = new TImage(PopWindows.getRegion("btn_level")).add(button);
		// The group takes the background's size so its centred origin and the digit at 51, 58 fit
		// it.
		button.setSize(bg.getWidth(), bg.getHeight());
		// Centred so wrong's shake turns the button about its middle.
		MyUtils.setCenterOrigin(button);
		new ImageFont(PopWindows.getRegion("num_level"), 0.6f).setText(number + "").pos(51, 58, Align.center).addTo(button);
		button.setName(number + "");
		button.addListener(listener);
		// Each button is added after the background and back button, so it draws above them.
		stage.addActor(button);
		return button;
	}

	/**
	 * A wrong tap: the error sound and the shake of PairScreen's buttons.
	 */
	void wrong(Actor actor) {
		MyUtils.playSound("error");
		// Each pass turns +15, -30, +15 degrees, netting zero, so after 0.8 s the actor is back at
		// its angle, even if shaken again meanwhile.
		actor.addAction(Actions.repeat(2, Actions.sequence(
				Actions.rotateBy(15f, 0.1f),
				Actions.rotateBy(-30f, 0.2f),
				Actions.rotateBy(15f, 0.1f))));
	}

	void win() {
		MyUtils.playSound("right");
		// These rounds call no passLevel, so they save no progress; the level handed on is always
		// 0.
		PopWindows.showSuccess(stage.getRoot(), 3, mode, 0);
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
		// The stage is disposed on leaving, so a round is never shown again; next builds a new
		// one.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
