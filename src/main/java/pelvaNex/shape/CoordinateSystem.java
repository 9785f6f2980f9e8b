package pelvaNex.shape;

import mfc.geometry.ComplexProjective1;

import pelvaNex.MoebiusGraphics;

/**
 * Manages a coordinate system consisting of an x- and y-axis (which
 * cross at the point (originX, originY) and tick marks for the numbers
 * on each axis.
 */
public class CoordinateSystem extends AbstractShape {

    /**
     * Fixed serialization version; changing it stops instances written with the old value from
     * being read back.
     */
    private static final long serialVersionUID = 1;

    /**
     * The minimum x-value.
     */
    private double xMin;

    /**
     * The maximum x-value.
     */
    private double xMax;

    /**
     * The minimum y-value.
     */
    private double yMin;

    /**
     * The maximum y-value.
     */
    private double yMax;

    /**
     * The x coordinate of the origin.
     */
    private double originX = 0;

    /**
     * The y coordinate of the origin.
     */
    private double originY = 0;

    /**
     * The length of the "tick-marks" that go on the x-axis.
     */
    private double xTickLength = 0.01d;

    /**
     * The horizontal spacing between tick marks.
     */
    private double xTickStep = 1d;

    /**
     * The length of the "tick-marks" that go on the y-axis.
     */
    private double yTickLength = 0.01d;

    /**
     * The vertical spacing between tick marks.
     */
    private double yTickStep = 1d;

    /**
     * True if the unit circle centered at (originX, originY) should
     * be drawn.  The unit circle is drawn centered at the point
     * (originX, originY).  False avoids drawing the circle.
     */
    private boolean drawUnitCircle = true;

    /**
     * True if tick marks should be drawn.  False if they should not
     * be drawn.
     */
    private boolean drawTicks = true;

    /**
     * A temporary ComplexProjective1 object used in drawing.
     */
    private ComplexProjective1 start = new ComplexProjective1();

    /**
     * A temporary ComplexProjective1 object used in drawing.
     */
    private ComplexProjective1 stop = new ComplexProjective1();

    /**
     * A ComplexProjective1 object representing the origin of the axes.
     */
    private ComplexProjective1 origin = new ComplexProjective1(0d, 0d, 1d, 0d);

    /**
     * Constructs a new coordinate system using minimum and maximum
     * x- and y-values.
     */
    public CoordinateSystem(double xMin, double xMax, double yMin, 
        double yMax) {
        // Goes through assign, so setting the range here follows the same rule as a later range
        // update: one "axes" change instead of four separate ones.
        assign(xMin, xMax, yMin, yMax);
    }

    /**
     * Constructs a new coordinate system using minimum and maximum.
     * x- and y-values of [-5, 5] and [-5, 5].
     */
    public CoordinateSystem() {
        this(-5, 5, -5, 5);
    }

    /**
     * Gets the minimum x-value.
     */
    public double getXMin() {
        return xMin;
    }

    /**
     * Sets the minimum x-value.
     */
    public void setXMin(double xMin) {
        // Each setter writes and fires its own property name only when equals reports a different
        // value, so setting the current value again is silent.
        if (equals(this.xMin, xMin)) return;
        this.xMin = xMin;
        firePropertyChange("xMin");
    }

    /**
     * Gets the maximum x-value.
     */
    public double getXMax() {
        return xMax;
    }

    /**
     * Sets the maximum x-value.
     */
    public void setXMax(double xMax) {
        if (equals(this.xMax, xMax)) return;
        this.xMax = xMax;
        firePropertyChange("xMax");
    }

    /**
     * Gets the minimum y-value.
     */
    public double getYMin() {
        return yMin;
    }

    /**
     * Sets the minimum y-value.
     */
    public void setYMin(double yMin) {
        if (equals(this.yMin, yMin)) return;
        this.yMin = yMin;
        firePropertyChange("yMin");
    }

    /**
     * Gets the maximum y-value.
     */
    public double getYMax() {
        return yMax;
    }

    /**
     * Sets the maximum y-value.
     */
    public void setYMax(double yMax) {
        if (equals(this.yMax, yMax)) return;
        this.yMax = yMax;
        firePropertyChange("yMax");
    }

    /**
     * Gets the x coordinate of the origin.
     */
    public double getOriginX() {
        return originX;
    }

    /**
     * Sets the x coordinate of the origin.
     */
    public void setOriginX(double originX) {
        if (equals(this.originX, originX)) return;
        this.originX = originX;
        firePropertyChange("originX");
    }

    /**
     * Gets the y coordinate of the origin.
     */
    public double getOriginY() {
        return originY;
    }

    /**
     * Sets the y coordinate of the origin.
     */
    public void setOriginY(double originY) {
        if (equals(this.originY, originY)) return;
        this.originY = originY;
        firePropertyChange("originY");
    }

    /**
     * Gets the length of the tick marks that are drawn on the x-axis.
     */
    public double getXTickLength() {
        return xTickLength;
    }

    /**
     * Sets the length of the tick marks that are drawn on the x-axis.
     */
    public void setXTickLength(double xTickLength) {
        if (equals(this.xTickLength, xTickLength)) return;
        this.xTickLength = xTickLength;
        firePropertyChange("xTickLength");
    }

    /**
     * Gets the horizontal spacing between tick marks.
     */
    public double getXTickStep() {
        return xTickStep;
    }

    /**
     * Sets the horizontal spacing between the tick marks.
     */
    public void setXTickStep(double xTickStep) {
        if (equals(this.xTickStep, xTickStep)) return;
        this.xTickStep = xTickStep;
        firePropertyChange("xTickStep");
    }

    /**
     * Gets the length of the tick marks that are drawn on the y-axis.
     */
    public double getYTickLength() {
        return yTickLength;
    }

    /**
     * Sets the length of the tick marks that are drawn on the y-axis.
     */
    public void setYTickLength(double yTickLength) {
        if (equals(this.yTickLength, yTickLength)) return;
        this.yTickLength = yTickLength;
        firePropertyChange("yTickLength");
    }

    /**
     * Gets the vertical spacing between tick marks.
     */
    public double getYTickStep() {
        return yTickStep;
    }

    /**
     * Sets the vertical spacing between tick marks.
     */
    public void setYTickStep(double yTickStep) {
        if (equals(this.yTickStep, yTickStep)) return;
        this.yTickStep = yTickStep;
        firePropertyChange("yTickStep");
    }

    /**
     * Gets the flag that indicates whether the Unit circle should be 
     * drawn.
     */
    public boolean getDrawUnitCircle() {
        return drawUnitCircle;
    }

    /**
     * Sets the flag that indicates whether the Unit circle should be 
     * drawn.
     */
    public void setDrawUnitCircle(boolean drawUnitCircle) {
        if (this.drawUnitCircle == drawUnitCircle) return;
        this.drawUnitCircle = drawUnitCircle;
        firePropertyChange("drawUnitCircle");
    }

    /** 
     * Gets the flag that indicates whether tick marks should be drawn
     * on the axes.
     */
    public boolean getDrawTicks() {
        return drawTicks;
    }

    /** 
     * Sets the flag that indicates whether tick marks should be drawn
     * on the axes.
     */
    public void setDrawTicks(boolean drawTicks) {
        if (this.drawTicks == drawTicks) return;
        this.drawTicks = drawTicks;
        firePropertyChange("drawTicks");
    }

    /**
     * Sets the horizontal and vertical range of the coordinate system.
     */
    public void assign(double xMin, double xMax, double yMin, double yMax) {
        // Skips only when all four bounds already match. Otherwise all four are written and a
        // single "axes" change is fired, so listeners on "xMin", "xMax", "yMin" or "yMax" hear
        // nothing from this method.
        if (equals(this.xMin, xMin) &&
            equals(this.xMax, xMax) &&
            equals(this.yMin, yMin) &&
            equals(this.yMax, yMax)) return;

        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        firePropertyChange("axes");
    }

    /**
     * Renders the coordinate system with the given graphics.
     */
    public void draw(MoebiusGraphics graphics) {
        super.draw(graphics);

        // A zero line width draws nothing from here on: no axes, no unit circle and no ticks. The
        // check comes after super.draw.
        if (lineWidth == 0) return;

        // DRAW THE AXES -------------------------------------------------
        origin.assign(originX, originY, 1, 0);

        // Draw the x-axis
        start.assign(xMin + originX, originY, 1, 0);
        // Bounds are offsets from the origin: with originX = 2 and [-5, 5] the x-axis runs from -3
        // to 7.
        stop.assign(xMax + originX, originY, 1, 0);
        // If either bound is 0, one endpoint coincides with the origin, and an arc through start,
        // origin and stop would have two equal points. A plain segment is drawn in that case;
        // otherwise the arc passes through the origin.
        if (xMin == 0 || xMax == 0) graphics.lineSeg(start, stop);
        else graphics.arc(start, origin, stop);

        // Draw the y-axis
        start.assign(originX, yMin + originY, 1, 0);
        stop.assign(originX, yMax + originY, 1, 0);
        // Same rule as the x-axis: a zero bound puts an endpoint on the origin, so a segment
        // replaces the arc.
        if (yMin == 0 || yMax == 0) graphics.lineSeg(start, stop);
        else graphics.arc(start, origin, stop);

        // Draw a unit circle
        if (drawUnitCircle) graphics.circle(originX, originY, 1d);

        // DRAW THE TICK MARKS -------------------------------------------
        if (drawTicks) {
            // Draw the x-axis tick marks
            if (xTickStep > 0) {
                // The step must be positive or the loop would never reach xMax. Ticks sit at xMin
                // + k * xTickStep, not at multiples counted from the origin: with xMin = -4.5 and
                // step 1 they fall at -4.5, -3.5, ..., 4.5. Each tick spans 2 * xTickLength across
                // the axis.
                for (double x = xMin; x <= xMax; x += xTickStep)
                    graphics.lineSeg(x + originX, originY - xTickLength, 
                        x + originX, originY + xTickLength);
            }

            // Draw the y-axis tick marks
            if (yTickStep > 0) {
                // Same rule as the x ticks, measured from yMin. These ticks are horizontal and 2 *
                // yTickLength wide.
                for (double y = yMin; y <= yMax; y += yTickStep)
                    graphics.lineSeg(originX - yTickLength, y + originY, 
                        originX + yTickLength, y + originY);
            }
        }
    }

    /**
     * Gets the String representation of the object.  The string is of the
     * form:
     * <ul>
     * <li> ([-5, 5], [-5, 5])  (the default)
     * </ul>
     */
    public String toString() {
        // Only the four range bounds appear here; origin, tick settings and flags are left out.
        return "([" + xMin + ", " + xMax + "], [" + yMin + ", " + yMax + "])";
    }
}
