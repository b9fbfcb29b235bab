package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's saved progress: "MODE" + mode holds the highest open level of that mode.
 */
public class Settings {
	/**
	 * Read when the class is first used, so Gdx.app must exist by then.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("number");

	/**
	 * The 56 picks of three of the eight pair buttons, in the order PairScreen.getLevelData()
	 * prints them: {0,1,2}, {0,1,3} ... {5,6,7}.
	 */
	public static final int[][] levelData = new int[56][];

	static {
		int n = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = i + 1; j < 8; j++) {
				for (int k = j + 1; k < 8; k++) {
					// C(8, 3) = 56, so the loops fill the array exactly.
					levelData[n++] = new int[] {i, j, k};
				}
			}
		}
	}

	public static void addGold(int gold) {
		prefs.putInteger("GOLD", prefs.getInteger("GOLD", 0) + gold);
		prefs.flush();
	}

	/**
	 * Opens the level after a won one, keeping the higher of the saved value and level + 1.
	 */
	public static void passLevel(int mode, int level) {
		// max keeps replaying an old level from lowering progress: winning level 2 with 5 saved
		// keeps 5.
		prefs.putInteger("MODE" + mode, Math.max(prefs.getInteger("MODE" + mode, 0), level + 1));
		// Written out at once, so progress survives the app being killed.
		prefs.flush();
	}
}
