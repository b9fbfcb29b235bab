package com.pellalia.number;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pellalia.number.desktop.StubRequestHandler;

import java.nio.IntBuffer;

/**
 * Runs the game on libGDX's headless backend with a mocked GL, in a 1136 x 640 window, and
 * drives its stages as a user's touches would.
 */
class Headless {
	static MyGame game;
	/**
	 * Whether the loading stage showed its caption while the first start was loading.
	 */
	static boolean loadingCaptionShown;

	/**
	 * Starts once, and runs MyGame's loading screen until it opens the menu; then forgets the
	 * saved progress and shows a new menu.
	 */
	static MyGame start() {
		// Built once per test run; later tests reuse the same game.
		if (game == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// apart from the game's own saved progress
			config.preferencesDirectory = ".prefs/number-tests/";
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			// A bare mock returns 0 for every query, which ShaderProgram takes as a failed
			// compile; these answers report compile and link success and give nonzero ids.
			GL20 gl = mock(GL20.class);
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
					.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
					.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			// Assigned after the application is built, so these replace what it set.
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			// The window equals the 1136 x 640 world, so screen pixels are world units and tap
			// only needs to flip y.
			when(graphics.getWidth()).thenReturn(1136);
			when(graphics.getHeight()).thenReturn(640);
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			Gdx.graphics = graphics;
			game = new MyGame(new StubRequestHandler());
			game.create();
			// Bounds the wait so a loading screen that never ends stops the loop rather than
			// hanging the run.
			for (int i = 0; i < 10000 && !(game.getScreen() instanceof StartScreen); i++) {
				loadingCaptionShown |= find(game.stage.getRoot(), "word_loading") != null;
				game.render();
			}
		}
		// Each test starts with no saved progress and on a new menu.
		Settings.prefs.clear();
		game.setScreen(new StartScreen());
		return game;
	}

	/**
	 * Shows the screen as the game does.
	 */
	static <T extends com.badlogic.gdx.Screen> T show(T screen) {
		(game == null ? start() : game).setScreen(screen);
		return screen;
	}

	static void act(Stage stage, float seconds) {
		// Fixed 1/60 s steps; three seconds run about 180 of them, as float sums may add one.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			stage.act(1 / 60f);
		}
	}

	static void tap(Stage stage, float x, float y) {
		// Screen y runs downward, so world y becomes 640 - y.
		stage.touchDown((int) x, (int) (640 - y), 0, 0);
		stage.touchUp((int) x, (int) (640 - y), 0, 0);
	}

	/**
	 * Taps the middle of the actor.
	 */
	static void tap(Stage stage, Actor actor) {
		float[] c = centre(actor);
		tap(stage, c[0], c[1]);
	}

	/**
	 * Presses on from, drags to to and lets go there. A dragged actor need not keep pace with the
	 * finger: the finger follows it, as a user's would, until it is over to.
	 */
	static void drag(Stage stage, Actor from, Actor to) {
		float[] start = centre(from), finger = centre(to);
		stage.touchDown((int) start[0], (int) (640 - start[1]), 0, 0);
		stage.touchDragged((int) finger[0], (int) (640 - finger[1]), 0);
		// Runs only while the actor has moved from where it was pressed; each pass moves the
		// finger by what is left between the actor's centre and to's, at most 8 times.
		for (int i = 0; i < 8 && !java.util.Arrays.equals(start, centre(from)); i++) {
			float[] f = centre(from), t = centre(to);
			finger[0] += t[0] - f[0];
			finger[1] += t[1] - f[1];
			stage.touchDragged((int) finger[0], (int) (640 - finger[1]), 0);
		}
		// Lets the stage run its per-frame checks over the drop point before release, with no time
		// passing.
		stage.act(0);
		stage.touchUp((int) finger[0], (int) (640 - finger[1]), 0, 0);
	}

	static float[] centre(Actor actor) {
		// Stage coordinates, as tap and drag expect.
		com.badlogic.gdx.math.Vector2 v = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return new float[] {v.x, v.y};
	}

	/**
	 * The first image under group that shows the atlas region of that name, or null.
	 */
	static Image find(Group group, String region) {
		for (Actor actor : group.getChildren()) {
			// Only images showing an AtlasRegion can match, by region name; images of textures
			// loaded from files never do.
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() instanceof AtlasRegion
					&& region.equals(((AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name)) {
				return (Image) actor;
			}
			// Searches depth-first in child order, so the first match is the earliest added.
			if (actor instanceof Group) {
				Image image = find((Group) actor, region);
				if (image != null) {
					return image;
				}
			}
		}
		return null;
	}
}
