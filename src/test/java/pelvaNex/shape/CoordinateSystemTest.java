/*
 * Checks a coordinate system shape by painting it and probing single pixels, and by reading the
 * bounds it reports, while recording the property-change events its setters fire.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoordinateSystemTest {

	@Test
	public void drawsAxesTicksAndUnitCircle() {
		// scale 20 around (120, 120): the axes run from 20 to 220
		CoordinateSystem cs = new CoordinateSystem();
		// At scale 20, (134, 134) lies about one unit from the center, on the unit circle; (140,
		// 116) lies on the tick at x = 1, 0.2 units off the axis, and (150, 116) lies between
		// ticks.
		cs.setXTickLength(0.25);
		BufferedImage img = paint(cs, 20, 120, 120, 240);
		assertTrue(painted(img, 25, 120));
		assertTrue(painted(img, 120, 215));
		assertFalse(painted(img, 12, 120));
		assertTrue(painted(img, 134, 134));
		assertTrue(painted(img, 140, 116));
		assertFalse(painted(img, 150, 116));
	}

	@Test
	public void rangeAndOrigin() {
		CoordinateSystem cs = new CoordinateSystem();
		List<String> names = new ArrayList<String>();
		cs.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		cs.assign(-0.5, 3, -0.5, 0.5);
		// Assigning the same range again must fire nothing, so "axes" is recorded once.
		cs.assign(-0.5, 3, -0.5, 0.5);
		cs.setOriginX(2);
		assertEquals(List.of("axes", "originX"), names);
		// the axes run from 1.5 to 5 and from -0.5 to 0.5, the unit circle around 2 sticks out
		Rectangle r = bounds(cs);
		// The circle spans 1 to 3 and the x axis 1.5 to 5, giving x = 1 and width 4; the circle's
		// -1 to 1 covers the y axis, giving y = -1 and height 2.
		assertArrayEquals(new double[] { 1, -1, 4, 2 }, new double[] { r.x, r.y, r.w, r.h }, 1e-12);
		cs.setLineWidth(0);
		// With zero line width no bounds are reported.
		assertNull(bounds(cs));
	}
}
