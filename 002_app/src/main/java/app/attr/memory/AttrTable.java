/*
 * Builds lookup tables from the public int constants of AttrConstants by reflection, and answers
 * questions about attribute codes with them. Creating the singleton fills two parallel row-type
 * arrays and four code-to-field-name maps, sorted by what AttributeLibrary reports for each code.
 * Every static lookup reads these tables, and the name-to-code map is built from them on first
 * use. The rest uses reflection to reach private AttributeLibrary, CellStore and IdCodec members,
 * copies and formats attribute values, searches arrays of three-element groups, and opens message
 * dialogs.
 */
package app.attr.memory;

import emo.doors.AttrConstants;
import emo.doors.AttrValue;
import emo.doors.AttributeLibrary;
import emo.doors.AttributeRef;
import emo.doors.CellStore;
import emo.doors.IdCodec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 属性查询库、属性表格缓存基础相关工具。
 */
public class AttrTable {

	/** 普通属性ID */
	private static final int TYPE_COMMON = 0;
	/** 父属性ID */
	private static final int TYPE_PARENT = 1;
	/** 子属性ID */
	private static final int TYPE_CHILD = 2;
	/** 特殊值ID */
	private static final int TYPE_SPECIAL = 3;
	/** 属性ID对应的名称 */
	private static final String[] typeLabels = { "\u666e\u901a\u5c5e\u6027ID",
			"\u7236\u5c5e\u6027ID", "\u5b50\u5c5e\u6027ID", "\u7279\u6b8a\u503cID" };
	/** 属性ID对应的颜色 */
	private static final Color[] typeColors = ColorScheme.chartPalette;
	private static final int CODE_100 = 100;
	private static final int CODE_101 = 101;
	private static final int CODE_102 = 102;
	/** 未找到编号 */
	public static final int NOT_FOUND = Integer.MAX_VALUE;

	/** 属性统计表行名称数组 */
	private static String[] attrNames;
	/** 属性统计表行编号数组 */
	private static int[] attrCodes;

	/** 父行号大于0的属性ID -> 字段名 */
	private static Hashtable commonAttrNames;
	/** 行号大于0的属性ID -> 字段名 */
	private static Hashtable parentAttrNames;
	/** 特殊类型的属性ID -> 字段名 */
	private static Hashtable specialAttrNames;
	/** 扩展属性ID -> 字段名 */
	private static Hashtable extraAttrNames;

	/** 字段名 -> 属性ID */
	private static Hashtable codesByName;

	/** 单例，构造时加载各常量表。 */
	public static final AttrTable instance = new AttrTable();

	/** 缺省字体 */
	public static final Font defaultFont = new Font("\u5b8b\u4f53", Font.PLAIN, 12);

	/** 构造器 */
	private AttrTable() {
		// The static tables are filled while the class initializes instance, so they are ready
		// before any static lookup runs; codesByName stays null until getAllNames or codeOf needs
		// it.
		loadRowTypes();
		loadTables();
	}

	/**
	 * @return 返回所有已收集的属性常量字段名。
	 */
	public static String[] getAllNames() {
		if (codesByName == null) {
			buildReverseTable();
		}
		// Hashtable enumeration has no fixed order, so callers get names in arbitrary order; empty
		// tables give a zero-length array.
		ArrayList list = new ArrayList();
		Enumeration keys = codesByName.keys();
		while (keys.hasMoreElements()) {
			String s = (String) keys.nextElement();
			list.add(s);
		}
		final String[] strings = new String[list.size()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = (String) list.get(i);
		}
		return strings;
	}

	/**
	 * @return 根据常量名得到对应的常量字段值。
	 */
	public static int codeOf(String fieldName) {
		if (codesByName == null) {
			buildReverseTable();
		}
		// Hashtable.get throws NullPointerException for a null name; an unknown name gives
		// NOT_FOUND, which differs from the -1 stored when a field could not be read.
		Integer i = (Integer) codesByName.get(fieldName);
		return i == null ? NOT_FOUND : i.intValue();
	}

	/** 反向映射表 */
	private static void buildReverseTable() {
		// Entries copied later replace earlier ones with the same name, so extraAttrNames wins on
		// a clash.
		codesByName = new Hashtable();
		copyReversed(commonAttrNames, codesByName);
		copyReversed(parentAttrNames, codesByName);
		copyReversed(specialAttrNames, codesByName);
		copyReversed(extraAttrNames, codesByName);
	}

	/** 将source的映射关系倒入target中 */
	private static void copyReversed(Hashtable source, Hashtable target) {
		Enumeration keys = source.keys();
		Integer code;
		while (keys.hasMoreElements()) {
			// A source map keeps one name per code, so if two fields share a code, only the name
			// stored last in that map gets a reverse entry.
			code = (Integer) keys.nextElement();
			target.put(source.get(code), code);
		}
	}

	/** 收集属性相关的常量表 */
	private static void loadTables() {
		commonAttrNames = new Hashtable();
		parentAttrNames = new Hashtable();
		specialAttrNames = new Hashtable();
		extraAttrNames = new Hashtable();
		
		final String ID1_START = "ID1_START";
		final String ID1_END = "ID1_END";
		final Field[] fields = AttrConstants.class.getFields();

		// 遍历所有Field
		boolean startFlagged = false;
		// Only fields strictly between the ID1_START and ID1_END names are taken, in the order
		// getFields returns them; without ID1_START nothing is collected, and without ID1_END the
		// scan runs to the last field.
		options: for (int i = 0, n = fields.length; i < n; i++) {
			final String fname = fields[i].getName();

			if (!startFlagged) {
				if (fname.equals(ID1_START)) {
					// 发现起始
					startFlagged = true;
				}
			} else {// 处理标签中间区域
				if (fname.equals(ID1_END)) {
					// 已到剩余标签区域的末尾
					break options;
				}

				// ★------收集属性名称：
				int code = -1;
				try {
					// getInt(null) reads a static field; if it fails, the trace is printed and
					// code stays -1, which is still classified and may be stored.
					code = fields[i].getInt(null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// 归类
				int type = typeOf(code);
				Hashtable table = null;
				if (type == TYPE_COMMON) {
					// 普通属性不收集
				} else if (type == TYPE_PARENT) {
					// Parent-typed codes are kept in commonAttrNames and child-typed codes in
					// parentAttrNames; the lookups below depend on this pairing.
					table = commonAttrNames;
				} else if (type == TYPE_CHILD) {
					table = parentAttrNames;
				} else if (type == TYPE_SPECIAL) {
					table = specialAttrNames;
				}
				if (table != null) {
					// A later field with the same code replaces the name stored earlier.
					table.put(code, fname);
				}
				// ./收集属性名称 ★------
			}
		}
		
		
		// The ID2 range is scanned the same way, but every code in it goes into extraAttrNames
		// whatever its kind.
		final String ID2_START = "ID2_START";
		final String ID2_END = "ID2_END";
		final Field[] fields2 = AttrConstants.class.getFields();

		// 遍历所有Field
		startFlagged = false;
		for (int i = 0, n = fields2.length; i < n; i++) {
			final String fname = fields2[i].getName();

			if (!startFlagged) {
				if (fname.equals(ID2_START)) {
					// 发现起始
					startFlagged = true;
				}
			} else {// 处理标签中间区域
				if (fname.equals(ID2_END)) {
					// 已到剩余标签区域的末尾
					break;
				}
				// ★------收集属性名称：
				int code = -1;
				try {
					code = fields2[i].getInt(null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// 扩展属性名称搜集：
				extraAttrNames.put(code, fname);
				// ./收集属性名称 ★------
			}
		}
	}

	/** 由类型码判定其大类属性 */
	private static int typeOf(int targetCode) {
		// Order matters: a code that has both a parent row number and a row number counts as
		// parent, and getAttrType is consulted only when neither is above zero.
		if (parentRowNumber(targetCode) > 0) {
			// 带有父行号
			return TYPE_PARENT;
		}
		if (rowNumber(targetCode) > 0) {
			// 带有行号
			return TYPE_CHILD;
		}
		int targetType = AttributeLibrary.getAttrType(targetCode);
		if (isSpecialType(targetType)) {
			// 特殊值
			return TYPE_SPECIAL;
		}
		// 普通属性
		return TYPE_COMMON;
	}

	/** 收集ROW_TYPE_START与ROW_TYPE_END之间的字段名及其值，生成对应的两个数组 */
	private static void loadRowTypes() {
		// Names and values between the ROW_TYPE markers become the parallel arrays attrNames[i]
		// and attrCodes[i]; nameForCode and attrNameOf binary search attrCodes, so these values
		// must come out in ascending order.
		int initSize = 50;
		ArrayList names = new ArrayList(initSize);
		ArrayList codes = new ArrayList(initSize);
		// 获取所有public字段
		Field[] fields = AttrConstants.class.getFields();
		final String ROW_TYPE_START = "ROW_TYPE_START";
		final String ROW_TYPE_END = "ROW_TYPE_END";
		boolean startFlagged = false;
		f: for (int i = 0, n = fields.length; i < n; i++) {
			final String fname = fields[i].getName();
			if (!startFlagged) {
				if (fname.equals(ROW_TYPE_START)) {
					startFlagged = true;
				}
				// Moves past the start marker itself so that it is never stored.
				continue f;
			}

			if (fname.equals(ROW_TYPE_END)) {
				break f;
			}

			names.add(fname);
			try {
				codes.add(Integer.valueOf(fields[i].getInt(null)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		final int size = names.size();
		attrNames = new String[size];
		attrCodes = new int[size];
		for (int i = 0; i < size; i++) {
			attrNames[i] = (String) names.get(i);
			attrCodes[i] = ((Integer) codes.get(i)).intValue();
		}
	}

	private static int parentRowNumber(int code) {
		// If the reflective call fails, invokeStatic returns null and the unboxing here throws
		// NullPointerException; rowNumber and the three is*Type methods behave the same way.
		return ((Integer) invokeStatic(AttributeLibrary.class, "getParentRowNumber", code)).intValue();
	}

	private static int rowNumber(int code) {
		return ((Integer) invokeStatic(AttributeLibrary.class, "getRowNumber", code)).intValue();
	}

	private static Object invokeStatic(Class clazz, String methodName, int typeCode) {
		try {
			// getDeclaredMethod finds a method of any access declared in clazz itself,
			// setAccessible allows a private one to be called, and the null receiver in invoke
			// requires it to be static.
			Method method = clazz.getDeclaredMethod(methodName, new Class[] { int.class });
			method.setAccessible(true);
			return method.invoke(null, new Object[] { Integer.valueOf(typeCode) });
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * @param code
	 *            属性值编号。
	 * @return 对应的字段名，找不到时返回编号本身的字符串。
	 */
	public static String nameOf(int code) {
		// A code found in no map is returned as its digits, so 42 gives "42".
		String name = lookupName(code);
		if (name == null) {
			name = String.valueOf(code);
		}
		return name;
	}

	/** 按扩展、普通、父、特殊的顺序查找编号code对应的字段名。 */
	private static String lookupName(int code) {
		// Extra names are tried first, so a code in both the ID2 map and an ID1 map shows its ID2
		// name.
		String name = (String) extraAttrNames.get(code);
		if (name == null) {
			name = (String) commonAttrNames.get(code);
		}
		if (name == null) {
			name = (String) parentAttrNames.get(code);
		}
		if (name == null) {
			name = (String) specialAttrNames.get(code);
		}
		return name;
	}

	/** @return 是否有对应的属性名称值 */
	public static boolean hasName(int code) {
		if (lookupName(code) != null) {
			return true;
		}
		return false;
	}

	/** @return 是否在普通属性表中。 */
	public static boolean isCommonAttr(int code) {
		// True for parent-typed codes, the same test isParentAttr makes.
		if (commonAttrNames.get(code) != null) {
			return true;
		}
		return false;
	}

	/** @return 是否父属性ID（带有父行号，收在commonAttrNames中） */
	public static boolean isParentAttr(int code) {
		if (commonAttrNames.get(code) != null) {
			return true;
		}
		return false;
	}

	/** @return 是否子属性ID（带有行号，收在parentAttrNames中） */
	public static boolean isChildAttr(int code) {
		return parentAttrNames.get(code) != null;
	}

	/** @return 是否在特殊属性表中。 */
	public static boolean isSpecialAttr(int code) {
		if (specialAttrNames.get(code) != null) {
			return true;
		}
		return false;
	}

	/** @return 属性类型是否为普通类型。 */
	public static boolean isCommonType(int type) {
		return ((Boolean) invokeStatic(AttributeLibrary.class, "isCommonAttrType", type)).booleanValue();
	}

	/** @return 属性类型是否为父节点类型 */
	public static boolean isParentType(int type) {
		return ((Boolean) invokeStatic(AttributeLibrary.class, "isParentAttrType", type)).booleanValue();
	}

	/** @return 属性类型是否特殊类型。 */
	public static boolean isSpecialType(int type) {
		return ((Boolean) invokeStatic(AttributeLibrary.class, "isSpecialAttrType", type)).booleanValue();
	}

	/** @return 是否在扩展属性表中。 */
	public static boolean isExtraAttr(int code) {
		if (extraAttrNames.get(code) != null) {
			return true;
		}
		return false;
	}

	/** 得到某个属性值的分类 */
	private static int typeIndex(int code) {
		// Extra codes are checked first and get index 0, so they share label and color with codes
		// found in no map.
		if (isExtraAttr(code)) {
			// 扩展属性
			return TYPE_COMMON;
		}
		if (isCommonAttr(code)) {
			return TYPE_PARENT;
		}
		if (isChildAttr(code)) {
			return TYPE_CHILD;
		}
		if (isSpecialAttr(code)) {
			// 特殊值
			return TYPE_SPECIAL;
		}
		return TYPE_COMMON;
	}

	/** @return 某个属性值所属的属性ID名称 */
	public static String typeLabel(int code) {
		// Indexes 0 to 3 read typeLabels and typeColors, so ColorScheme.chartPalette needs at
		// least four colors.
		return typeLabels[typeIndex(code)];
	}

	/** @return 某个属性值所属的属性ID颜色 */
	public static Color typeColor(int code) {
		return typeColors[typeIndex(code)];
	}

	/** @return 按分类得到的父行号、行号或属性类型，其余返回-1。 */
	public static int attrCode(int code) {
		int type = typeIndex(code);
		if (type == TYPE_PARENT) {
			return parentRowNumber(code);
		} else if (type == TYPE_CHILD) {
			return rowNumber(code);
		} else if (type == TYPE_SPECIAL) {
			return AttributeLibrary.getAttrType(code);
		}
		// Extra codes and codes found in no map both yield -1.
		return -1;
	}

	/** 属性值上面二分查找attrNames中对应的属性大类。 */
	public static String attrNameOf(int code) {
		// A code of index 0 is searched as -1 and finds a name only if -1 is among attrCodes;
		// otherwise the result is the empty string.
		int index = Arrays.binarySearch(attrCodes, attrCode(code));
		if (index < 0) {
			return "";
		}
		return attrNames[index];
	}

	/** 属性统计表行可能的编号数组 */
	public static int[] getAttrCodes() {
		return attrCodes;
	}

	/** 属性统计表行名称 */
	public static String[] getAttrNames() {
		return attrNames;
	}

	/** 输入编号，返回可能的属性名称 */
	public static String nameForCode(int code) {
		int i = Arrays.binarySearch(attrCodes, code);// 注意：二分查找，需保证数组有序。
		return (i < 0) ? "未知属性分类" : attrNames[i];
	}

	/** 获取该属性值的类型，如Integer、Double、String[]等。 */
	public static String typeNameOf(Object attrValue) {
		if (attrValue == null) {
			return "";
		}

		// Primitive and String arrays get short readable names, because getClass().getName() would
		// return JVM descriptors such as "[S".
		return attrValue instanceof short[] ? "short[]"
				: attrValue instanceof int[] ? "int[]" : attrValue instanceof byte[] ? "byte[]"
						: attrValue instanceof float[] ? "float[]" : attrValue instanceof double[] ? "double[]"
								: attrValue instanceof String[] ? "String[]" : attrValue.getClass().getName(); // 再不行，显示该值的类名。
	}

	/**
	 * 复制属性值：数组及AttrValue类型克隆，其余类型直接返回原引用。
	 * 
	 * @param value
	 *            属性值的原值
	 * @return 属性值clone
	 */
	public static final Object copyValue(Object value) {
		// Arrays are cloned shallowly, so a String[] copy shares its String elements; any other
		// object is returned as the same reference, and changes to it show through both.
		if (value == null) {
			return null;
		}

		if (value instanceof short[]) {
			short[] shorts = (short[]) value;
			return shorts.clone();
		} else if (value instanceof byte[]) {
			byte[] bytes = (byte[]) value;
			return bytes.clone();
		} else if (value instanceof int[]) {
			int[] ints = (int[]) value;
			return ints.clone();
		} else if (value instanceof float[]) {
			float[] floats = (float[]) value;
			return floats.clone();
		} else if (value instanceof double[]) {
			double[] doubles = (double[]) value;
			return doubles.clone();
		} else if (value instanceof String[]) {
			String[] strings = (String[]) value;
			return strings.clone();
		} else if (value instanceof AttrValue) {
			return ((AttrValue) value).clone();
		}
		else {
			return value;
		}
	}

	/** @return 输入的属性库中抽取出AttributeRef */
	public static AttributeRef getSheet(AttributeLibrary attrs) {
		try {
			// getDeclaredField searches only the runtime class, so a "sheet" field declared in a
			// superclass throws NoSuchFieldException, which is caught, and the method returns
			// null.
			final Field field = attrs.getClass().getDeclaredField("sheet");
			field.setAccessible(true);
			final Object object = field.get(attrs);
			if (!(object instanceof AttributeRef)) {
				return null;
			}
			return (AttributeRef) object;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/** @return 属性库attrs中sheet对象包含的dataCell二维值对象集合。 */
	public static Object[][] dataCellsOf(AttributeLibrary attrs) {
		return dataCellsFromSheet(getSheet(attrs));
	}

	/** @return 输入的sheet中dataCell值 */
	public static Object[][] dataCellsFromSheet(AttributeRef sheet) {
		if (sheet == null) {
			return null;
		}
		try {
			// field.get throws IllegalArgumentException when sheet is not a CellStore; that is
			// caught and gives null, while on success the live array held by the field is
			// returned.
			final Field field = CellStore.class.getDeclaredField("dataCell");
			field.setAccessible(true);
			final Object object = field.get(sheet);
			if (!(object instanceof Object[][])) {
				return null;
			}
			return (Object[][]) object;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/** @return 输入的属性值是否一致。 */
	public static boolean valuesEqual(Object value1, Object value2) {
		try {
			// Calls IdCodec's static equals(Object, Object); any failure to find or call it reads
			// as not equal.
			final Method method = IdCodec.class.getDeclaredMethod("equals",
					new Class[] { Object.class, Object.class });
			method.setAccessible(true);
			return ((Boolean) method.invoke(null, value1, value2)).booleanValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/** @return 获取属性值的字符串形式，数组按元素输出。 */
	public static String valueToString(Object value) {
		// A null value returns null, not the string "null".
		String val = value instanceof String ? (String) value
				: value instanceof short[] ? Arrays.toString((short[]) value)
						: value instanceof int[] ? Arrays.toString((int[]) value)
								: value instanceof float[] ? Arrays.toString((float[]) value)
										: value instanceof byte[] ? Arrays.toString((byte[]) value)
												: value instanceof double[] ? Arrays.toString((double[]) value)
												: value instanceof String[] ? Arrays.toString((String[]) value)
												: value == null ? null : value.toString();
		return val;
	}

	/** @return 输入属性值打印成字符串形式 */
	public static String[] formatTriples(short[] borderValues) {
		// Each group of three becomes "name, a, b, ", with the first element passed through
		// nameOf; for example {7, 1, 2} gives "7, 1, 2, " if 7 has no field name, and with seven
		// elements the last one is dropped because only 7 / 3 = 2 slots exist.
		String[] triples = new String[borderValues.length / 3];
		int i = 0;
		String s = "";
		int flag = 0;
		for (short val : borderValues) {
			if (flag == 0) {
				s += nameOf(val) + ", ";
			} else {
				s += String.valueOf(val) + ", ";
			}
			if (++flag == 3) {
				triples[i++] = s;
				s = "";
				flag = 0;
			}
		}
		return triples;
	}

	/** 小对话框提示用户信息。 */
	public static void showMessage(Window parent, String title, String info) {
		showDialog(parent, title, new String[] { info });
	}

	/** 带有标题、信息的模态对话框 */
	public static void showDialog(Window parent, String title, String[] info) {
		new MessageDialog(parent, title, info, true).setVisible(true);
	}

	/** @return 查找属性值是否存在。 */
	public static boolean containsCode(short[] borderValues, int code) {
		// A null array is absent rather than an error, and the whole array length is searched.
		return borderValues != null && binarySearchPairs(borderValues, code, borderValues.length) >= 0;
	}

	/**
	 * 在每3个元素一组的数组borderValues中，按各组首元素二分查找code，借鉴Arrays.binarySearch()。
	 * 
	 * @return 找到时返回该组首下标(0,3,6...)；否则返回负值。
	 */
	private static int binarySearchPairs(short[] borderValues, int code, int length) {
		if (borderValues.length == 0) { // 空数组时，直接无需搜索
			return -1;
		}

		// With at most one group, a first element of 0 or one larger than code gives -1, and a
		// smaller first element gives -2; for example code 5 in {3, x, y} gives -2.
		if (length <= 3) { // 只有一组时
			if (borderValues[0] == code) {
				return 0;
			} else {
				if (borderValues[0] > code || borderValues[0] == 0) { // 能插在头,或首元素为0
					return -1;
				} else { // code在borderValues[0]后面
					return -2;
				}
			}
		}

		int low = 0;
		// high is the index of the last full group, so trailing elements that do not fill a group
		// are never compared.
		int high = length / 3 - 1;

		while (low <= high) {
			int mid = (low + high) >> 1;
			// Group first elements must ascend; for {5,a,b, 9,c,d, 12,e,f}, code 9 gives mid 1,
			// finds borderValues[3] == 9 and returns 3.
			short midBLCode = borderValues[mid * 3];

			if (midBLCode < code) {
				low = mid + 1;
			} else if (midBLCode > code) {
				high = mid - 1;
			} else {
				return mid * 3; // key found
			}
		}
		// For code 10 in the same array, low moves to 2 and high drops to 1, so the result is -(2
		// + 1) = -3, with low giving the group where code would be inserted.
		return -(low + 1); // key not found
	}
}
