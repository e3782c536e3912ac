/*
 * Checks that the auto-save backup reproduces the in-memory document. compareWithBackup copies the
 * current file to recover.eio, opens the copy and replays the recorded backup files into it
 * through private methods reached by reflection. It then walks the sheets, rows and cells of both
 * sides, recursing into cell fields, and prints each difference to standard output. The helpers
 * return whether two values match and report locations as sheet, row and column.
 */
package app.action.finder;

import core.model.value.MarkerValue;
import core.data.save.node.AttributeNode;

import emo.doors.AttributeRef;
import emo.doors.AttributeRegistry;
import emo.doors.AttributeUtil;
import emo.system.AppContext;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 鉴定备份文件的内容和内存中的是否一致。
 */
public class RecoveryChecker {

	/**
	 * 鉴定内存和调入内存后的临时恢复文件是否一致
	 */
	@SuppressWarnings("unchecked")
	public void compareWithBackup(AppContext appContext) {
		System.out.println("----- 即时存盘开始鉴定 -----");
		AttributeUtil attributes = appContext.getDocument().getAttributes();
		// (1)先获得 attributes 中的 AttributeNode
		AttributeNode node = attributes.getNode();
		String absolutePathName = attributes.getFilePath();
		// (2)备份并打开即时存盘
		String savePath = File.separatorChar == '\\' ? "c:\\recover.eio" : System.getProperty("user.home") + "/recover.eio";
		AttributeNode.copyRange(new File(absolutePathName), new File(savePath), 0, -1);
		AttributeUtil compare = AttributeNode.openAttributeFile(appContext, savePath, false);
		try {
			// The private static AttributeRegistry.add registers the opened copy under the name
			// "recover". A failure here is only printed, and the check goes on.
			Method declaredMethod = AttributeRegistry.class.getDeclaredMethod("add", AttributeUtil.class, String.class);
			declaredMethod.setAccessible(true);
			declaredMethod.invoke(null, compare, "recover");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// (3)调入原来属性的即时存盘文件和快照文件
		File attrBackupFile = getFileField(node, "attrBackupFile");
		File backupFile = getFileField(node, "backupFile");
		AttributeNode compareNode = compare.getNode();
		// The copy stays the active attributes while the backups are replayed and compared. The
		// live attributes are restored both after a failed replay and at the end.
		AttributeNode.activeAttributes = compare;
		try {
			Method declaredMethod = compareNode.getClass().getDeclaredMethod("openRecover", File.class, long.class, boolean.class, boolean.class);
			declaredMethod.setAccessible(true);
			// The attribute backup is replayed only when it is non-empty, and always before the
			// main backup.
			if (attrBackupFile.length() > 0) {
				declaredMethod.invoke(compareNode, attrBackupFile, 0, false, false);
			}
			declaredMethod.invoke(compareNode, backupFile, 40, false, false);
		} catch (Exception e1) {
			e1.printStackTrace();
			AttributeNode.activeAttributes = attributes;
			return;
		}
		compareSheets(attributes, compare);
		AttributeNode.activeAttributes = attributes;
		System.out.println("----- 即时存盘鉴定完毕，请用 Alt+9796 调用 Doors 查看器查看详细差异！-----");
	}

	/**
	 * Returns null when the field is missing, unreadable, null or not a File; a stack trace is
	 * printed only for reflection failures.
	 */
	private File getFileField(AttributeNode node, String name) {
		try {
			Field declaredField = node.getClass().getDeclaredField(name);
			declaredField.setAccessible(true);
			Object object = declaredField.get(node);
			if (!(object instanceof File)) {
				return null;
			}
			return (File) object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void compareSheets(AttributeUtil attributes, AttributeUtil compare) {
		// Only the live document's sheet indexes are visited. Error 1 means only the copy has a
		// sheet at that index, Error 2 means only the live document has one, and two nulls count
		// as a match.
		int[] allSheetIndexes = attributes.getSheetIndexes();
		for (int i : allSheetIndexes) {
			// 根据 i 取 sheet
			// 如果一方为 null 另一方不为null，报 Error 1 或 Error 2
			AttributeRef sheet1 = attributes.getSheet(i);
			AttributeRef sheet2 = compare.getSheet(i);
			if (sheet1 == null && sheet2 != null) {
				System.out.println("Error 1");
			} else if (sheet1 != null && sheet2 == null) {
				System.out.println("Error 2");
			} else if (sheet1 == null || sheet2 == null) {
				continue;
			} else {
				compareRows(sheet1, sheet2);
			}
		}
	}

	private void compareRows(AttributeRef sheet1, AttributeRef sheet2) {
		// 获得 sheet 总行数
		int sheetNo = sheet1.getSheetNo();
		// Rows run up to the larger row count, so extra rows on either side are compared against a
		// null row.
		int count = Math.max(sheet1.getRowCount(), sheet2.getRowCount());
		for (int i = 0; i < count; i++) {
			// 取第i行的行数组，如果行一方为 null，一方不为 null，报整行不一致
			Object[] 行数组1 = sheet1.getRow(i);
			Object[] 行数组2 = sheet2.getRow(i);
			// A row present on only one side is reported only when it holds a non-null cell, so an
			// all-null or empty row equals a missing one.
			if ((行数组1 == null && 行数组2 != null) || (行数组2 == null && 行数组1 != null)) {
				boolean bended = false;
				String message = "整行都不一致：sheet 号为 " + sheetNo + "，行号为 " + i + "";
				if (行数组1 != null) {
					for (int j = 0; j < 行数组1.length; j++) {
						if (行数组1[j] != null) {
							bended = true;
							break;
						}
					}
				}
				if (行数组2 != null) {
					for (int j = 0; j < 行数组2.length; j++) {
						if (行数组2[j] != null) {
							bended = true;
							break;
						}
					}
				}
				if (bended) {
					System.out.println(message);
				}
			} else if (行数组1 == null || 行数组2 == null) {
				continue;
			} else {
				// 获得该行 col 总列数
				// 如果 colCount1 与 colCount2 不一致，缺少的一方按 null 比较
				// 取第i行中的每个元素进行 compareCells
				int colCount1 = 行数组1.length;
				int colCount2 = 行数组2.length;
				// The shorter row is padded with nulls: with rows of 3 and 5 cells, columns 3 and
				// 4 compare null against the longer row's values.
				int maxColCount = Math.max(colCount1, colCount2);
				for (int j = 0; j < maxColCount; j++) {
					compareCells(j >= colCount1 ? null : 行数组1[j], j >= colCount2 ? null : 行数组2[j], sheetNo, i, j);
				}
			}
		}
	}

	private void compareCells(Object cell1, Object cell2, int sheetNo, int rowNo, int colNo) {
		compareObjects(cell1, cell2, null, sheetNo, rowNo, colNo);
	}

	/**
	 * @param objPrefix
	 *            对象的字段前缀，如：pt[0]
	 */
	@SuppressWarnings( { "rawtypes", "unchecked" })
	private boolean compareObjects(Object obj1, Object obj2, String objPrefix, int sheetNo, int rowNo, int colNo) {
		// Returns true on a match and prints each difference. Values equal by equals match at once
		// and different classes fail. Otherwise the object's own declared fields, excluding
		// inherited ones, are compared one by one.
		String locatePos = "Sheet 号 " + sheetNo + ", 行号 " + rowNo + ", 列号" + colNo;
		String objBendMsg = "对象有差异：" + locatePos;
		String classBendMsg = "对象类型不同：" + locatePos;
		if (obj1 == null && obj2 != null || obj2 == null && obj1 != null) {
			System.out.println(objBendMsg);
			return false;
		} else {
			if (obj1 == null || obj2 == null) {
				// 这里肯定必会两个都null，因此不用做什么；
				return true;
			} else {
				if (obj1.equals(obj2)) {
					return true;
				} else {
					String className1 = obj1.getClass().getName();
					String className2 = obj2.getClass().getName();
					if (!className1.equals(className2)) {
						System.out.println(classBendMsg);
						return false;
					} else {
						Class cls = obj1.getClass();
						boolean same = true;
						for (Field f : cls.getDeclaredFields()) {
							if (!f.trySetAccessible()) { // a class of the Java runtime, closed to reflection: they differ here
								System.out.println(objBendMsg);
								return false;
							}
							if (Modifier.isTransient(f.getModifiers())) {
								continue;
							}
							String name = f.getName();
							// F(字段前缀 + 字段名);
							if (objPrefix != null) {
								name = objPrefix + "." + name;
							}
							// F(对象1, 对象2)
							try {
								Object o1Value = f.get(obj1);
								Object o2Value = f.get(obj2);
								// 如果两个字段值某一方为 null，报错；
								if (o1Value == null && o2Value != null || o2Value == null && o1Value != null) {
									System.out.println("对象有差异，字段名为 " + name + ", " + locatePos);
									return false;
								} else {
									// Arrays that are equal element by element count as a match.
									// Other non-numeric, non-boolean values are compared
									// recursively, and that result ends this object's check, so
									// later fields are not examined. Differing arrays, numbers and
									// booleans are printed, and the loop continues.
									if (o1Value != null && o2Value != null && !o1Value.equals(o2Value)) {
										// 1)先看是否是 array 类型；
										boolean arrayDiffers = false;
										if (o1Value.getClass().isArray() && o2Value.getClass().isArray()) {
											if (compareArrays(o1Value, o2Value, name, sheetNo, rowNo, colNo)) {
												continue;
											}
											arrayDiffers = true;
										}
										// 2)若不是 array，也不是基本类型，则递归比较，并结束本对象的比较；
										if (!arrayDiffers) {
											if (!(o1Value.getClass().isPrimitive() || o1Value instanceof Number || o1Value instanceof Boolean)) {
												return compareObjects(o1Value, o2Value, name, sheetNo, rowNo, colNo);
											}
										}
										// 3)否则输出两边的字段值；
										System.out.println("对象有差异，字段名为 " + name + ", " + locatePos + "，内存中字段值为 " + describeValue(o1Value) + "，备份文件中字段值为 " + describeValue(o2Value));
										same = false;
									}
								}
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
						return same;
					}
				}
			}
		}
	}

	/**
	 * Formats arrays as [a,b,c] from each element's string form, so an int array of 1, 2, 3 gives
	 * [1,2,3]. An empty array gives [], and a nested array prints in its default form.
	 */
	private String describeValue(Object value) {
		if (value == null) {
			return "null";
		}
		if (value.getClass().isArray()) {
			String ret = "[";
			int count = Array.getLength(value);
			if (count == 0) {
				return "[]";
			}
			for (int i = 0; i < count - 1; i++) {
				ret += Array.get(value, i) + ",";
			}
			ret += Array.get(value, count - 1) + "]";
			return ret;
		} else {
			return value.toString();
		}

	}

	@SuppressWarnings("unchecked")
	private final boolean compareArrays(Object array1, Object array2, String objPrefix, int sheetNo, int rowNo, int colNo) {
		// 先比较长度
		int length = Array.getLength(array1);
		if (length != Array.getLength(array2)) {
			return false;
		}
		// 1)依次取 array1 与 array2 中的每一个元素进行比较，若都无差异，return true;
		// 2)若有一个不等，对该元素递归比较，比较不过则 return false;
		for (int i = 0; i < length; i++) {
			Object e1 = Array.get(array1, i);
			if (e1 instanceof MarkerValue) {
			}
			Object e2 = Array.get(array2, i);
			// Two nulls match. A null only in the first array fails silently, while a null only in
			// the second reaches compareObjects, which prints the difference. Unequal elements are
			// compared recursively under the prefix name[i], and the first failure ends the loop.
			if (e1 == null && e2 == null) {
				continue;
			} else if (e1 == null && e2 != null) {
				return false;
			} else if (!e1.equals(e2)) {
				if (!compareObjects(e1, e2, objPrefix + "[" + i + "]", sheetNo, rowNo, colNo)) {
					return false;
				}
			} else {
				continue;
			}
		}
		return true;
	}

}
