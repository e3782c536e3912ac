/*
 * Collects a class's int fields that pass name, prefix and suffix filters into a name list and a
 * value array that share indices. It then looks names up by value, preferring certain prefixes and
 * falling back to a parent table.
 */
package app.menu;

import java.lang.reflect.Field;
import java.util.Vector;

// 整数常量表
class ConstantTable {

	protected Vector names; // 名字
	protected int[] values; // 常量值
	protected Class type;
	protected ConstantTable parent;

	private String[] prefixes; // 前缀

	protected ConstantTable(Object type, String name, String prefix, String[] forbiddenPrefixes,
			String[] forbiddenSuffixes, String[] prefixes, ConstantTable parent) {

		this.prefixes = prefixes;

		this.type = ActionViewer.toClass(type);
		// A parent over the same class is dropped, so a failed lookup never searches that class
		// twice.
		if (parent != null && parent.type != this.type)
			this.parent = parent;

		Field[] fields = (this.type == null) ? new Field[0] : this.type.getDeclaredFields();
		int len = fields.length;
		names = new Vector(len);
		values = new int[len];

		try {
			for (int i = 0, k = 0; i < len; i++) {
				Field f = fields[i];
				Class cls = f.getType();
				if (cls != int.class)
					continue;

				String s = f.getName();
				if (name != null) {
					if (!name.equals(s))
						continue;

					// Clearing name lets this field and every later int field through, so name
					// marks where collection starts.
					name = null;
				}
				if (prefix == null || s.startsWith(prefix)) { // 符合前缀
					for (int j = (forbiddenPrefixes == null) ? 0 : forbiddenPrefixes.length; --j >= 0;) {
						if (s.startsWith(forbiddenPrefixes[j])) { // 禁止前缀
							s = null;
							break;
						}
					}
					for (int j = (forbiddenSuffixes == null || s == null) ? 0 : forbiddenSuffixes.length; --j >= 0;) {
						if (s.endsWith(forbiddenSuffixes[j])) { // 禁止后缀
							s = null;
							break;
						}
					}
					if (s != null) {
						// A field whose value cannot be read (not static, not accessible) is skipped.
						int v;
						try {
							v = f.getInt(null);
						} catch (Exception e) {
							continue;
						}
						names.add(s);
						// k counts only the fields that are kept, so values is filled from the
						// front and entries past names.size() stay 0.
						values[k++] = v;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// 按值查找
	protected String findName(int value, String prefix) {
		int len = names.size();
		String name = null;
		for (int i = 0; i < len; i++) {
			if (value != values[i])
				continue;

			String s = (String) names.get(i);
			// Here prefix excludes names: unlike in the constructor, a match starting with it is
			// skipped.
			if (prefix != null && s.startsWith(prefix))
				continue;

			if (prefixes != null) {
				for (int j = 0, count = prefixes.length; j < count; j++) {
					if (s.startsWith(prefixes[j]))
						return s;
				}
				// With preferred prefixes, a match starting with any of them returns at once.
				// Otherwise the first match is kept as the fallback, and it is tried before
				// parent.
				if (name == null)
					name = s;
			} else
				return s;
		}
		if (name != null)
			return name;
		if (parent != null)
			return parent.findName(value, prefix);
		return null;
	}

	protected int getValue(int index) {
		return values[index];
	}

	protected String getName(int index) {
		return (String) names.get(index);
	}
}
