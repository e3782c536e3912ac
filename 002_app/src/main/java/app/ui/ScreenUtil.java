package app.ui;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/** The screens, by index. */
public class ScreenUtil {

	private static GraphicsDevice[] screens() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
	}

	/** The screen showing the component; 0 without one. */
	public static int getScreenIndex(Component c) {
		GraphicsConfiguration gc = c != null ? c.getGraphicsConfiguration() : null;
		GraphicsDevice[] s = screens();
		for (int i = 0; gc != null && i < s.length; i++) {
			if (s[i] == gc.getDevice()) {
				return i;
			}
		}
		return 0;
	}

	public static Rectangle getScreenBounds(int index) {
		return screens()[index].getDefaultConfiguration().getBounds();
	}

	public static Insets getScreenInsets(int index, Component c) {
		return Toolkit.getDefaultToolkit().getScreenInsets(screens()[index].getDefaultConfiguration());
	}
}
