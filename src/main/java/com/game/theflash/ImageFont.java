/*
 * Draws a string of digits as glyphs cut from one strip: setText sizes the actor to one glyph per
 * character, and draw divides that width back out so each glyph fills an equal slot. The setters
 * return this, so an instance can be built, placed, tinted and added in one expression.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Draws a number with a strip of the digit glyphs 0-9 side by side.
 */
public class ImageFont extends Actor {
	TextureRegion[] digits;
	float scale;
	String text = "";

	public ImageFont(TextureRegion region, float scale) {
		digits = MyUtils.getSplitTextureRegions(region, 10);
		this.scale = scale;
	}

	/**
	 * A strip of count glyphs, drawn at scale 1.
	 */
	public ImageFont(TextureRegion region, int count) {
		digits = MyUtils.getSplitTextureRegions(region, count);
		scale = 1;
	}

	public ImageFont setText(String text) {
		this.text = text;
		// Glyph 0 sets the size for every character, times scale: "12" with 40 x 60 glyphs at 0.7
		// is 56 x 42.
		setSize(text.length() * digits[0].getRegionWidth() * scale, digits[0].getRegionHeight() * scale);
		return this;
	}

	public ImageFont pos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public ImageFont pos(float x, float y, int align) {
		setPosition(x, y, align);
		return this;
	}

	public ImageFont color(Color color) {
		setColor(color);
		return this;
	}

	public ImageFont addTo(Group group) {
		group.addActor(this);
		return this;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Each slot is the current width over the length, so a later setSize stretches the glyphs;
		// with empty text the loop never runs.
		float width = getWidth() / text.length();
		for (int i = 0; i < text.length(); i++) {
			batch.draw(digits[text.charAt(i) - '0'], getX() + i * width, getY(), width, getHeight());
		}
		// Resets the batch tint so actors drawn after this one are not tinted.
		batch.setColor(Color.WHITE);
	}
}
