package com.pellalia.number;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * After a mode-1 win: catch a fish that carries the digit shown at the top.
 */
public class FishScreen extends RoundScreen {
	int target;

	public FishScreen() {
		super(1);
	}

	@Override
	public void show() {
		showStage("fish_bg");
		target = MathUtils.random(1, 9);
		// The digit to look for, drawn in the middle of the top of the screen.
		new ImageFont(PopWindows.getRegion("num_game"), 0.7f).setText(target + "").pos(568, 595, Align.center).addTo(stage.getRoot());
		// random(5) runs 0 to 5, one value per row, so at least one fish carries the target;
		// others may carry it too, and any of them wins.
		int carrier = MathUtils.random(5);
		for (int i = 0; i < 6; i++) {
			Fish fish = new Fish(i == carrier ? target : MathUtils.random(1, 9));
			// The float range keeps the whole fish on screen at the start.
			fish.setPosition(MathUtils.random(0, MyStage.WIDTH - fish.getWidth()), 40 + i * 85);
			// every other row swims the other way
			fish.speed = MathUtils.random(60, 150) * (i % 2 == 0 ? 1 : -1);
			stage.addActor(fish);
		}
	}

	/**
	 * A shape picture that carries a digit across the screen, and comes back in at the other side.
	 */
	class Fish extends Group {
		final int digit;
		float speed;

		Fish(int digit) {
			this.digit = digit;
			// The group takes the body's size, so the tap area and the centred digit fit the
			// shape.
			TImage body = new TImage(Assets.shapesAtlas.getRegions().random()).sizeScale(0.5f).add(this);
			setSize(body.getWidth(), body.getHeight());
			MyUtils.setCenterOrigin(this);
			new ImageFont(PopWindows.getRegion("num_game"), 0.7f).setText(digit + "").pos(getWidth() / 2, getHeight() / 2, Align.center).addTo(this);
			setName(digit + "");
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (Fish.this.digit == target) {
						win();
					} else {
						wrong(Fish.this);
					}
				}
			});
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			moveBy(speed * delta, 0);
			// A fish wraps only once wholly past the side it swims towards, and comes back just
			// outside the other edge.
			if (speed > 0 && getX() > MyStage.WIDTH) {
				setX(-getWidth());
			} else if (speed < 0 && getRight() < 0) {
				setX(MyStage.WIDTH);
			}
		}
	}
}
