/*
 * Plays a PairScreen at level 4. A drop on the wrong button must match nothing, then each top
 * button dropped on its twin must mark both matched and add two to the count. The third pair must
 * bring up the next button and leave MODE0 at 5.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.jupiter.api.Test;

class PairScreenTest {

	/**
	 * The button in that slot: 0-2 the top row, 3-5 the bottom row.
	 */
	static PairScreen.PairButton button(PairScreen screen, int position) {
		for (Actor actor : screen.itemGroup.getChildren()) {
			// Every child of itemGroup is cast to PairButton; null comes back when no button holds
			// the position.
			if (((PairScreen.PairButton) actor).position == position) {
				return (PairScreen.PairButton) actor;
			}
		}
		return null;
	}

	static PairScreen.PairButton twin(PairScreen screen, PairScreen.PairButton top) {
		for (Actor actor : screen.itemGroup.getChildren()) {
			// The first button other than top that has the same type, or null if there is none.
			if (actor != top && ((PairScreen.PairButton) actor).type == top.type) {
				return (PairScreen.PairButton) actor;
			}
		}
		return null;
	}

	@Test
	void draggingOntoTheTwinMatchesAndTheThirdPairWins() {
		Headless.start();
		PairScreen screen = Headless.show(new PairScreen(4));
		PairScreen.PairButton top = button(screen, 0), other = button(screen, 1);
		// Dropped on the twin of button 1 rather than on its own twin.
		Headless.drag(screen.stage, top, twin(screen, other));
		assertFalse(top.matched);
		assertEquals(0, screen.matchCount);

		for (int i = 0; i < 3; i++) {
			top = button(screen, i);
			Headless.drag(screen.stage, top, twin(screen, top));
			assertTrue(top.matched);
			assertTrue(twin(screen, top).matched);
			// Two per pair: 2, then 4, then 6.
			assertEquals(2 * i + 2, screen.matchCount);
			assertEquals(i == 2, Headless.find(screen.stage.getRoot(), "btn_next") != null);
		}
		assertEquals(5, Settings.prefs.getInteger("MODE0"));
	}
}
