package pelvaNex.viewer;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;
import mfc.geometry.Moebius;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPicker;
import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;
import pelvaNex.shape.Rectangle;
import pelvaNex.shape.ShapeSet;
import pelvaNex.tool.Tool;

/**
 * A canvas that shows shapes through a drawer. A mouse press picks a shape, and the tools of the
 * picked shape get the press and the drags that follow.
 */
public class ViewerCanvas extends Canvas implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	protected AbstractDrawer drawer;

	protected AbstractPicker picker;

	protected AbstractBounder bounder;

	/**
	 * the shapes shown; a property change of one of them repaints the canvas
	 */
	protected ShapeSet shapes = new ShapeSet();

	/**
	 * the shape picked by the last mouse press, or null
	 */
	protected MoebiusShape picked;

	/**
	 * Scratch objects for mapping the mouse point to shape coordinates.
	 */
	private Moebius inverse = new Moebius();
	private ComplexProjective1 p = new ComplexProjective1();
	private Complex z = new Complex();

	/**
	 * The picker and the drawer share one transform, which encompass sets.
	 */
	public ViewerCanvas(AbstractDrawer drawer, AbstractPicker picker, AbstractBounder bounder) {
		this.drawer = drawer;
		this.picker = picker;
		this.bounder = bounder;
		picker.transform = drawer.transform;
		shapes.addPropertyChangeListener(this);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				picked = ViewerCanvas.this.picker.pick(shapes, e.getX(), e.getY());
				useTools(e);
			}

			public void mouseDragged(MouseEvent e) {
				useTools(e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public void add(MoebiusShape s) {
		shapes.add(s);
	}

	public void removeAll() {
		shapes.removeAll();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		repaint();
	}

	/**
	 * Fits the view to all shapes in the current size of the canvas, keeping the aspect ratio,
	 * centered with a margin of a twentieth of the canvas on each side. Shapes that span a single
	 * point are centered at scale 1.
	 */
	public void encompass() {
		bounder.bounds = null;
		render(bounder);
		Rectangle r = bounder.bounds;
		if (r == null)
			return;
		double s = 0.9 * Math.min(getWidth() / r.w, getHeight() / r.h);
		if (Double.isInfinite(s))
			s = 1;
		drawer.transform.assign(s, 0, getWidth() / 2.0 - s * (r.x + r.w / 2),
				getHeight() / 2.0 - s * (r.y + r.h / 2));
		repaint();
	}

	public void paint(Graphics g) {
		drawer.graphics = g;
		render(drawer);
	}

	private void render(MoebiusGraphics g) {
		g.push(shapes);
		shapes.draw(g);
		g.popShape();
	}

	/**
	 * Hands the mouse point, in shape coordinates, to the tools of the picked shape.
	 */
	private void useTools(MouseEvent e) {
		if (picked == null)
			return;
		inverse.assignInverse(drawer.transform);
		p.assign(e.getX(), e.getY(), 1, 0);
		p.assignTimes(inverse, p);
		p.projectTo(z);
		Vector tools = picked.getTools();
		for (int i = 0; i < tools.size(); i++) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
				((Tool) tools.elementAt(i)).mousePressed(picked, z);
			else
				((Tool) tools.elementAt(i)).mouseDragged(picked, z);
		}
	}
}
