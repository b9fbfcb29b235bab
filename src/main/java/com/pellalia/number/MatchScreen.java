/*
 * Builds three slots along the bottom from three distinct shape kinds, and three drifting shapes
 * of the same kinds above them, each wired back to this screen. showSuccess saves the mode-1
 * progress and opens the success window; startEffectAt plays a particle burst on the shared
 * ParticleActor.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyStage;
import com.game.theflash.ParticleActor;
import com.game.theflash.TImage;

/**
 * Mode 1: three drifting shapes, each to be dragged into the slot of its kind.
 */
public class MatchScreen implements Screen {
	MyStage stage;
	Array<MatchShape> bottomShapes = new Array<MatchShape>();
	int matchCount = 0;
	int level;
	ParticleActor particleActor;

	@Override
	public void show() {
		MyGame.mHandler.showBanner();
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(Assets.getTexture("game_bg")).add(stage);
		// SelectScreen hands no level: this is the saved mode-1 progress, so each win opens the
		// next mode-1 button.
		level = Settings.prefs.getInteger("MODE1", 0);

		// Eight kinds are shuffled and the first three become the slots, so no two slots share a
		// kind.
		Array<Integer> kinds = new Array<Integer>();
		for (int i = 0; i < 8; i++) {
			kinds.add(i);
		}
		kinds.shuffle();
		float slotTop = 0;
		for (int i = 0; i < 3; i++) {
			MatchShape slot = new MatchShape(kinds.get(i), 0, true);
			slot.setPosition(268 + i * 300, 30, Align.bottom);
			slot.setScale(0);
			slot.comeOut(i).add(stage.getRoot());
			bottomShapes.add(slot);
			// Keeps the highest slot top, the floor above which the shapes start and which they
			// are given as bottom_height.
			slotTop = Math.max(slotTop, slot.getTop());
		}
		// Keeps exactly the slot kinds and reshuffles them, so each shape has one slot of its
		// kind, in a new order.
		kinds.truncate(3);
		kinds.shuffle();
		for (int i = 0; i < 3; i++) {
			MatchShape shape = new MatchShape(kinds.get(i), MathUtils.random(7), false);
			shape.setScreen(this);
			// x runs from 50 to 1086 minus the width, and y from 20 above the slots to 560 minus
			// the height.
			shape.setPosition(MathUtils.random(50, 1086 - shape.getWidth()),
					MathUtils.random(slotTop + 20, 560 - shape.getHeight()));
			shape.speedX = MathUtils.random(-1f, 1f);
			shape.speedY = MathUtils.random(-1f, 1f);
			shape.bottom_height = (int) slotTop;
			shape.setScale(0);
			shape.comeOut(i + 3).add(stage.getRoot());
		}

		new TImage(PopWindows.getRegion("btn_back")).add(stage).pos(9, 562).isButton(new TImage.TClickListener() {

			@Override
			public void onClicked(TImage image) {
				MyGame.mGame.setScreen(new SelectScreen(1));
			}
		}, 1);

		particleActor = new ParticleActor();
		// Added after the shapes, so the bursts draw above them.
		stage.addActor(particleActor);
	}

	public void startEffectAt(float x, float y) {
		PairScreen.startEffectAt(particleActor, x, y);
	}

	public void showSuccess() {
		Settings.passLevel(1, level);
		PopWindows.showSuccess(stage.getRoot(), 3, 1, level);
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
