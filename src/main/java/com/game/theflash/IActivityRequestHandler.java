package com.game.theflash;

/**
 * The services of the platform that starts the game (banner and video ads, analytics, the store's
 * rating and comments, the child mode switch); MyGame is handed one.
 */
public interface IActivityRequestHandler {
	/**
	 * GameScreen, MatchScreen and RoundScreen call this as they show; StartScreen does not.
	 */
	void showBanner();

	void hideBanner();

	/**
	 * StartScreen.updateButton reads this to pick btn_parent0 or btn_parent1.
	 */
	boolean isChildMode();

	void setChildMode(boolean childMode);

	void playVideoAd();

	void gamePause(int type, String value);

	void gameTime(String mode, int level);

	boolean isCommentOpen();

	void commentLater();

	void commentNow();

	void rate();
}
