/*
 * Places buttons 1 to 5 on five of ten shuffled spots. A tap on the expected number marks that
 * button and moves on, any other tap shakes the button, and the fifth right tap wins.
 */
package com.pellalia.number;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * After a mode-2 win: tap the numbers 1 to 5 in rising order.
 */
public class SeqScreen extends RoundScreen {
	int next;

	public SeqScreen() {
		super(2);
	}

	@Override
	public void show() {
		showStage("game_bg");
		next = 1;
		// five of the ten places of two rows
		Array<Integer> places = new Array<Integer>();
		for (int i = 0; i < 10; i++) {
			places.add(i);
		}
		places.shuffle();
		for (int i = 1; i <= 5; i++) {
			final int number = i;
			// Place 7 is column 2, row 1: x 527, y 130.
			int place = places.get(i - 1);
			numberButton(number, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Group button = (Group) event.getListenerActor();
					if (number != next) {
						wrong(button);
						return;
					}
					next++;
					// A tapped button goes inert, since its number is now below next and would
					// count as wrong.
					button.setTouchable(Touchable.disabled);
					new TImage(Assets.menuAtlas.findRegion("right")).pos(button.getWidth() / 2, button.getHeight() / 2, Align.center).add(button);
					if (next > 5) {
						win();
					} else {
						// Played only here, because win plays the same sound itself.
						MyUtils.playSound("right");
					}
				}
			}).setPosition(167 + place % 5 * 180, 330 - place / 5 * 200);
		}
	}
}
