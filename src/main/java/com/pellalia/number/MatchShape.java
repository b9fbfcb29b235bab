/*
 * A shape actor for a matching screen. A bottom shape shows one outline region, while a top shape
 * stacks a tinted fill and an overlay and answers touches. While a top shape is held, check()
 * pulses it whenever it sits within 15 units of any shape in the screen's bottom list. On release,
 * a same-shape bottom/top pair within that distance snaps together and counts toward matchCount,
 * and the third match shows success; any other release slides the shape back to where the touch
 * began. When idle, act() drifts the shape and bounces it off the stage edges using per-shape
 * insets, and setScreen() must run before any touch because the listener and check() read
 * bottomArray and matchScreen.
 */
package com.pellalia.number;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class MatchShape extends Group {

	private TextureRegion getRegion(String name) {
		return Assets.shapesAtlas.findRegion(name);
	}

	/**
	 * Row index into imgName, offset0 and offset1, and the value isMatch() compares.
	 */
	int shape;
	/**
	 * Built from an offset table row: x is the inset used for both the left and right bounce, y
	 * the top inset and height the bottom inset; act() multiplies each by totalScale.
	 */
	Rectangle offset;
	boolean isBottom = false;

	boolean isHeld = false;

	boolean isMatched = false;

	Array<MatchShape> bottomArray;

	/**
	 * Position recorded at touch-down; a failed drop animates back here.
	 */
	float lastX, lastY;

	String type;

	/**
	 * Drift added in every act() call without scaling by delta; the sign flips on each bounce.
	 */
	float speedX = 0, speedY = 0;

	public MatchShape(int shape, int color, boolean isBottom) {

		this.isBottom = isBottom;

		// 形状
		this.shape = shape;

		// Bottom shapes get only the outline region and no listener, so they never react to
		// touches.
		if (isBottom) {
			TImage bottom = new TImage(getRegion(imgName[shape] + "0"))
					.sizeScale(totalScale).add(this);

			offset = new Rectangle(offset0[shape][1], offset0[shape][0],
					offset0[shape][1], offset0[shape][2]);

			this.setSize(bottom.getWidth(), bottom.getHeight());
		} else {
			TImage inside = new TImage(getRegion(imgName[shape] + "1"))
					.sizeScale(totalScale).color(getColorByIndex(color))
					.add(this);
			// Added after the tinted fill, so this untinted region draws on top of it.
			new TImage(getRegion(imgName[shape] + "2"))
					.sizeScale(totalScale).add(this);

			offset = new Rectangle(offset1[shape][1], offset1[shape][0],
					offset1[shape][1], offset1[shape][2]);

			this.setSize(inside.getWidth(), inside.getHeight());

			addListener(new InputListener() {
				float touchx, touchy;

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					// Refuses a new touch while already held, while sliding back, or once matched.
					if (MatchShape.this.isHeld == false
							&& MatchShape.this.isMoveing == false
							&& MatchShape.this.isMatched == false) {
						MyUtils.playSound("select");

						MatchShape.this.setScale(0.9F);

						lastX = getX();
						lastY = getY();

						touchx = x;
						touchy = y;

						MatchShape.this.isHeld = true;

						// Runs check() at once, so pressing a shape that already sits on a bottom
						// shape starts the pulse without a drag.
						MatchShape.this.check();

						// Returning true claims the touch, so touchDragged and touchUp are
						// delivered to this listener.
						return true;
					}

					return false;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					for (int i = 0; i < bottomArray.size; i++) {
						// A drop needs both a matching pair and centres closer than 15 units; the
						// first such bottom shape in the list wins.
						if (isMatch(bottomArray.get(i))) {

							if (isOverlap(bottomArray.get(i))) {

								MyUtils.playSound("right");

								MatchShape.this.setPosition(bottomArray.get(i)
										.getX(), bottomArray.get(i).getY());

								MatchShape.this.matchScreen.startEffectAt(
										MatchShape.this.getX(Align.center),
										MatchShape.this.getY(Align.center));

								MatchShape.this.isMatched = true;

								// Stops the pulse that check() started and restores full size.
								MatchShape.this.clearActions();
								MatchShape.this.setScale(1F);

								MatchShape.this.matchScreen.matchCount++;

								// Tests for equality, so success fires once, when the third match
								// lands.
								if (MatchShape.this.matchScreen.matchCount == 3) {
									MatchShape.this.matchScreen.showSuccess();
								}

								return;
							}
						}
					}

					// Blocks touchDown and act() drift until the slide-back finishes.
					MatchShape.this.isMoveing = true;

					// If isGrowing is still true here, the drop was over a bottom shape that is
					// not its pair, so the error sound plays.
					if (MatchShape.this.isGrowing) {
						MyUtils.playSound("error");
					}

					MatchShape.this.isGrowing = false;

					MatchShape.this.isHeld = false;

					MatchShape.this.clearActions();
					MatchShape.this.setScale(0.8F);

					// Duration is distance / 1600, a constant speed of 1600 units per second; a
					// shape 400 units away takes 0.25 s. The trailing action clears isMoveing.
					MatchShape.this.addAction(Actions.sequence(
							Actions.moveBy(lastX - getX(), lastY - getY(),
									MyUtils.getDistance(getX(), getY(), lastX,
											lastY) / 1600F),
							new Action() {
								@Override
								public boolean act(float delta) {
									MatchShape.this.isMoveing = false;
									return true;
								}
							}));
				};

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// 移动
					MatchShape.this.moveBy(x - touchx, y - touchy);

					MatchShape.this.check();
				};
			});
		}

		MyUtils.setCenterOrigin(this);

		if (!isBottom) {
			this.setScale(0.8f);
		}
	}

	float totalScale = 1.0f;

	boolean isMoveing = false;

	/**
	 * Scales the 0–255 table to 0–1; index 0 gives (1, about 0.176, about 0.114, 1).
	 */
	public Color getColorByIndex(int index) {
		return new Color(colors[index][0] / 255F, colors[index][1] / 255F,
				colors[index][2] / 255F, 1F);
	}

	public MatchShape comeOut(int index) {

		// Staggers entrances: index 2 waits 0.6 s, plays the sound, adds 1 to the scale over 0.3
		// s, then clears isGrowing.
		addAction(Actions.sequence(
				Actions.delay(0.3f * index), new Action() {
					@Override
					public boolean act(float delta) {
						MyUtils.playSound("show");
						return true;
					}
				}, Actions.scaleBy(1, 1, 0.3F), new Action() {
					@Override
					public boolean act(float delta) {
						// 生长完毕
						MatchShape.this.isGrowing = false;
						return true;
					}
				}));

		return this;
	}

	public MatchShape add(Group parent) {
		parent.addActor(this);

		return this;
	}

	public boolean isMatch(MatchShape ms) {
		// 一上一下 形状相同 则 成为一对
		return isBottom != ms.isBottom && ms.shape == shape;
	}

	public boolean isOverlap(MatchShape ms) {

		return MyUtils.getDistance(getX(Align.center), getY(Align.center),
				ms.getX(Align.center),
				ms.getY(Align.center)) < 15F;
	}

	/**
	 * RGB (0-255) fill colors
	 */
	final float[][] colors = new float[][] {
			// 红
			{ 255, 45, 29 },
			// 橙
			{ 254, 130, 48 },
			// 黄
			{ 240, 232, 5 },
			// 绿
			{ 20, 181, 4 },
			// 蓝
			{ 5, 187, 240 },
			// 青
			{ 7, 106, 198 },
			// 紫
			{ 167, 3, 171 },
			// 粉
			{ 248, 108, 181 }, };

	/**
	 * Atlas base names in shape order; the suffix 0, 1 or 2 picks the outline, fill or overlay
	 * region.
	 */
	final String[] imgName = { "circle", "cube", "tri", "pen", "hex", "star",
			"heart", "semi" };

	MatchScreen matchScreen;

	public void setScreen(MatchScreen screen) {
		matchScreen = screen;

		// Shares the screen's list, so a bottom shape the screen adds later is seen without
		// another call.
		bottomArray = matchScreen.bottomShapes;
	}

	boolean isGrowing = false;

	private void check() {

		// Pulses on overlap with any bottom shape, not only its pair; touchUp uses that to choose
		// the error sound.
		for (int i = 0; i < bottomArray.size; i++) {
			if (isOverlap(bottomArray.get(i))) {
				if (!isGrowing) {
					isGrowing = true;
					// Each cycle scales by +0.1, −0.2 and +0.1, so the scale swings and returns to
					// its start every 0.6 s.
					this.addAction(Actions.forever(Actions.sequence(
							Actions.scaleBy(0.1F, 0.1F, 0.15F),
							Actions.scaleBy(-0.2F, -0.2F, 0.3F),
							Actions.scaleBy(0.1F, 0.1F, 0.15F))));
				}
				return;
			}
		}

		// Leaving every bottom shape stops the pulse and resets the shape to its resting scale of
		// 0.8.
		if (isGrowing) {
			isGrowing = false;

			this.clearActions();

			this.setScale(0.8F);
		}
	}

	private void growUp() {

		MyUtils.playSound("match");

		isGrowing = true;

		// Each ratio is the distance from the centre to one stage edge, in shape widths or
		// heights; the largest, but never below 1, becomes scale.
		float scale = 1, f1 = getX(Align.center) / getWidth(),
				f2 = (MyStage.WIDTH - getX(Align.center)) / getWidth(),
				f3 = getY(Align.center) / getHeight(),
				f4 = (MyStage.HEIGHT - getY(Align.center)) / getHeight();

		float[] ss = { f1, f2, f3, f4 };

		for (int i = 0; i < ss.length; i++) {
			if (scale < ss[i]) {
				scale = ss[i];
			}
		}

		// Duration is 0.2 × scale, halved for small shapes; with a largest ratio of 5 that is 1.0
		// s, and the shape grows by 2 × (2 + 5) = 14 while fading out.
		float ts = scale * 0.2F;
		
		if (totalScale <= 0.6f) {
			ts /= 2F;
		}

		scale = 2F * (2F + scale);

		addAction(Actions.sequence(Actions.parallel(
				Actions.scaleBy(scale, scale, ts), Actions.alpha(0, ts)),
				new Action() {
					@Override
					public boolean act(float delta) {
						return true;
					}
				}, Actions.removeActor()));

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// A held, returning or pulsing shape does not drift.
		if (isGrowing || isMoveing || isHeld) {
			return;
		}

		moveBy(speedX, speedY);

		if (speedX < 0) {
			if (getX() + offset.x * totalScale < 0) {
				// Mirrors the inset edge about 0: with getX −10, inset 7 and scale 1, the edge at
				// −3 becomes 3, so X becomes −4.
				this.setX(-this.getX() - this.offset.x * 2F * totalScale);
				speedX *= -1F;
			}
		} else {
			if (getRight() - this.offset.x * totalScale > MyStage.WIDTH) {
				this.setX(2F * MyStage.WIDTH - this.getRight() + this.offset.x * 2F
						* totalScale - this.getWidth());
				speedX *= -1F;
			}
		}
		if (speedY < 0) {
			// Same mirroring against the floor line bottom_height, using the bottom inset.
			if (getY() + offset.height * totalScale < bottom_height) {
				this.setY(2F * bottom_height - this.getY() - this.offset.height
						* 2F * totalScale);
				speedY *= -1F;
			}
		} else {
			if (getTop() - this.offset.y * totalScale > MyStage.HEIGHT) {
				this.setY(2F * MyStage.HEIGHT - this.getTop() + this.offset.y * 2F
						* totalScale - this.getHeight());
				speedY *= -1F;
			}
		}
	}

	/**
	 * Edge insets per shape: { y, x and width, height }
	 */
	final float[][] offset0 = {
			// 圆
			{ 3, 7, 10 },
			// 方
			{ 4, 8, 12 },
			// 三
			{ 5, 2, 14 },
			// 铅笔
			{ 3, 3, 9 },
			// 六
			{ 8, 2, 12 },
			// 五
			{ 17, 7, 23 },
			// 心
			{ 22, 8, 28 },
			// 半圆
			{ 22, 8, 28 }, };

	/**
	 * Edge insets per shape: { y, x and width, height }
	 */
	final float[][] offset1 = {
			// 圆
			{ 3, 6, 3 },
			// 方
			{ 4, 8, 4 },
			// 三
			{ 5, 1, 6 },
			// 铅笔
			{ 2, 3, 2 },
			// 六
			{ 7, 2, 5 },
			// 五
			{ 17, 6, 17 },
			// 心
			{ 22, 8, 22 },
			// 半圆
			{ 22, 8, 28 }, };

	/**
	 * Floor for the vertical bounce; it stays 0 unless set from outside.
	 */
	int bottom_height;

}
