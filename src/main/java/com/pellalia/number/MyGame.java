/*
 * Runs a loading phase on its own stage, then hands control to screens. create() builds the
 * loading stage, starts asset loading and makes a shared ShapeRenderer. render() polls the asset
 * manager each frame and adds the loading background and text once the loading atlas is ready.
 * When loading completes it fetches the game atlas and music, switches to StartScreen and disposes
 * the loading stage, and from then on it only delegates to the active screen.
 */
package com.pellalia.number;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

public class MyGame extends Game {
	public static IActivityRequestHandler mHandler;

	public MyGame(IActivityRequestHandler mHandler) {
		// Static handler and mGame let other code reach the platform and the game instance.
		MyGame.mHandler = mHandler;
		mGame = this;
	}

	public static MyGame mGame;

	MyStage stage;

	@Override
	public void create() {
		
		stage = new MyStage();

		Assets.load();
		
		MyGame.shapeRenderer = new ShapeRenderer();
	}

	public class LoadingProgressBar extends Actor {

		TextureRegion textureRegion = new TextureRegion();

		public LoadingProgressBar() {
			super();

			this.setSize(textureRegion.getRegionWidth(),
					textureRegion.getRegionHeight());

			setProgress(0F);

		}

		public void setProgress(float progress) {
			// Clips the region to a fraction of the bar width; a 200-wide bar at progress 0.5
			// shows 100 px.
			textureRegion.setRegionWidth((int) (getWidth() * progress));
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);

			batch.draw(textureRegion, this.getX(), this.getY());
		}

	}

	LoadingProgressBar loadingProgressBar;

	public static boolean inGame = false;

	public static ShapeRenderer shapeRenderer;

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (!hasLoaded) {
			stage.act();

			stage.draw();

			// update() returns true once every queued asset is loaded; the loading stage is
			// disposed only after StartScreen is set.
			if (Assets.assetManager.update() && !hasLoaded) {

				hasLoaded = true;

				Assets.getGameAtlas();

				Assets.getMusic();

				setScreen(new StartScreen());

				stage.dispose();
			} else {
				// loadingReady makes sure the background and label are added to the stage once.
				if (!loadingReady && Assets.isLoadingAtlasReady()) {
					loadingReady = true;

					Assets.getLoading();

					if (!progressReady) {
						progressReady = true;

						new TImage(
								Assets.menuAtlas.findRegion("menu_bg"))
								.add(stage);

						new TImage(Assets.menuAtlas
								.findRegion("word_loading")).add(stage)
								.pos(568F, 100F, Align.center);
					}
				}
			}

			if (loadingProgressBar != null) {
				loadingProgressBar
						.setProgress(Assets.assetManager.getProgress());
			}

			return;
		}

		// Reached only after loading, so the current screen renders.
		super.render();
	}

	boolean progressReady = false;
	boolean loadingReady = false;
	boolean hasLoaded = false;
}
