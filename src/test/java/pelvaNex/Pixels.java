package pelvaNex;

import java.awt.Component;
import java.awt.image.BufferedImage;

import pelvaNex.moebius.MoebiusBounder;
import pelvaNex.moebius.MoebiusDrawer;
import pelvaNex.shape.Rectangle;

/**
 * Draws through the project's drawer and bounder, for the tests.
 */
public class Pixels {

	/**
	 * @return s drawn with the transform z -> scale z + t into a new image
	 */
	public static BufferedImage paint(MoebiusShape s, double scale, double tx, double ty, int size) {
		MoebiusDrawer d = new MoebiusDrawer();
		d.transform.assign(scale, 0, tx, ty);
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		d.graphics = img.createGraphics();
		d.push(s);
		s.draw(d);
		d.popShape();
		return img;
	}

	public static BufferedImage paint(Component c) {
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(),
				BufferedImage.TYPE_INT_ARGB);
		c.paint(img.getGraphics());
		return img;
	}

	/**
	 * @return true if a pixel at most one away from (x, y) is painted
	 */
	public static boolean painted(BufferedImage img, int x, int y) {
		for (int i = x - 1; i <= x + 1; i++)
			for (int j = y - 1; j <= y + 1; j++)
				if (img.getRGB(i, j) != 0)
					return true;
		return false;
	}

	public static Rectangle bounds(MoebiusShape s) {
		MoebiusBounder b = new MoebiusBounder();
		b.push(s);
		s.draw(b);
		b.popShape();
		return b.bounds;
	}
}
