/*
 * Stand-in for the mfc maths library, which no registry serves: a circle given as a Hermitian
 * matrix, with only the members this project calls.
 */
package mfc.geometry;

import java.io.Serializable;

import mfc.field.Complex;

/**
 * The circle of the points z with a |z|^2 + b conj(z) + conj(b) z + c = 0, that is the Hermitian
 * matrix [[a, b], [conj(b), c]] with real a and c. A new one is the unit circle.
 */
public class HermitianCircle implements Serializable {
	private static final long serialVersionUID = 1L;

	double a = 1, bRe, bIm, c = -1;

	public void assign(HermitianCircle h) {
		a = h.a;
		bRe = h.bRe;
		bIm = h.bIm;
		c = h.c;
	}

	/**
	 * sets this to the circle with center x + i y and radius r
	 */
	public void assignEuclidean(double x, double y, double r) {
		a = 1;
		bRe = -x;
		bIm = -y;
		c = x * x + y * y - r * r;
	}

	/**
	 * sets this to its image under m: with n = [[d, -b], [-c, a]], a multiple of the inverse of
	 * m, the matrix becomes n* H n.
	 */
	public void apply(Moebius m) {
		// columns (xRe + i xIm, uRe + i uIm) and (yRe + i yIm, vRe + i vIm) of n
		double xRe = m.dRe, xIm = m.dIm, uRe = -m.cRe, uIm = -m.cIm;
		double yRe = -m.bRe, yIm = -m.bIm, vRe = m.aRe, vIm = m.aIm;
		double na = form(xRe, xIm, uRe, uIm), nc = form(yRe, yIm, vRe, vIm);
		// a y + b v and conj(b) y + c v
		double pRe = a * yRe + bRe * vRe - bIm * vIm, pIm = a * yIm + bRe * vIm + bIm * vRe;
		double qRe = bRe * yRe + bIm * yIm + c * vRe, qIm = bRe * yIm - bIm * yRe + c * vIm;
		// conj(x) p + conj(u) q
		double nbRe = xRe * pRe + xIm * pIm + uRe * qRe + uIm * qIm;
		double nbIm = xRe * pIm - xIm * pRe + uRe * qIm - uIm * qRe;
		a = na;
		c = nc;
		bRe = nbRe;
		bIm = nbIm;
	}

	/**
	 * @return the value of the form at the vector (x, u)
	 */
	private double form(double xRe, double xIm, double uRe, double uIm) {
		// a |x|^2 + c |u|^2 + 2 Re(conj(x) b u)
		return a * (xRe * xRe + xIm * xIm) + c * (uRe * uRe + uIm * uIm)
				+ 2 * ((xRe * bRe + xIm * bIm) * uRe - (xRe * bIm - xIm * bRe) * uIm);
	}

	public void euclideanCenter(Complex z) {
		z.assign(-bRe / a, -bIm / a);
	}

	public double euclideanRadius() {
		return Math.sqrt((bRe * bRe + bIm * bIm) / (a * a) - c / a);
	}
}
