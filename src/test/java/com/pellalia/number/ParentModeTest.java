/*
 * Exercises the parent gate opened from the start menu. The right two-digit answer must flip child
 * mode and close the gate, while a wrong answer or the close button must close it with child mode
 * unchanged. open() sets the static menu that answer() taps on, so open() must run first.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.jupiter.api.Test;

class ParentModeTest {

	static StartScreen menu;

	/**
	 * Child mode is cleared and the menu buttons refreshed before btn_parent is tapped; the gate
	 * is taken as the last actor on the stage.
	 */
	static ParentMode open() {
		menu = (StartScreen) Headless.start().getScreen();
		MyGame.mHandler.setChildMode(false);
		menu.updateButton();
		Headless.tap(menu.stage, menu.btn_parent);
		return (ParentMode) menu.stage.getActors().peek();
	}

	/**
	 * Keys in the two digits of the number, tens first, and waits for the gate to close.
	 */
	static void answer(ParentMode gate, int number) {
		Group panel = (Group) gate.getChildren().get(1);
		// For 47 the digits 4 then 7 are tapped; an answer under 10 is keyed with a 0 first.
		for (int digit : new int[] {number / 10, number % 10}) {
			for (Actor actor : panel.getChildren()) {
				if (actor instanceof ParentMode.NumberButton && ((ParentMode.NumberButton) actor).number == digit) {
					Headless.tap(menu.stage, actor);
					break;
				}
			}
		}
		Headless.act(menu.stage, 1.5f);
	}

	@Test
	void theRightAnswerTogglesChildMode() {
		ParentMode gate = open();
		answer(gate, gate.answer);
		assertTrue(MyGame.mHandler.isChildMode());
		assertNull(gate.getStage());
		assertNotNull(Headless.find(menu.stage.getRoot(), "btn_parent0"));

		gate = open();
		// Set after open() so that this gate starts from child mode and the right answer must turn
		// it off.
		MyGame.mHandler.setChildMode(true);
		answer(gate, gate.answer);
		assertFalse(MyGame.mHandler.isChildMode());
		assertNotNull(Headless.find(menu.stage.getRoot(), "btn_parent1"));
	}

	@Test
	void aWrongAnswerOrTheCloseButtonLeavesItAsItWas() {
		ParentMode gate = open();
		// One more, wrapped below 100, always differs from the answer: 99 gives 0, which is keyed
		// as 0 and 0.
		answer(gate, (gate.answer + 1) % 100);
		assertFalse(MyGame.mHandler.isChildMode());
		assertNull(gate.getStage());

		gate = open();
		Headless.tap(menu.stage, Headless.find(gate, "btn_close"));
		Headless.act(menu.stage, 0.3f);
		assertFalse(MyGame.mHandler.isChildMode());
		assertNull(gate.getStage());
		// An answer_len of 0 shows that no digit was entered before the gate closed.
		assertEquals(0, gate.answer_len);
	}
}
