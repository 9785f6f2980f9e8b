package pelvaNex.shape;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;
import pelvaNex.RenderTreeInfo;

/**
 * A shape set holds a set of shapes and draws them all.
 * 
 * 
 */

public class ShapeSet extends AbstractShape implements PropertyChangeListener {
	
    private static final long serialVersionUID = 1L;

	protected Vector shapes = new Vector();

	/**
	 * Firing property change when property of a shape in shape-set changes.
	 * Property changes from a shape in shape-set are notified to all listeners as if
	 * they were own property changes.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	}

	public Vector getShapes() {
		return shapes;
	}

	private static boolean contains(MoebiusShape[] array, MoebiusShape elem) {
		// Null counts as contained, so null slots left by set(int, MoebiusShape) are never removed
		// by set(MoebiusShape[]).
		if (elem == null)
			return true;
		for (int i = 0; i < array.length; i++)
			if (array[i] == elem)
				return true;
		return false;
	}
	
	/**
	 * Modifies the content of this shape set to the given shapes.
	 */
	public void set(MoebiusShape[] newShapes) {
		if (newShapes == null) {
			removeAll();
			return;
		}
		// New shapes are added before stale ones are removed. Each add fires an event and may
		// throw on a render-tree loop. Duplicates in newShapes are added only once.
		for (int i = 0; i < newShapes.length; i++)
			if (!shapes.contains(newShapes[i]))
				add(newShapes[i]);
		// backwards, so removing does not skip the following shape
		for (int i = shapes.size() - 1; i >= 0; i--) {
			MoebiusShape s = (MoebiusShape) shapes.elementAt(i);
			if (!contains(newShapes, s))
				remove(s);
		}
	}

	/**
	 * makes shapes[i]==s .
	 * @throws IllegalArgumentException if called would generate a loop in render tree.
	 */
	public void set(int i, MoebiusShape s) {
		if (s == null)
			throw new NullPointerException("shape is null");
		// elementAt throws when i is out of range, so this method never grows the vector.
		MoebiusShape old = (MoebiusShape) shapes.elementAt(i);
		if (old == s)
			return;
		// Refuses s when RenderTreeInfo finds this set inside s, as add does.
		if (RenderTreeInfo.contains(s, this))
			throw new IllegalArgumentException(" generated loop in render tree");
		// The replaced shape is no longer listened to.
		if (old != null)
			try {
				old.getClass().getMethod("removePropertyChangeListener", PropertyChangeListener.class)
						.invoke(old, this);
			} catch (Exception e) {
			}
		//removes s, puts null at its old position
		int index = shapes.indexOf(s);
		// A shape already present is moved, and its old slot is set to null so it is not held
		// twice. s is not registered again and no event happens in this case.
		if (index != -1) {
			shapes.set(index, null);
			shapes.set(i, s);
			return;
		}
		shapes.set(i, s);
		try {
			// Any shape with a public addPropertyChangeListener(PropertyChangeListener) gets this
			// set as a listener. Shapes without one are still stored, and the reflection failure
			// is ignored.
			s.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class)
					.invoke(s, this);
		} catch (Exception e) {
		}
		firePropertyChange("added shape", s, null);
	}

	/**
	 * Adds a shape to this shape set. If possible (addPropertyChangeListener exists)
	 * this shape set registers at the given shape as PropertyChangeListener.
	 * @throws IllegalArgumentException if called would generate a loop in render tree.
	 */
	public void add(MoebiusShape s) {
		// Refuses s when RenderTreeInfo finds this set inside s.
		if (RenderTreeInfo.contains(s, this))
			throw new IllegalArgumentException(" generated loop in render tree");
		shapes.addElement(s);
		try {
			s.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class)
					.invoke(s, this);
		} catch (Exception e) {
		}
		firePropertyChange("added shape", s, null);
	}

	/**
	 * adds the given shapes.
	 */
	public void add(MoebiusShape[] s) {
		for (int i = 0; i < s.length; i++)
			add(s[i]);
	}

	/**
	 * Removes a shape from this shape set.
	 */
	public boolean remove(MoebiusShape s) {
		return remove(s, true);
	}

	public boolean remove(MoebiusShape s, boolean fire) {
		// Only the first occurrence is removed, and the listener is unregistered only when the
		// shape was present.
		if (shapes.removeElement(s)) {
			try {
				s.getClass().getMethod("removePropertyChangeListener", PropertyChangeListener.class)
						.invoke(s, this);
			} catch (Exception e) {
			}
			if (fire)
				firePropertyChange("removed shape", s, null);
			return true;
		} else
			return false;
	}

	public void remove(MoebiusShape[] s) {
		for (int i = 0; i < s.length; i++)
			remove(s[i]);
	}
	
	public void clear() {
		removeAll();
	}
	
	/**
	 * Removes all shapes.
	 */
	public void removeAll() {
		// The loop iterates over a copy because remove shrinks shapes. Per-shape events are
		// suppressed, and one summary event is fired instead.
		Vector v = (Vector) shapes.clone();
		for (int i = 0; i < v.size(); i++)
			remove((MoebiusShape) v.elementAt(i),false);
		firePropertyChange("removed all shapes", null, null);
	}

	public int getNumOfShapes() {
		return shapes.size();
	}

	/**
	 * Draws all shapes in vector order, skipping null slots. This shape set is popped from the
	 * given graphics before, each shape is pushed while it is drawn,
	 * and this shape set is pushed again afterwards.
	 */
	public void draw(MoebiusGraphics g2) {
		int n = shapes.size();
		// The caller has pushed this set, so it is popped first and pushed again afterwards,
		// leaving the stack as the caller expects.
		g2.popShape();
		for (int i = 0; i < n; i++) {
			MoebiusShape s = (MoebiusShape) shapes.elementAt(i);
			if (s == null)
				continue;
			g2.push(s);
			s.draw(g2);
			g2.popShape();
		}
		g2.push(this);
	}
		
	public Vector getTools() { return null; }
	

}
