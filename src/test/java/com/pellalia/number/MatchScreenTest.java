/*
 * Drives a MatchScreen round: each loose shape is dropped first on a wrong slot, where it must
 * stay unmatched and glide back, then on the slot with its shape, where it must snap in and raise
 * the match count. The next button must appear only after the third match, and the win must leave
 * MODE1 at 5 after passLevel(1, 3).
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.Test;

class MatchScreenTest {

	@Test
	void eachShapeDroppedOnItsOwnSlotIsMatchedAndTheThirdWins() {
		Headless.start();
		Settings.passLevel(1, 3);
		MatchScreen screen = Headless.show(new MatchScreen());
		Headless.act(screen.stage, 2.5f);
		Array<MatchShape> shapes = new Array<MatchShape>();
		for (Actor actor : screen.stage.getActors()) {
			// Shapes with isBottom set are the slots held in bottomShapes, so only the other
			// shapes are dragged.
			if (actor instanceof MatchShape && !((MatchShape) actor).isBottom) {
				shapes.add((MatchShape) actor);
			}
		}
		assertEquals(3, shapes.size);
		for (int i = 0; i < 3; i++) {
			// the topmost first, so that no other shape lies over the one dragged
			MatchShape shape = shapes.get(2 - i), own = null, other = null;
			// own ends as the slot whose shape value equals the dragged one, and other as the last
			// slot that differs.
			for (MatchShape slot : screen.bottomShapes) {
				if (slot.shape == shape.shape) {
					own = slot;
				} else {
					other = slot;
				}
			}
			float x = shape.getX(), y = shape.getY();
			Headless.drag(screen.stage, shape, other);
			assertFalse(shape.isMatched);
			assertEquals(i, screen.matchCount);
			// At most 60 steps of 1/60 s, one second, for the return move to end; the position is
			// then checked within 2 units.
			for (int frame = 0; frame < 60 && shape.isMoveing; frame++) {
				screen.stage.act(1 / 60f);
			}
			assertEquals(x, shape.getX(), 2);
			assertEquals(y, shape.getY(), 2);

			Headless.drag(screen.stage, shape, own);
			assertTrue(shape.isMatched);
			// A drop on its own slot lands exactly on that slot's position.
			assertEquals(own.getX(), shape.getX());
			assertEquals(own.getY(), shape.getY());
			assertEquals(i + 1, screen.matchCount);
			assertEquals(i == 2, Headless.find(screen.stage.getRoot(), "btn_next") != null);
		}
		assertEquals(5, Settings.prefs.getInteger("MODE1"));
	}
}
