/*
 * Checks a mesh of complex points: its size and coordinate access, resizing, property events,
 * input validation, per-point colors, and drawing of lines, points and closed rows or columns.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import mfc.field.Complex;

import org.junit.Test;

public class QuadMeshTest {

	@Test
	public void sizeAndCoordinates() {
		QuadMesh m = new QuadMesh(2, 3);
		assertEquals(2, m.getNumOfRows());
		assertEquals(3, m.getNumOfColumns());
		// [2 + 4i : 2] is 1 + 2i
		m.setProjectiveCoords(0, 1, 2, 4, 2, 0);
		Complex z = m.getCoords(0, 1);
		assertEquals(1, z.re, 1e-12);
		assertEquals(2, z.im, 1e-12);
		// Pairs run re, im row by row; by default a point's re is its row and its im its column.
		assertArrayEquals(new double[] { 0, 0, 1, 2, 0, 2, 1, 0, 1, 1, 1, 2 }, m.getXY(), 1e-12);
		// resizing keeps the top-left block, row by row
		m.setNumOfRowsAndColumns(3, 2);
		// The rows kept lose their last column and the added third row holds zeros.
		assertArrayEquals(new double[] { 0, 0, 1, 2, 1, 0, 1, 1, 0, 0, 0, 0 }, m.getXY(), 1e-12);
		List<String> names = new ArrayList<String>();
		m.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		m.setNumOfRows(4);
		m.setNumOfColumns(1);
		// Each setter fires one event named after its property.
		assertEquals(List.of("numOfRows", "numOfColumns"), names);
		try {
			m.setCoords(new Complex[][] { { new Complex(), new Complex() }, { new Complex() } });
			fail("not rectangular");
		} catch (IllegalArgumentException e) {
		}
		try {
			m.assignCoords(new double[] { 1, 2, 3 });
			fail("odd length");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void pointColors() {
		QuadMesh m = new QuadMesh(2, 2);
		// The default color holds for every point without a color of its own.
		m.setDefaultPointColor(Color.blue);
		m.setPointColor(1, 0, Color.red);
		assertEquals(Color.red, m.getPointColor(1, 0));
		assertEquals(Color.blue, m.getPointColor(0, 0));
		try {
			// The array must have one entry for each of the four points.
			m.setPointColor(new Color[3]);
			fail("wrong length");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void anInconsistentMeshDrawsNothing() {
		QuadMesh m = new QuadMesh(2, 2);
		Complex[] three = { new Complex(0, 0), new Complex(1, 0), new Complex(0, 1) };
		m.assignCoords(three);
		// Three coordinates do not fill a 2 by 2 mesh, so the mesh is inconsistent and reports no
		// bounds.
		assertFalse(m.isConsistent());
		assertNull(bounds(m));
		// Giving 3 by 1 as the size makes the same three points consistent.
		m.assignCoords(three, 3, 1);
		assertTrue(m.isConsistent());
		assertNotNull(bounds(m));
	}

	@Test
	public void drawsLinesThenPoints() {
		// x is the row and y the column: (0, 0) at (50, 50), (0, 1) at (50, 150), (1, 0) at (150, 50)
		QuadMesh m = new QuadMesh(2, 2);
		m.setPointColor(0, 0, Color.red);
		BufferedImage img = paint(m, 100, 50, 50, 200);
		assertEquals(Color.red.getRGB(), img.getRGB(50, 50));
		// outlined in the color unless the point outline is 0
		assertEquals(Color.black.getRGB(), img.getRGB(47, 50));
		m.setPointOutline(0);
		assertEquals(Color.red.getRGB(), paint(m, 100, 50, 50, 200).getRGB(47, 50));
		// The row and column edges are drawn, but nothing crosses the middle of the quad.
		assertTrue(painted(img, 50, 100));
		assertTrue(painted(img, 100, 50));
		assertFalse(painted(img, 100, 100));
	}

	@Test
	public void closedInXAndY() {
		// (0, 0), (1, 0) and (0, 1) in one row, then in one column; closing joins (0, 0) and (0, 1)
		double[] xy = { 0, 0, 1, 0, 0, 1 };
		QuadMesh m = new QuadMesh();
		m.assignCoords(xy, 1, 3);
		// (50, 100) is the midpoint of (0, 0) and (0, 1), reached only by the closing segment.
		assertFalse(painted(paint(m, 100, 50, 50, 200), 50, 100));
		m.setClosedInXDirection(true);
		assertTrue(painted(paint(m, 100, 50, 50, 200), 50, 100));
		// As a single column the same points need closing in the y direction instead.
		m.assignCoords(xy, 3, 1);
		assertFalse(painted(paint(m, 100, 50, 50, 200), 50, 100));
		m.setClosedInYDirection(true);
		assertTrue(painted(paint(m, 100, 50, 50, 200), 50, 100));
	}
}
