/*
 * Builds the game's pop-up windows as scene2d groups. Most follow one pattern: an outer group
 * holds a dark layer from getZhezhao and a window group g. The window g is sized to its background
 * image, given its origin by MyUtils.setCenterOrigin, centred on x 568 and popped in by scaling,
 * and then the outer group is added to the caller's group. Region lookups go to the main atlas.
 * Window buttons either call the platform handler or switch screens through the game object.
 * showCommentWindow closes itself and opens showFinishWindow.
 */
package com.pellalia.number;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class PopWindows {

	/**
	 * Each call grants 100 gold while the window is built. The video button only asks the handler
	 * to play an ad, and retry replaces the screen with a new GameScreen at the same level. This
	 * window has no close button.
	 */
	public static void showFinishWindow(final Group group, final GameScreen screen) {
		Group zhezhao = new Group();
		zhezhao.addActor(PopWindows.getZhezhao());
		final Group g = new Group();
		TImage bg = new TImage(getRegion("shop_bg"));
		bg.add(g);
		g.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(g);
		g.setPosition(568 - g.getWidth() / 2, 62);
		PopWindows.setWindowScaleUpAction(g);
		zhezhao.addActor(g);
		group.addActor(zhezhao);
		Settings.addGold(100);
		new TImage(getRegion("profile")).add(g).pos(g.getWidth()/2, 104, Align.bottom);
		// Levels are stored from 0, so level 0 is shown as 1.
		Label label = new Label("关卡" + (screen.level + 1), Assets.fz24Style);
		label.setPosition(g.getWidth() / 2, 249, Align.bottom);
		g.addActor(label);
		
		new TImage(getRegion("video_tip")).add(g).pos(37, 84);
		new TImage(getRegion("btn_video")).add(g).pos(131, 20).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				MyGame.mHandler.playVideoAd();
			}
		}, 1);
		new TImage(getRegion("btn_retry")).add(g).pos(267, 20).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				MyGame.mGame.setScreen(new GameScreen(screen.level));
			}
		}, 1);
		
	}
	/**
	 * Reports the result to the handler and shows a result window with 0 to 3 stars. With no stars
	 * it plays the failure sound, reports gamePause(4, level + 1) and adds the fail word. Half a
	 * second later, an action on worldStage calls gamePause(2, mode).
	 */
	public static void showSuccess(final Group worldStage, final int stars, final int mode, final int level) {
		
		if (stars > 0) {
			MyUtils.playSound("success");
		} else {
			MyUtils.playSound("over");
			MyGame.mHandler.gamePause(4, "" + (level+1));
		}
		MyGame.mHandler.gameTime("mode" + mode, level + 1);
		worldStage.addAction(delay(0.5f, new Action() {
			
			@Override
			public boolean act(float delta) {
				MyGame.mHandler.gamePause(2, "" + mode);
				return true;
			}
		}));
		final Group zhezhao = new Group();
		zhezhao.addActor(PopWindows.getZhezhao());
		final Group g = new Group();
		TImage bg = new TImage(getRegion("dialog_bg"));
		bg.add(g);
		g.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(g);
		g.setPosition(568 - g.getWidth() / 2, 120);
		// The outer group stays hidden for the first second, so neither the dark layer nor the
		// window appears before the pop-in; g's actions still run while it is hidden.
		zhezhao.setVisible(false);
		// After 1 s the window snaps to 0.1 scale and the outer group is shown. It then grows to
		// 1.2 over 0.2 s and shrinks by 0.2 back to 1.0 over 0.1 s, settling at 1.3 s.
		g.addAction(sequence(delay(1), scaleTo(0.1f, 0.1f), new Action() {
			
			@Override
			public boolean act(float delta) {
				zhezhao.setVisible(true);
				
				return true;
			}
		}, scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine), scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine),new Action() {
			
			@Override
			public boolean act(float delta) {
				return true;
			}
		}));
		zhezhao.addActor(g);
		worldStage.addActor(zhezhao);
		// One position per star, so stars must stay within 0 to 3.
		int[][] posList = {{115, 202}, {226, 200}, {337, 202}};
		for (int i=0; i<stars; i++) {
			// Each star waits 1.4 s + 0.3 s × i, so the third (i = 2) appears at 2.0 s, after the
			// window has settled. It then plays its sound and grows from scale 0 to 1 over 0.3 s.
			new TImage(getRegion("dialog_star")).pos(posList[i][0], posList[i][1]).visiable(false).origonCenter().scale(0).add(g).
			addAction(sequence(delay(1.4f + i * 0.3f), visible(true), new Action() {
				
				@Override
				public boolean act(float delta) {
					MyUtils.playSound("dialog_star");
					return true;
				}
			}, scaleBy(1, 1, 0.3f)));
		}
		if (stars < 1) {
			new TImage(getRegion("word_fail")).pos(203, 202).add(g);
		}
		new TImage(getRegion("btn_close")).add(g).pos(506, 352).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				MyGame.mGame.setScreen(new StartScreen());
			}
		}, 1);
		// The next button is shown on failure too. Modes 0 to 3 each open a fixed screen, and any
		// other mode leaves the window open.
		new TImage(getRegion("btn_next")).add(g).pos(205, 70).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				switch (mode) {
				case 0:
					MyGame.mGame.setScreen(new CountScreen());
					break;
				case 1:
					MyGame.mGame.setScreen(new FishScreen());
					break;
				case 2:
					MyGame.mGame.setScreen(new SeqScreen());
					break;
				case 3:
					MyGame.mGame.setScreen(new MatchScreen());
					break;
				default:
					break;
				}
			}
		}, 1);
		
	}
	
	/**
	 * Shows a self-dismissing level banner. The pop-in and the closing sequence are both added to
	 * g and run side by side. The window settles at 0.3 s, stays until 2.4 s, shrinks to 0 with
	 * circleIn by 2.7 s, and then the outer group is removed from worldStage.
	 */
	public static void showTargetWindow(final Group worldStage, final GameScreen screen) {
		final Group zhezhao = new Group();
		zhezhao.addActor(PopWindows.getZhezhao());
		final Group g = new Group();
		TImage bg = new TImage(getRegion("setting_bg"));
		bg.add(g);
		g.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(g);
		g.setPosition(568 - g.getWidth() / 2, 150);
		new TImage(getRegion("caidai")).pos(g.getWidth() / 2, 188, Align.bottom).add(g);
		Label label = new Label("关卡" + (screen.level + 1), Assets.fz24Style);
		g.addActor(label);
		// Centred by hand from the label's preferred width, as label2 is below.
		label.setPosition(g.getWidth() / 2 - label.getPrefWidth() / 2, 197);
		PopWindows.setWindowScaleUpAction(g);
		zhezhao.addActor(g);
		worldStage.addActor(zhezhao);
		Label label2 = new Label("本关目标", Assets.fz24Style);
		g.addActor(label2);
		label2.setAlignment(Align.center);
		label2.setPosition(g.getWidth() / 2 - label2.getPrefWidth() / 2, 125);
		new TImage(getRegion("gold_icon")).add(g).pos(114, 53);
	
		g.addAction(sequence(delay(2.4f), scaleTo(0, 0, 0.3f, Interpolation.circleIn), new Action() {
			
			@Override
			public boolean act(float delta) {
				zhezhao.remove();
				return false;
			}
		}));
		
	}
	
	/**
	 * Asks for a review, with the message chosen by the handler's isCommentOpen. Either button
	 * shrinks the window, removes its outer group and reports the choice to the handler; only the
	 * comment button also calls rate. Both then open the finish window, and its 100 gold, on the
	 * same worldStage, so its pop-in overlaps the 0.35 s shrink.
	 */
	public static void showCommentWindow(final Group worldStage, final GameScreen screen) {
		final Group zhezhao = new Group();
		zhezhao.addActor(PopWindows.getZhezhao());
		final Group g = new Group();
		TImage bg = new TImage(getRegion("setting_bg"));
		bg.add(g);
		g.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(g);
		g.setPosition(568 - g.getWidth() / 2, 150);
		new TImage(getRegion("caidai")).pos(g.getWidth() / 2, 188, Align.bottom).add(g);
		Label label = new Label("评论", Assets.fz24Style);
		g.addActor(label);
		label.setPosition(g.getWidth() / 2 - label.getPrefWidth() / 2, 197);
		PopWindows.setWindowScaleUpAction(g);
		zhezhao.addActor(g);
		worldStage.addActor(zhezhao);
		Label label2 = new Label("亲，玩得开心吗?抽时间\n给个评论好吗?", Assets.fz24Style);
		if (MyGame.mHandler.isCommentOpen()) {
			label2.setText("亲,现在五星好评将会\n获得20个宝石哦!");
		}
		label2.setAlignment(Align.center);
		label2.setPosition(g.getWidth() / 2 - label2.getPrefWidth() / 2, 100);
		g.addActor(label2);
		
		new TImage(getRegion("btn_later")).add(g).pos(41, 19).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				setWindowScaleDownAction(g, zhezhao);
				MyGame.mHandler.commentLater();
				showFinishWindow(worldStage, screen);
			}
		}, 1);
		new TImage(getRegion("btn_commet")).add(g).pos(178, 19).isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage timage) {
				setWindowScaleDownAction(g, zhezhao);
				MyGame.mHandler.commentNow();
				MyGame.mHandler.rate();
				showFinishWindow(worldStage, screen);
			}
		}, 1);
	}
	/**
	 * Looks up regions in the main atlas; the index form picks one frame of a numbered region.
	 */
	public static TextureAtlas.AtlasRegion getRegion(String name) {
		return Assets.mainAtlas.findRegion(name);
	}
	
	public static TextureAtlas.AtlasRegion getRegion(String name, int index) {
		return Assets.mainAtlas.findRegion(name, index);
	}
	

	/**
	 * Hides the actor, snaps it to 0.1 scale and shows it. It then grows to 1.2 over 0.2 s and
	 * shrinks by 0.2 to 1.0 over 0.1 s, 0.3 s in all. Scaling is about the actor's origin, which
	 * each caller here sets with MyUtils.setCenterOrigin beforehand.
	 */
	public static void setWindowScaleUpAction(Actor actor) {
		actor.setVisible(false);
		actor.addAction(sequence(scaleTo(0.1f, 0.1f), visible(true), scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine), scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
	}
	/**
	 * Swells actor to 1.2 in 0.1 s, shrinks it by 1.2 to 0 in 0.25 s, then removes actor2. Passing
	 * the outer group as actor2 takes the dark layer and the window off together.
	 */
	public static void setWindowScaleDownAction(Actor actor, final Actor actor2) {
		actor.addAction(sequence(scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sineOut), scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn), removeActor(actor2)));
	}
	/**
	 * Returns a new half-transparent black color image on each call, so every window gets its own
	 * layer. Callers add it before their content so it draws underneath.
	 */
	public static TImage getZhezhao() {
		return TImage.makeColorImage(new Color(0.0f, 0.0f, 0.0f, 0.5f));
	}
	/**
	 * Builds a full-stage group holding the dark layer and the waiting image, centred and spinning
	 * 360 degrees every 2 s without end; the caller adds and removes it.
	 */
	public static Group getWaiting() {
		Group waiting = new Group();
		waiting.setSize(MyStage.WIDTH, MyStage.HEIGHT);
		waiting.addActor(getZhezhao());
		new TImage(getRegion("waiting")).origonCenter().pos(waiting.getWidth() / 2, waiting.getHeight() / 2, Align.center)
		.add(waiting).addAction(forever(rotateBy(360, 2)));
		return waiting;
	}
}
