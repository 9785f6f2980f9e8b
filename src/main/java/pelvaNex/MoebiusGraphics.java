package pelvaNex;

import java.awt.Color;
import java.io.Serializable;
import java.util.Stack;

import mfc.geometry.ComplexProjective1;
import mfc.geometry.HermitianCircle;
import mfc.geometry.Moebius;

/**
 * What every shape draws on: the primitives point, line segment, circle, text and arc in complex
 * projective coordinates, drawn with the current attributes.
 */
public abstract class MoebiusGraphics implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The drawing attributes that the setters write.
	 */
	public static class Attributes implements Serializable {
		private static final long serialVersionUID = 1L;

		public Color color = Color.black, pointColor = Color.black;
		public int pointRadius = 3, pointOutline = 1;
		public double lineWidth = 1;
		public boolean filled;
		public int horizontalTextLayout = 1, verticalTextLayout = 3;
	}

	/**
	 * maps shape coordinates to device pixels; the identity when new
	 */
	public Moebius transform = new Moebius();

	public Attributes attributes = new Attributes();

	/**
	 * the shapes being drawn, the innermost on top
	 */
	protected Stack shapeStack = new Stack();

	private ComplexProjective1 p1 = new ComplexProjective1(), p2 = new ComplexProjective1();

	private HermitianCircle hc = new HermitianCircle();

	public void setColor(Color color) {
		attributes.color = color;
	}

	public void setPointColor(Color pointColor) {
		attributes.pointColor = pointColor;
	}

	public void setPointRadius(int pointRadius) {
		attributes.pointRadius = pointRadius;
	}

	/**
	 * @param pointOutline 0 draws points without an outline in the color
	 */
	public void setPointOutline(int pointOutline) {
		attributes.pointOutline = pointOutline;
	}

	public void setLineWidth(double lineWidth) {
		attributes.lineWidth = lineWidth;
	}

	public void setFilled(boolean filled) {
		attributes.filled = filled;
	}

	/**
	 * @param layout where the text stands beside its point: 1 begins at the point, 2 is centered
	 *            on it, 3 ends at it
	 */
	public void setHorizontalTextLayout(int layout) {
		attributes.horizontalTextLayout = layout;
	}

	/**
	 * @param layout where the text stands beside its point: 1 hangs below it, 2 is centered on
	 *            it, 3 has its baseline at it, 4 stands above it
	 */
	public void setVerticalTextLayout(int layout) {
		attributes.verticalTextLayout = layout;
	}

	/**
	 * Marks s as the shape being drawn.
	 */
	public void push(MoebiusShape s) {
		shapeStack.push(s);
	}

	/**
	 * Ends drawing the shape pushed last.
	 */
	public MoebiusShape popShape() {
		return (MoebiusShape) shapeStack.pop();
	}

	public void point(double x, double y) {
		point(x, y, 1, 0);
	}

	public void point(double aRe, double aIm, double bRe, double bIm) {
		p1.assign(aRe, aIm, bRe, bIm);
		point(p1);
	}

	public void lineSeg(double x1, double y1, double x2, double y2) {
		lineSeg(x1, y1, 1, 0, x2, y2, 1, 0);
	}

	public void lineSeg(double aRe1, double aIm1, double bRe1, double bIm1,
			double aRe2, double aIm2, double bRe2, double bIm2) {
		p1.assign(aRe1, aIm1, bRe1, bIm1);
		p2.assign(aRe2, aIm2, bRe2, bIm2);
		lineSeg(p1, p2);
	}

	/**
	 * Draws the circle with center (x, y) and radius r.
	 */
	public void circle(double x, double y, double r) {
		hc.assignEuclidean(x, y, r);
		circle(hc);
	}

	public void text(double aRe, double aIm, double bRe, double bIm, String s) {
		p1.assign(aRe, aIm, bRe, bIm);
		text(p1, s);
	}

	public abstract void point(ComplexProjective1 p);

	public abstract void lineSeg(ComplexProjective1 p, ComplexProjective1 q);

	public abstract void circle(HermitianCircle c);

	public abstract void text(ComplexProjective1 p, String s);

	/**
	 * Draws the arc from p through q to r; a line segment from p to r when the three are
	 * collinear.
	 */
	public abstract void arc(ComplexProjective1 p, ComplexProjective1 q, ComplexProjective1 r);
}
