package com.pellalia.number;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

/**
 * Least that compiles; the screen itself is still to be written.
 */
public class MatchScreen implements Screen {
	Array<MatchShape> bottomShapes = new Array<MatchShape>();
	int matchCount = 0;

	public void startEffectAt(float x, float y) {
	}

	public void showSuccess() {
	}
	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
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
	}

	@Override
	public void dispose() {
	}
}
