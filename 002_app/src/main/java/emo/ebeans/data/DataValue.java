package emo.ebeans.data;

import app.ui.ToolButton;

import emo.system.AppContext;
import emo.system.ResourceContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One entry of the menu data (emo/system/menudata.txt): its key (kind << 16 | id), type (1 a
 * command of the title bar a frame the program draws shows, else one of the program's), the command
 * it runs and its text.
 */
public class DataValue implements ActionListener {

	public int id, type, action;
	/** The text of the entry. */
	public Object content;
	/** Its kind (bits 0-3: 0 a command, 8 a menu of items) and options. */
	public int flags;
	/** Its image (-1 none), the place among its menu's items, the applications it is hidden in. */
	public short icon = -1, hidden;
	public char order;
	/** The menu data it was read from, and what shows it. */
	public DataProvider source;
	public Object owner;
	/** The index of its command in the program's action library (ActionCons); -1 for none. */
	public int actionIndex = -1;
	/** The key of its text's mnemonic, 0 for none. */
	public char mnemonic;
	/**
	 * How a ribbon group shows it: the styles it may shrink to (bits 0-3), its style flags (12288:
	 * a small icon with its text), its fixed width (-1 none).
	 */
	public int buttonStyle, styleFlags;
	public short fixedWidth = -1;
	/** The image file a macro gave it, null for none. */
	public String image;

	public DataValue(int id, int type, int action, String content) {
		this.id = id;
		this.type = type;
		this.action = action;
		this.content = content;
	}

	/** The kind of menu data the entry belongs to: the high half of its key. */
	public int getMenuId() {
		return id >> 16;
	}

	/** Text 0 is the entry's text; it has no other. */
	public String getText(int index) {
		return index == 0 ? (String) content : null;
	}

	/** The string property of the key (a class, an icon or a path): the program's entries have none. */
	public String getString(char key) {
		return null;
	}

	/**
	 * A string of stored menu data: len characters of two bytes each (low byte first), or with len
	 * negative, len & 0x7F characters of one byte each.
	 */
	public static String decodeString(byte[] b, int off, int len) {
		StringBuilder s = new StringBuilder();
		for (int i = 0, n = len < 0 ? len & 0x7F : len; i < n; i++) {
			s.append(len < 0 ? (char) (b[off + i] & 0xFF) : (char) ((b[off + 2 * i] & 0xFF) | (b[off + 2 * i + 1] & 0xFF) << 8));
		}
		return s.toString();
	}

	/**
	 * Reads a line "key type command text [keys of its items]", a key being "id" or "kind:id"; an
	 * entry with items is an ItemDescriptor.
	 */
	public static DataValue parse(String line) {
		String[] s = line.split("\t");
		if (s.length < 5) {
			// The type's bits from 8 up are the entry's style flags.
			DataValue v = new DataValue(key(s[0]), Integer.parseInt(s[1]) & 0xFF, Integer.parseInt(s[2]), s[3]);
			v.styleFlags = Integer.parseInt(s[1]) & ~0xFF;
			return v;
		}
		String[] keys = s[4].split(",");
		Object[] items = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			items[i] = key(keys[i]);
		}
		return new ItemDescriptor(key(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), s[3], items);
	}

	private static int key(String s) {
		int i = s.indexOf(':');
		return i < 0 ? Integer.parseInt(s) : Integer.parseInt(s.substring(0, i)) << 16 | Integer.parseInt(s.substring(i + 1));
	}

	/** Its image (ImageResources); null for none. */
	public javax.swing.Icon getIcon(ResourceContext rc, int type, int flags, Object data) {
		return image != null ? new javax.swing.ImageIcon(image) : icon < 0 ? null : emo.system.ImageResources.get(icon);
	}

	/** The entry key of the menu data as an item of a menu; null when there is none. */
	public static DataValue createItem(Object content, ResourceContext rc, int type, int key, int base) {
		return (DataValue) rc.getMenuData(key, type);
	}

	/** A button property of the entry (18 its style, 4 its kind of button, 2 its menu): the program's entries have none. */
	public int getAttribute(char key) {
		return 0;
	}

	/** The action of its command (the program's, else one that runs it as the entry's button does); null for none. */
	public javax.swing.Action getAction() {
		Object a = action != 0 && source != null ? source.getAction(action | 0x80000000) : null;
		return a != null || action == 0 ? (javax.swing.Action) a : new javax.swing.AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				DataValue.this.actionPerformed(e);
			}
		};
	}

	/** Whether it is hidden in the application (an Integer; null the current one of the context). */
	public boolean isHidden(ResourceContext rc, Object app) {
		int id = app instanceof Integer ? (Integer) app : rc != null ? rc.getFlag() : 0;
		return id < 16 && (hidden & 1 << id) != 0;
	}

	/** The kind of its items. */
	public int getDataType() {
		return flags & 15;
	}

	/** The keys of the items as an array of their own. */
	public static Object[] toArray(Object[] keys, ResourceContext rc, int index, int flags) {
		return keys == null ? null : keys.clone();
	}

	/** The entry an item key names; anything else as it is. */
	public static Object resolve(Object item, ResourceContext rc, int type, int mode, int flags) {
		return item instanceof Integer ? rc.getMenuData((Integer) item, 0) : item;
	}

	/** Property key of the entry as a number: 4 its command. */
	public int getInt(char key) {
		return key == 4 ? action : 0;
	}

	/**
	 * The entry as a button (on the title bar, a toolbar or in a menu); with no listener a click
	 * runs its command. with is the listener, or the button's icon.
	 */
	public Object createComponent(ResourceContext rc, Object with, int flags, int x) {
		ToolButton b = ToolButton.create(getText(0), (char) 0, action, with instanceof ActionListener ? (ActionListener) with : this);
		b.setIcon(with instanceof javax.swing.Icon ? (javax.swing.Icon) with : null);
		b.menuData = this;
		b.setEnabled((this.flags & 0x10) == 0); // 0x10: a macro disabled it
		b.setActionCommand(String.valueOf(id));
		if (flags == 513) { // in a ribbon group, which measures it in the text font with 4 px a side
			b.setFont(app.ui.FontConstants.textFont);
			b.setMargin(new java.awt.Insets(0, 1, 0, 1));
		}
		return b;
	}

	/** The buttons of the entries (all when index is -1, else the one at index). */
	public static Object[] createList(Object[] items, ResourceContext rc, int index, int flags) {
		Object[] list = new Object[index < 0 ? items.length : 1];
		for (int i = 0; i < list.length; i++) {
			list[i] = ((DataValue) items[index < 0 ? i : index]).createComponent(rc, null, flags, 0);
		}
		return list;
	}

	/**
	 * Runs the command: one of the title bar through the command object the title bar gives for it,
	 * others through the program's commands.
	 */
	public void actionPerformed(ActionEvent e) {
		AppContext c = AppContext.getInstance(e.getSource());
		Object cmd = type == 1 && c.decoration != null ? c.decoration.handleCommand(8, action, null) : null;
		if (cmd instanceof ActionListener) {
			((ActionListener) cmd).actionPerformed(e);
		} else {
			c.commands.execute(0, action, 0, null, 0, 0);
		}
	}
}
