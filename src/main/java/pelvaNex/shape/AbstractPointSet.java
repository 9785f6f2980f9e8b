package pelvaNex.shape;

import java.awt.Color;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;

import pelvaNex.MoebiusGraphics;

/**
    This class is the super class for point set shapes
*/
public abstract class AbstractPointSet extends AbstractShape {

	private static final long serialVersionUID = 1L;
	/**
     * number of points
     * @see #getNumOfPoints() getNumOfPoints()
     * @see #setNumOfPoints(int, boolean)
     * @see #setNumOfPoints(int)
     */
    protected int numOfPoints;
    
    /**
     * the real part of the a part of the coordinates<br>
     * @see #aRe()
     */
    protected double[] aRe;
    
    /**
     * the imaginary part of the a part of the coordinates<br>
     * @see #aIm()
     */
    protected double[] aIm;
    
    /**
     * the real part of the b part of the coordinates<br>
     * @see #bRe()
     */
    protected double[] bRe;
    
    /**
     * the imaginary part of the b part of the coordinates<br>
     * @see #bIm()
     */
    protected double[] bIm;
    
    /**
     * the color for the individual points
     */
    protected Color[] pointColor = new Color[0];
    
    /**
     * default color of the points
     * @see #getDefaultPointColor()
     * @see #setDefaultPointColor(Color)
     */
    protected Color defaultPointColor = Color.black;
    
    /**
     * draw an index label by the points
     */
    protected boolean labelPointsWithIndex = false;
    
    /**
     * flag indicating whether the point set is in a consistent state;
     * a change fires the 'consistent' property change
     */
    protected boolean consistent = true;

    /**
     * default constructor for a point set shape with zero points
     */
    protected AbstractPointSet() {
        // numOfPoints already starts at 0, so setNumOfPoints returns at once and the four
        // coordinate arrays stay null for an empty set.
        this(0);
    }

    /**
     * creates a shape with @param newPointSize many points
     */
    protected AbstractPointSet(int newPointSize) {
        // New points are placed at (i, 0), with b = 1.
        setNumOfPoints(newPointSize, true);
    }
    
    /**
     * constructs a pointset from coordinates [x0, y0, x1, y1, ...] of the 
     * contained points
     */
    protected AbstractPointSet(double[] newCoords) {
        assignCoords(newCoords);
    }
    
    /**
     * constructs a pointset from the given points
     */
    protected AbstractPointSet(Complex[] newPoints) {
        this(newPoints.length);
        // The default points created by this(...) are overwritten by the given ones.
        assignCoords(newPoints);
    }
    
    /**
     * constructs a pointset from the given projective points
     */
    protected AbstractPointSet(ComplexProjective1[] newPoints) {
        this(newPoints.length);
        assignCoords(newPoints);
    }

    /**
     *@return the aRe array of the projective coordinates of the points<br>
     */
    public double[] aRe() {
        return aRe;
    }

    /**
     *@return the aIm array of the projective coordinates of the points<br>
     */
    public double[] aIm() {
        return aIm;
    }

    /**
     *@return the bRe array of the projective coordinates of the points<br>
     */
    public double[] bRe() {
        return bRe;
    }

    /**
     *@return the bIm array of the projective coordinates of the points<br>
     */
    public double[] bIm() {
        return bIm;
    }
    
    /**
     *@return TRUE if the point's index is printed<br>
     */
    protected boolean isLabelPointsWithIndex() {
    	return labelPointsWithIndex;
    }
    
    /**
     *@return TRUE if the point's index is printed<br>
     */
    protected boolean getLabelPointsWithIndex() {
    	return labelPointsWithIndex;
    }
    
    /**
     *sets the flag for drawing the index of the points
     */
    protected void setLabelPointsWithIndex(boolean aBoolean) {
        if (labelPointsWithIndex == aBoolean)
            return;
        labelPointsWithIndex = aBoolean;
        firePropertyChange("labelPointsWithIndex");
    }

    /**
     *@return TRUE if the point set is in a consistent state<br>
     */
    protected boolean isConsistent() {
        return consistent;
    }
    
    /**
     *sets the consistency flag
     */
    protected void setConsistent(boolean aBoolean) {
        if (consistent == aBoolean)
            return;
        consistent = aBoolean;
        firePropertyChange("consistent");
    }

    /**
     *@return number of points
     */
    protected int getNumOfPoints() {
        return numOfPoints;
    }

    /**
     * sets the number of points to @param aSize via the
     * setNumOfPoints(int, boolean) method.
     */
    protected void setNumOfPoints(int aSize) {
        // An event fires only when the size actually changes.
        if (aSize == numOfPoints)
            return;
        setNumOfPoints(aSize, true);
        firePropertyChange("numOfPoints");
    }

    /**
     * sets the number of points of the pointset.
     * @param aSize is the new number of points
     * @param fSetCoords sets the coordinates of the points to (i,0), otherwise
     * the former points coords are not changed if the number of points increases
     */
    protected void setNumOfPoints(int aSize, boolean fSetCoords) {
        // All four arrays are reallocated together and always keep the length numOfPoints.
        if (numOfPoints == aSize) 
            return;
        // Shrinking keeps the first aSize points; growing keeps all old points and appends new
        // ones.
        int minOfPoints = (aSize < numOfPoints) ? aSize : numOfPoints;
        double [] newARe = new double[aSize];
        double [] newAIm = new double[aSize];
        double [] newBRe = new double[aSize];
        double [] newBIm = new double[aSize];
        // aRe is null only before the first allocation; then there is nothing to copy.
        if (aRe != null) {
            System.arraycopy(aRe, 0, newARe, 0, minOfPoints);
            System.arraycopy(aIm, 0, newAIm, 0, minOfPoints);
            System.arraycopy(bRe, 0, newBRe, 0, minOfPoints);
            System.arraycopy(bIm, 0, newBIm, 0, minOfPoints);
        }
        aRe = newARe;
        aIm = newAIm;
        bRe = newBRe;
        bIm = newBIm;
        // New points get b = 1, so their value is a itself. With fSetCoords, growing from 2 to 4
        // places points 2 and 3 at (2, 0) and (3, 0); without it they sit at 0.
        for (int i = minOfPoints; i < aSize; i++) {
            bRe[i] = 1.0;
            if (fSetCoords) {
                aRe[i] = i;
            }
        }
        numOfPoints = aSize;
        updatePointColor();
    }

    /**
     * sets the size of the point color array to the size of the point set
     */
    protected void updatePointColor() {
        if (pointColor.length == numOfPoints)
            return;
        if (pointColor == null)
            return;
        // Entries beyond the old length are null and fall back to defaultPointColor in
        // getPointColor(int).
        Color[] newColorSet = new Color[numOfPoints];
        System.arraycopy(pointColor, 0, newColorSet, 0,
                Math.min(pointColor.length, newColorSet.length));
        pointColor = newColorSet;
    }
    
    /**
     *sets the x-th points projective coords to (@param newARe, @param newAIm, @param newBRe, @param newBIm)
     * and fires 'coords' property change
     */
    protected void setProjectiveCoords(int aPoint, double newARe, double newAIm, double newBRe, double newBIm) {
        // When the new coordinates count as equal under ComplexProjective1.equals, nothing is
        // stored and no event fires.
        if (ComplexProjective1.equals(aRe[aPoint], aIm[aPoint], bRe[aPoint], bIm[aPoint],
                newARe, newAIm, newBRe, newBIm))
            return;
        aRe[aPoint] = newARe;
        aIm[aPoint] = newAIm;
        bRe[aPoint] = newBRe;
        bIm[aPoint] = newBIm;
        firePropertyChange("coords");
    }
    
    /**
     *sets the x-th points projective coords to @param newCoords
     * and fires 'coords' property change
     */
    protected void setProjectiveCoords(int aPoint, ComplexProjective1 newCoords) {
        setProjectiveCoords(aPoint, newCoords.aRe, newCoords.aIm, newCoords.bRe, newCoords.bIm);
    }

    /**
     *sets the x-th points projective coords to (newA, newB) and fires 'coords' property change
     */
    protected void setProjectiveCoords(int aPoint, Complex newA, Complex newB) {
        // The first argument supplies the a part and the second the b part of the projective
        // coordinates.
        setProjectiveCoords(aPoint, newA.re, newA.im, newB.re, newB.im);
    }

    /**
     *fills the given array with the points projective coords;
     *missing elements are created
     *@param newCoords {@link ComplexProjective1}[] is the array with the new points
     */
    protected void getProjectiveCoords(ComplexProjective1[] newCoords) {
        // The array length must equal numOfPoints. Null entries are created; existing entries are
        // overwritten in place.
        if (newCoords == null || newCoords.length != numOfPoints) {
            throw new IllegalArgumentException("invalid coords array");
        }
        for (int i = 0; i < numOfPoints; i++) {
            if (newCoords[i] == null) {
                newCoords[i] = new ComplexProjective1(aRe[i], aIm[i], bRe[i], bIm[i]);
            } else {
                newCoords[i].assign(aRe[i], aIm[i], bRe[i], bIm[i]);
            }
        }
    }
    
    /**
     *@return the projective coords of the points as a {@link ComplexProjective1}[]<br>
     */
    protected ComplexProjective1[] getProjectiveCoordsAsArray1d() {
        ComplexProjective1[] cpArray = new ComplexProjective1[numOfPoints];
        for (int i = 0; i < numOfPoints; i++) 
            cpArray[i] = new ComplexProjective1(aRe[i], aIm[i], bRe[i], bIm[i]);
        return cpArray;
    }
    
    /**
     *fills the given array with the points coords;
     *missing elements are created
     *@param newCoords {@link Complex}[] is the array with the new points
     */
    protected void getCoords(Complex[] newCoords) {
        if (newCoords == null || newCoords.length != numOfPoints) {
            throw new IllegalArgumentException("invalid coords array");
        }
        for (int i = 0; i < numOfPoints; i++) {
            if (newCoords[i] == null) {
                newCoords[i] = new Complex(aRe[i], aIm[i]);
            } else {
                newCoords[i].assign(aRe[i], aIm[i]);
            }
            // Each point's value is a/b.
            newCoords[i].assignDivide(bRe[i], bIm[i]);
        }
    }

    /**
     *@return the complex coords of the point set as a {@link Complex}[]<br>
     */
    protected Complex[] getCoordsAsArray1d() {
        Complex[] cArray = new Complex[numOfPoints];
        for (int i = 0; i < numOfPoints; i++) {
            Complex newComplex = new Complex(aRe[i], aIm[i]);
            newComplex.assignDivide(bRe[i], bIm[i]);
            cArray[i] = newComplex;
        }
        return cArray;
    }

    /**
     * assign <code>newCoords</code> to the projective coords of the point set
     * if there is a coordinate change, 'coords' property change is fired
     * @param <code>newCoords</code>
     */
    protected void assignCoords(ComplexProjective1[] newCoords) {
        // A change in the number of points counts as a modification even if no coordinate differs.
        boolean coordsModified = (newCoords.length != numOfPoints);
        setNumOfPoints(newCoords.length, false);
        // Entries of newCoords must not be null.
        for (int i = 0; i < numOfPoints; i++) {
            ComplexProjective1 newCoord = newCoords[i];
            coordsModified = coordsModified ||
                    !ComplexProjective1.equals(aRe[i], aIm[i], bRe[i], bIm[i],
                    newCoord.aRe, newCoord.aIm, newCoord.bRe, newCoord.bIm);
            aRe[i] = newCoord.aRe;
            aIm[i] = newCoord.aIm;
            bRe[i] = newCoord.bRe;
            bIm[i] = newCoord.bIm;
        }
        updatePointColor();
        if (coordsModified)
            firePropertyChange("coords");
    }

    /**
     * fills <code>coord</code> with the aPointth points projective coords
     */
    protected void getProjectiveCoords(int aPoint, ComplexProjective1 coord) {
        coord.assign(aRe[aPoint], aIm[aPoint], bRe[aPoint], bIm[aPoint]);
    }
    
    /**
     * @return the aPointth points projective coords
     */
    protected ComplexProjective1 getProjectiveCoords(int aPoint) {
        return new ComplexProjective1(aRe[aPoint], aIm[aPoint], bRe[aPoint], bIm[aPoint]);
    }
    
    /**
     * @return the coords of the aPointth point
     */
    protected Complex getCoords(int aPoint) {
        Complex cc = new Complex(aRe[aPoint], aIm[aPoint]);
        cc.assignDivide(bRe[aPoint], bIm[aPoint]);
        return cc;
    }
    
    /**
     * sets aPointth location
     */
    protected void setCoords(int aPoint, Complex coord) {
        setCoords(aPoint, coord.re, coord.im);
    }

    /**
     * returns in coord the location of the point <code>aPoint</code>
     * @param <code>aPoint</code>
     */
    protected void getCoords(int aPoint, Complex coord) {
        // Reads through getX/getY, which give the same value as a/b.
        coord.assign(getX(aPoint), getY(aPoint));
    }

    /**
     * assign <code>newCoords</code> to the projective coords of the point set
     * if there is a coordinate change, 'coords' property change is fired
     * @param <code>newCoords</code>
     */
    protected void assignCoords(Complex[] newCoords) {
        boolean coordsModified = (newCoords.length != numOfPoints);
        setNumOfPoints(newCoords.length, false);
        for (int i = 0; i < numOfPoints; i++) {
            Complex newCoord = newCoords[i];
            coordsModified = coordsModified ||
                    !ComplexProjective1.equals(aRe[i], aIm[i], bRe[i], bIm[i],
                    newCoord.re, newCoord.im);
            aRe[i] = newCoord.re;
            aIm[i] = newCoord.im;
            // Stored with b = 1, so a holds the value directly.
            bRe[i] = 1.0;
            bIm[i] = 0.0;
        }
        updatePointColor();
        if (coordsModified)
            firePropertyChange("coords");
    }

    /**
     *sets the x-th points coords to (newX, newY) and
     * fires 'coords' property change
     */
    protected void setCoords(int aPoint, double newX, double newY) {
        setProjectiveCoords(aPoint, newX, newY, 1.0, 0.0);
    }

    /**
     * returns the x-value of aPointth point
     */
    protected double getX(int aPoint) {
        double xRe = aRe[aPoint];
        double xIm = aIm[aPoint];
        double zRe = bRe[aPoint];
        double zIm = bIm[aPoint];
        // Real part of a/b, i.e. (a * conj(b)).re / |b|^2. Example: a = 2+4i, b = 2 gives x = 1, y
        // = 2. For b = 0 with finite a, both numerator and denominator are 0, so the result is
        // NaN.
        return (xRe * zRe + xIm * zIm) / (zRe * zRe + zIm * zIm);
    }

    /**
     * sets the x-value of the aPointth point to newX
     */
    protected void setX(int aPoint, double newX) {
        // Keeps y and stores the point again with b = 1. Each call fires its own 'coords' event.
        setCoords(aPoint, newX, getY(aPoint));
    }

     /**
     * @return the double[] of all x-values
     */
    protected double[] getX() {
        double[] coords = new double[numOfPoints];
        for (int i = 0; i < numOfPoints; i++) {
            coords[i] = getX(i);
        }
        return coords;
    }

    /**
     * sets all x-values of the point set to the values of <code>newX</code>
     */
    protected void setX(double[] newX) {
        // Points added by a resize start at (i, 0), so their y stays 0.
        setNumOfPoints(newX.length);
        for (int i = 0; i < numOfPoints; i++) {
            setX(i, newX[i]);
        }
        firePropertyChange("x");
    }

    /**
     * returns the y-value of the aPointth point
     */
    protected double getY(int aPoint) {
        double xRe = aRe[aPoint];
        double xIm = aIm[aPoint];
        double zRe = bRe[aPoint];
        double zIm = bIm[aPoint];
        return (xIm * zRe - xRe * zIm) / (zRe * zRe + zIm * zIm);
    }

     /**
     * sets the y-value of the aPointth point to newY
     */
    protected void setY(int aPoint, double newY) {
        setCoords(aPoint, getX(aPoint), newY);
    }

    /**
     * @return the double[] of all y-values
     */
    protected double[] getY() {
        double[] coords = new double[numOfPoints];
        for (int i = 0; i < numOfPoints; i++) {
            coords[i] = getY(i);
        }
        return coords;
    }

    /**
     * sets all y-values of the point set to the values of <code>newY</code>
     */
    protected void setY(double[] newY) {
        setNumOfPoints(newY.length);
        for (int i = 0; i < numOfPoints; i++) {
            setY(i, newY[i]);
        }
        firePropertyChange("y");
    }

    /**
     * @return the x-y-values of the point set as double[2*numOfPoints]
     */
    protected double[] getXY() {
        double[] coords = new double[2 * numOfPoints];
        for (int i = 0; i < numOfPoints; i++) {
            coords[2 * i] = getX(i);
            coords[2 * i + 1] = getY(i);
        }
        return coords;
    }

    /**
     * sets the point set to the the points with classical coordinates <code>newCoords</code>:
     * [x0, y0, x1, y1, ...]
     * an odd length of coords is rejected. the shape fires the 'coords' property change
     */
    protected void assignCoords(double[] newCoords) {
        if (newCoords.length % 2 != 0) {
            throw new IllegalArgumentException("lengths of coords must be multiple of 2");
        }
        setNumOfPoints(newCoords.length / 2, false);
        setNumOfPoints(numOfPoints, false);
        // i walks the flat array two values at a time while j walks points: [1, 2, 3, 4] gives
        // 1+2i and 3+4i. 'coords' fires even if nothing changed.
        for (int i = 0, j = 0; j < numOfPoints; j++) {
            aRe[j] = newCoords[i++];
            aIm[j] = newCoords[i++];
            bRe[j] = 1.0;
            bIm[j] = 0.0;
        }
        updatePointColor();
        firePropertyChange("coords");
    }

    /**
     * @return the point color array
     */
    protected Color[] getPointColor() {
        return pointColor;
    }

    /**
     * sets the point colors to the given array. numOfPoints must coinside with
     * the lengths of aColor
     */
    protected void setPointColor(Color[] aColor) {
        if (aColor.length != numOfPoints)
            throw new IllegalArgumentException(
                    "lengths of arrays must coinside with the number of points");
        // The array is kept by reference, so setPointColor(int, Color) writes into the caller's
        // array.
        pointColor = aColor;
        firePropertyChange("pointColor");
    }

    /**
     * @param aPoint is the index of the result
     * @return the color of the point with index <code>aPoint</code>
     */
    protected Color getPointColor(int aPoint) {
        // A null entry means the point uses defaultPointColor.
        return pointColor != null && pointColor[aPoint] != null
                ? pointColor[aPoint] : defaultPointColor;
    }

    /**
     * set the color of the <code>aPoint</code> to <code>aColor</code>
     */
    protected void setPointColor(int aPoint, Color aColor) {
        if (pointColor == null)
            pointColor = new Color[numOfPoints];
    	// No event fires when the color is unchanged, including when both are null.
    	if (aColor == pointColor[aPoint] || aColor != null && aColor.equals(pointColor[aPoint]))
    		return;
        pointColor[aPoint] = aColor;
    	firePropertyChange("pointColor");
    }

    /**
     * @return defaultPointColor
     */
    protected Color getDefaultPointColor() {
        return defaultPointColor;
    }
    
    /**
     * sets defaultPointColor
     */
    protected void setDefaultPointColor(Color aColor) {
    	if (aColor == defaultPointColor || aColor != null && aColor.equals(defaultPointColor))
    		return;
        defaultPointColor = aColor;
    	firePropertyChange("defaultPointColor");
    }
    
    /**
     *sets the color of all points of this pointset
     */
    protected void setColorOfAllPoints(Color aColor) {
        // Suppresses the per-point 'pointColor' events; re-enabling sends a single 'changed' event
        // if any point changed. Events are always left enabled afterwards, even if they were off
        // before the call.
        setDoFirePropertyChange(false);
        for(int i = 0; i < numOfPoints; i++) {
            setPointColor(i, aColor);
        }
        setDoFirePropertyChange(true);
    }

    /**
     * Only applies the shape's attributes to g; points are drawn by drawPoints.
     */
    public void draw(MoebiusGraphics g) {
        super.draw(g);
    }
	
    /**
     * Draws the points and does labelPointsWithIndex
     * @param g is the {@link MoebiusGraphics} where the points are drawn.
     */
    protected void drawPoints(MoebiusGraphics g) {
    	for (int i = 0; i < numOfPoints; i++) {
            g.setPointColor(getPointColor(i));
            // Raw projective coordinates are passed, so points at infinity reach the graphics
            // unchanged.
            g.point(aRe[i], aIm[i], bRe[i], bIm[i]);
            if (labelPointsWithIndex) {
                g.setVerticalTextLayout(4);
                g.setHorizontalTextLayout(1);
                // The label is the index preceded by a space, e.g. " 3".
                g.text(aRe[i], aIm[i], bRe[i], bIm[i], " " + Integer.toString(i));
            }
        }
    }

}
