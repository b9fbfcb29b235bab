/*
 * A falling variant of the shape actor, used with FallScreen: top shapes drift each frame and are
 * dragged onto bottom shapes that each occupy a hole. A match happens during the drag itself.
 * check() snaps the shape onto a same-shape partner within 15 units, removes that partner from the
 * screen's list and the stage, frees its hole, notifies the screen and shrinks the top shape away.
 * A top shape that sinks below bottom_height instead fades out, takes the first same-shape bottom
 * shape with it and costs a heart. setScreen() must come before any touch or act(), because both
 * read bottomArray and fallScreen.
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

public class MatchShape2 extends Group {

	private TextureRegion getRegion(String name) {
		return Assets.shapesAtlas.findRegion(name);
	}

	int shape;
	Rectangle offset;
	boolean isBottom = false;

	boolean isHeld = false;

	boolean isMatched = false;

	Array<MatchShape2> bottomArray;

	float lastX, lastY;

	String type;

	float speedX = 0, speedY = 0;

	public MatchShape2(int shape, int color, boolean isBottom) {

		this.isBottom = isBottom;

		// 形状
		this.shape = shape;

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
			new TImage(getRegion(imgName[shape] + "2")).sizeScale(totalScale)
					.add(this);

			offset = new Rectangle(offset1[shape][1], offset1[shape][0],
					offset1[shape][1], offset1[shape][2]);

			this.setSize(inside.getWidth(), inside.getHeight());

			addListener(new InputListener() {
				float touchx, touchy;

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					// Refuses a touch while held, while sliding back, or while growing, which
					// covers the shrink after a match.
					if (MatchShape2.this.isHeld == false
							&& MatchShape2.this.isMoveing == false
							&& MatchShape2.this.isGrowing == false) {
						MyUtils.playSound("select");

						// Scale 1 while held; after a match, growUp's scaleBy(−1) takes it from
						// this value to 0.
						MatchShape2.this.setScale(1F);

						lastX = getX();
						lastY = getY();

						touchx = x;
						touchy = y;

						MatchShape2.this.isHeld = true;

						MatchShape2.this.check();

						return true;
					}

					return false;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					// Once a match has started growUp, the release must not start a slide-back.
					if (MatchShape2.this.isGrowing)
						return;

					MatchShape2.this.isMoveing = true;

					MatchShape2.this.isHeld = false;

					MatchShape2.this
							.setScale(0.8F);

					// Returns at 1600 units per second; the trailing action clears isMoveing when
					// the slide ends.
					MatchShape2.this
							.addAction(Actions
									.sequence(Actions.moveBy(lastX - getX(),
											lastY - getY(),
											MyUtils.getDistance(getX(), getY(),
													lastX, lastY) / 1600F),
											new Action() {
												@Override
												public boolean act(float delta) {
													MatchShape2.this.isMoveing = false;
													return true;
												}
											}));
				};

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Stops dragging once a match is under way.
					if (MatchShape2.this.isGrowing)
						return;

					// 移动
					MatchShape2.this.moveBy(x - touchx, y - touchy);

					MatchShape2.this.check();
				};
			});
		}

		MyUtils.setCenterOrigin(this);

		if (!isBottom) {
			this.setScale(0.8F);
		}
	}

	float totalScale = 1.0f;

	boolean isMoveing = false;

	public Color getColorByIndex(int index) {
		return new Color(colors[index][0] / 255F, colors[index][1] / 255F,
				colors[index][2] / 255F, 1F);
	}

	public MatchShape2 comeOut(int index) {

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
						MatchShape2.this.isGrowing = false;
						return true;
					}
				}));

		return this;
	}

	public MatchShape2 add(Group parent) {
		parent.addActor(this);

		return this;
	}

	public boolean isMatch(MatchShape2 ms) {
		// 一上一下 形状相同 则 成为一对
		return isBottom != ms.isBottom && ms.shape == shape;
	}

	public boolean isOverlap(MatchShape2 ms) {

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

	final String[] imgName = { "circle", "cube", "tri", "pen", "hex", "star",
			"heart", "semi" };

	FallScreen fallScreen;

	/**
	 * Slot in fallScreen.holeUsed held by this bottom shape; it is reset to 0 when the shape is
	 * removed.
	 */
	int hole_index;

	public void setScreen(FallScreen screen) {
		fallScreen = screen;

		bottomArray = fallScreen.bottomArray;
	}

	boolean isGrowing = false;

	private void check() {

		// Needs both a same-shape partner and centres within 15 units; returning right after
		// removeIndex keeps the loop index valid.
		for (int i = 0; i < bottomArray.size; i++) {
			if (isMatch(bottomArray.get(i))) {
				if (isOverlap(bottomArray.get(i))) {

					this.setPosition(bottomArray.get(i).getX(), bottomArray
							.get(i).getY());

					MatchShape2 closeShape = bottomArray.removeIndex(i);

					closeShape.remove();

					// Moves this shape into the screen's bottom group, so it takes the removed
					// partner's place in the display.
					fallScreen.bottomGroup.addActor(this);

					// Frees the partner's hole before the screen is asked to add a new one.
					fallScreen.holeUsed[closeShape.hole_index] = 0;
					fallScreen.addHole();

					fallScreen.matched();

					growUp();

					return;
				}
			}
		}

		if (isGrowing) {
			isGrowing = false;

			this.clearActions();
			this.setScale(0.8F);
		}
	}

	/**
	 * Sets isGrowing so touches and act() ignore the shape, then shrinks it by 1 over 0.2 s and
	 * removes it from its parent.
	 */
	private void growUp() {

		MyUtils.playSound("match");

		isGrowing = true;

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

		addAction(Actions.sequence(Actions.scaleBy(-1, -1,
				0.2F), new Action() {

			@Override
			public boolean act(float delta) {
				return true;
			}
		}, Actions.removeActor()));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// A held, returning or shrinking shape does not drift.
		if (isGrowing || isMoveing || isHeld) {
			return;
		}

		moveBy(speedX, speedY);

		if (speedX < 0) {
			// Mirrors the inset edge about the stage side and reverses the horizontal speed, as in
			// the first variant.
			if (getX() + offset.x * totalScale < 0) {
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
		// Only downward motion is tested against a limit; upward motion moves the shape without
		// any check.
		if (speedY < 0) {
			if (getY() + offset.height * totalScale < bottom_height) {
				// Setting isMoveing stops further drift and keeps this branch from running again
				// during the 0.3 s fade.
				isMoveing = true;

				addAction(Actions.sequence(Actions.alpha(0,
						0.3F), Actions.removeActor()));

				// Removes only the first same-shape bottom shape and frees its hole; break stops
				// removeIndex from shifting the loop.
				for (int i = 0; i < bottomArray.size; i++) {

					if (isMatch(bottomArray.get(i))) {
						MatchShape2 closeShape = bottomArray.removeIndex(i);

						closeShape.remove();

						fallScreen.holeUsed[closeShape.hole_index] = 0;

						break;
					}
				}

				// The screen adds a hole, takes a heart and counts the shape as resolved, even
				// when no partner was found.
				fallScreen.addHole();

				fallScreen.lostHeart();

				fallScreen.matched();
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
	final float[][] offset1 = { { 4, 5, 4 }, { 4, 3, 3 }, { 5, 6, 3 },
			{ 2, 4, 3 }, { 7, 4, 5 }, { 17, 5, 14 }, { 22, 6, 2 }, { 22, 2, 2 }, };

	/**
	 * Floor line in stage units; a shape whose bottom inset edge drops below it is lost.
	 */
	int bottom_height = 90;

}
