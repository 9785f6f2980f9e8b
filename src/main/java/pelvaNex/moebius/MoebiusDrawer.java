package pelvaNex.moebius;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;
import mfc.geometry.HermitianCircle;

import pelvaNex.AbstractDrawer;

/**
 * Draws the primitives on AWT graphics after mapping them through transform. Points at infinity
 * are not drawn.
 */
public class MoebiusDrawer extends AbstractDrawer {
	private static final long serialVersionUID = 1L;

	/**
	 * Scratch objects reused by every call.
	 */
	private HermitianCircle tc = new HermitianCircle();
	private ComplexProjective1 tp = new ComplexProjective1();
	private Complex z = new Complex(), w = new Complex(), q = new Complex(), c = new Complex();

	/**
	 * Sets z to p.
	 * @return false for the point at infinity
	 */
	static boolean project(ComplexProjective1 p, Complex z) {
		p.getB(z);
		if (z.equals(0.0, 0.0))
			return false;
		p.projectTo(z);
		return true;
	}

	/**
	 * Sets c to the center of the circle through a, b and d.
	 * @return false when the three are collinear
	 */
	static boolean center(Complex a, Complex b, Complex d, Complex c) {
		double bx = b.re - a.re, by = b.im - a.im, dx = d.re - a.re, dy = d.im - a.im;
		double n = 2 * (bx * dy - by * dx);
		if (Math.abs(n) < 1e-12 * (bx * bx + by * by + dx * dx + dy * dy))
			return false;
		double b2 = bx * bx + by * by, d2 = dx * dx + dy * dy;
		c.assign(a.re + (dy * b2 - by * d2) / n, a.im + (bx * d2 - dx * b2) / n);
		return true;
	}

	/**
	 * Sets z to p mapped through transform.
	 * @return false for the point at infinity
	 */
	private boolean map(ComplexProjective1 p, Complex z) {
		tp.assignTimes(transform, p);
		return project(tp, z);
	}

	/**
	 * Sets the color and line width for lines.
	 */
	private Graphics2D stroke() {
		Graphics2D g = (Graphics2D) graphics;
		g.setColor(attributes.color);
		g.setStroke(new BasicStroke((float) attributes.lineWidth));
		return g;
	}

	public void point(ComplexProjective1 p) {
		if (!map(p, z))
			return;
		int r = attributes.pointRadius;
		int x = (int) Math.round(z.re) - r, y = (int) Math.round(z.im) - r;
		graphics.setColor(attributes.pointColor);
		graphics.fillOval(x, y, 2 * r, 2 * r);
		if (attributes.pointOutline != 0) {
			graphics.setColor(attributes.color);
			graphics.drawOval(x, y, 2 * r, 2 * r);
		}
	}

	public void lineSeg(ComplexProjective1 p, ComplexProjective1 pq) {
		if (map(p, z) && map(pq, w))
			stroke().draw(new Line2D.Double(z.re, z.im, w.re, w.im));
	}

	public void circle(HermitianCircle hc) {
		tc.assign(hc);
		tc.apply(transform);
		tc.euclideanCenter(z);
		double r = Math.abs(tc.euclideanRadius());
		Ellipse2D e = new Ellipse2D.Double(z.re - r, z.im - r, 2 * r, 2 * r);
		if (attributes.filled)
			stroke().fill(e);
		else
			stroke().draw(e);
	}

	public void text(ComplexProjective1 p, String s) {
		if (!map(p, z))
			return;
		FontMetrics fm = graphics.getFontMetrics();
		double x = z.re, y = z.im;
		if (attributes.horizontalTextLayout == 2)
			x -= fm.stringWidth(s) / 2.0;
		else if (attributes.horizontalTextLayout == 3)
			x -= fm.stringWidth(s);
		if (attributes.verticalTextLayout == 1)
			y += fm.getAscent();
		else if (attributes.verticalTextLayout == 2)
			y += (fm.getAscent() - fm.getDescent()) / 2.0;
		else if (attributes.verticalTextLayout == 4)
			y -= fm.getDescent();
		graphics.setColor(attributes.color);
		((Graphics2D) graphics).drawString(s, (float) x, (float) y);
	}

	public void arc(ComplexProjective1 p, ComplexProjective1 pq, ComplexProjective1 pr) {
		if (!map(p, z) || !map(pq, w) || !map(pr, q))
			return;
		if (!center(z, w, q, c)) {
			stroke().draw(new Line2D.Double(z.re, z.im, q.re, q.im));
			return;
		}
		double r = Math.hypot(z.re - c.re, z.im - c.im);
		// Arc2D counts degrees counterclockwise on the screen, where y points down
		double start = Math.toDegrees(Math.atan2(c.im - z.im, z.re - c.re));
		double end = Math.toDegrees(Math.atan2(c.im - q.im, q.re - c.re)) - start;
		double through = Math.toDegrees(Math.atan2(c.im - w.im, w.re - c.re)) - start;
		end = (end + 720) % 360;
		if ((through + 720) % 360 > end)
			end -= 360;
		stroke().draw(new Arc2D.Double(c.re - r, c.im - r, 2 * r, 2 * r, start, end, Arc2D.OPEN));
	}
}
