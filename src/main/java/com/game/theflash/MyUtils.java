package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pellalia.number.Assets;

import java.util.HashMap;

public class MyUtils {

	/**
	 * This class never disposes these textures; they live as long as the process.
	 */
	static HashMap<String, Texture> textures = new HashMap<String, Texture>();

	/**
	 * Cuts region into n equal slices side by side, left to right.
	 */
	public static TextureRegion[] getSplitTextureRegions(TextureRegion region, int n) {
		TextureRegion[] regions = new TextureRegion[n];
		// Integer division drops leftover pixels on the right: 105 pixels cut in 10 gives 10 each,
		// and the last 5 are unused.
		int width = region.getRegionWidth() / n;
		for (int i = 0; i < n; i++) {
			regions[i] = new TextureRegion(region, i * width, 0, width, region.getRegionHeight());
		}
		return regions;
	}

	/**
	 * r, g and b run from 0 to 255.
	 */
	public static Color getColor(int r, int g, int b) {
		return new Color(r / 255f, g / 255f, b / 255f, 1f);
	}

	/**
	 * A 1 x 1 texture of one colour, to be stretched.
	 */
	public static Texture getColorPointTexture(Color color) {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		// The texture holds its own copy of the pixels once built, so the pixmap can go; the
		// texture is the caller's to dispose.
		pixmap.dispose();
		return texture;
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	public static void playSound(Sound sound) {
		sound.play();
	}

	/**
	 * Plays the sound that Assets loaded under name.
	 */
	public static void playSound(String name) {
		playSound(Assets.getSound(name));
	}

	/**
	 * Reads the internal file into a texture the first time, and hands out the same one after.
	 */
	public static Texture getTexture(String file) {
		// The key is the path exactly as given, so another spelling of the same file loads a
		// second texture.
		Texture texture = textures.get(file);
		if (texture == null) {
			texture = new Texture(Gdx.files.internal(file));
			textures.put(file, texture);
		}
		return texture;
	}
}
