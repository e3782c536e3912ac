/*
 * Lists the menu definition entries of an item and shows one entry's details. mapValue must run
 * first, because it stores the source, the menu id and the raw entries in items2, and fills the
 * list with an indexed label for each entry. showItem then turns the entry at a list index into a
 * DataValue, and a temporary MenuDetailPanel builds its detail lines into instance.items.
 */
package app.menu;

import base.core.data.CustomDataProvider;
import app.ui.ListBox;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.SystemUtil;

import javax.swing.JScrollPane;

// 用图形显示和查询菜单定义数据
class MenuListPanel extends ListDetailPanel {

	MenuListPanel instance;
	Object[] items2;
	int menuId;
	emo.ebeans.data.DataProvider source;

	@Override
	void createComponents() {
		list = new ListBox(new Object[0], 250, 300, true);
		((JScrollPane) list.getParent().getParent()).setHorizontalScrollBarPolicy(30);
		rootPanel = instance = new MenuListPanel();
	}

	@Override
	void showItem(int index) {
		if (items2 == null || index < 0 || index >= items2.length)
			return;

		Object obj = items2[index];
		if (obj instanceof Integer || obj instanceof Short) {
			int i = ((Number) obj).intValue();
			// The entry's low 16 bits and menuId in the high bits form the key: entry 5 with
			// menuId 3 gives 0x00030005, and a short -1 becomes 0xFFFF.
			int key = (char) i | (menuId << 16);
			obj = source.getMenuData(key, 0);
		} else if (obj instanceof String) {
			obj = source.getInfo(255, obj, 0);
		}

		if (obj instanceof DataValue == false) {
			instance.items = null;
			return;
		}

		DataValue dv = (DataValue) obj;
		MenuDetailPanel panel = new MenuDetailPanel();
		// Passing a non-null name makes showDetails take its describe branch, and the null vector
		// lets it go on to attributes.
		panel.showDetails(dv.id, dv, "", null);
		instance.items = panel.items;
	}

	/**
	 * Object arrays are returned as they are, and short and int arrays are boxed element by
	 * element. Anything else, including null, gives null.
	 */
	Object[] toObjectArray(Object obj) {
		if (obj instanceof Object[])
			return (Object[]) obj;

		Object[] objs = null;
		if (obj instanceof short[]) {
			short[] arr = (short[]) obj;
			int len = arr.length;
			objs = new Object[len];
			for (int i = 0; i < len; i++)
				objs[i] = arr[i];
		} else if (obj instanceof int[]) {
			int[] arr = (int[]) obj;
			int len = arr.length;
			objs = new Object[len];
			for (int i = 0; i < len; i++)
				objs[i] = arr[i];
		}
		return objs;
	}

	@Override
	protected Object mapValue(Object key, Object value) {
		findEditor();

		Object[] a = null, b = null;
		if (value instanceof emo.ebeans.data.ItemValue) {
			emo.ebeans.data.ItemValue itemValue = (emo.ebeans.data.ItemValue) value;

			emo.ebeans.data.DataManager manager;
			manager = (emo.ebeans.data.DataManager) ActionViewer.getFieldValue(emo.ebeans.data.ItemValue.class, "manager", itemValue);

			source = manager.source;

			int key2 = itemValue.getKey();
			menuId = manager.getMenuId(key2);

			Object defs = manager.getMenuDefNames(key2, -1, 1);
			Object customDefs = manager.getCustomizedMenuDefs(key2, -1, 1);
			a = emo.ebeans.data.DataManager.merge(toObjectArray(defs), toObjectArray(customDefs));
		} else {
			ItemDescriptor item = (ItemDescriptor) value;

			a = toObjectArray(item.getMenuDefNames());

			menuId = item.getMenuId();
			source = item.source;
		}

		MenuInspector inspector = null;
		// A custom provider gets its own inspector. Otherwise the low 13 bits of a positive menuId
		// pick one, and the default inspector covers everything else.
		if (source instanceof CustomDataProvider)
			inspector = MenuInspector.find(source, null, 1);
		else if (menuId > 0)
			inspector = MenuInspector.find((menuId & 0x1FFF), null, 1);
		else
			inspector = ActionViewer.menuDataDef;

		if (a != null) {
			items2 = a;
			int len = a.length;
			b = new Object[len];
			for (int i = 0; i < len; i++) {
				Object element = a[i];
				String name = null;
				if (element == null) {
					name = "SEPARATOR";
				} else if (element == "") {
					name = "INVALID ELEMENT";
				} else if (element instanceof Integer) {
					MenuInspector ins = resolveMenu(inspector, (Integer) element);
					name = ins.describe((Integer) element, 8);
				} else if (element instanceof Short) {
					MenuInspector ins = resolveMenu(inspector, (Short) element);
					name = ins.describe(((Short) element).shortValue(), 4);
				} else if (element instanceof DataValue) {
					DataValue dv = (DataValue) element;
					name = dv.getText(0);
				} else {
					name = element.toString();
					if (element instanceof String && name.charAt(0) == '\2')
						name = "插件菜单:  " + ActionViewer.toHex((int) name.charAt(1), 4) + ActionViewer.toHex((int) name.charAt(2), 4) + "  [" + name.substring(3) + ']';
				}
				// The index prefix keeps list rows lined up with items2 for showItem.
				b[i] = i + " : " + name;
			}
			list.setListData(b);
		}

		return null;
	}

	MenuInspector resolveMenu(MenuInspector inspector, int element) {
		// This applies only with the default inspector. An entry whose low 16 bits, read as a
		// short, reach 0x7000 switches to the inspector for the editor owner's lookup result.
		// 0x7005 qualifies, while 0x8000 is negative as a short and does not.
		if (inspector == ActionViewer.menuDataDef && ((short) element) >= 0x7000) {
			Object w = SystemUtil.lookup(null, findEditor().owner, 3, null);
			if (w != null)
				inspector = MenuInspector.find(w, null, 1);
		}
		return inspector;
	}

}
