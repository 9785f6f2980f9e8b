package pelvaNex;

/**
 * Base of the pickers: draws shapes at a device point (xPick, yPick) and records the shape being
 * drawn when one of its primitives is hit.
 */
public abstract class AbstractPicker extends MoebiusGraphics {
	private static final long serialVersionUID = 1L;

	public int xPick, yPick;

	/**
	 * true if the shape pushed last has tools
	 */
	public boolean isPickable;

	public boolean isPicked;

	/**
	 * the shape that was hit, or null
	 */
	protected MoebiusShape picked;

	public void setIsPicked(boolean isPicked) {
		this.isPicked = isPicked;
		picked = isPicked ? (MoebiusShape) shapeStack.peek() : null;
	}

	public void push(MoebiusShape s) {
		super.push(s);
		isPickable = s.getTools() != null;
	}

	/**
	 * Draws shape at the device point (x, y).
	 * @return the first pickable shape that was hit, or null
	 */
	public MoebiusShape pick(MoebiusShape shape, int x, int y) {
		xPick = x;
		yPick = y;
		setIsPicked(false);
		push(shape);
		shape.draw(this);
		popShape();
		return picked;
	}
}
