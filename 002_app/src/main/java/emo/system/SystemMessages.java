package emo.system;

import java.awt.Component;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * The program's message boxes. A key names a text in messages.properties, whose {0} and {1} take
 * the arguments; text that is no key is shown as it stands. A key starting with e is an error, a
 * text ending in a question mark asks yes or no. Returns 0 for OK or yes.
 */
public class SystemMessages {

    private static Properties texts;

    public static int show(String key) {
        return show(null, key, null, null);
    }

    public static int show(Component parent, String key) {
        return show(parent, key, null, null);
    }

    public static int show(String key, String arg1, String arg2) {
        return show(null, key, arg1, arg2);
    }

    public static int show(Component parent, String key, String arg1, String arg2) {
        String text = MessageFormat.format(getText(key).replace("'", "''"), arg1, arg2);
        boolean question = text.endsWith("?") || text.endsWith("\uff1f");
        int type = question ? JOptionPane.QUESTION_MESSAGE
                : key.startsWith("e") ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE;
        return JOptionPane.showOptionDialog(parent, text, "\u63d0\u793a",
                question ? JOptionPane.YES_NO_OPTION : JOptionPane.DEFAULT_OPTION, type, null, null, null);
    }

    static synchronized String getText(String key) {
        if (texts == null) {
            texts = new Properties();
            try (InputStream in = SystemMessages.class.getResourceAsStream("messages.properties")) {
                texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return texts.getProperty(key, key);
    }
}
