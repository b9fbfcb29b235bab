/*
 * Lays out between one and nine copies of one random shape and three number buttons, one of which
 * holds the count; the right button calls win and a wrong one shakes.
 */
package com.pellalia.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.TImage;

/**
 * After a mode-0 win: count the copies of a shape and tap the button with that number.
 */
public class CountScreen extends RoundScreen {
	int count;

	public CountScreen() {
		super(0);
	}

	@Override
	public void show() {
		showStage("game_bg");
		count = MathUtils.random(1, 9);
		TextureRegion shape = Assets.shapesAtlas.getRegions().random();
		// rows of five
		for (int i = 0; i < count; i++) {
			// Column i % 5, row i / 5: i = 7 lands at x 568, y 320.
			new TImage(shape).sizeScale(0.7f).pos(328 + i % 5 * 120, 450 - i / 5 * 130, Align.center).add(stage);
		}
		Array<Integer> numbers = new Array<Integer>();
		numbers.add(count);
		while (numbers.size < 3) {
			int number = MathUtils.random(1, 9);
			// Compares by equals, so the two other numbers never repeat each other or the count.
			if (!numbers.contains(number, false)) {
				numbers.add(number);
			}
		}
		// Shuffled so the right answer is not always the left button.
		numbers.shuffle();
		for (int i = 0; i < 3; i++) {
			final int number = numbers.get(i);
			numberButton(number, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (number == count) {
						win();
					} else {
						wrong(event.getListenerActor());
					}
				}
			}).setPosition(317 + i * 200, 40);
		}
	}
}
