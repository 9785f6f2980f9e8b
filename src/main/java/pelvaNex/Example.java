package pelvaNex;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;

import pelvaNex.moebius.MoebiusShapeCustomizer;
import pelvaNex.moebius.PelvaNexWithGenericPicker;
import pelvaNex.shape.CoordinateSystem;
import pelvaNex.shape.Grid;
import pelvaNex.shape.QuadMesh;
import pelvaNex.shape.Rectangle;
import pelvaNex.shape.ShapeSet;

/**
 * Shows axes, a labelled quad mesh, a grid and a rectangle in a frame, in a
 * {@link MoebiusShapeCustomizer}, or with the argument <code>generic</code> in a
 * {@link PelvaNexWithGenericPicker}. The vertices of the mesh and the grid can be dragged.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Frame frame = new Frame("Moebius shapes");
		frame.setIconImage(Introspector.getBeanInfo(QuadMesh.class)
				.getIcon(BeanInfo.ICON_COLOR_16x16));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				e.getWindow().dispose();
			}
		});

		ShapeSet set = new ShapeSet();
		CoordinateSystem axes = new CoordinateSystem();
		axes.setPickable(false);
		set.add(axes);
		QuadMesh mesh = new QuadMesh(3, 4);
		mesh.setLabelPointsWithIndex(true);
		set.add(mesh);
		// the grid stands left of the mesh
		Grid grid = new Grid(3, 3);
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				grid.setProjectiveCoords(row, col, col - 4, row);
		set.add(grid);
		set.add(new Rectangle(-4.5, -0.5, 7, 4));

		frame.setSize(500, 500);
		if (args.length > 0 && args[0].equals("generic")) {
			PelvaNexWithGenericPicker canvas = new PelvaNexWithGenericPicker();
			canvas.add(set);
			frame.add(canvas);
			frame.setVisible(true);
			canvas.encompass();
		} else {
			MoebiusShapeCustomizer customizer = new MoebiusShapeCustomizer();
			customizer.setObject(set);
			frame.add(customizer);
			frame.setVisible(true);
		}
	}
}
