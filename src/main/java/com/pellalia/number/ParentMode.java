/*
 * Shows a modal multiplication check over the menu screen. Two random factors from 0 to 9 are
 * drawn, the user taps two digit keys, and the two-digit entry is compared with their product. The
 * dialog group holds the question, the entered digits, ten keys and a close button. The outer
 * group adds a half-transparent black layer behind the dialog and attaches itself to the menu
 * stage when constructed. After the second digit, checkAnswer locks input, marks the result,
 * slides the dialog away and removes the pop-up; a correct answer also flips child mode on the
 * platform handler.
 */
package com.pellalia.number;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class ParentMode extends Group {
	
	StartScreen menuScreen;
	/**
	 * Product of the two factors, from 0 to 81, because MathUtils.random(9) can return 9.
	 */
	int answer;
	/**
	 * Entered digits, tens in slot 0 and units in slot 1; for a product of 6 the user enters 0
	 * then 6.
	 */
	int[] answerBit = new int[2];
	/**
	 * Count of digits entered so far, 0 to 2; reaching 2 triggers checkAnswer.
	 */
	int answer_len = 0;
	/**
	 * Set to 1 only by a correct answer, and read later by the delayed action in checkAnswer.
	 */
	float value = 0;
	Color quesColor = MyUtils.getColor(65, 91, 104);

	public ParentMode(final StartScreen menuScreen) {
		// Added first so the half-transparent layer draws beneath the dialog.
		addActor(PopWindows.getZhezhao());
		this.menuScreen = menuScreen;
		final Group bgGroup = new Group();
		Image bg = new Image(Assets.menuAtlas.findRegion("parent_bg"));
		bgGroup.addActor(bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		int x1 = MathUtils.random(9);
		int x2 = MathUtils.random(9);
		answer = x1 * x2;
		ImageFont font = new ImageFont(Assets.menuAtlas.findRegion("num_select"), 10);
		font.color(quesColor).pos(114, 237).setText(x1 + "");
		bgGroup.addActor(font);
		ImageFont font2 = new ImageFont(Assets.menuAtlas.findRegion("num_select"), 10);
		font2.color(quesColor).pos(231, 237).setText(x2 + "");
		bgGroup.addActor(font2);
		for (int i=0; i<10; i++) {
			final NumberButton button = new NumberButton(i);
			// Two rows of five: digits 0 to 4 at y 120 and 5 to 9 at y 35, spaced 100 px apart
			// from x 48.
			button.setPosition(i%5 * 100 + 48, 120-i/5*85);
			bgGroup.addActor(button);
			button.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button2) {
					button.setTouchDown();
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button2) {
					button.setTouchUp();
					// the answer is entered as two digits, tens first
					if (answer_len < 2) {
						answerBit[answer_len] = button.number;
						ImageFont font = new ImageFont(Assets.menuAtlas.findRegion("num_select"), 10);
						// The first digit is drawn at x 355 and the second at x 425.
						font.color(quesColor).pos(355 + answer_len * 70, 237).setText(button.number + "");
						bgGroup.addActor(font);
						answer_len++;
						if (answer_len == 2) {
							checkAnswer(bgGroup);
						}
					}
				}
			});
		}
		TImage closeTImage = new TImage(Assets.menuAtlas.findRegion("btn_close"));
		// The close button sits inside the dialog group, so disabling that group's touch also
		// blocks closing.
		closeTImage.pos(528, 365).add(bgGroup).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				close(ParentMode.this, bgGroup);
			}
		}, 1);
		addActor(bgGroup);
		// Centred horizontally on x 568 using the dialog's background size.
		bgGroup.setPosition(568 - bgGroup.getWidth() / 2, 150);
		menuScreen.stage.addActor(this);
	}
	
	/**
	 * Disabling touch first stops further digits and close taps while the result shows. The entry
	 * is rebuilt as tens * 10 + units, so digits 2 and 4 give 24, which is correct for 4 × 6.
	 */
	private void checkAnswer(final Group bgGroup) {
		bgGroup.setTouchable(Touchable.disabled);
		if (answer == answerBit[0] * 10 + answerBit[1]) {
			new TImage(Assets.menuAtlas.findRegion("right")).add(bgGroup).pos(485, 227)
			.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.alpha(1, 0.3f)));
			MyUtils.playSound("tick");
			value = 1;
		} else {
			MyUtils.playSound("cha");
			new TImage(Assets.menuAtlas.findRegion("wrong")).add(bgGroup).pos(485, 227);
		}
		// After 1 s the dialog moves down by its own top in 0.1 s, leaving its top edge at y 0 in
		// its parent. The inline action then applies any child-mode switch and returns true, so it
		// runs once, and the whole pop-up is removed last.
		bgGroup.addAction(Actions.sequence(Actions.delay(1), Actions.moveBy(0, -bgGroup.getTop(), 0.1f), 
				
			new Action() {
					
					@Override
					public boolean act(float delta) {
						// a correct answer toggles child mode
						if (value == 1) {
							if (MyGame.mHandler.isChildMode()) {
								MyGame.mHandler.setChildMode(false);
								MyGame.mHandler.showBanner();
							} else {
								MyGame.mHandler.setChildMode(true);
								MyGame.mHandler.hideBanner();
								// Only the switch into child mode changes the parent button's
								// image here; updateButton runs in both directions.
								menuScreen.btn_parent.setDrawable(new TextureRegionDrawable(Assets.menuAtlas.findRegion("btn_parent0")));
							}
							menuScreen.updateButton();
							
						}
						return true;
					}
				}, Actions.removeActor(this)
				));
		
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Same slide-out as after a check, but without a result; parentMode is the whole pop-up, so
	 * the dark layer leaves with the dialog.
	 */
	private void close(final Group parentMode, Group bgGroup) {
		bgGroup.setTouchable(Touchable.disabled);
		bgGroup.addAction(Actions.sequence(Actions.moveBy(0, -bgGroup.getTop(), 0.1f), Actions.removeActor(parentMode)));
	}
	
	/**
	 * Draws the progress region at the actor's position, clipped to a fraction of its full width;
	 * the region is its own copy, so narrowing it leaves the atlas region as it was.
	 */
	class Progress extends Actor {
		TextureRegion region;
		public Progress() {
			region = new TextureRegion(Assets.menuAtlas.findRegion("progress"));
			setSize(region.getRegionWidth(), region.getRegionHeight());
			setProgress(0);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			batch.draw(region, getX(), getY());
		}
		
		public void setProgress(float p) {
			// p is a fraction of the full width: with a 200 px region, 0.5 draws 100 px. The
			// constructor starts it at 0.
			region.setRegionWidth((int) (getWidth() * p));
		}
	}
	
	/**
	 * One digit key: a button image with its digit centred and shifted 3 px left; the two tint
	 * methods give press feedback.
	 */
	class NumberButton extends Group {
		TImage bg;
		public int number;
		public NumberButton(int number) {
			this.number = number;
			bg = new TImage(Assets.menuAtlas.findRegion("button"));
			bg.add(this);
			ImageFont font = new ImageFont(Assets.menuAtlas.findRegion("num_select"),0.8f);
			font.setText(number + "");
			addActor(font);
			setSize(bg.getWidth(), bg.getHeight());
			font.setPosition(getWidth() / 2 - 3, getHeight() / 2, Align.center);
		}
		
		private void setTouchDown() {
			bg.setColor(Color.GRAY);
		}
		
		private void setTouchUp() {
			bg.setColor(Color.WHITE);
		}
	}
}
