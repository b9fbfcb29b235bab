/*
 * Checks FallScreen built with 0. A shape dragged onto the hole of its shape counts as a match and
 * the hole is replaced; a shape that reaches the bottom costs a heart as well as its hole; and the
 * level is saved as passed only if a heart remains.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FallScreenTest {

	/**
	 * Lets the first shape fall below the top bar, where it can be touched.
	 */
	static FallScreen start() {
		Headless.start();
		FallScreen screen = Headless.show(new FallScreen(0));
		Headless.act(screen.stage, 5);
		return screen;
	}

	static MatchShape2 holeOf(FallScreen screen, MatchShape2 shape) {
		for (MatchShape2 hole : screen.bottomArray) {
			// Pairs the shape with the hole by the shape field, and returns null if no hole
			// matches.
			if (hole.shape == shape.shape) {
				return hole;
			}
		}
		return null;
	}

	@Test
	void aShapeDraggedOntoItsHoleIsMatchedAndTheHoleRefilled() {
		FallScreen screen = start();
		assertEquals(2, screen.bottomArray.size);
		assertNotEquals(screen.bottomArray.get(0).hole_index, screen.bottomArray.get(1).hole_index);
		MatchShape2 falling = (MatchShape2) screen.frontGroup.getChildren().get(0);
		MatchShape2 hole = holeOf(screen, falling);
		Headless.drag(screen.stage, falling, hole);
		assertEquals(1, screen.match_count);
		assertNull(hole.getParent());
		assertEquals(2, screen.bottomArray.size);
		assertEquals(3, screen.hole_index);
		assertEquals(3, screen.hearts.size());
	}

	@Test
	void aShapeThatFallsPastTheBottomCostsAHeartAndItsHole() {
		FallScreen screen = start();
		MatchShape2 falling = (MatchShape2) screen.frontGroup.getChildren().get(0);
		MatchShape2 hole = holeOf(screen, falling);
		// setY(0) then act(0), so the miss is judged on the position alone, with no time passing.
		falling.setY(0);
		screen.stage.act(0);
		assertEquals(2, screen.hearts.size());
		// A missed shape still counts towards match_count.
		assertEquals(1, screen.match_count);
		assertNull(hole.getParent());
		assertEquals(2, screen.bottomArray.size);
	}

	@Test
	void theLevelIsPassedOnlyWithAHeartLeft() {
		FallScreen screen = start();
		// One short of levData's length, so the next matched() ends the level.
		screen.match_count = screen.levData.length - 1;
		screen.matched();
		assertTrue(screen.isFinish);
		// start cleared the prefs, so MODE2 rose from 0 to 1 when the level was passed.
		assertEquals(1, Settings.prefs.getInteger("MODE2"));
		assertNull(Headless.find(screen.stage.getRoot(), "word_fail"));

		// A new start clears the prefs again, so the failed run must leave MODE2 at 0.
		screen = start();
		for (int i = 0; i < 3; i++) {
			// Three lost hearts leave none.
			screen.lostHeart();
		}
		screen.matched();
		assertTrue(screen.isFinish);
		assertEquals(0, Settings.prefs.getInteger("MODE2"));
		assertNotNull(Headless.find(screen.stage.getRoot(), "word_fail"));
	}
}
