/*
 * Holds particle effects, advancing each by the frame's delta in act and drawing it in draw, and
 * disposes each one as it completes.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Updates and draws the particle effects handed to it, and drops each once it is complete.
 */
public class ParticleActor extends Actor {
	Array<ParticleEffect> effects = new Array<ParticleEffect>();

	public void addParticle(ParticleEffect effect) {
		effects.add(effect);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Walks backwards so that removing index i does not shift an effect still waiting for its
		// update.
		for (int i = effects.size - 1; i >= 0; i--) {
			ParticleEffect effect = effects.get(i);
			effect.update(delta);
			if (effect.isComplete()) {
				effects.removeIndex(i).dispose();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (ParticleEffect effect : effects) {
			effect.draw(batch);
		}
	}
}
