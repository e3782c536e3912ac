package emo.doors;

import emo.file.print.PrintAttributes;
import emo.system.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Loads the attribute library a new document starts with, from library.txt beside this class. */
public class LibraryLoader {

	/** The default library ships with the program: no context is needed to find it. */
	public LibraryLoader(AppContext context) {
	}

	/** The default library, alone. */
	public AttributeLibrary loadAttributeLibrary() {
		return load(null);
	}

	/** The default library of the document; its tables (library, page setups) go into it. */
	public AttributeLibrary load(AttributeUtil binder) {
		AttributeLibrary lib = new AttributeLibrary(binder);
		AttributeRef setups = new CellStore(AttrConstants.PAGE_SETUP);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				LibraryLoader.class.getResourceAsStream("library.txt"), StandardCharsets.UTF_8))) {
			int type = 0, row = 0;
			for (String line; (line = in.readLine()) != null;) {
				String s = line.trim();
				if (s.isEmpty() || s.startsWith("#")) {
					continue;
				} else if (!Character.isWhitespace(line.charAt(0))) {
					type = AttrConstants.class.getField(s).getInt(null);
					continue;
				}
				String[] t = s.split("\\s+");
				if (type == AttrConstants.PAGE_SETUP) {
					row++;
					for (int i = 0; i + 1 < t.length; i += 2) {
						setups.setAttribute(row, PrintAttributes.class.getField(t[i]).getInt(null), value(t[i + 1]));
					}
				} else if (AttributeLibrary.isSpecialAttrType(type)) {
					lib.add(type, new AttrValue(s));
				} else {
					int[] pairs = new int[t.length];
					for (int i = 0; i + 1 < t.length; i += 2) {
						pairs[i] = AttrConstants.class.getField(t[i]).getInt(null);
						pairs[i + 1] = t[i + 1].contains(".") ? Float.floatToIntBits(Float.parseFloat(t[i + 1]))
								: Integer.parseInt(t[i + 1]);
					}
					lib.add(type, AttributeLibrary.toArray(pairs));
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException("library.txt", ex);
		}
		if (binder != null) {
			binder.setAttribute(AttrConstants.LIBRARY, lib.getSheet());
			binder.setAttribute(AttrConstants.PAGE_SETUP, setups);
		}
		return lib;
	}

	private static Object value(String s) {
		String v = s.substring(1);
		switch (s.charAt(0)) {
		case 'b':
			return Byte.valueOf(v);
		case 'i':
			return Integer.valueOf(v);
		case 'd':
			return Double.valueOf(v);
		default:
			return v;
		}
	}
}
