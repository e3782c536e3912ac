package app.ui;

import java.awt.Color;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/** One tip window at a time, shown next to a component; a null component hides it. */
public class TipWindow {

    private static JWindow window;

    /**
     * Shows the text (an array shows one line per element, at most maxLines) at x, y within the
     * component.
     */
    public static void showTip(JComponent c, Object text, int maxLines, int x, int y) {
        if (window != null) {
            window.dispose();
            window = null;
        }
        if (c == null || text == null || !c.isShowing()) {
            return;
        }
        StringBuilder html = new StringBuilder("<html>");
        Object[] lines = text instanceof Object[] ? (Object[]) text : new Object[] { text };
        for (int i = 0; i < lines.length && i < maxLines; i++) {
            html.append(i > 0 ? "<br>" : "").append(lines[i]);
        }
        JLabel label = new JLabel(html.toString());
        label.setFont(FontConstants.dialogFont);
        label.setOpaque(true);
        label.setBackground(new Color(0xFFFFE1));
        label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
        window = new JWindow(SwingUtilities.getWindowAncestor(c));
        window.add(label);
        window.pack();
        Point p = new Point(x, y);
        SwingUtilities.convertPointToScreen(p, c);
        window.setLocation(p);
        window.setVisible(true);
    }
}
