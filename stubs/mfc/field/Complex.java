/*
 * Stand-in for the mfc maths library, which no registry serves: a complex number with only the
 * members this project calls.
 */
package mfc.field;

import java.io.Serializable;

/**
 * A complex number re + i im.
 */
public class Complex implements Serializable {
	private static final long serialVersionUID = 1L;

	public double re, im;

	public Complex() {
	}

	public Complex(double re, double im) {
		assign(re, im);
	}

	public void assign(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/**
	 * this = this / (re + i im)
	 */
	public void assignDivide(double re, double im) {
		double n = re * re + im * im;
		assign((this.re * re + this.im * im) / n, (this.im * re - this.re * im) / n);
	}

	/**
	 * @return true if this equals re + i im
	 */
	public boolean equals(double re, double im) {
		return this.re == re && this.im == im;
	}
}
