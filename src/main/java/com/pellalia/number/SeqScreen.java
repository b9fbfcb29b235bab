package com.pellalia.number;

import com.badlogic.gdx.Screen;

/**
 * Least that compiles; the screen itself is still to be written.
 */
public class SeqScreen implements Screen {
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
