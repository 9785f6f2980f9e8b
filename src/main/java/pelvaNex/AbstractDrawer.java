package pelvaNex;

import java.awt.Graphics;

/**
 * Base of the drawers, which draw the primitives on AWT graphics.
 */
public abstract class AbstractDrawer extends MoebiusGraphics {
	private static final long serialVersionUID = 1L;

	/**
	 * the graphics drawn on
	 */
	public transient Graphics graphics;
}
