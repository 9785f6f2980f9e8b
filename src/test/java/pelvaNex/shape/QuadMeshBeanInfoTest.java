/*
 * Checks through bean introspection that the mesh class offers a 16 by 16 color icon and no 32 by
 * 32 monochrome one.
 */
package pelvaNex.shape;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;

import javax.swing.ImageIcon;

import org.junit.Test;

public class QuadMeshBeanInfoTest {

	@Test
	public void hasA16x16ColorIcon() throws Exception {
		BeanInfo info = Introspector.getBeanInfo(QuadMesh.class);
		ImageIcon icon = new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_16x16));
		assertEquals(16, icon.getIconWidth());
		assertEquals(16, icon.getIconHeight());
		assertNull(info.getIcon(BeanInfo.ICON_MONO_32x32));
	}
}
