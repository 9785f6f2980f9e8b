/*
 * A viewer canvas fixed to the Moebius drawer, picker and bounder.
 */
package pelvaNex.moebius;

import pelvaNex.viewer.ViewerCanvas;

public class PelvaNex extends ViewerCanvas {
	private static final long serialVersionUID = 1L;

	public PelvaNex() {
    	super(new MoebiusDrawer(), new MoebiusPicker(), new MoebiusBounder());
    }
}
