package pelvaNex;

import pelvaNex.shape.Rectangle;

/**
 * Base of the bounders, which find the rectangle that holds what is drawn.
 */
public abstract class AbstractBounder extends MoebiusGraphics {
	private static final long serialVersionUID = 1L;

	/**
	 * holds all that was drawn since it was set to null; null while nothing finite was drawn
	 */
	public Rectangle bounds;

	/**
	 * widens bounds to hold (x, y)
	 */
	protected void add(double x, double y) {
		Rectangle r = new Rectangle(x, y, 0, 0);
		if (bounds == null)
			bounds = r;
		else
			bounds.unify(r);
	}
}
