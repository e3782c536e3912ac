package app.menu;

import base.core.data.CustomDataProvider;
import app.ui.BaseDialog;
import app.ui.ComboBox;
import app.ui.ComponentAction;
import app.ui.ListBox;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

// 用图形显示和查询菜单操作
class MenuDetailPanel extends ListDetailPanel implements ActionListener {

	MenuDetailPanel instance;
	/** Set when the panel only describes a component's menu data for the inspector's tip. */
	boolean inspectMode;
	MenuInspector currentMenu;
	int currentIndex;
	int currentAction;

	@Override
	void createComponents() {
		ActionViewer.loadStringConstants();
		ComboBox combo = new ComboBox(ActionViewer.getGroup("data_"), 0);
		extraControls = combo;
		rootPanel = instance = new MenuDetailPanel();
		list = new ListBox(getItems(), 250, 300, true);
		combo.addActionListener(this);
	}

	private Vector getItems() {
		MenuInspector inspector = MenuInspector.find(((ComboBox) extraControls).getSelectedItem(), null, 0);
		if (inspector != null) {
			instance.currentMenu = inspector;
			return inspector.menuNames.names;
		}
		return new Vector();
	}

	@Override
	protected Object mapValue(Object key, Object value) {
		int index = -1;
		Object obj;
		if (value instanceof DataValue) {
			DataValue dv = (DataValue) value;
			int n = dv.getMenuId();
			obj = findMatch(dv, true);
			if (obj != null)
				index = (Integer) obj;
			else if (n > 0) {
				Vector vec = ActionViewer.getGroup("data_");
				for (int i = 0, len = vec.size(); i < len; i++) {
					String s = (String) vec.get(i);
					if (ActionViewer.matchesAction(s, n)) {
						index = i;
						break;
					}
				}
			} else
				index = 0;

			if (index >= 0)
				value = MenuInspector.find(ActionViewer.getGroup("data_").get(index), null, 1).describe(dv.id, 0);
		} else if (key instanceof String)
			index = ActionViewer.getGroup("data_").indexOf(key);

		if (index >= 0)
			((ComboBox) extraControls).setSelectedIndex(index);
		return value;
	}

	@Override
	void showItem(int valueKey) {
		instance.selectItem(valueKey);
	}

	@Override
	boolean handleKey(int key) {
		MenuInspector inspector = (instance.currentMenu != null) ? instance.currentMenu : ActionViewer.menuDataDef;

		if (key == KeyEvent.VK_A) {
			CommandInfo info = inspector.getAction();
			if (info == null)
				info = ActionViewer.menuItemGroupDef;
			selectInTab(0, info.type.getName(), info.describe(instance.currentIndex, true));
			return true;
		} else if (key == KeyEvent.VK_M) {
			if (instance.currentIndex != -1) {
				Vector vec = inspector.findMatches(instance.currentIndex, instance.currentAction, true);
				if (vec != null)
					(new MenuChoiceDialog((BaseDialog) SwingUtilities.getWindowAncestor(this), "选择其他菜单", vec, this)).show();
			}
			return true;
		}
		return false;
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == extraControls) {
			list.setListData(getItems());
			list.setSelectedIndex(0);
		} else {
			selectInTab(3, null, ev.getActionCommand());
		}
	}

	private Object findMatch(DataValue dv, boolean positionOnly) {
		int n = dv.getMenuId();
		Object obj = null;
		Vector arr = ActionViewer.getGroup("data_");
		if (dv.content instanceof byte[]) {
			byte[] bytes = (byte[]) dv.content;
			obj = MenuInspector.find(bytes, bytes, -1);
			if (obj != null) {
				if (!positionOnly)
					return obj;
				for (int i = 0; i < arr.size(); i++) {
					if (arr.get(i).equals(((MenuInspector) obj).key))
						return i;
				}
			}
			for (int i = 0, count = arr.size(); i < count; i++) {
				obj = arr.get(i);
				if (MenuInspector.find(obj, null, -1) == null && ActionViewer.matchesAction((String) obj, n)) {
					MenuInspector.find(obj, null, 0);
					obj = MenuInspector.find(bytes, bytes, -1);
					if (obj != null)
						return positionOnly ? Integer.valueOf(i) : obj;
				}
			}
			return null;
		}
		return null;
	}

	void selectItem(int valueKey) {
		MenuInspector menu = currentMenu;
		int id = menu.menuNames.getValue(valueKey);
		Object w = null;
		if (id >= 0 && menu.getValue(id) > 0)
			w = menu.findData(null, id, 0);
		if (w instanceof DataValue == false) {
			int k = menu.getFlags();
			w = findEditor().resources.getMenuData((char) id | (k << 16), 0);
		}
		DataValue dv = (w instanceof DataValue) ? (DataValue) w : null;
		showDetails(id, dv, null, null);
	}

	void showDetails(int key, DataValue dv, String name, Vector vec) {
		currentAction = key;
		int n = -1;
		emo.ebeans.data.DataProvider provider = null;

		if (dv != null) {
			n = dv.getMenuId();
			provider = dv.source;
		}

		MenuInspector menu = null;
		if (provider instanceof CustomDataProvider)
			menu = MenuInspector.find(provider, null, 1);
		else {
			if (dv != null)
				menu = (MenuInspector) findMatch(dv, false);
			if (menu == null && n > 0)
				menu = MenuInspector.find((n & 0x1FFF), null, 0);
			if (menu == null) {
				if ((menu = currentMenu) == null)
					menu = ActionViewer.menuDataDef;
			}
		}

		Vector vec2 = vec;
		if (vec2 == null)
			vec2 = new Vector();
		items = vec2;

		if (dv == null || name == null) {
			vec2.add("数值:  " + key + "  (0x" + ActionViewer.toHex(key, 4) + ")");
		} else {
			Object suffix = null;
			if (n > 0)
				suffix = emo.ebeans.data.DataUtil.lookup(null, 3, (n & 0x1FFF), null, null);
			vec2.add(menu.describe(key, 4) + ((suffix == null) ? "" : (" [" + suffix + ']')));
		}

		Object obj;
		if (dv == null) {
			n = -1;
			if (key >= 0) {
				if (menu != null && menu.getValue(key) == 0)
					n = 0;
				else
					vec2.add("超过范围:");
			}
		} else {
			n = (dv.content instanceof byte[]) ? menu.getValue(key) : -1;
		}

		if (dv == null && n <= 0) {
			if (n == 0)
				vec2.add("无效菜单内容");
			updateSize();
			return;
		}

		int kind = dv.flags;
		vec2.add("标志:  0x" + ActionViewer.toHex(kind, 8));
		addItem(describeKind(dv));

		appendFlags(kind);

		short action = (short) (currentIndex = dv.action);
		String a2 = null;
		CommandInfo info = (menu != null) ? menu.getAction() : ActionViewer.menuItemGroupDef;
		if (info == null)
			info = ActionViewer.menuItemGroupDef;
		if (action == 32767) {
			obj = dv.getString('\1');
			if (obj != null) {
				if (((String) obj).length() == 1) {
					char c = ((String) obj).charAt(0);
					a2 = "[index=" + ((int) c) + "  0x" + ActionViewer.toHex(c, 4) + ']';
				} else
					a2 = "[class=" + obj + ']';
			}
		} else if (action != -1 && (action < 16384 || action >= 28672)) {
			ComponentAction item = (ComponentAction) findEditor().resources.getAction(action);
			if (item != null)
				a2 = info.methodName((item.flags >> 27) & 0x1F);
		}
		vec2.add("动作:  " + info.describe(action, false) + ((a2 != null) ? a2 : ""));

		short width = dv.icon;
		String s = null;
		String path = null;
		if ((kind & 0xF) == 12) {
			vec2.add("宽度:  " + width);
		} else {
			s = "无";
			int iconId = -1;
			if (width != -1) {
				if (width != 32767)
					s = ActionViewer.classDef.nameOf(width);
				else {
					obj = dv.getString('\u000E');
					// 两个字符各存 15 位，合成图标编号
					if (obj != null)
						iconId = (((String) obj).charAt(0) & 0x7FFF) | ((((String) obj).charAt(1) & 0x7FFF) << 15);
					else {
						path = (String) dv.getString('\0');
						s = (path == null) ? "可变图标" : "";
					}
				}
			}
			if (iconId > 0) {
				s = ActionViewer.classDef.nameOf(iconId);
				vec2.add("图标:  " + s + " (" + iconId + "  0x" + ActionViewer.toHex(iconId, 8) + ')');
			} else
				vec2.add("图标:  " + s + " (" + width + "  0x" + ActionViewer.toHex(width, 4) + ')' + ((path != null) ? ("[path=" + path + ']') : ""));
		}

		char order = dv.order;
		vec2.add("序号:  " + (int) order + "  0x" + ActionViewer.toHex(order, 4));

		short hidden = dv.hidden;
		s = "隐藏:   0x" + ActionViewer.toHex(hidden, 4);
		if ((hidden & 7) != 0) {
			s += "  (" + (((hidden & 1) != 0) ? " SS " : "") + (((hidden & 2) != 0) ? " WP " : "") + (((hidden & 4) != 0) ? " PG " : "") + ')';
		}

		int labelStyle = hidden & 0x3000;
		if (labelStyle != 0) {
			s += " [" + ((labelStyle == 0x1000) ? " TEXT_ONLY_ALWAYS " : ((labelStyle == 0x2000) ? " TEXT_ONLY_MENU " : " IMAGE_AND_TEXT ")) + ']';
		}
		vec2.add(s);

		obj = (n > 0) ? menu.describeEntries(n) : dv.getText(0);
		if (obj != null) {
			vec2.add("文本信息：");
			addItem(obj);
		}

		Vector vec3 = (action != -1) ? menu.findMatches(action, key, false) : null;
		if (vec3 != null) {
			vec2.add("使用相同动作的菜单：");
			addItem(vec3);
		}
		if (vec != null)
			return;

		if ((kind & 8) != 0) {
			showAttributes(((ItemDescriptor) dv).getMenuDefNames(), "菜单组成", kind, menu);
		}
		updateSize();
	}

	private String describeKind(DataValue dv) {
		int n = dv.flags;
		switch (n & 0xF) {
		case 0:
			return ((dv.action != -1) && ((n & 0x1000) == 0)) ? "KIND_NORMAL" : "KIND_LABEL";
		case 1:
			return "KIND_CHECK";
		case 2:
			return "KIND_UNIQUE_CHECK";
		case 3:
			return "KIND_GROUP_CHECK";
		case 4:
			return "KIND_SIMPLE_BORDER";
		case 8:
			return "KIND_MENU";
		case 11:
			return "KIND_UNDO";
		case 7:
			return "KIND_CUSTOMIZED";
		case 15:
			return "KIND_CUSTOMIZED_2";
		case 9:
			return "KIND_IMAGE";
		case 10:
			return "KIND_TWO";
		case 6:
			return "KIND_NOT_MENU";
		case 13:
			return "KIND_COLOR";
		case 12:
			if ((n & 0x2000000) != 0)
				return "KIND_EDITOR";
			if ((n & 0x1000000) != 0)
				return "KIND_SPINNER";
			return "KIND_COMBO";
		default:
			return "KIND_UNKNOWN:" + (n & 0xF);
		}
	}

	protected void appendFlags(int n) {
		int c = n & 0xF;
		boolean editable = (c == 12 && ((n & 0x2000000) != 0));
		if ((n & 0x10) != 0)
			addItem("HAS_SUBTYPE");
		if ((n & 0x100) != 0)
			addItem("SET_PROPERTY");
		if ((n & 0x200) != 0)
			addItem("CHANGE_TEXT");
		if ((n & 0x400) != 0) {
			if (c == 12)
				addItem(editable ? "POSITIVE_INTEGER" : "UNEDITABLE_COMBO_ITEM");
			else if ((c & 8) != 0)
				addItem("ENABLE_SET_ENABLED");
			else
				addItem("DOUBLE_CLICK");
		}
		if ((n & 0x800) != 0)
			addItem("USE_ZERO_SIZE");
		if ((n & 0x1000) != 0) {
			if (c == 12)
				addItem(editable ? "ENABLE_IN_VERTICAL" : "CHECK_COMBO_SELECTED_ITEM");
			else if ((c & 8) != 0)
				addItem("MENU_CAN_PRESS");
			else if (c != 0)
				addItem("NOT_RESET_SELECTED");
		}
		if ((n & 0x2000) != 0) {
			if (c == 12)
				addItem("COMBO_USE_RENDERER");
			else if (c == 13)
				addItem("USE_AUTO_COLOR");
			else
				addItem("ENABLE_SHIFT_CTRL");
		}
		if ((n & 0x4000) != 0) {
			if (c == 12)
				addItem("USE_SMART_INPUT");
			else
				addItem("NOT_CLEAR_SELECTION");
		}
		if ((n & 0x8000) != 0)
			addItem("USE_REGULAR_BUTTON");
		if ((n & 0x20000) != 0)
			addItem("USE_STATE_TEXT");
		if ((n & 0x40000) != 0)
			addItem("USE_STATE_ICON");
		if ((n & 0x80000) != 0)
			addItem("USE_ENUMERATION");
		if ((n & 0x100000) != 0) {
			if (c == 12)
				addItem("AUTO_SAVE_SELECTED_ITEM");
			else
				addItem("USE_STATE_BITS");
		}
		if ((n & 0x200000) != 0) {
			if (c == 12)
				addItem("USE_SELECTED_INDEX");
			else
				addItem("STATE_AS_SELECTED");
		}
		if ((n & 0x1000000) != 0 && c != 12)
			addItem("STATE_AS_APPLICATION");
		if ((n & 0x400000) != 0)
			addItem("SIMPLE_HELP_KEY_TEXT");
		if ((n & 0x800000) != 0) {
			if (c == 12)
				addItem(editable ? "ENABLE_ARROW_KEY" : "DISPLAY_CURRENT_MIDDLE");
			else
				addItem("VERTICAL_LAYOUT_BUTTON");
		}
		if ((n & 0x40000000) != 0)
			addItem("ASSIGN_BUTTON_SIZE");
		if ((n & 0x2000000) != 0 && c != 12 && (c & 8) != 0)
			addItem("CAN_CONVERT_TO_BAR");
	}
}
