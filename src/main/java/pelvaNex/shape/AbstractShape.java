package pelvaNex.shape;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;

/**
 * Base shape: holds drawing attributes and sends property change events, which can be batched into
 * a single 'changed' event.
 */
public abstract class AbstractShape implements Serializable, Cloneable, MoebiusShape {
	
	private static final long serialVersionUID = 1937562236303735123L;

	/**
	 * registered PropertyChangeListeners
	 */
	protected PropertyChangeSupport propertyChangeSupport
            = new PropertyChangeSupport(this);
        
    /**
     * registered MoebiusShapeChangeListeners
     */
    protected MoebiusShapeChangeSupport moebiusShapeChangeSupport
        = new MoebiusShapeChangeSupport(this);
    
    /**
     * epsilon for number comparisons
     */
    public static final double EPS = 1e-14;
    
    /**
     * squared epsilon for number comparisons
     */
    public static final double EPSSQR = 1e-28;
    
    /**
     * color of the line and the points
     */
    Color color = Color.black;
    
    /**
     * label of the shape
     */
    String label = "";
 
    /**
     * label of the shape rendered within the graphics 
     */
    String fontLabel = "";
 
    /**
     * Flag indicating if the label of the shape should be shown in or not.
     */
    boolean showLabel = false;
    
    /**
     * flag for filling the shape
     */
    boolean filled = false;
    
    /**
     * flag for drawing the outline of a filled point
     */
    int pointOutline = 1;
    
    /**
     * size of points
     */
    int pointRadius = 3;
    
    /**
     * width of a line
     */
    double lineWidth = 1;
    
    /**
     * flag which indicates wheather this shape can be picked/selected by the 
     * {@link pelvaNex.viewer.ViewerCanvas ViewerCanvas}
     */
    boolean pickable = true;
    
    /**
     * Flag if property changes should be fired. While it is false, changes
     * are only recorded and a single 'changed' event is fired when it is set back to true
     */
    boolean doFirePropertyChange = true;
    
    /**
     * Flag which indicates wheather something relevant has changed
     */
    private boolean changed;
    
    /**
     * A {@link Vector} containing {@link MoebiusShape}s 
     */
    protected Vector toolList = new Vector();
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName) {
    	firePropertyChange(propertyName, null, null);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    	// While events are suppressed, only the fact of a change is recorded; the property name
    	// and values are dropped.
    	if (doFirePropertyChange) {
    		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    	} else {
    		changed = true;
    	}
    }

    /**
     * @return doFirePropertyChange
     */
	public boolean isDoFirePropertyChange() {
		return doFirePropertyChange;
	}

	/**
	 * @param doFirePropertyChange sets doFirePropertyChange
	 */
	public void setDoFirePropertyChange(boolean doFirePropertyChange) {
		// Setting the flag to its current value does nothing and fires nothing.
		if (this.doFirePropertyChange == doFirePropertyChange) {
			return;
		}
		this.doFirePropertyChange = doFirePropertyChange;
		// Disabling clears the change record, so each batch reports only its own changes.
		if (doFirePropertyChange && changed)
			firePropertyChange("changed");
		else
			changed = false;
	}
	
	/**
	 * sets doFirePropertyChange to FALSE
	 */
	public void dontFirePropertyChange() {
		setDoFirePropertyChange(false);
	}
        
    public void addMoebiusShapeChangeListener(MoebiusShapeChangeListener listener) {
        moebiusShapeChangeSupport.addMoebiusShapeChangeListener(listener);
    }

    public void removeMoebiusShapeChangeListener(MoebiusShapeChangeListener listener) {
        moebiusShapeChangeSupport.removeMoebiusShapeChangeListener(listener);
    }

    public void fireMoebiusShapeChange(int type) {
        moebiusShapeChangeSupport.fireMoebiusShapeChanged(type);
    }
    
    public void fireMoebiusShapeChange() {
        moebiusShapeChangeSupport.fireMoebiusShapeChanged(65535);
    }

    public String getString() {
        return fontLabel;
    }
    
    public boolean isPickable() {
    	return pickable;
    }
    
    /**
     * @return the pickable
     */
    public boolean getPickable() {
        return pickable;
    }
    
    /**
     * @param pickable sets pickable
     */
    public void setPickable(boolean pickable) {
        if (this.pickable == pickable) {
            return;
        }
        this.pickable = pickable;
        firePropertyChange("pickable");
    }
    
    
    /**
     * @return color
     */
    public Color getColor() {
        return color;
    }

    /**
     * sets color.
     * @param color sets color
     */
    public void setColor(Color color) {
        if (this.color.equals(color)) {
            return;
        }
        this.color = color;
        firePropertyChange("color");
    }
    
    /**
     * @return label
     */
    public String getLabel() {
        return label;
    }
    
    
    /**
     * sets label.
     * @param label sets label
     */
    public void setLabel(String label) {
        if (this.label.equals(label)) {
            return;
        }
        this.label = label;
        firePropertyChange("label");
    }
    
    public boolean getShowLabel() {
        return showLabel;
    }
    
    public void setShowLabel(boolean b) {
        if (showLabel == b)
            return;
        showLabel = b;
        firePropertyChange("showLabel");
    }

    /**
     * @return pointRadius
     */
	public int getPointRadius() {
		return pointRadius;
	}

	/**
	 * sets pointRadius.
	 * @param pointRadius sets pointRadius
	 */
	public void setPointRadius(int pointRadius) {
        if (this.pointRadius == pointRadius) {
            return;
        }
        this.pointRadius = pointRadius;
        firePropertyChange("pointRadius");
	}

	/**
	 * @return pointOutline
	 */
	public int getPointOutline() {
		return pointOutline;
	}

	/**
	 * sets pointOutline.
	 * @param pointOutline sets pointOutline
	 */
	public void setPointOutline(int pointOutline) {
        if (this.pointOutline == pointOutline) {
            return;
        }
		this.pointOutline = pointOutline;
        firePropertyChange("pointOutline");
	}
        
	/**
     * @return lineWidth
     */
    public double getLineWidth() {
        return lineWidth;
    }
        
    /**
     * sets lineWidth
     * @param lineWidth sets lineWidth
     */
    public void setLineWidth(double lineWidth) {
		// Compared with the absolute tolerance EPS; a difference below 1e-14 is ignored and fires
		// nothing.
		if (equals(this.lineWidth, lineWidth)) {
			return;
		}
        this.lineWidth = lineWidth;
        firePropertyChange("lineWidth");
    }

	/**
	 * @return filled
	 */
	public boolean getFilled() {
		return filled;
	}

	/**
	 * sets filled.
	 * @param filled sets filled
	 */
	public void setFilled(boolean filled) {
		if (this.filled == filled) {
			return;
		}
		this.filled = filled;
		firePropertyChange("filled");
	}

	/**
	 * @return a {@link Vector} of {@link MoebiusShape}s which correspond to this {@link MoebiusShape}
	 */
	public Vector getTools() {
		// A non-pickable shape returns null rather than an empty Vector, so callers must check for
		// null.
		if (pickable)
			return toolList;
		else
			return null;
	}

	/**
	 * Label and showLabel are not passed to g here.
	 */
	public void reset(MoebiusGraphics g) {
		g.setColor(color);
		g.setPointOutline(pointOutline);
		g.setPointRadius(pointRadius);
		g.setLineWidth(lineWidth);
		g.setFilled(filled);
	}
	
    /**
     * Draws the shape to the {@link MoebiusGraphics g}.
     * This method sets the current attribuetes of the {@link MoebiusGraphics g}
     * to the actual attributes of this {@link MoebiusShape MoebiusShape}
     * @param g is the {@link MoebiusGraphics}
     * @see #reset(MoebiusGraphics) will be done first
     */
    public void draw(MoebiusGraphics g) {
        // Subclasses call super.draw first so that g carries this shape's attributes before
        // drawing.
        reset(g);
    }
    

    public Object clone() throws CloneNotSupportedException {
        // The clone gets its own change supports, with no listeners, and its own toolList.
        AbstractShape clone = (AbstractShape) super.clone();
        clone.propertyChangeSupport = new PropertyChangeSupport(clone);
        clone.moebiusShapeChangeSupport = new MoebiusShapeChangeSupport(clone);
        clone.toolList = (Vector) toolList.clone();
        return clone;
    }
    
    /**
     * Returns TRUE if <code>a</code> and <code>b</code> differ less then EPS
     */
    public static boolean equals(double a, double b) {
        // Strict comparison: values exactly EPS apart count as different.
        return Math.abs(a - b) < EPS;
    }

}
