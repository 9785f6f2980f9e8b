/*
 * Stand-in for the mfc maths library, which no registry serves: a point of the complex projective
 * line with only the members this project calls.
 */
package mfc.geometry;

import java.io.Serializable;

import mfc.field.Complex;

/**
 * The point [a : b] of the complex projective line, which is the number a / b; b = 0 is the point
 * at infinity. A new one is [0 : 1].
 */
public class ComplexProjective1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * relative tolerance of equals
	 */
	static final double EPS = 1e-14;

	public double aRe, aIm, bRe, bIm;

	public ComplexProjective1() {
		this(0, 0, 1, 0);
	}

	public ComplexProjective1(double aRe, double aIm, double bRe, double bIm) {
		assign(aRe, aIm, bRe, bIm);
	}

	public void assign(ComplexProjective1 p) {
		assign(p.aRe, p.aIm, p.bRe, p.bIm);
	}

	public void assign(double aRe, double aIm, double bRe, double bIm) {
		this.aRe = aRe;
		this.aIm = aIm;
		this.bRe = bRe;
		this.bIm = bIm;
	}

	/**
	 * this = m p; p may be this.
	 */
	public void assignTimes(Moebius m, ComplexProjective1 p) {
		double re = m.aRe * p.aRe - m.aIm * p.aIm + m.bRe * p.bRe - m.bIm * p.bIm;
		double im = m.aRe * p.aIm + m.aIm * p.aRe + m.bRe * p.bIm + m.bIm * p.bRe;
		assign(re, im,
				m.cRe * p.aRe - m.cIm * p.aIm + m.dRe * p.bRe - m.dIm * p.bIm,
				m.cRe * p.aIm + m.cIm * p.aRe + m.dRe * p.bIm + m.dIm * p.bRe);
	}

	public void getB(Complex b) {
		b.assign(bRe, bIm);
	}

	/**
	 * z = a / b
	 */
	public void projectTo(Complex z) {
		z.assign(aRe, aIm);
		z.assignDivide(bRe, bIm);
	}

	/**
	 * @return true if [aRe + i aIm : bRe + i bIm] and [cRe + i cIm : dRe + i dIm] are the same
	 *         point, up to a small relative tolerance
	 */
	public static boolean equals(double aRe, double aIm, double bRe, double bIm,
			double cRe, double cIm, double dRe, double dIm) {
		// a d - b c vanishes for the same point
		double re = aRe * dRe - aIm * dIm - bRe * cRe + bIm * cIm;
		double im = aRe * dIm + aIm * dRe - bRe * cIm - bIm * cRe;
		return re * re + im * im <= EPS * EPS
				* (aRe * aRe + aIm * aIm + bRe * bRe + bIm * bIm)
				* (cRe * cRe + cIm * cIm + dRe * dRe + dIm * dIm);
	}

	/**
	 * @return true if [aRe + i aIm : bRe + i bIm] is the number re + i im
	 */
	public static boolean equals(double aRe, double aIm, double bRe, double bIm,
			double re, double im) {
		return equals(aRe, aIm, bRe, bIm, re, im, 1, 0);
	}
}
