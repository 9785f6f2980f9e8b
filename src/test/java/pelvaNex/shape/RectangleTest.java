/*
 * Checks rectangle union, the corner list and its inverse, and that a drawn rectangle reports
 * itself as bounds and paints its outline only.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import org.junit.Test;

public class RectangleTest {

	@Test
	public void unify() {
		Rectangle r = new Rectangle(0, 0, 2, 2);
		// The union reaches (4, 4); a null argument leaves it unchanged.
		r.unify(new Rectangle(1, 1, 3, 3));
		r.unify(null);
		assertArrayEquals(new double[] { 0, 0, 4, 4 }, new double[] { r.x, r.y, r.w, r.h }, 0);
		r.unify(new Rectangle(-1, -2, 1, 1));
		assertArrayEquals(new double[] { -1, -2, 5, 6 }, new double[] { r.x, r.y, r.w, r.h }, 0);
	}

	@Test
	public void cornersAndDraw() {
		Rectangle r = new Rectangle(1, 2, 3, 4);
		// Corners run (x, y), (x + w, y), (x + w, y + h), (x, y + h).
		assertArrayEquals(new double[] { 1, 2, 4, 2, 4, 6, 1, 6 }, r.getCorners(), 0);
		Rectangle b = new Rectangle();
		// Any four points give their bounding box: x from 1 to 4 and y from 2 to 6.
		b.setCorners(new double[] { 4, 2, 1, 6, 2, 3, 3, 5 });
		assertArrayEquals(r.getCorners(), b.getCorners(), 0);
		Rectangle drawn = bounds(r);
		assertArrayEquals(r.getCorners(), drawn.getCorners(), 0);
		// At scale 10 from the origin, (25, 20) lies on the top edge and (25, 40) inside, which
		// stays unpainted.
		assertTrue(painted(paint(r, 10, 0, 0, 100), 25, 20));
		assertFalse(painted(paint(r, 10, 0, 0, 100), 25, 40));
	}
}
