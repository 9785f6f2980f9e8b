package pelvaNex.shape;

import java.io.Serializable;
import java.util.Vector;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;

/**
 * This class represents a coordinate system aligned rectangle.
 * 
 */
public class Rectangle implements Serializable, Cloneable, MoebiusShape {
	private static final long serialVersionUID = 1L;

	/**
	 * (x, y) is the corner with the smaller coordinates, and w and h extend from it. Negative
	 * sizes are not rejected.
	 */
	public double x, y, w, h;

	/**
	 * Creates a new Rectangle object.
	 * The default values are x=-1, y=-1, width=2 and height=2.
	 */
	public Rectangle() {
		// Spans -1 to 1 in both directions.
		this(-1, -1, 2, 2);
	}

	public Rectangle(Rectangle r) {
		set(r);
	}

	public Rectangle(double x, double y, double width, double height) {
		set(x, y, width, height);
	}
	

	/**
	 * sets the values of this rectangle to the given one.
	 */
	public void set(Rectangle r) {
		x = r.x;
		y = r.y;
		w = r.w;
		h = r.h;
	}

	public void set(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		w = width;
		h = height;
	}

	/**
	 * unifies this rectangle with the given one.
	 * This rectangle after unifying contains old this and the given rectangle.
	 */
	public void unify(Rectangle r) {
		if (r == null)
			return;
		// The right and bottom edges are taken before x and y change, because the widths are
		// measured from the new origin. For example, unifying (0, 0, 2, 2) with (1, 1, 3, 3) gives
		// (0, 0, 4, 4).
		double right = x + w, bottom = y + h;
		x = Math.min(x, r.x);
		y = Math.min(y, r.y);
		w = Math.max(right, r.x + r.w) - x;
		h = Math.max(bottom, r.y + r.h) - y;
	}

	/**
	 * Returns the four corner points in the order (left/top), (right/top), ...
	 * starting clockwise.
	 */
	public double[] getCorners() {
		// The corners are interleaved as x, y in the order (x, y), (x+w, y), (x+w, y+h), (x, y+h).
		double[] ret = new double[8];
		ret[0] = x;
		ret[1] = y;
		ret[2] = x + w;
		ret[3] = y;
		ret[4] = x + w;
		ret[5] = y + h;
		ret[6] = x;
		ret[7] = y + h;
		return ret;
	}

	/**
	 * Sets this rectangle to the bounding box of the four given corner points
	 * (interleaved x and y values).
	 */
	public void setCorners(double[] xy) {
		// Any four points in any order give their bounding box, so the points need not be corners
		// of an aligned rectangle.
		x = Math.min(Math.min(Math.min(xy[0], xy[2]), xy[4]), xy[6]);
		y = Math.min(Math.min(Math.min(xy[1], xy[3]), xy[5]), xy[7]);
		w = Math.max(Math.max(Math.max(xy[0], xy[2]), xy[4]), xy[6]) - x;
		h = Math.max(Math.max(Math.max(xy[1], xy[3]), xy[5]), xy[7]) - y;
	}

	/**
	 * draws the rectangle.
	 */
	public void draw(MoebiusGraphics g2) {
		double[] corners = getCorners();
		g2.lineSeg(corners[0], corners[1], corners[2], corners[3]);
		g2.lineSeg(corners[2], corners[3], corners[4], corners[5]);
		g2.lineSeg(corners[4], corners[5], corners[6], corners[7]);
		g2.lineSeg(corners[6], corners[7], corners[0], corners[1]);
	}
	
	public Vector getTools() { return null; }


	public String toString() {
		return super.toString() + " x=" + x + " y=" + y + " width=" + w
				+ " height=" + h;
	}

}
