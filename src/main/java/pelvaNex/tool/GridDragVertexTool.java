package pelvaNex.tool;

import mfc.field.Complex;

import pelvaNex.MoebiusShape;
import pelvaNex.shape.Grid;

/**
 * Drags the vertex of a {@link Grid} that is nearest to the mouse press.
 */
public class GridDragVertexTool implements Tool {
	private static final long serialVersionUID = 1L;

	/**
	 * the vertex being dragged
	 */
	int row, col;

	public void mousePressed(MoebiusShape shape, Complex z) {
		Grid grid = (Grid) shape;
		double min = Double.POSITIVE_INFINITY;
		for (int i = 0; i < grid.getNumRows(); i++)
			for (int j = 0; j < grid.getNumColums(); j++) {
				double x = grid.re[i][j] - z.re, y = grid.im[i][j] - z.im;
				if (x * x + y * y < min) {
					min = x * x + y * y;
					row = i;
					col = j;
				}
			}
	}

	public void mouseDragged(MoebiusShape shape, Complex z) {
		((Grid) shape).setProjectiveCoords(row, col, z.re, z.im);
	}
}
