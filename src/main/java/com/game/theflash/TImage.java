package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * An Image whose setters can be chained.
 */
public class TImage extends Image {

	public interface TClickListener {
		void onClicked(TImage timage);
	}

	public TImage(TextureRegion region) {
		super(region);
	}

	public TImage(Texture texture) {
		super(texture);
	}

	/**
	 * A 1136 x 640 image of one colour, such as the dimming layer behind a window.
	 */
	public static TImage makeColorImage(Color color) {
		// Each call builds a new 1 x 1 texture, stretched to the whole stage.
		return new TImage(MyUtils.getColorPointTexture(color)).size(MyStage.WIDTH, MyStage.HEIGHT);
	}

	public TImage add(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public TImage add(Group group) {
		group.addActor(this);
		return this;
	}

	public TImage pos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public TImage pos(float x, float y, int align) {
		setPosition(x, y, align);
		return this;
	}

	public TImage size(float width, float height) {
		setSize(width, height);
		return this;
	}

	/**
	 * Sizes the image to its region's size times scale.
	 */
	public TImage sizeScale(float scale) {
		// An Image's preferred size is its region's size, so 0.5 on a 200 x 100 region gives 100 x
		// 50.
		setSize(getPrefWidth() * scale, getPrefHeight() * scale);
		return this;
	}

	public TImage origonCenter() {
		MyUtils.setCenterOrigin(this);
		return this;
	}

	public TImage rotation(float degrees) {
		setRotation(degrees);
		return this;
	}

	public TImage color(Color color) {
		setColor(color);
		return this;
	}

	public TImage visiable(boolean visible) {
		setVisible(visible);
		return this;
	}

	public TImage scale(float scale) {
		setScale(scale);
		return this;
	}

	/**
	 * Calls listener.onClicked when a press is released on the image. Type 1 shrinks the image a
	 * little while it is pressed.
	 */
	public TImage isButton(final TClickListener listener, final int type) {
		// The origin is taken from the current size, so the 0.9 press shrinks about the middle; a
		// later resize leaves it off-centre.
		origonCenter();
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (type == 1) {
					setScale(0.9f);
				}
				// ClickListener's touchDown returns true, which is what lets touchUp and clicked
				// reach this listener.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Any release sets scale 1, whatever the type, so a scale set before isButton is
				// lost after the first press.
				setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				listener.onClicked(TImage.this);
			}
		});
		return this;
	}
}
