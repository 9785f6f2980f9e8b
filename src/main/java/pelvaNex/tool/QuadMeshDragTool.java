package pelvaNex.tool;

import mfc.field.Complex;

import pelvaNex.MoebiusShape;
import pelvaNex.shape.QuadMesh;

/**
 * Drags the vertex of a {@link QuadMesh} that is nearest to the mouse press.
 */
public class QuadMeshDragTool implements Tool {
	private static final long serialVersionUID = 1L;

	/**
	 * the vertex being dragged
	 */
	int row, col;

	public void mousePressed(MoebiusShape shape, Complex z) {
		QuadMesh mesh = (QuadMesh) shape;
		double min = Double.POSITIVE_INFINITY;
		for (int i = 0; i < mesh.getNumOfRows(); i++)
			for (int j = 0; j < mesh.getNumOfColumns(); j++) {
				double x = mesh.getX(i, j) - z.re, y = mesh.getY(i, j) - z.im;
				if (x * x + y * y < min) {
					min = x * x + y * y;
					row = i;
					col = j;
				}
			}
	}

	public void mouseDragged(MoebiusShape shape, Complex z) {
		((QuadMesh) shape).setCoords(row, col, z.re, z.im);
	}
}
