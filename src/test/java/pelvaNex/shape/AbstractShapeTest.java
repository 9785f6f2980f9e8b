/*
 * Checks shape behaviour on a quad mesh and a grid: property events held back in a batch and
 * replaced by one "changed" event, shape-change listeners with source and type, clones that share
 * no listeners or tools, and serialization without listeners.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AbstractShapeTest {

	@Test
	public void propertyEventsAreBatchedIntoOneChanged() {
		QuadMesh m = new QuadMesh();
		List<String> names = new ArrayList<String>();
		m.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		m.setColor(Color.red);
		// Setting the same colour again fires nothing, and the expected list has no lineWidth
		// event for a change of 1e-15.
		m.setColor(Color.red);
		m.setLineWidth(1 + 1e-15);
		m.dontFirePropertyChange();
		m.setColor(Color.blue);
		m.setPointRadius(5);
		// Ending the batch fires one "changed" event in place of the colour and radius events held
		// back during it.
		m.setDoFirePropertyChange(true);
		// a batch without a change fires nothing
		m.dontFirePropertyChange();
		m.setDoFirePropertyChange(true);
		assertEquals(List.of("color", "changed"), names);
	}

	@Test
	public void shapeChangeListenersGetSourceAndType() {
		Grid g = new Grid();
		List<Integer> types = new ArrayList<Integer>();
		MoebiusShapeChangeListener l = (source, type) -> types.add(source == g ? type : -1);
		g.addMoebiusShapeChangeListener(l);
		g.fireMoebiusShapeChange(7);
		// The fire without a type arrives as 65535, as the expected list shows.
		g.fireMoebiusShapeChange();
		g.removeMoebiusShapeChangeListener(l);
		g.fireMoebiusShapeChange(8);
		assertEquals(List.of(7, 65535), types);
	}

	@Test
	public void aCloneHasItsOwnListenersAndTools() throws Exception {
		Grid g = new Grid();
		Grid c = (Grid) g.clone();
		List<Object> sources = new ArrayList<Object>();
		c.addPropertyChangeListener(e -> sources.add(e.getSource()));
		c.addMoebiusShapeChangeListener((source, type) -> sources.add(source));
		g.setColor(Color.red);
		g.fireMoebiusShapeChange();
		c.setColor(Color.blue);
		c.fireMoebiusShapeChange();
		// Only c's own events arrive: g's colour change and shape change reach none of c's
		// listeners.
		assertEquals(List.of(c, c), sources);
		assertNotSame(g.getTools(), c.getTools());
	}

	@Test
	public void serializedShapesReadBackEqual() throws Exception {
		QuadMesh m = new QuadMesh(2, 3);
		m.setCoords(1, 2, 5, 6);
		// listeners are not written
		m.addMoebiusShapeChangeListener((source, type) -> { });
		Grid g = new Grid(2, 2);
		g.setProjectiveCoords(1, 1, 7, 8);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(m);
		out.writeObject(g);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// MoebiusShapeChangeSupport keeps its listeners transient and builds an empty vector on
		// reading, so m2 starts without the no-op listener and reports only the 3 fired below.
		QuadMesh m2 = (QuadMesh) in.readObject();
		Grid g2 = (Grid) in.readObject();
		assertArrayEquals(m.getXY(), m2.getXY(), 0);
		assertEquals(3, m2.getNumOfColumns());
		assertArrayEquals(g.re[1], g2.re[1], 0);
		assertArrayEquals(g.im[1], g2.im[1], 0);
		List<Integer> types = new ArrayList<Integer>();
		m2.addMoebiusShapeChangeListener((source, type) -> types.add(type));
		m2.fireMoebiusShapeChange(3);
		assertEquals(List.of(3), types);
	}
}
