/*
 * Shows one MoebiusShape bean in a Moebius viewer canvas for a bean customizer. The view is fitted
 * to the shape on the first paint after each new bean. Property changes go through the class's own
 * support object.
 */
package pelvaNex.moebius;

import java.awt.Graphics;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import pelvaNex.MoebiusShape;

public class MoebiusShapeCustomizer extends PelvaNex implements Customizer {
	private static final long serialVersionUID = 1L;

	PropertyChangeSupport propChange = new PropertyChangeSupport(this);
    
    Object theObject;
    
    boolean firstPaint;
    
    /**
     * Only a different bean resets the canvas, and it must be a MoebiusShape or the cast throws.
     */
    public void setObject(Object bean) {
        if (bean != theObject) {
            theObject = bean;	    
            removeAll();
            add((MoebiusShape)theObject);
            firstPaint = true;
        }
    }
    
    public void paint(Graphics g) {
        // Runs encompass once per new bean, before the canvas paints.
        if (firstPaint) {
            encompass();
            firstPaint = false;
        }
        super.paint(g);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propChange.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propChange.removePropertyChangeListener(l);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propChange.firePropertyChange(propertyName, oldValue, newValue);
        // Every fired change is also printed to standard output.
        System.out.println("fire");
    }

}
