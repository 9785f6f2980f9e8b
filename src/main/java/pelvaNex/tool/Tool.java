package pelvaNex.tool;

import java.io.Serializable;

import mfc.field.Complex;

import pelvaNex.MoebiusShape;

/**
 * A tool of a shape: the viewer hands it the mouse press on the picked shape and the drags that
 * follow, with the mouse point in the shape's coordinates.
 */
public interface Tool extends Serializable {

	void mousePressed(MoebiusShape shape, Complex z);

	void mouseDragged(MoebiusShape shape, Complex z);
}
