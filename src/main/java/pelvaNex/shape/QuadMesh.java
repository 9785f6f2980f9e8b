package pelvaNex.shape;

import java.awt.Color;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;

import pelvaNex.MoebiusGraphics;
import pelvaNex.tool.QuadMeshDragTool;

/**
 * A quadmesh is an AbstractPointSet where the points are numbered in the
 * row by row order. A quadmesh is (initially or so) a square grid. <br>
 * A point is referenced using a (row,col)-pair or a integer number. <br>
 * Rows (cols) can be drawn in vertical (horizontal) direction. <br>
 * By default a single quad is drawn.
 * <br>
 * 
 */

public class QuadMesh extends AbstractPointSet {
	private static final long serialVersionUID = 1L;

	/**
	 * Point (row, col) is stored at flat index row * numOfColumns + col. For example, with 3
	 * columns, (1, 2) is index 5. After a resize, numOfRows * numOfColumns equals numOfPoints.
	 */
	int numOfRows, numOfColumns;

	boolean drawPoints = true;

	boolean drawVerticalLines = true;

	boolean drawHorizontalLines = true;

	boolean closedInXDirection = false;

	boolean closedInYDirection = false;

	// /////////////////////////////////////////////////////////////////
	// constructors

	/**
	 * constructs a quadmesh with two rows and two columns.
	 */
	public QuadMesh() {
		// Inserted at position 0, so it comes before any tool already in toolList.
		toolList.add(0, new QuadMeshDragTool());
		// Every other constructor chains here first, so a mesh always starts as a 2 x 2 grid and
		// is resized afterwards.
		assignSquareGrid(2, 2);
	}

	/**
	 * constructs a row by col quadmesh.
	 */
	public QuadMesh(int row, int col) {
		// The 2 x 2 grid from this() is resized, and then every point is overwritten by the new
		// square grid.
		this();
		assignSquareGrid(row, col);
	}

	/**
	 * constructs a quadmesh with two rows and columns using the passed in
	 * coordinates.
	 * 
	 * @see #assignCoords(double[])
	 */
	public QuadMesh(double[] xy) {
		this();
		assignCoords(xy);
	}

	/**
	 * constructs a n by 1 quadmesh.
	 */
	public QuadMesh(Complex[] z) {
		// One column with z.length rows, so the flat order of z is also the row order.
		this(z.length, 1);
		assignCoords(z);
	}

	/**
	 * constructs a n by 1 quadmesh.
	 */
	public QuadMesh(ComplexProjective1[] projCoords) {
		this(projCoords.length, 1);
		assignCoords(projCoords);
	}

	// /////////////////////////////////////////////////////////////////
	// bean properties for drawing and changing the topology of the mesh

	/**
	 * Last column connected to first.
	 */
	public boolean isClosedInXDirection() {
		return closedInXDirection;
	}

	/**
	 * Last row connected to first.
	 */
	public boolean isClosedInYDirection() {
		return closedInYDirection;
	}

	/**
	 * Set the closed in x Direction property of the mesh.
	 */
	public void setClosedInXDirection(boolean closedInXDirection) {
		if (this.closedInXDirection == closedInXDirection)
			return;
		this.closedInXDirection = closedInXDirection;
		firePropertyChange("drawPoints");
	}

	/**
	 * Set the closed in y Direction property of the mesh.
	 */
	public void setClosedInYDirection(boolean closedInYDirection) {
		if (this.closedInYDirection == closedInYDirection)
			return;
		this.closedInYDirection = closedInYDirection;
		firePropertyChange("drawPoints");
	}

	public boolean isLabelPointsWithIndex() {
		return super.isLabelPointsWithIndex();
	}

	public boolean getLabelPointsWithIndex() {
		return super.isLabelPointsWithIndex();
	}

	public void setLabelPointsWithIndex(boolean labelPointsWithIndex) {
		super.setLabelPointsWithIndex(labelPointsWithIndex);
	}

	public boolean isConsistent() {
		return super.isConsistent();
	}

	// ////////////////////////////////////////////////////////////////////
	// rows and cols

	/**
	 * Returns the number of rows.
	 * 
	 * {@see #setNumRows}
	 */
	public int getNumOfRows() {
		return numOfRows;
	}

	public int getNumRows() {
		return numOfRows;
	}

	/**
	 * Set the value of numOfRows.
	 * 
	 * @param numOfRows
	 *            The new value of numOfRows.
	 * 
	 * {@see #getNumOfRows}
	 */
	public void setNumOfRows(int numOfRows) {
		if (numOfRows == this.numOfRows)
			return;
		setNumOfRowsAndColumns(numOfRows, numOfColumns, false);
		firePropertyChange("numOfRows");
	}

	public void setNumRows(int numOfRows) {
		setNumOfRows(numOfRows);
	}

	/**
	 * Returns the number of columns.
	 * 
	 * {@see #setNumOfColumns}
	 */
	public int getNumOfColumns() {
		return numOfColumns;
	}

	public int getNumCols() {
		return numOfColumns;
	}

	/**
	 * Set the value of numOfColumns.
	 * 
	 * @param numOfColumns
	 *            The new value of numOfColumns.
	 * 
	 * {@see #getNumOfColumns}
	 */
	public void setNumOfColumns(int numOfColumns) {
		if (numOfColumns == this.numOfColumns)
			return;
		setNumOfRowsAndColumns(this.numOfRows, numOfColumns, false);
		firePropertyChange("numOfColumns");
	}

	public void setNumCols(int numOfColumns) {
		setNumOfRowsAndColumns(this.numOfRows, numOfColumns);
	}

	public void setNumRowsAndNumCols(int numOfRows, int numOfColumns) {
		setNumOfRowsAndColumns(numOfRows, numOfColumns);
	}

	public void setNumOfRowsAndColumns(int numOfRows, int numOfColumns) {
		setNumOfRowsAndColumns(numOfRows, numOfColumns, true);
	}

	// sets the number of rows an columns, takes care of the arrays, firePropertyChange only if fire
	protected void setNumOfRowsAndColumns(int numOfRows, int numOfColumns,
			boolean fire) {
		// An unchanged size returns early, so the coordinate arrays and point colors are kept as
		// they are.
		if ((this.numOfRows == numOfRows) && (this.numOfColumns == numOfColumns))
			return;
		// Only the top-left minR x minC block survives a resize. It is copied row by row because
		// the row stride changes with the column count. For example, going from 2 x 3 to 3 x 2
		// gives minR = 2 and minC = 2, and old row 1 starts at index 3 while new row 1 starts at
		// index 2.
		int minR = this.numOfRows < numOfRows ? this.numOfRows : numOfRows;
		int minC = this.numOfColumns < numOfColumns ? this.numOfColumns
				: numOfColumns;
		int numOfPoints = numOfRows * numOfColumns;
		double[] newARe = new double[numOfPoints];
		double[] newAIm = new double[numOfPoints];
		double[] newBRe = new double[numOfPoints];
		double[] newBIm = new double[numOfPoints];
		// New points get a = 0 and b = 1, the same denominator setCoords uses for finite points,
		// so they sit at coordinate 0.
		for (int i = 0; i < numOfPoints; i++)
			newBRe[i] = 1;
		// With no previous arrays, nothing is copied and every point keeps the default.
		if (aRe != null) {
			for (int i = 0; i < minR; i++) {
				System.arraycopy(aRe, i * this.numOfColumns, newARe, i
						* numOfColumns, minC);
				System.arraycopy(aIm, i * this.numOfColumns, newAIm, i
						* numOfColumns, minC);
				System.arraycopy(bRe, i * this.numOfColumns, newBRe, i
						* numOfColumns, minC);
				System.arraycopy(bIm, i * this.numOfColumns, newBIm, i
						* numOfColumns, minC);
			}
		}
		aRe = newARe;
		aIm = newAIm;
		bRe = newBRe;
		bIm = newBIm;
		this.numOfRows = numOfRows;
		this.numOfColumns = numOfColumns;
		this.numOfPoints = numOfPoints;
		// Called after numOfPoints is updated, so it sees the new point count.
		updatePointColor();
		if (fire)
			firePropertyChange("numOfRows and numOfColumns");
	}

	// ////////////////////////////////////////////////////////////////////
	// bean property drawPoint

	public boolean isDrawPoints() {
		return drawPoints;
	}

	public void setDrawPoints(boolean drawPoints) {
		if (this.drawPoints == drawPoints)
			return;
		this.drawPoints = drawPoints;
		firePropertyChange("drawPoints");
	}

	// ////////////////////////////////////////////////////////////////////
	// bean properties drawVertical Lines and drawHorizontalLines

	public boolean isDrawVerticalLines() {
		return drawVerticalLines;
	}

	public void setDrawVerticalLines(boolean drawVerticalLines) {
		if (this.drawVerticalLines == drawVerticalLines)
			return;
		this.drawVerticalLines = drawVerticalLines;
		firePropertyChange("drawVerticalLines");
	}

	public boolean isDrawHorizontalLines() {
		return drawHorizontalLines;
	}

	public void setDrawHorizontalLines(boolean drawHorizontalLines) {
		if (this.drawHorizontalLines == drawHorizontalLines)
			return;
		this.drawHorizontalLines = drawHorizontalLines;
		firePropertyChange("drawHorizontalLines");
	}

	// ////////////////////////////////////////////////////////////////////
	// setting coords
	/**
	 * Sets the given point.
	 */
	public void setProjectiveCoords(int row, int col, double xRe, double xIm,
			double yRe, double yIm) {
		// The column is not checked against numOfColumns, so col == numOfColumns addresses the
		// first point of the next row.
		super.setProjectiveCoords(row * numOfColumns + col, xRe, xIm, yRe, yIm);
	}

	/**
	 * Sets the given point.
	 */
	public void setProjectiveCoords(int row, int col, ComplexProjective1 projCoord) {
		setProjectiveCoords(row, col, projCoord.aRe, projCoord.aIm, projCoord.bRe,
				projCoord.bIm);
	}

	/**
	 * Returns a new created two dimensional array of the projective coordinates.
	 */
	public ComplexProjective1[][] getProjectiveCoords() {
		ComplexProjective1[][] ret = new ComplexProjective1[numOfRows][numOfColumns];
		for (int i = 0; i < numOfRows; i++)
			for (int j = 0; j < numOfColumns; j++)
				ret[i][j] = getProjectiveCoords(i, j);
		return ret;
	}

	/**
	 * Sets the quadmesh to the given projective coords.
	 * 
	 * @param coords
	 *            two-dimensional array containing the coordinates. first
	 *            index gives the row, second the column.
	 * @throws IllegalArgumentException
	 *             if coords array not rectangular
	 */
	public void setProjectiveCoords(ComplexProjective1[][] coords) {
		try {
			// An empty outer array fails on coords[0], and a row shorter than coords[0] fails
			// inside the loop. Both are reported as not rectangular, and extra entries in longer
			// rows are ignored. The mesh is already resized when the exception is thrown. Null
			// entries leave that point at its default.
			setNumOfRowsAndColumns(coords.length, coords[0].length, false);
			for (int i = 0; i < numOfRows; i++)
				for (int j = 0; j < this.numOfColumns; j++)
					if (coords[i][j] != null)
						setProjectiveCoords(i, j, coords[i][j]);
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("coords array not rectangular");
		}
	}

	/**
	 * Returns a new created two dimensional array of the coordinates.
	 */
	public Complex[][] getCoords() {
		Complex[][] ret = new Complex[numOfRows][numOfColumns];
		for (int i = 0; i < numOfRows; i++)
			for (int j = 0; j < numOfColumns; j++)
				ret[i][j] = getCoords(i, j);
		return ret;
	}

	/**
	 * Sets the quadmesh to the given coords.
	 * 
	 * @param coords
	 *            two-dimensional array containing the coordinates. first
	 *            index gives the row, second the column.
	 * @throws IllegalArgumentException
	 *             if coords array not rectangular
	 */
	public void setCoords(Complex[][] coords) {
		try {
			setNumOfRowsAndColumns(coords.length, coords[0].length, false);
			for (int i = 0; i < numOfRows; i++)
				for (int j = 0; j < this.numOfColumns; j++)
					if (coords[i][j] != null)
						setCoords(i, j, coords[i][j]);
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("coords array not rectangular");
		}
	}

	/**
	 * Sets the mesh to the given coords array.
	 * 
	 * @see #assignCoords(ComplexProjective1[],int,int)
	 */
	public void assignCoords(ComplexProjective1[] projCoords) {
		super.assignCoords(projCoords);
		// The flat assignment may change the point count. Consistency is recomputed, and draw
		// skips the mesh unless rows * cols still matches.
		checkConsistency();
	}

	/**
	 * Sets the mesh to the given coords array.
	 * @param projCoords
	 *            projective coordinates, should be of length {@code
	 * rows*cols}
	 * @param rows
	 *            number of rows of resulting surface
	 * @param cols
	 *            number of cols of resulting surface
	 */
	public void assignCoords(ComplexProjective1[] projCoords, int rows, int cols) {
		// The size is set first, without an event, so the consistency check compares the array
		// length with the requested rows and cols. For example, rows 2 and cols 3 need 6
		// coordinates.
		setNumOfRowsAndColumns(rows, cols, false);
		assignCoords(projCoords);
	}

	/**
	 * Stores the projective coordinate
	 * of the given point in the given object.
	 */
	public void getProjectiveCoords(int row, int col, ComplexProjective1 val) {
		super.getProjectiveCoords(row * numOfColumns + col, val);
	}

	/**
	 * Stores the coordinate
	 * of the given point in the given object.
	 */
	public void getCoords(int row, int col, Complex val) {
		super.getCoords(row * numOfColumns + col, val);
	}
	
	/**
	 * Returns the projective coordinate of the given point.
	 */
	public ComplexProjective1 getProjectiveCoords(int row, int col) {
		return super.getProjectiveCoords(row * numOfColumns + col);
	}

	/**
	 * Returns the coordinate of the given point.
	 */
	public Complex getCoords(int row, int col) {
		return super.getCoords(row * numOfColumns + col);
	}

	/**
	 * Sets the given coordinate to the given row and col.
	 */
	public void setCoords(int row, int col, Complex val) {
		super.setCoords(row * numOfColumns + col, val.re, val.im);
	}

	/**
	 * Sets the quadmesh to the given coords array.
	 */
	public void assignCoords(Complex[] coords) {
		super.assignCoords(coords);
		checkConsistency();
	}

	/**
	 * Sets quadmesh to the given array with the given number of rows
	 * and columns. The array length should be {@code rows*cols} .
	 */
	public void assignCoords(Complex[] coords, int rows, int cols) {
		// Unlike the projective variant, this resize fires the size property change.
		setNumOfRowsAndColumns(rows, cols);
		assignCoords(coords);
	}
	
	/**
	 * Sets the coordinate of the given point to (x,y).
	 */
	public void setCoords(int row, int col, double x, double y) {
		// Denominator 1 makes this the finite point x + iy.
		setProjectiveCoords(row, col, x, y, 1, 0);
	}
	
	/**
	 * Returns the real part of the coordinate of the given point.
	 */
	public double getX(int row, int col) {
		return super.getX(row * numOfColumns + col);
	}

	/**
	 * Sets x coord of given point.
	 */
	public void setX(int row, int col, double x) {
		super.setX(row * numOfColumns + col, x);
	}
	
	/**
	 * Returns a new created array of the real parts of all points.
	 * The arrays lengths will be
	 * {@code numOfRows*numOfColumns} .
	 */
	public double[] getX() {
		return super.getX();
	}

	/**
	 * Sets the real part of all points. The arrays length should be
	 * {@code numOfRows*numOfColumns} .
	 */
	public void setX(double[] re) {
		super.setX(re);
		checkConsistency();
	}
	
	/**
	 * Return the imaginary part of the coordinate of the given point.
	 */
	public double getY(int row, int col) {
		return super.getY(row * numOfColumns + col);
	}
	
	/**
	 * Sets y coord of given point.
	 */
	public void setY(int row, int col, double y) {
		super.setY(row * numOfColumns + col, y);
	}

	/**
	 * Returns a new created array of the imaginary parts of all points.
	 * The arrays length will be
	 * {@code numOfRows*numOfColumns} .
	 */
	public double[] getY() {
		return super.getY();
	}

	/**
	 * Sets the imaginary part of all points. The arrays length should be
	 * {@code numOfRows*numOfColumns} .
	 */
	public void setY(double[] im) {
		super.setY(im);
		checkConsistency();
	}

	/**
	 * Returns a double array containing x and y values of points.
	 * Points are interleaved, x of the first point is result[0],
	 * y of the first point is result[1], x of the second point is result[2], ...
	 */
	public double[] getXY() {
		return super.getXY();
	}


	/**
	 * Sets this mesh to the coords in the passed in array.
	 * Points should be interleaved in the passed in array.
	 * size of array should be equal to 2*rows*cols.
	 */
	public void assignCoords(double[] xy) {
		super.assignCoords(xy);
		checkConsistency();
	}
	
	/**
	 * Sets this mesh to the coords in the passed in array.
	 * Points should be interleaved in the passed in array.
	 * size of array should be equal to 2*rows*cols.
	 */
	public void assignCoords(double[] xy, int rows, int cols) {
		setNumOfRowsAndColumns(rows, cols);
		assignCoords(xy);
	}
	
	public void set(int row, int col, double x, double y) {
		setCoords(row, col, x, y);
	}
	


	// ////////////////////////////////////////////////////////////////////
	// point color and default point color

	/**
	 * Returns a new created array of the colors of all points, may contain
	 * null for some points.
	 */
	public Color[] getPointColor() {
		return super.getPointColor();
	}

	/**
	 * Set the color for all points.
	 */
	public void setPointColor(Color[] pointColor) {
		super.setPointColor(pointColor);
	}

	public Color getPointColor(int row, int col) {
		return super.getPointColor(row * numOfColumns + col);
	}

	public void setPointColor(int row, int col, Color pointColor) {
		super.setPointColor(row * numOfColumns + col, pointColor);
	}

	public Color getDefaultPointColor() {
		return super.getDefaultPointColor();
	}

	public void setDefaultPointColor(Color defaultPointColor) {
		super.setDefaultPointColor(defaultPointColor);
	}

	// ////////////////////////////////////////////////////////////////////
	// others

	protected void checkConsistency() {
		// Only the point count is compared; the coordinate values are not inspected.
		setConsistent(numOfRows * numOfColumns == getNumOfPoints());
	}

	/**
	 * Sets quadmesh to square grid of size rows x cols.
	 * The x coord of a point is its row index,
	 * the y coord its column index.
	 */
	public void assignSquareGrid(int rows, int cols) {
		// Resized without an event. The grid puts the row index in x and the column index in y,
		// and it is consistent by construction because every index up to rows * cols is written.
		setNumOfRowsAndColumns(rows, cols, false);
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				setProjectiveCoords(i, j, i, j, 1, 0);
		setConsistent(true);
	}

	/**
	 * Draws the surface first drawing horizontal lines, then vertical lines, then points.
	 */
	public void draw(MoebiusGraphics g2) {
		// The index arithmetic below assumes exactly rows * cols points, so an inconsistent mesh
		// draws nothing, not even its points.
		if (!consistent)
			return;
		super.draw(g2);

		// A zero line width skips all lines, but points are still drawn.
		if (lineWidth != 0) {
			if (drawHorizontalLines && lineWidth != 0) {
				// Joins (i, j-1) to (i, j), so a row of n columns gives n - 1 segments, and a
				// single column gives none.
				for (int i = 0; i < numOfRows; i++) {
					for (int j = 1; j < numOfColumns; j++) {
						g2.lineSeg(aRe[i * numOfColumns + j - 1], aIm[i
								* numOfColumns
								+ j - 1], bRe[i * numOfColumns + j - 1],
								bIm[i * numOfColumns + j - 1], aRe[i
										* numOfColumns + j], aIm[i * numOfColumns
										+ j], bRe[i * numOfColumns + j], bIm[i
										* numOfColumns + j]);
					}
				}
				// Joins the first and last point of each row. With one column both ends are the
				// same point.
				if (closedInXDirection) {
					for (int i = 0; i < numOfRows; i++) {
						g2.lineSeg(aRe[i * numOfColumns], aIm[i
								* numOfColumns], bRe[i * numOfColumns],
								bIm[i * numOfColumns], aRe[i * numOfColumns
										+ numOfColumns - 1], aIm[i * numOfColumns
										+ numOfColumns - 1], bRe[i * numOfColumns
										+ numOfColumns - 1], bIm[i * numOfColumns
										+ numOfColumns - 1]);
					}
				}
			}
			if (drawVerticalLines) {
				// Subtracting numOfColumns gives the point one row up, so this joins (i-1, j) to
				// (i, j).
				for (int i = 1; i < numOfRows; i++) {
					for (int j = 0; j < numOfColumns; j++) {
						g2.lineSeg(aRe[i * numOfColumns + j - numOfColumns],
								aIm[i * numOfColumns + j - numOfColumns], bRe[i
										* numOfColumns + j - numOfColumns], bIm[i
										* numOfColumns + j - numOfColumns], aRe[i
										* numOfColumns + j], aIm[i * numOfColumns
										+ j], bRe[i * numOfColumns + j],
								bIm[i * numOfColumns + j]);
					}
				}
				if (closedInYDirection) {
					// h is the flat index of the first point in the last row. For example, a 3 x 4
					// mesh gives h = 8.
					int h = (numOfRows - 1) * numOfColumns;
					for (int j = 0; j < numOfColumns; j++) {
						g2.lineSeg(aRe[j], aIm[j], bRe[j], bIm[j],
								aRe[h + j], aIm[h + j],
								bRe[h + j], bIm[h + j]);
					}
				}
			}
		}
		// Points are drawn after the lines, so they appear on top of them.
		if (drawPoints) {
			drawPoints(g2);
		}
	}



}
