/*
 * Stand-in for the mfc maths library, which no registry serves: a Moebius transform with only the
 * members this project calls.
 */
package mfc.geometry;

import java.io.Serializable;

/**
 * The Moebius transform z -> (a z + b) / (c z + d), held as the complex 2x2 matrix
 * [[a, b], [c, d]]; a new one is the identity.
 */
public class Moebius implements Serializable {
	private static final long serialVersionUID = 1L;

	double aRe = 1, aIm, bRe, bIm, cRe, cIm, dRe = 1, dIm;

	/**
	 * sets this to z -> s z + t
	 */
	public void assign(double sRe, double sIm, double tRe, double tIm) {
		aRe = sRe;
		aIm = sIm;
		bRe = tRe;
		bIm = tIm;
		cRe = cIm = dIm = 0;
		dRe = 1;
	}

	/**
	 * sets this to the inverse of m, the matrix [[d, -b], [-c, a]]
	 */
	public void assignInverse(Moebius m) {
		double re = m.aRe, im = m.aIm;
		aRe = m.dRe;
		aIm = m.dIm;
		dRe = re;
		dIm = im;
		bRe = -m.bRe;
		bIm = -m.bIm;
		cRe = -m.cRe;
		cIm = -m.cIm;
	}
}
