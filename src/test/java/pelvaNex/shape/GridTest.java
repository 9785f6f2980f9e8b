/*
 * Checks a grid of complex points: its default layout, growth that repeats the step between the
 * last two rows or columns, row access and clamped interpolation between rows, and drawing with
 * closed columns.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import mfc.field.Complex;

import org.junit.Test;

public class GridTest {

	@Test
	public void growsByExtrapolation() {
		// rows grow along the imaginary axis, columns along the real axis
		Grid g = new Grid(3, 3);
		// By default re is the column index and im the row index.
		assertEquals(2, g.re[1][2], 0);
		assertEquals(1, g.im[1][2], 0);
		// Sets point (2, 2) to 4 + 2i, so row 2 reads 0, 1, 4 in re.
		g.setProjectiveCoords(2, 2, 4, 2);
		g.setNumColums(4);
		assertEquals(3, g.re[0][3], 0);
		// Row 2 continues 4 + (4 - 1) = 7, while row 0 simply continues 0, 1, 2 with 3.
		assertEquals(7, g.re[2][3], 0);
		g.setNumRows(4);
		assertEquals(3, g.im[3][0], 0);
		// Column 3 reads 3, 3, 7 in re, so the new row gets 7 + (7 - 3) = 11.
		assertEquals(11, g.re[3][3], 0);
		g.setNumRows(0);
		// The row count does not drop below one.
		assertEquals(1, g.getNumRows());
	}

	@Test
	public void rowsAndInterpolatedRows() {
		Grid g = new Grid(2, 2);
		assertEquals(1, g.getRow(1)[1].im, 0);
		// A quarter of the way from row 0 (im 0) to row 1 (im 1) gives im 0.25, with re unchanged.
		Complex[] r = g.getInterpolatedRow(0.25);
		assertEquals(1, r[1].re, 1e-12);
		assertEquals(0.25, r[1].im, 1e-12);
		// Parameters outside 0 to 1 are clamped to the first or last row.
		assertEquals(0, g.getInterpolatedRow(-1)[0].im, 0);
		assertEquals(1, g.getInterpolatedRow(5)[0].im, 0);
	}

	@Test
	public void setRowBeyondTheEndRulesTheRowsBetween() {
		Grid g = new Grid(2, 2);
		// Setting row 4 on a two-row grid fills rows 2 and 3 between row 1 and the new row, and
		// widens every row to three columns.
		g.setRow(4, new Complex[] { new Complex(0, 5), new Complex(1, 5), new Complex(2, 5) });
		assertEquals(5, g.getNumRows());
		assertEquals(3, g.getNumColums());
		// Row 2 is a third of the way from im 1 to im 5.
		assertEquals(1 + 4.0 / 3, g.im[2][2], 1e-12);
		assertEquals(2, g.re[1][2], 0);
		g.makeRuled();
		// Once ruled, rows run straight from row 0 to row 4, so row 1 is a quarter of the way from
		// 0 to 5.
		assertEquals(1.25, g.im[1][0], 1e-12);
	}

	@Test
	public void closedColumnsWrap() {
		// 0, 1 and 1 + i; closing joins 1 + i to 0 through (0.5, 0.5)
		Grid g = new Grid(1, 3);
		g.setProjectiveCoords(0, 2, 1, 1);
		assertFalse(painted(paint(g, 100, 50, 50, 200), 100, 100));
		g.setIsClosed(true);
		// Pixel (100, 100) is the point (0.5, 0.5), which only the closing segment passes through.
		assertTrue(painted(paint(g, 100, 50, 50, 200), 100, 100));
		g.setProjectiveCoords(0, 3, -1, 0);
		// On a closed grid column 3 of three wraps to column 0.
		assertEquals(-1, g.getCoords(0, 0).re, 0);
	}
}
