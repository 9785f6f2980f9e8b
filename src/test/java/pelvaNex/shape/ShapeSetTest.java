/*
 * Checks a set of shapes: the events it fires and passes on from members, slot handling when a
 * member moves, refusal of nesting that would put a set inside itself, and drawing order and
 * picking.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;
import static pelvaNex.Pixels.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pelvaNex.MoebiusShape;
import pelvaNex.RenderTreeInfo;
import pelvaNex.moebius.MoebiusPicker;

public class ShapeSetTest {

	@Test
	public void addSetAndRemoveRegisterAndFire() {
		ShapeSet set = new ShapeSet();
		List<String> names = new ArrayList<String>();
		set.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		QuadMesh a = new QuadMesh(), b = new QuadMesh();
		set.add(a);
		a.setColor(Color.red);
		set.set(new MoebiusShape[] { b });
		// After replacement a is no longer a member, so its color change is not passed on.
		a.setColor(Color.blue);
		// Replacing the content reports the added shape before the removed one.
		assertEquals(List.of("added shape", "color", "added shape", "removed shape"), names);
		// moving a shape that is in the set leaves null in its old slot
		set.add(a);
		// Moving a from slot 1 to slot 0 also displaces b.
		set.set(0, a);
		assertEquals(Arrays.asList(a, null), set.getShapes());
		// the null slot is skipped when drawing
		assertTrue(painted(paint(set, 1, 50, 50, 100), 50, 50));
		names.clear();
		set.removeAll();
		// Removing all fires one event, not one per shape.
		assertEquals(List.of("removed all shapes"), names);
		assertEquals(0, set.getNumOfShapes());
	}

	@Test
	public void refusesLoopsInTheRenderTree() {
		ShapeSet a = new ShapeSet(), b = new ShapeSet(), c = new ShapeSet();
		a.add(b);
		b.add(c);
		b.add(new Rectangle());
		// [null, c]
		b.set(1, c);
		// Containment holds through nested sets: a reaches c through b.
		assertTrue(RenderTreeInfo.contains(a, c));
		assertFalse(RenderTreeInfo.contains(c, a));
		// Adding a to itself, or to c, which a already reaches, would make a loop.
		for (ShapeSet s : new ShapeSet[] { a, c }) {
			try {
				s.add(a);
				fail("loop");
			} catch (IllegalArgumentException e) {
			}
		}
		try {
			b.set(0, a);
			fail("loop");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void drawsInOrderAndPicksTheInnerShape() {
		QuadMesh under = new QuadMesh(1, 1), over = new QuadMesh(1, 1);
		under.setDefaultPointColor(Color.red);
		over.setDefaultPointColor(Color.blue);
		ShapeSet set = new ShapeSet();
		set.add(under);
		set.add(over);
		// Shapes are drawn in order, so the later one covers the earlier at the shared point.
		assertEquals(Color.blue.getRGB(), paint(set, 1, 50, 50, 100).getRGB(50, 50));
		// the first shape hit is picked, and the set itself is not pickable
		assertSame(under, new MoebiusPicker().pick(set, 1, 1));
		under.setPickable(false);
		// Once under is not pickable, the pick goes to the next shape hit.
		assertSame(over, new MoebiusPicker().pick(set, 1, 1));
	}
}
