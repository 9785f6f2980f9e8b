package pelvaNex.shape;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps the {@link MoebiusShapeChangeListener}s of a shape and fires its changes to them. The
 * listeners are not serialized.
 */
public class MoebiusShapeChangeSupport implements Serializable {
	private static final long serialVersionUID = 1L;

	private Object source;

	private transient Vector listeners = new Vector();

	public MoebiusShapeChangeSupport(Object source) {
		this.source = source;
	}

	public void addMoebiusShapeChangeListener(MoebiusShapeChangeListener listener) {
		listeners.addElement(listener);
	}

	public void removeMoebiusShapeChangeListener(MoebiusShapeChangeListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * Tells every listener that the source changed with the given type.
	 */
	public void fireMoebiusShapeChanged(int type) {
		// a copy, so a listener may remove itself
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++)
			((MoebiusShapeChangeListener) v.elementAt(i)).moebiusShapeChanged(source, type);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		listeners = new Vector();
	}
}
