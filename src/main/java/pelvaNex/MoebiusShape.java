package pelvaNex;

import java.util.Vector;

/**
 * A shape that draws itself on a {@link MoebiusGraphics}.
 */
public interface MoebiusShape {

	/**
	 * Draws the shape to g.
	 */
	void draw(MoebiusGraphics g);

	/**
	 * @return the tools of the shape, or null if it cannot be picked
	 */
	Vector getTools();
}
