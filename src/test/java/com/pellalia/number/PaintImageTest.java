/*
 * Checks PaintImage on 8 by 8 pixmaps. A flood fill from a point must stop at the model's black
 * lines. Painting through the paint layer must change only the model pixels where that layer is
 * dark, and a colour stamped through a brush must also be uploaded to the texture.
 */
package com.pellalia.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class PaintImageTest {

	static Pixmap pixmap(Color color) {
		Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		return pixmap;
	}

	@Test
	void theFloodFillStopsAtTheLinesOfTheModel() {
		Headless.start();
		int red = Color.rgba8888(Color.RED);
		// Run on both an opaque white and a transparent ground, so the fill must stop at the line
		// either way.
		for (Color ground : new Color[] {Color.WHITE, Color.CLEAR}) {
			Pixmap model = pixmap(ground);
			model.setColor(Color.BLACK);
			// A black column at x = 4 splits the image: (0, 0) and (3, 7) lie on the seed's side
			// with (1, 1), and (6, 3) lies beyond it.
			model.drawLine(4, 0, 4, 7);
			final PaintImage image = new PaintImage(model, pixmap(Color.CLEAR));
			// Fails after five seconds instead of hanging if the fill does not end.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> image.setColor(1, 1, Color.RED));
			assertEquals(red, image.getPixmap().getPixel(0, 0));
			assertEquals(red, image.getPixmap().getPixel(3, 7));
			assertNotEquals(red, image.getPixmap().getPixel(4, 3));
			assertNotEquals(red, image.getPixmap().getPixel(6, 3));
		}
	}

	@Test
	void theBrushPaintsWhereThePaintIsDark() {
		Headless.start();
		Pixmap model = pixmap(Color.WHITE);
		PaintImage image = new PaintImage(model, pixmap(Color.WHITE));
		image.fillColor(2, 6, Color.BLACK);
		assertEquals(Color.rgba8888(Color.BLACK), image.getPixmap().getPixel(2, 2));
		assertEquals(Color.rgba8888(Color.WHITE), image.getPixmap().getPixel(7, 7));
		// After the black fill the paint holds black at (2, 2) and white at (7, 7), so blue is
		// expected only at the first.
		image.drawWithPaint(4, 4, Color.BLUE);
		assertEquals(Color.rgba8888(Color.BLUE), model.getPixel(2, 2));
		assertEquals(Color.rgba8888(Color.WHITE), model.getPixel(7, 7));

		// a colour stamped through a brush shows in the texture that is drawn
		clearInvocations(Gdx.gl);
		image.drawColorForPaint(Color.RED, pixmap(Color.BLACK), 4, 4);
		assertEquals(Color.rgba8888(Color.RED), model.getPixel(7, 7));
		// same() requires the model's own pixel buffer, not a copy, to be handed to the texture
		// upload.
		verify(Gdx.gl).glTexSubImage2D(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(),
				same(model.getPixels()));
	}
}
