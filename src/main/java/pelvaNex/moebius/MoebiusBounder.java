package pelvaNex.moebius;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;
import mfc.geometry.HermitianCircle;

import pelvaNex.AbstractBounder;

/**
 * Finds the bounding rectangle of everything drawn, in the shapes' own coordinates; transform is
 * not used.
 */
public class MoebiusBounder extends AbstractBounder {
	private static final long serialVersionUID = 1L;

	private Complex z = new Complex(), w = new Complex(), q = new Complex(), c = new Complex();

	public void point(ComplexProjective1 p) {
		if (MoebiusDrawer.project(p, z))
			add(z.re, z.im);
	}

	public void lineSeg(ComplexProjective1 p, ComplexProjective1 pq) {
		point(p);
		point(pq);
	}

	public void circle(HermitianCircle hc) {
		hc.euclideanCenter(z);
		double r = Math.abs(hc.euclideanRadius());
		add(z.re - r, z.im - r);
		add(z.re + r, z.im + r);
	}

	public void text(ComplexProjective1 p, String s) {
		point(p);
	}

	public void arc(ComplexProjective1 p, ComplexProjective1 pq, ComplexProjective1 pr) {
		if (!MoebiusDrawer.project(p, z) || !MoebiusDrawer.project(pq, w)
				|| !MoebiusDrawer.project(pr, q))
			return;
		add(z.re, z.im);
		add(q.re, q.im);
		if (!MoebiusDrawer.center(z, w, q, c))
			return;
		// the leftmost, rightmost, lowest and highest point of the circle count when they lie
		// on the arc, that is on the side of the chord from z to q where w lies
		double r = Math.hypot(z.re - c.re, z.im - c.im);
		double side = (q.re - z.re) * (w.im - z.im) - (q.im - z.im) * (w.re - z.re);
		double[] xy = { c.re - r, c.im, c.re + r, c.im, c.re, c.im - r, c.re, c.im + r };
		for (int i = 0; i < 8; i += 2)
			if (side * ((q.re - z.re) * (xy[i + 1] - z.im) - (q.im - z.im) * (xy[i] - z.re)) > 0)
				add(xy[i], xy[i + 1]);
	}
}
