package pelvaNex.moebius;

import pelvaNex.viewer.ViewerCanvasWithGenericPicker;

public class PelvaNexWithGenericPicker extends ViewerCanvasWithGenericPicker {
	private static final long serialVersionUID = 1L;

	public PelvaNexWithGenericPicker() {
		// Same drawer and bounder as PelvaNex, without the Moebius picker.
		super(new MoebiusDrawer(), new MoebiusBounder());
    }
}
