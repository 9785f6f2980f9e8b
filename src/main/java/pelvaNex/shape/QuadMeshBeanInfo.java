package pelvaNex.shape;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;
import java.io.IOException;

/**
 * bean info class to quadmesh.
 */

public class QuadMeshBeanInfo extends SimpleBeanInfo {

	/**
	 * Returns the 16x16 color icon of the quadmesh bean, loaded from
	 * QuadMesh.gif. Other icon kinds are not provided.
	 *
	 * @param iconKind The kind of icon requested.
	 * @return An image object representing the requested icon.  May
	 *    return null if no suitable icon is available.
	 */
        public Image getIcon(int iconKind) {
            // icon 16 by 16 color
            if (iconKind != BeanInfo.ICON_COLOR_16x16)
                return null;

            try {
                // The gif is looked up relative to this class's package. A missing resource gives
                // a null URL, and the resulting exception is caught below as a RuntimeException.
                // Every failure is logged and returns null rather than propagating.
                return (Image) QuadMeshBeanInfo.class.getResource("QuadMesh.gif")
                                .getContent(new Class[]{Image.class});
            } catch (IOException e) {
                System.err.println("loading icon for QuadMesh: " + e);
                return null;
            } catch (RuntimeException e) {
                System.err.println("loading icon for QuadMesh: " + e);
                return null;
            }
        }

}
