/*
 * Checks three screens won by a single right tap. Wrong taps must not bring up the next button,
 * and the right one must open the success window, whose next button starts a fresh instance of the
 * same screen class. The count and fish screens take every wrong tap first, and the sequence
 * screen must ignore taps out of order.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.jupiter.api.Test;

class RoundScreenTest {

	static void assertNotWon(RoundScreen screen) {
		assertNull(Headless.find(screen.stage.getRoot(), "btn_next"));
	}

	/**
	 * The success window is open, and its next button plays another round of the same screen.
	 */
	static void assertWon(RoundScreen screen) {
		Headless.act(screen.stage, 1.5f);
		Headless.tap(screen.stage, Headless.find(screen.stage.getRoot(), "btn_next"));
		// Same class but a new object, so the next round is a rebuilt screen rather than the old
		// one.
		assertEquals(screen.getClass(), Headless.game.getScreen().getClass());
		assertNotSame(screen, Headless.game.getScreen());
	}

	@Test
	void countScreenIsWonByTheButtonOfTheCount() {
		CountScreen screen = Headless.show(new CountScreen());
		for (Actor button : screen.stage.getActors()) {
			// Every named actor except the one named by the count is tapped, and none of them may
			// win.
			if (button.getName() != null && !button.getName().equals(screen.count + "")) {
				Headless.tap(screen.stage, button);
			}
		}
		assertNotWon(screen);
		Headless.tap(screen.stage, screen.stage.getRoot().findActor(screen.count + ""));
		assertWon(screen);
	}

	@Test
	void fishScreenIsWonByAFishWithTheDigitShown() {
		FishScreen screen = Headless.show(new FishScreen());
		for (Actor fish : screen.stage.getActors()) {
			// Each fish whose digit differs from target is tapped before the right one is found by
			// its name.
			if (fish instanceof FishScreen.Fish && ((FishScreen.Fish) fish).digit != screen.target) {
				Headless.tap(screen.stage, fish);
			}
		}
		assertNotWon(screen);
		Headless.tap(screen.stage, screen.stage.getRoot().findActor(screen.target + ""));
		assertWon(screen);
	}

	@Test
	void seqScreenIsWonByOneToFiveInRisingOrder() {
		SeqScreen screen = Headless.show(new SeqScreen());
		Group root = screen.stage.getRoot();
		// A 2 tapped before the 1 is ignored, so next stays at 1.
		Headless.tap(screen.stage, root.findActor("2"));
		assertEquals(1, screen.next);
		for (int number = 1; number <= 4; number++) {
			Headless.tap(screen.stage, root.findActor(number + ""));
		}
		// After 1 to 4 next is 5, and tapping 2 again leaves it there.
		Headless.tap(screen.stage, root.findActor("2"));
		assertEquals(5, screen.next);
		assertNotWon(screen);
		Headless.tap(screen.stage, root.findActor("5"));
		assertWon(screen);
	}
}
