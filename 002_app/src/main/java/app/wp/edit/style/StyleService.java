package app.wp.edit.style;

import emo.doors.AttributeUtil;
import emo.system.AppContext;
import emo.system.SystemMessages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import office.document.model.Document2;

/**
 * The style manager's two sides: the current word processing document on the left and a file
 * opened on either side, read by the program's own readers; their styles listed, described,
 * copied from one side to the other and deleted.
 */
public class StyleService {

	private final AppContext context;
	/** The left and the right side's document; null when that side has none. */
	private final Document2[] sides = new Document2[2];

	public StyleService(AppContext context) {
		this.context = context;
		sides[0] = (Document2) context.getService();
	}

	private Document2 side(boolean left) {
		return sides[left ? 0 : 1];
	}

	/** The side's file, or its document's name when it has none; null when the side is closed. */
	public String getFile(boolean left) {
		return side(left) != null ? side(left).getFile() : null;
	}

	/** Where the left side's styles are kept: its document. */
	public String getLastStyle() {
		return getFile(true) != null ? new File(getFile(true)).getName() : null;
	}

	/** The places the side's styles are kept in: its document. */
	public String[] loadStyleNames(boolean left) {
		return side(left) != null ? new String[] { new File(getFile(left)).getName() } : null;
	}

	/** The names of the side's styles, sorted. */
	public String[] listStyles(boolean left) {
		List<String> names = new ArrayList<>();
		if (side(left) != null) {
			for (Enumeration<?> e = side(left).getStyleNames(); e.hasMoreElements();) {
				names.add((String) e.nextElement());
			}
		}
		Collections.sort(names);
		return names.toArray(new String[0]);
	}

	/** The style's font and what it is based on, e.g. "default + Dialog, 16 磅, 加粗". */
	public String getDescription(String name, boolean left) {
		Style style = side(left) != null ? side(left).getStyle(name) : null;
		if (style == null) {
			return "";
		}
		AttributeSet parent = style.getResolveParent();
		return (parent instanceof Style ? ((Style) parent).getName() + " + " : "") + StyleConstants.getFontFamily(style) + ", "
				+ StyleConstants.getFontSize(style) + " 磅" + (StyleConstants.isBold(style) ? ", 加粗" : "")
				+ (StyleConstants.isItalic(style) ? ", 倾斜" : "");
	}

	/** Reads a word processing file into the side; false, after saying so, for one that isn't. */
	public boolean openFile(File file, boolean left) {
		if (file == null) {
			return false;
		}
		try {
			AttributeUtil document = context.fileActions.read(file);
			if (document != null && document.appId == 1) {
				sides[left ? 0 : 1] = new Document2(document);
				return true;
			}
		} catch (IOException ex) {
		}
		SystemMessages.show("w10729", file.getPath(), "");
		return false;
	}

	/** Closes the side; nothing of it waits to be saved. */
	public boolean confirmClose(boolean left) {
		sides[left ? 0 : 1] = null;
		return true;
	}

	public boolean canClose() {
		return true;
	}

	/** A side whose file can't be written can't be changed. */
	public boolean isLocked(boolean left) {
		Document2 d = side(left);
		return d != null && d.source.hasFile() && !new File(d.source.getFilePath()).canWrite();
	}

	/**
	 * Copies the styles from the side to the other, a style of the same name there taking the
	 * copy's attributes; each keeps the base of the same name there, else none.
	 */
	public void copyStyles(String[] names, boolean fromLeft) {
		Document2 from = side(fromLeft), to = side(!fromLeft);
		for (String name : names) {
			Style source = from.getStyle(name);
			Style copy = to.getStyle(name) != null ? to.getStyle(name) : to.addStyle(name, null);
			copy.removeAttributes(copy.copyAttributes());
			copy.addAttributes(source);
			AttributeSet parent = source.getResolveParent();
			Style base = parent instanceof Style ? to.getStyle(((Style) parent).getName()) : null;
			if (base != null) {
				copy.setResolveParent(base);
			} else {
				copy.removeAttribute(StyleConstants.ResolveAttribute);
			}
		}
	}

	/** Deletes the side's styles but the default one; their paragraphs take the default style. */
	public void deleteStyles(String[] names, boolean left) {
		Document2 d = side(left);
		Style normal = d.getStyle(StyleContext.DEFAULT_STYLE);
		for (String name : names) {
			Style style = d.getStyle(name);
			if (style == null || style == normal) {
				continue;
			}
			d.removeStyle(name);
			Element root = d.getDefaultRootElement();
			for (int i = 0; i < root.getElementCount(); i++) {
				Element p = root.getElement(i);
				if (d.getLogicalStyle(p.getStartOffset()) == style) {
					d.setLogicalStyle(p.getStartOffset(), normal);
				}
			}
		}
	}

	/** A name a new style may take on the side: not empty, not taken. */
	public boolean checkName(String name, boolean left) {
		return name.trim().length() > 0 && side(left) != null && side(left).getStyle(name) == null;
	}
}
