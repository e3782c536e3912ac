/*
 * Base for the property panels. A subclass supplies its methods through loadMethods, setTarget
 * stores the target and reloads those methods, and paint draws one line per matching getter.
 * describeMethod turns a no-argument method named with "getWP" or "isWP" (or with "get" or "is"
 * when the title starts with "WordShape" or "AutoShape") into "suffix = value" by invoking it on
 * the panel itself. Subclasses implement refresh to reload their cached data.
 */
package app.props.tree.panels;

import java.awt.Color;
import java.awt.Graphics;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public abstract class ReflectPanel extends JPanel {
    /**
     * Filled by setTarget through loadMethods; while it is null or empty, paint skips the list.
     */
    Method[] methods;
    Object target;
    private String title = "";

    public ReflectPanel() {
        super();
        setBorder(BorderFactory.createLineBorder(Color.black));
        setBackground(Color.white);
    }

    public void setTarget(Object target) {
        this.target = target;
        methods = loadMethods();
    }

    public abstract Method[] loadMethods();

    public abstract void refresh();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTarget() {
        return target;
    }

    @Override
    public void paint(Graphics g) {
        Color color = g.getColor();
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.black);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        int x = 5;
        int y = 0;
        int mid = getWidth() / 2;
        String title = getTitle();
        // The title is indented a quarter of the width: with width 400, mid is 200 and the title
        // is drawn at x 105, y 20.
        g.drawString(title, x + mid / 2, (y += 20));
        if (getTarget() != null && methods != null && methods.length > 0) {
            int length = methods.length;
            // Starting x at mid makes the first entry wrap to a new row at x 5.
            x = mid;
            for (int i = 0; i < length; i++) {
                String message = describeMethod(methods[i]);
                if (message != null) {
                    // Entries alternate between two columns, left at x 5 on a new row 20 pixels
                    // lower and right at x mid on the same row. With width 400, three entries land
                    // at (5,40), (200,40) and (5,60).
                    if (x >= mid) {
                        x = 5;
                        y += 20;
                    } else
                        x = mid;
                    g.drawString(message, x, y);
                }
            }
        }
        // Restores the caller's drawing color.
        g.setColor(color);
    }

    public String describeMethod(Method method) {
        Object data = null;
        String methodName = method.getName();
        // Skipped by name because it would otherwise pass the "get" prefix check.
        if (methodName.equals("getDeclaredMethods"))
            return null;
        String prefix = "getWP";
        String prefix2 = "isWP";
        if (getTitle().startsWith("WordShape")
                || getTitle().startsWith("AutoShape")) {
            prefix = "get";
            prefix2 = "is";
        }
        if (methodName.startsWith(prefix))
            data = methodName.substring(prefix.length());
        else if (methodName.startsWith(prefix2))
            data = methodName.substring(prefix2.length());
        else
            return null;
        // Methods that take parameters cannot be called without arguments, so they are dropped
        // after the prefix check.
        if (method.getParameterTypes().length > 0)
            return null;
        try {
            // Invoked on this panel rather than on target; each getter reads the target itself.
            // Example: getWPFontSize returning 12 yields "FontSize = 12". A null result makes
            // toString throw, and the catch below handles it.
            Object r = method.invoke(this, null);
            data = data + " = " + r.toString();

        } catch (Exception e) {
            // Any exception, including one thrown inside the getter and wrapped by invoke, yields
            // the suffix followed by a full-width space and "有问题".
            data = data + "　有问题";
        }
        return (String) data;
    }
}
