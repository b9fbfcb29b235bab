package com.pellalia.number.desktop;

import com.game.theflash.IActivityRequestHandler;

/**
 * STAND-IN for the Android activity's services (banner and video ads, analytics, the store's
 * rating and comments), which are not rebuilt here. It keeps child mode and whether a banner
 * shows, and prints one line for each call.
 */
public class StubRequestHandler implements IActivityRequestHandler {
	boolean childMode = false;
	boolean bannerShown = false;

	void log(String line) {
		System.out.println("[handler] " + line);
	}

	@Override
	public void showBanner() {
		bannerShown = !childMode;
		log("showBanner: " + (bannerShown ? "banner shown" : "none in child mode"));
	}

	@Override
	public void hideBanner() {
		bannerShown = false;
		log("hideBanner");
	}

	@Override
	public boolean isChildMode() {
		return childMode;
	}

	@Override
	public void setChildMode(boolean childMode) {
		this.childMode = childMode;
		log("setChildMode " + childMode);
	}

	@Override
	public void playVideoAd() {
		log("playVideoAd: no ads here");
	}

	@Override
	public void gamePause(int type, String value) {
		log("gamePause " + type + " " + value);
	}

	@Override
	public void gameTime(String mode, int level) {
		log("gameTime " + mode + " " + level);
	}

	@Override
	public boolean isCommentOpen() {
		return false;
	}

	@Override
	public void commentLater() {
		log("commentLater");
	}

	@Override
	public void commentNow() {
		log("commentNow");
	}

	@Override
	public void rate() {
		log("rate: no store here");
	}
}
