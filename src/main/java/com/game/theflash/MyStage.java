package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A Stage with a fixed 1136 x 640 world, scaled to the window.
 */
public class MyStage extends Stage {
	public static final float WIDTH = 1136, HEIGHT = 640;

	public MyStage() {
		// StretchViewport fills the window without bars, so other aspect ratios distort the
		// picture.
		super(new StretchViewport(WIDTH, HEIGHT));
	}
}
