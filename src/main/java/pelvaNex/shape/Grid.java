package pelvaNex.shape;

import mfc.field.Complex;

import pelvaNex.MoebiusGraphics;
import pelvaNex.tool.GridDragVertexTool;

/**
 * A Grid is a polygonal model for representing a deformable
 * two-dimensional object.
 */
public class Grid extends AbstractShape {

    /**
     * Fixed serialization version; changing it stops stored grids written with the old value from
     * being read back.
     */
    private static final long serialVersionUID = 1;

    /**
     * Both counts are always at least 1. re and im are parallel arrays shaped
     * [numRows][numColums], holding the real and imaginary parts of each vertex. A new grid is a
     * single vertex at 0.
     */
    int numRows = 1;
    int numColums = 1;
    /**
     * The arrays are public, so writing them directly bypasses the setters and fires no property
     * change.
     */
    public double[][] re = new double[1][1];
    public double[][] im = new double[1][1];

    /**
     * When true, columns wrap: the last column joins the first, and column indices are taken
     * modulo numColums.
     */
    boolean isClosed = false;

    boolean drawHorizontalLines = true;
    boolean drawVerticalLines = true;
    boolean drawPoints = true;

    /**
     * Constructs a new Grid with the default properties.
     */
    public Grid() {
        // Every grid carries a GridDragVertexTool in its inherited tool list.
        toolList.addElement(new GridDragVertexTool());
    }

    /**
     * Creates a new Grid of the specified size.
     */
    public Grid(int numRows, int numColums) {
        this();
        // Rows grow before columns. From the single vertex at 0, Grid(3, 3) first grows column 0
        // to 0, i, 2i. Each row then extends right by 1, giving a lattice with re 0..2 and im
        // 0..2.
        setNumRows(numRows);
        setNumColums(numColums);
    }

    /**
     * Gets the number of rows.
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * Sets the number of rows.
     */
    public void setNumRows(int numRows) {
        // Zero or negative counts become a single row.
        numRows = Math.max(1, numRows);  // must be at least one row

        if (numRows != this.numRows) {
            double[][] newRe = new double[numRows][numColums];
            double[][] newIm = new double[numRows][numColums];
            int numCommon = (numRows < this.numRows ? numRows : this.numRows);
            // Copies row array references, not values: surviving rows keep their old arrays, and
            // shrinking drops trailing rows.
            System.arraycopy(re, 0, newRe, 0, numCommon);
            System.arraycopy(im, 0, newIm, 0, numCommon);

            // Extrapolate new points.
            for (int col=0; col<numColums; col++) {
                // New rows continue the step between the two bottom rows. With only one row, the
                // step is +1 in the imaginary direction. Example: rows at 0 and 0.5i grown to 4
                // rows add i and 1.5i.
                if (numRows > this.numRows) {
                    // Extrapolate below
                    double lastRe = re[this.numRows-1][col];
                    double lastIm = im[this.numRows-1][col];
                    double incRe, incIm;
                    if (this.numRows < 2) {
                        incRe = 0;
                        incIm = 1;
                    } else {
                        incRe = re[this.numRows-1][col] - re[this.numRows-2][col];
                        incIm = im[this.numRows-1][col] - im[this.numRows-2][col];
                    }
                    for (int row=0; row<numRows-this.numRows; row++) {
                        newRe[this.numRows + row][col] = lastRe + (row+1) * incRe;
                        newIm[this.numRows + row][col] = lastIm + (row+1) * incIm;
                    }                    
                }
            }

            // The row count changes only after extrapolation, because the fill reads the old count
            // to find the last rows.
            this.numRows = numRows;
            re = newRe;
            im = newIm;
        }
    }

    /**
     * Gets the number of columns.
     */
    public int getNumColums() {
        return numColums;
    }

    /**
     * Sets the number of columns.
     */
    public void setNumColums(int numColums) {
        // Zero or negative counts become a single column.
        numColums = Math.max(1, numColums);  // must be at least one column

        if (numColums != this.numColums) {
            double[][] newRe = new double[numRows][numColums];
            double[][] newIm = new double[numRows][numColums];
            int numCommon = (numColums < this.numColums ? numColums : this.numColums);

            // Copy the common elements.
            for (int row=0; row<numRows; row++) {
                // Keeps the leading numCommon values of each row; shrinking drops trailing
                // columns.
                System.arraycopy(re[row], 0, newRe[row], 0, numCommon);
                System.arraycopy(im[row], 0, newIm[row], 0, numCommon);

                // Extrapolate new points.
                if (numColums > this.numColums) {
                    // Extrapolate right
                    double lastRe, lastIm;
                    if (this.numColums == 0) {
                        lastRe = -1;
                        lastIm = 0;
                    } else {
                        lastRe = re[row][this.numColums-1];
                        lastIm = im[row][this.numColums-1];
                    }
                    double incRe, incIm;
                    // New columns continue the step between the two rightmost columns; a single
                    // column steps +1 along the real axis. Example: 0 and 2 grown to 4 columns add
                    // 4 and 6.
                    if (this.numColums < 2) {
                        incRe = 1;
                        incIm = 0;
                    } else {
                        incRe = re[row][this.numColums-1] - re[row][this.numColums-2];
                        incIm = im[row][this.numColums-1] - im[row][this.numColums-2];
                    }
                    for (int col=0; col<numColums-this.numColums; col++) {
                        newRe[row][this.numColums + col] = lastRe + (col+1) * incRe;
                        newIm[row][this.numColums + col] = lastIm + (col+1) * incIm;
                    }
                }
            }

            re = newRe;
            im = newIm;
            this.numColums = numColums;
        }
    }

    /**
     * Retrieves the specified row of the grid.
     */
    public Complex[] getRow(int row) {
        Complex[] c = new Complex[numColums];
        for (int col=0; col<numColums; col++)
            c[col] = new Complex(re[row][col], im[row][col]);

        return c;
    }

    /**
     * Retrieves a non-integral row of the grid.  The row values
     * are interpolated between the two nearest integral rows.
     */
    public Complex[] getInterpolatedRow(double rowNum) {
        // Get the two interpolated rows
        int row = (int)Math.floor(rowNum);
        // rowStep is the fractional part. For 1.25 each value is 0.75 * row 1 + 0.25 * row 2.
        double rowStep = rowNum - row;
        // Out-of-range numbers clamp: below 0 gives the first row, at or past the last gives the
        // last row. This also keeps row + 1 inside a one-row grid.
        if (row < 0) return getRow(0);
        if (row >= numRows-1) return getRow(numRows-1);

        // Calculate the row values
        Complex[] c = new Complex[numColums];
        for (int col=0; col<numColums; col++) {
            c[col] = new Complex(
                (1 - rowStep) * re[row  ][col] + 
                (    rowStep) * re[row+1][col], 
                                
                (1 - rowStep) * im[row  ][col] + 
                (    rowStep) * im[row+1][col]);
        }

        return c;
    }

    /**
     * Sets the specified row of the grid to the specified values.
     */
    public void setRow(int row, Complex[] c) {
        // An empty array or a negative row leaves the grid unchanged.
        if (c.length <= 0 || row < 0) return;

        int numRows = this.numRows;
        int changeRow = this.numRows;
        // Every row is resized to c.length, truncating or extrapolating the other rows.
        setNumColums(c.length);
        // A row past the end adds zero-filled rows in between, which makeRuled fills below.
        if (row > this.numRows-1) {
            numRows = row + 1;
            double[][] newRe = new double[numRows][numColums];
            double[][] newIm = new double[numRows][numColums];
            System.arraycopy(re, 0, newRe, 0, this.numRows);
            System.arraycopy(im, 0, newIm, 0, this.numRows);       
            re = newRe;
            im = newIm;
        }

        // Copy the row values
        for (int col=0; col<numColums; col++) {
            re[row][col] = c[col].re;
            im[row][col] = c[col].im;
        }

        // Must be set before makeRuled, which ignores j >= numRows.
        this.numRows = numRows;
        // changeRow holds the old row count. With 3 rows, setRow(6, c) sets row 6, then rows 3..5
        // are interpolated between rows 2 and 6. For an existing row the span is shorter than 2
        // and makeRuled does nothing.
        makeRuled(changeRow-1, this.numRows-1);
    }

    /**
     * Makes the grid ruled between rows i and j.
     */
    public void makeRuled(int i, int j) {
        // Adjacent or equal rows have nothing between them. The bounds are checked before the
        // swap.
        if (i < 0 || Math.abs(j - i) <= 1 || j >= numRows) return;

        // Interchange i and j if necessary so i < j
        if (i > j) {
            int temp = i;
            i = j;
            j = temp;
        }

        // Rows i and j are kept. Example: i = 0, j = 4 gives m1 = 0.25, so row 2 becomes the
        // midpoint of rows 0 and 4.
        double m1 = 1.0/(j - i);
        for (int col=0; col<numColums; col++) {
            // Interpolate the rows linearly.
            double rem = re[i][col];
            double imm = im[i][col];
            double dre = (re[j][col] - rem) * m1;
            double dim = (im[j][col] - imm) * m1;

            for (int row=i+1; row<j; row++) {
                re[row][col] = rem + (row - i) * dre;
                im[row][col] = imm + (row - i) * dim;
            }
        }
    }

    /**
     * Makes the grid ruled.  The inner rows are interpolated linearly
     * between the first and the last row.
     */
    public void makeRuled() {
        makeRuled(0, numRows-1);
    }

    /**
     * Gets the flag that indicates whether the grid is a closed
     * cylindrical figure.
     */
    public boolean getIsClosed() {
        return isClosed;
    }

    /**
     * Sets the flag that indicates whether the grid is a closed
     * cylindrical figure.
     */
    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    /**
     * Retrieves a subgrid projective coordinate array.
     */
    public Complex[][] getProjectiveCoords(int rowStart, int colStart, int rowStop, int colStop) {
        // The requested range is clipped to the grid; the locals shadow the fields. Rows -2..1 on
        // a 3-row grid give rows 0..1. An inverted range gives a zero-size array.
        int rowStart1 = Math.max(0, rowStart);
        int rowStop1  = Math.min(rowStop, numRows-1);
        int colStart1 = Math.max(0,colStart);
        int colStop1  = Math.min(colStop, numColums-1);
        int numRows   = Math.max(0, rowStop1 - rowStart1 + 1);
        int numColums = Math.max(0,colStop1 - colStart1 + 1);

        Complex[][] coords = new Complex[numRows][numColums];
        for (int row=0; row<numRows; row++)
            for (int col=0; col<numColums; col++)
                coords[row][col] = 
                    new Complex(re[rowStart1 + row][colStart1 + col], 
                                im[rowStart1 + row][colStart1 + col]);

        return coords;
    }

    /**
     * Gets the projective coordinate array.
     */
    public Complex[][] getCoords() {
        Complex[][] coords = new Complex[numRows][numColums];
        for (int row=0; row<numRows; row++)
            for (int col=0; col<numColums; col++)
                coords[row][col] = new Complex(re[row][col], im[row][col]);

        return coords;
    }

    /**
     * Gets a subset the projective coordinate array.  
     * (rowStart, colStart) is used as the upper left corner; the size
     * of coords determines the extent of the subset.
     */
    public void getCoords(Complex[][] coords, int rowStart, int colStart) {
        // No clipping here: the caller keeps the block inside the grid. The width comes from
        // coords[0], so every row needs at least that length. Existing entries are reused through
        // assign; only null entries are allocated.
        for (int row=0; row<coords.length; row++)
            for (int col=0; col<coords[0].length; col++) {
                if (coords[row][col] == null)
                    coords[row][col] = 
                        new Complex(re[rowStart + row][colStart + col], 
                                    im[rowStart + row][colStart + col]);
                else coords[row][col].assign(re[rowStart + row][colStart + col], 
                                             im[rowStart + row][colStart + col]);
            }
    }

    /**
     * Gets the Grid projective coordinates of a point.
     */
    public Complex getCoords(int row, int col) {
        Complex result = new Complex();
        getProjectiveCoords(row, col, result);
        return result;
    }

    /**
     * Gets the Grid projective coordinates of a point.
     */
    public void getProjectiveCoords(int row, int col, Complex result) {
        // When closed, column numColums refers to column 0; rows never wrap. Java's % keeps the
        // sign, so col must be non-negative.
        if (isClosed) result.assign(re[row][col % numColums], 
                                    im[row][col % numColums]);
        else result.assign(re[row][col], im[row][col]);
    }

    /**
     * Sets the Grid projective coordinates of a point.
     */
    public void setProjectiveCoords(int row, int col, double re, double im) {
        if (isClosed) {
            this.re[row][col % numColums] = re;
            this.im[row][col % numColums] = im;
        } else {
            this.re[row][col] = re;
            this.im[row][col] = im;
        }
        // Fires "coords" once for every single-point write.
        firePropertyChange("coords");
    }

    /**
     * Sets the Grid coordinates of a point.
     */
    public void setProjectiveCoords(int row, int col, Complex z) {
        setProjectiveCoords(row,col, z.re, z.im);
    }

    /**
     * Sets the projective coordinates.
     */
    public void setCoords(Complex[][] coords) {
        // coords needs at least one row, since coords[0] gives the width. Resizing comes first, so
        // new positions hold extrapolated values, and null entries keep whatever is already there.
        setNumRows(coords.length);
        setNumColums(coords[0].length);

        for (int row=0; row<numRows; row++)
            for (int col=0; col<numColums; col++) {
                Complex z = coords[row][col];
                if (z != null) {
                    re[row][col] = z.re;
                    im[row][col] = z.im;
                }
            }
        // One "coords" change for the whole array.
        firePropertyChange("coords");
    }

    public void draw(MoebiusGraphics graphics) {
        super.draw(graphics);

        // Draw the horizontal lines.
        if (drawHorizontalLines)
            for (int row=0; row<numRows; row++) {
                for (int col=1; col<numColums; col++)
                        graphics.lineSeg(re[row][col-1], im[row][col-1],
                            re[row][col  ], im[row][col  ]);
                // The closing segment joins the last column to the first. Vertical lines never
                // wrap.
                if (isClosed)
                    graphics.lineSeg(re[row][numColums-1], im[row][numColums-1], 
                        re[row][0], im[row][0]);
            }

        // Draw the vertical lines
        if (drawVerticalLines)
            for (int row=1; row<numRows; row++) {
                for (int col=0; col<numColums; col++)
                        graphics.lineSeg(re[row-1][col], im[row-1][col],
                            re[row  ][col], im[row  ][col]);
            }

        // Points are drawn after all lines.
        if (drawPoints)
            for (int row=0; row<numRows; row++)
                for (int col=0; col<numColums; col++)
                    graphics.point(re[row][col], im[row][col]);
    }

    /**
     * Gets the flag that indicates whether horizontal line segments
     * should be drawn.
     */
    public boolean getDrawHorizontalLines() {
        return drawHorizontalLines;
    }

    /**
     * Sets the flag that indicates whether horizontal line segments
     * should be drawn.
     */
    public void setDrawHorizontalLines(boolean drawHorizontalLines) {
        this.drawHorizontalLines = drawHorizontalLines;
    }

    /**
     * Gets the flag that indicates whether vertical line segments
     * should be drawn.
     */
    public boolean getDrawVerticalLines() {
        return drawVerticalLines;
    }

    /**
     * Sets the flag that indicates whether vertical line segments
     * should be drawn.
     */
    public void setDrawVerticalLines(boolean drawVerticalLines) {
        this.drawVerticalLines = drawVerticalLines;
    }

    /**
     * Gets the flag that indicates whether points should be drawn.
     */
    public boolean getDrawPoints() {
        return drawPoints;
    }

    /**
     * Sets the flag that indicates whether points should be drawn.
     */
    public void setDrawPoints(boolean drawPoints) {
        this.drawPoints = drawPoints;
    }                    
}
