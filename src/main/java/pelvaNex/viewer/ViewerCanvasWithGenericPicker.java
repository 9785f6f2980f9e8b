package pelvaNex.viewer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import mfc.geometry.ComplexProjective1;
import mfc.geometry.HermitianCircle;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPicker;

/**
 * A {@link ViewerCanvas} with a picker that works for any drawer.
 */
public class ViewerCanvasWithGenericPicker extends ViewerCanvas {
	private static final long serialVersionUID = 1L;

	public ViewerCanvasWithGenericPicker(AbstractDrawer drawer, AbstractBounder bounder) {
		super(drawer, new GenericPicker(drawer), bounder);
	}

	/**
	 * Lets the drawer render each primitive into a small image around the pick point; a
	 * painted pixel there is a hit.
	 */
	static class GenericPicker extends AbstractPicker {
		private static final long serialVersionUID = 1L;

		/**
		 * the pick tolerance in pixels, half the side of the image
		 */
		static final int R = 2;

		AbstractDrawer drawer;

		private transient BufferedImage image;

		GenericPicker(AbstractDrawer drawer) {
			this.drawer = drawer;
			attributes = drawer.attributes;
		}

		/**
		 * @return false if the primitive need not be tested
		 */
		private boolean begin() {
			if (!isPickable || isPicked)
				return false;
			image = new BufferedImage(2 * R + 1, 2 * R + 1, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.translate(R - xPick, R - yPick);
			drawer.graphics = g;
			return true;
		}

		private void end() {
			drawer.graphics.dispose();
			for (int x = 0; x <= 2 * R; x++)
				for (int y = 0; y <= 2 * R; y++)
					if (image.getRGB(x, y) != 0) {
						setIsPicked(true);
						return;
					}
		}

		public void point(ComplexProjective1 p) {
			if (begin()) {
				drawer.point(p);
				end();
			}
		}

		public void lineSeg(ComplexProjective1 p, ComplexProjective1 q) {
			if (begin()) {
				drawer.lineSeg(p, q);
				end();
			}
		}

		public void circle(HermitianCircle c) {
			if (begin()) {
				drawer.circle(c);
				end();
			}
		}

		public void text(ComplexProjective1 p, String s) {
			if (begin()) {
				drawer.text(p, s);
				end();
			}
		}

		public void arc(ComplexProjective1 p, ComplexProjective1 q, ComplexProjective1 r) {
			if (begin()) {
				drawer.arc(p, q, r);
				end();
			}
		}
	}
}
