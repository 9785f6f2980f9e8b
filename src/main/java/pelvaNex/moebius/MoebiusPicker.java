/*
 * Tests whether the pick location (xPick, yPick) hits a point, a segment or a circle once each is
 * mapped through transform, and sets the picked flag on a hit. Every test is skipped when picking
 * is off or something is already picked, so the first hit wins. The scratch fields tc, tw, tz, w
 * and z are reused by every call.
 */
package pelvaNex.moebius;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;
import mfc.geometry.HermitianCircle;

import pelvaNex.AbstractPicker;

public class MoebiusPicker extends AbstractPicker {
	private static final long serialVersionUID = 1L;
	private HermitianCircle tc = new HermitianCircle();
    private ComplexProjective1 tw = new ComplexProjective1(), tz = new ComplexProjective1();
    private Complex w = new Complex(), z = new Complex();
    
    public MoebiusPicker() {
    	super();
    }
    
    public void point(ComplexProjective1 cp) {
        if (isPickable && !isPicked) {
            tz.assignTimes(transform, cp);
            tz.getB(z);
            // A zero b part is the point at infinity, which has no position in the plane and
            // cannot be picked.
            if (z.equals(0.0, 0.0))
            	return;
            tz.projectTo(z);
            // The distance is truncated to int: pick (10,10) and point (12,13) give sqrt(13) =
            // 3.6, so 3, which picks with pointRadius 3.
            if ((int) Math.sqrt((xPick - z.re) * (xPick - z.re) +
                    (yPick - z.im) * (yPick - z.im)) <= attributes.pointRadius) {
                setIsPicked(true);
            }
        }
    }
    
    public void lineSeg(ComplexProjective1 az, ComplexProjective1 aw) {
        if (isPickable && !isPicked) {
            tz.assign(az);
            tz.assignTimes(transform, tz);
            tz.projectTo(z);
            tw.assign(aw);
            tw.assignTimes(transform, tw);
            tw.projectTo(w);
            double a = w.re - z.re, b = w.im - z.im;
            // (nim, nrm) is the unit normal of the segment, so the four tests below accept a band
            // 2 units to either side of it, between its two ends. A zero-length segment never
            // picks, because the first test then compares 0 > 0.
            double l = Math.sqrt(a * a + b * b),
                    nrm = a / l, nim = -b / l;
            // the pick point must lie inside the rectangle around the segment
            if (isLeftOfLine(xPick, yPick, z.re, z.im, a, b) &&
                    isLeftOfLine(xPick, yPick, w.re, w.im, -a, -b) &&
                    isLeftOfLine(xPick, yPick, z.re - 2 * nim, z.im - 2 * nrm, nim, nrm) &&
                    isLeftOfLine(xPick, yPick, z.re + 2 * nim, z.im + 2 * nrm, -nim, -nrm)) {
                setIsPicked(true);
            }
        }
    }
    
    public void circle(HermitianCircle aHermitianCircle) {
        if (isPickable && !isPicked) {
            tc.assign(aHermitianCircle);
            tc.apply(transform);
            tc.euclideanCenter(z);
            // Radius and distance are both truncated, so an unfilled circle of radius 10 picks at
            // distances 9 to 11, and a filled one at 0 to 10.
            int r = (int) Math.abs(tc.euclideanRadius());
            int rr = (int) Math.sqrt((xPick - z.re) * (xPick - z.re) +
                    (yPick - z.im) * (yPick - z.im));
            if (attributes.filled && rr <= r ||
                    (!attributes.filled && rr <= r + 1 && rr >= r - 1)) {
                setIsPicked(true);
            }
        }
    }
    
    public void text(ComplexProjective1 z, String s) {
    }

    public void arc(ComplexProjective1 q, ComplexProjective1 w, ComplexProjective1 z) {
    }
    
    /**
     * True when (x, y) lies strictly on the side of the line through (lx, ly) that the vector (a,
     * b) points to; points on the line give false.
     */
    private final boolean isLeftOfLine(double x, double y, double lx, double ly,
            double a, double b) {
        return (x-lx)*a + (y-ly)*b > 0.0; 
    }
}
