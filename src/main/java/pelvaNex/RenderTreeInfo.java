package pelvaNex;

import java.util.Vector;

import pelvaNex.shape.ShapeSet;

/**
 * Facts about the tree of shapes that shape sets form.
 */
public class RenderTreeInfo {

	/**
	 * @return true if s is tree or lies inside it through shape sets, at any depth
	 */
	public static boolean contains(MoebiusShape tree, MoebiusShape s) {
		if (tree == s)
			return true;
		if (tree instanceof ShapeSet) {
			Vector shapes = ((ShapeSet) tree).getShapes();
			for (int i = 0; i < shapes.size(); i++)
				if (contains((MoebiusShape) shapes.elementAt(i), s))
					return true;
		}
		return false;
	}
}
