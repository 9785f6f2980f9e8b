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
         * Class objects are cached lazily on the first getIcon call and reused afterwards.
         */
        static Class imageClass;
        static Class beanInfoClass;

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
                return (Image) ((beanInfoClass == null
                                 ? beanInfoClass =
                                   classForName("pelvaNex.shape.QuadMeshBeanInfo")
                                 : beanInfoClass).getResource("QuadMesh.gif")
                                .getContent(new Class[]{imageClass == null ?
                                                        imageClass =
                                                        classForName("java.awt.Image")
                                                        : imageClass}));
            } catch (IOException e) {
                System.err.println(new StringBuffer().append("loading icon for QuadMesh: ")
                                   .append(e).toString());
                return null;
            } catch (RuntimeException e) {
                System.err.println(new StringBuffer().append("loading icon for QuadMesh: ")
                                   .append(e).toString());
                return null;
            }
        }

    /**
     * Turns the checked exception into an error, so callers need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
