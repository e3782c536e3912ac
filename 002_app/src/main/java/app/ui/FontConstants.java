package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

/** The fonts and colours the widgets use, the program's style, and the platform and run flags. */
public class FontConstants {

    public static Font defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
    public static Font dialogFont = defaultFont;
    public static Font titleFont = defaultFont.deriveFont(Font.BOLD);
    public static Font textFont = defaultFont;

    /** The id of the default font in the font layout tables. */
    public static final int DEFAULT_FONT_ID = 0;

    public static Color background = new Color(0xE4ECF7);
    public static final Color PANEL_BACKGROUND = Color.WHITE;
    public static Color listBackground = Color.WHITE;
    public static Color textForeground = Color.BLACK;
    public static Color selectionBackground = UIManager.getColor("List.selectionBackground");
    public static Color selectionForeground = UIManager.getColor("List.selectionForeground");

    /** 0 on Windows, 1 elsewhere. */
    public static int platform = System.getProperty("os.name", "").startsWith("Windows") ? 0 : 1;

    /** State bits set at start. */
    public static int flags;
    /** Option bits read from the settings. */
    public static int options;
    public static int mode;
    public static int runMode;
    public static int LOCAL_MODE;

    /** The program's style, set by setStyle. */
    public static int style;

    private static final List<Component> registered = new ArrayList<Component>();

    public static void setDefaultFont(String name, int size) {
        defaultFont = new Font(name, Font.PLAIN, size);
        dialogFont = defaultFont;
        textFont = defaultFont;
        titleFont = defaultFont.deriveFont(Font.BOLD);
    }

    public static void setStyle(int newStyle) {
        style = newStyle;
    }

    /** The component follows the style: reloadStyle updates and repaints it. */
    public static void register(Component c) {
        registered.add(c);
    }

    public static void reloadStyle() {
        for (Component c : registered) {
            if (c instanceof StyleAware) {
                ((StyleAware) c).updateUIStyle();
            }
            c.repaint();
        }
    }
}
