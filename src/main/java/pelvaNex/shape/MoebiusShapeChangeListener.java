package pelvaNex.shape;

import java.util.EventListener;

/**
 * Listens to the shape changes that a {@link MoebiusShapeChangeSupport} fires.
 */
public interface MoebiusShapeChangeListener extends EventListener {

	/**
	 * @param source the shape that changed
	 * @param type the type of the change
	 */
	void moebiusShapeChanged(Object source, int type);
}
