/*
 * Shows toolbars and popup menus from the bar_ data. Two combo boxes pick the bar and the view
 * (titles, names, their "All" variants, or Popup). The list holds the non-empty slots, and the
 * detail panel shows the chosen slot's name, title, flags, object info and items. loadToolbar
 * fetches or builds a BarData, caching it in the shared table, and fills the static fields that
 * the detail instance reads, so it must run for a selection before that selection is shown. The
 * outer panel forwards showItem to its detail instance, which reads the view type from its owner.
 */
package app.menu;

import app.ui.ComboBox;
import app.ui.ListBox;

import emo.ebeans.data.BarData;
import emo.ebeans.data.ResourceLoader;
import emo.system.ResourceContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

class ToolbarPanel extends ListDetailPanel implements ActionListener
{
	ToolbarPanel instance, owner;
	/**
	 * Static, so they hold the last loaded bar for every ToolbarPanel; values maps list rows to
	 * slot numbers.
	 */
	static Vector labels, values;
	static int[] indexMap;
	static BarData currentData;
	static MenuInspector currentSource;
	private Vector flags;	// 仅用于实例
	private ComboBox typeCombo, barCombo;

	@Override
	void createComponents()
	{
		barCombo = new ComboBox(ActionViewer.getGroup("bar_"), 0);
		typeCombo = new ComboBox(new String[] { "Bar(Title)", "Bar(Name)", "Bar(Title)(All)",
						  "Bar(Name)(All)", "Popup" }, 0);
		extraControls = new Component[] { barCombo, typeCombo };
		// loadToolbar runs before instance exists, which works because it only sets static fields.
		list = new ListBox(loadToolbar(0, 0), 250, 300, true);
		rootPanel = instance = new ToolbarPanel();
		instance.owner = this;
		typeCombo.addActionListener(this);
		barCombo.addActionListener(this);
	}

	private Vector loadToolbar(int index, int type)
	{
		String name = (String)ActionViewer.getGroup("bar_").get(index);
		Hashtable table = ActionViewer.loadTable();
		BarData currentBar = null;
		String key = "bar_".concat(name);
		// The table holds the cached BarData under the bar name and, under "bar_" plus the name,
		// the source used for the inspector and for building the data.
		Object data = table.get(name);
		Object inspection = table.get(key);
		currentSource = MenuInspector.find(inspection, null, 1);
		if (data instanceof BarData)
			currentBar = (BarData)data;
		else if ("emo/system/menudata.txt".equals(inspection)) {
			currentBar = ResourceContext.defaultBarData;
			table.put(name, currentBar);
		}
		else {
			MenuKeyLookup md = new MenuKeyLookup((String)inspection);
			char[] resource = (char[])ResourceLoader.load(name, 12);
			int uid = ActionViewer.encodeId(md.getTitle(), false);
			currentBar = new BarData(uid, resource, null);
			table.put(name, currentBar);
		}
		currentData = currentBar;
		Vector v = new Vector();
		Vector vals = new Vector();
		String s;
		int i = 0;
		// Scans at most 1024 slots. Popup view (type 4) reads names at 0x2000 plus the slot, odd
		// types read names and even types read titles, and a null ends the scan. E.g. slots 0 and
		// 2 named and slot 1 empty give rows 0→0 and 1→2.
		for (; i < 1024; i++) {
			if (type >= 4)
				s = currentBar.getName(i + 0x2000);
			else if ((type & 1) != 0)
				s = currentBar.getName(i);
			else
				s = currentBar.getTitle(i);
			if (s != null) {
				// the empty-string sentinel marks an unused slot
				if (s != "") {
					v.add(s);
					vals.add(Integer.valueOf(i));
				}
			}
			else {
				if (type < 4) {
					// Sized to the slot count where the scan ended and filled with each slot's
					// flags; it is rebuilt only for the non-popup views, which are the only ones
					// that read it.
					indexMap = new int[i];
					currentBar.getFlags(indexMap, i, null);
				}
				break;
			}
		}
		labels = v;
		values = vals;
		return v;
	}

	public void actionPerformed(ActionEvent e)
	{
		// A change in either combo box reloads the list and selects row 0; any other event
		// re-shows the current row.
		if (e.getSource() == typeCombo || e.getSource() == barCombo) {
			list.setListData(loadToolbar(barCombo.getSelectedIndex(),
						     typeCombo.getSelectedIndex()));
			list.setSelectedIndex(0);
		}
		else {
			int index = list.getSelectedIndex();
			if (index >= 0)
				instance.showItem(index);
		}
	}

	@Override
	void showItem(int index)
	{
		if (index < 0)
			return;
		// The outer panel delegates to its detail instance, so only the detail panel, whose
		// instance is null, builds the lines.
		if (instance != null) {
			instance.showItem(index);
			return;
		}
		Vector v = items = new Vector();
		int type = owner.typeCombo.getSelectedIndex();
		int value = ((Integer)values.get(index)).intValue();
		v.add("数值:  " + value + "  (0x" + ActionViewer.toHex(value, 4) + ")");
		v.add("名称:  " + currentData.getName(type < 4 ? value : value  + 0x2000));
		String heading = "工具条按钮组成";
		if (type != 4) {
			v.add("标题:  " + currentData.getTitle(value));
			// value is a slot number taken from values, and indexMap holds that slot's flags.
			addFlags(indexMap[value]);
			String s;
			if (flags != null && flags.size() > 0) {
				v.add("工具条标志");
				addItem(flags);
			}
			boolean first = false;
			// Each of 256 object codes with info is shown as its char and two-digit hex code.
			for (int i = 0; i < 256; i++) {
				s = currentData.getObjectInfo(value, i);
				if (s != null) {
					if (!first) {
						v.add("对象信息");
						first = true;
					}
					addItem((char)i + "(0x" + ActionViewer.toHex(i, 2) + "): " + s);
				}
			}
		}
		else {
			heading = "右键菜单组成";
			value |= 0x2000;
		}
		// - type >> 1 is (-type) >> 1: type 0 gives 0, type 1 gives -1, types 2 and 3 give -1 and
		// -2, and type 4 gives -2. startOffset 0 means there are no header entries.
		showAttributes(currentData.getItems(value, - type >> 1), heading, 0, currentSource);
		updateSize();
		repaint();
	}

	private void addFlags(int flags)
	{
		if (this.flags == null)
			this.flags = new Vector();
		else
			this.flags.clear();
		// Each two-bit field adds a line for 1 (forbidden) or 2 (needs a check) and nothing for
		// other values, e.g. flags 0x9 give SS forbidden and WP needs a check.
		addFlag("SS", flags & 0x3);
		addFlag("WP", (flags >> 2) & 3);
		addFlag("PG", (flags >> 4) & 3);
		addFlag("插件应用", (flags >> 6) & 3);
		if ((flags & 0x4000) != 0)
			this.flags.add("自动工具条");
		if ((flags & 0x40000) != 0)
			this.flags.add("不进自定义对话框");
		if ((flags & 0x20000) != 0)
			this.flags.add("无关闭按钮");
	}

	private void addFlag(String heading, int v)
	{
		if (v == 1)
			flags.add(heading + " 禁止");
		else if (v == 2)
			flags.add(heading + " 需要检查");
	}
}
