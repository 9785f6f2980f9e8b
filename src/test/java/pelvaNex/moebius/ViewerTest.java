/*
 * Drives the viewers end to end: each test sizes a view, adds shapes and fits them, then either
 * paints the view into an image and checks pixels where the fitted transform puts each feature, or
 * dispatches a press and a drag and reads back the coordinates the tools wrote. The fit scales by
 * 0.9 times the smaller of width and height over the sides of the bounds.
 */
package pelvaNex.moebius;

import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

import pelvaNex.shape.CoordinateSystem;
import pelvaNex.shape.Grid;
import pelvaNex.shape.QuadMesh;

public class ViewerTest {

	/**
	 * The event goes straight to the component's listeners; its ID decides whether it is a press,
	 * which picks a shape, or a drag, which feeds the picked shape's tools.
	 */
	static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new java.awt.event.MouseEvent(c, id, 0, BUTTON1_DOWN_MASK, x, y, 1, false,
				BUTTON1));
	}

	@Test
	public void encompassShowsEveryShapeWhereTheTransformPutsIt() {
		// the axes span [-5, 5] in both directions: 300 x 200 gives z -> 18 z + 150 + 100i
		PelvaNex view = new PelvaNex();
		view.setSize(300, 200);
		QuadMesh mesh = new QuadMesh(2, 2);
		mesh.setLabelPointsWithIndex(true);
		mesh.setPointColor(1, 1, Color.red);
		view.add(new CoordinateSystem());
		view.add(mesh);
		view.encompass();
		BufferedImage img = paint(view);
		// The vertical axis ends at 18·(−5)+100 = 10 and 18·5+100 = 190, so 12 and 188 are hit and
		// 6 lies beyond it; the horizontal axis begins at 150 − 90 = 60, so 62 is hit and 56 is
		// not.
		assertTrue(painted(img, 150, 12));
		assertTrue(painted(img, 150, 188));
		assertFalse(painted(img, 150, 6));
		assertTrue(painted(img, 62, 100));
		assertFalse(painted(img, 56, 100));
		assertTrue(painted(img, 163, 113));
		assertEquals(Color.red.getRGB(), img.getRGB(168, 118));
		// the label " 3" stands above and right of its point, not below it
		int above = 0, below = 0;
		for (int x = 172; x < 190; x++)
			for (int y = 0; y < 13; y++) {
				above += img.getRGB(x, 117 - y) != 0 ? 1 : 0;
				below += img.getRGB(x, 119 + y) != 0 ? 1 : 0;
			}
		assertTrue(above > 0);
		assertEquals(0, below);
	}

	@Test
	public void dragsAQuadMeshVertexPickedOnAPointOrASegment() {
		// [0, 1] x [0, 1] in 200 x 200 gives z -> 180 z + 10 + 10i
		PelvaNex view = new PelvaNex();
		view.setSize(200, 200);
		QuadMesh mesh = new QuadMesh(2, 2);
		view.add(mesh);
		view.encompass();
		// The press maps back to (179/180, 181/180), whose nearest vertex is (1, 1); the drag to
		// (100, 100) maps to (0.5, 0.5).
		mouse(view, MOUSE_PRESSED, 189, 191);
		mouse(view, MOUSE_DRAGGED, 100, 100);
		assertEquals(0.5, mesh.getX(1, 1), 1e-12);
		assertEquals(0.5, mesh.getY(1, 1), 1e-12);
		// on the segment from (0, 0) to (0, 1), nearer to (0, 0)
		mouse(view, MOUSE_PRESSED, 11, 60);
		// The press maps to (1/180, 50/180), nearer (0, 0) than (0, 1), and the drag's y of 40
		// maps to 30/180 = 1/6.
		mouse(view, MOUSE_DRAGGED, 10, 40);
		assertEquals(0, mesh.getX(0, 0), 1e-12);
		assertEquals(1.0 / 6, mesh.getY(0, 0), 1e-12);
		double[] xy = mesh.getXY();
		// A press that picks nothing sets picked to null, so the drag reaches no tools and the
		// coordinates must match exactly.
		mouse(view, MOUSE_PRESSED, 150, 150);
		mouse(view, MOUSE_DRAGGED, 20, 20);
		assertArrayEquals(xy, mesh.getXY(), 0);
	}

	@Test
	public void moebiusPickerHitsTheOutlineOrTheFilledDisc() {
		// the unit circle at scale 20 around (100, 100)
		MoebiusPicker picker = new MoebiusPicker();
		picker.transform.assign(20, 0, 100, 100);
		CoordinateSystem cs = new CoordinateSystem();
		// (114, 114) lies 14√2 ≈ 19.8 pixels from the centre, on the radius-20 outline; (107, 107)
		// lies about 9.9 pixels from it, inside, which only the filled disc covers.
		assertSame(cs, picker.pick(cs, 114, 114));
		assertNull(picker.pick(cs, 107, 107));
		cs.setFilled(true);
		assertSame(cs, picker.pick(cs, 107, 107));
	}

	@Test
	public void genericPickerDragsAGridVertex() {
		PelvaNexWithGenericPicker view = new PelvaNexWithGenericPicker();
		view.setSize(200, 200);
		Grid grid = new Grid(2, 2);
		view.add(grid);
		view.encompass();
		// The generic picker renders into a 5 × 5 image around the press, so (191, 189) hits the
		// point drawn at (190, 190).
		mouse(view, MOUSE_PRESSED, 191, 189);
		mouse(view, MOUSE_DRAGGED, 100, 100);
		assertEquals(0.5, grid.re[1][1], 1e-12);
		assertEquals(0.5, grid.im[1][1], 1e-12);
		mouse(view, MOUSE_PRESSED, 150, 150);
		mouse(view, MOUSE_DRAGGED, 20, 20);
		assertEquals(0.5, grid.re[1][1], 1e-12);
		assertEquals(0, grid.re[0][0], 0);
	}

	@Test
	public void customizerShowsTheBeanAloneFittedOnTheFirstPaint() {
		MoebiusShapeCustomizer customizer = new MoebiusShapeCustomizer();
		customizer.setSize(200, 200);
		customizer.setObject(new QuadMesh(2, 2));
		BufferedImage img = paint(customizer);
		assertTrue(painted(img, 10, 10));
		assertTrue(painted(img, 190, 190));
		// [0, 3] x [0, 3] gives z -> 60 z + 10 + 10i; the first mesh would stand at (70, 70)
		QuadMesh second = new QuadMesh(2, 2);
		second.setCoords(1, 1, 3, 3);
		customizer.setObject(second);
		img = paint(customizer);
		assertTrue(painted(img, 190, 190));
		assertFalse(painted(img, 70, 70));
		// later paints keep the view
		second.setCoords(1, 1, 1, 1);
		assertTrue(painted(paint(customizer), 70, 70));
		second.setPickable(false);
		mouse(customizer, MOUSE_PRESSED, 70, 70);
		mouse(customizer, MOUSE_DRAGGED, 100, 100);
		assertEquals(1, second.getX(1, 1), 0);
		// a single point is centred at scale 1, where it can be dragged
		Grid point = new Grid();
		customizer.setObject(point);
		assertTrue(painted(paint(customizer), 100, 100));
		// At scale 1 a pixel is one shape unit, so a drag of (10, 5) pixels from the point moves
		// it by (10, 5).
		mouse(customizer, MOUSE_PRESSED, 100, 100);
		mouse(customizer, MOUSE_DRAGGED, 110, 105);
		assertEquals(10, point.re[0][0], 1e-12);
		assertEquals(5, point.im[0][0], 1e-12);
	}
}
