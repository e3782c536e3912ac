/*
 * Base for two-pane inspector panels: a selectable list on the left, a scrollable detail panel on
 * the right, and optional controls stacked above the list. initPanel calls the subclass's
 * createComponents, which must set list and rootPanel (and may set extraControls) before the
 * scroll panes are built, then it shows item 0. The detail panel keeps its lines in items, and
 * paint draws them. Selection changes and the V key both lead to showItem, the V key through
 * selectText.
 */
package app.menu;

import app.ui.BaseDialog;
import app.ui.ListBox;
import app.ui.LayoutPanel;
import app.ui.TabbedPanel;
import app.ui.GraphicsUtil;

import emo.system.AppContext;
import emo.system.link.ClipItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class ListDetailPanel extends LayoutPanel implements ListSelectionListener
{
	ListBox list;
	ListDetailPanel rootPanel;
	JScrollPane leftScroll, rightScroll;
	/**
	 * Either one Component or a Component[]; doLayout gives each a 20-pixel row above the list.
	 */
	Object extraControls;
	protected Vector items;
	/**
	 * When set, addItem stores entries as bare values, so they are drawn at x 5 instead of
	 * indented.
	 */
	protected boolean plainText;

	/**
	 * Walks up the parents to the enclosing ActionViewer's context, and outside a viewer falls
	 * back to AppContext.getInstance(null).
	 */
	protected AppContext findEditor()
	{
		for (Component c = this; c != null; c = c.getParent())
			if (c instanceof ActionViewer)
				return ((ActionViewer)c).appContext;
		return AppContext.getInstance(null);
	}

	@Override
	protected void initPanel(BaseDialog parent)
	{
		createComponents();
		// The cast expects the ListBox to sit inside a scroll pane's viewport, and the scroll
		// pane, not the list, is added.
		leftScroll = (JScrollPane)list.getParent().getParent();
		add(leftScroll);
		list.addListSelectionListener(this);
		rightScroll = GraphicsUtil.createScrollPane(rootPanel, 0);
		add(rightScroll);
		if (extraControls != null) {
			if (extraControls instanceof Component)
				add((Component)extraControls);
			else if (extraControls instanceof Component[]) {
				Component[] controls = (Component[])extraControls;
				for (int i = 0; i < controls.length; i++)
					add(controls[i]);
			}
		}
		// Errors from showing the first item, e.g. on an empty list, are swallowed so the panel
		// still opens.
		try {
			showItem(0);
		} catch (Throwable ignore) {}
	}

	@Override
	public void doLayout()
	{
		int totalWidth = getWidth();
		int totalHeight = getHeight();
		// The left column gets two fifths of the width: a width of 500 gives 200, so the list is
		// 195 wide from x 5 and the detail pane is 295 wide from x 205.
		int leftWidth = totalWidth * 2 / 5;
		int offset = 0;
		// Each extra control takes a 20-pixel row at the top and pushes the list down by that
		// much, so two controls give an offset of 40.
		if (extraControls != null) {
			if (extraControls instanceof Component) {
				offset = 20;
				((Component)extraControls).setBounds(5, 5, leftWidth - 5, 20);
			}
			else if (extraControls instanceof Component[]) {
				Component[] controls = (Component[])extraControls;
				for (int i = 0; i < controls.length; i++) {
					offset += 20;
					controls[i].setBounds(5, 5 + 20 * i, leftWidth - 5, 20);
				}
			}
		}
		if (leftScroll != null)
			leftScroll.setBounds(5, 5 + offset, leftWidth - 5, totalHeight - 10 - offset);
		if (rightScroll != null)
			rightScroll.setBounds(5 + leftWidth, 5, totalWidth - leftWidth - 5, totalHeight - 10);
	}

	@Override
	public void paint(Graphics g)
	{
		// A panel with rootPanel set paints its child components normally; a panel without one
		// draws its items directly.
		if (rootPanel != null) {
			super.paint(g);
			return;
		}
		else if (items != null) {
			g.setColor(Color.white);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(Color.blue);
			int y = 15;
			Object s;
			int size = items.size();
			for (int i = 0; i < size; i++) {
				s = items.get(i);
				int x = 5;
				boolean next = true;
				// A String is drawn at x 5. An Object[] pair gives an Integer x for its string, or
				// a null x, which draws at x 5 without moving y, so the next entry shares the
				// line.
				if (s instanceof Object[]) {
					Object[] pair = (Object[])s;
					if ((s = pair[0]) == null)
						next = false;
					else
						x = ((Integer)s).intValue();
					s = pair[1];
				}
				g.drawString((String)s, x, y);
				if (next)
					y += 20;
			}
			return;
		}
	}

	protected void updateSize()
	{
		if (items != null) {
			// The height matches paint's 20-pixel step plus the 15-pixel first baseline, e.g. 5
			// items give 115.
			setPreferredSize(new Dimension(0, items.size() * 20 + 15));
			revalidate();
		}
	}

	protected void addItem(Object item)
	{
		// A Vector is flattened into one item per element; unless plainText is set, each item is
		// wrapped in a pair indented 40 pixels.
		if (item instanceof Vector) {
			Vector v = (Vector)item;
			int size = v.size();
			for (int i = 0; i < size; i++)
				items.add(plainText ? v.get(i) :
					  new Object[] { Integer.valueOf(40), v.get(i) });
		}
		else
			items.add(plainText ? item :
				  new Object[] { Integer.valueOf(40), item });
	}

	abstract void createComponents();

	abstract void showItem(int index);

	public void valueChanged(ListSelectionEvent e)
	{
		// showItem is skipped when the selection is cleared (index -1), but the detail panel is
		// still repainted.
		int index = list.getSelectedIndex();
		if (index >= 0)
			showItem(index);
		if (rootPanel != null)
			rootPanel.repaint();
	}

	public void onKeyPressed(int keyCode)
	{
		if (!handleKey(keyCode)) {
			switch (keyCode) {
				case KeyEvent.VK_V: {
					AppContext context = findEditor();
					// V selects the list entry equal to the clipboard item's tooltip text, or does
					// nothing when the clipboard holds no item.
					ClipItem cb = context.getClipBoard().getClip(context, 0);
					selectText(null, cb != null ? cb.getTooltip() : null);
					break;
				}
			}
		}
	}

	protected Object mapValue(Object key, Object item)
	{
		return item;
	}

	private void selectText(Object key, Object item)
	{
		// Subclasses can react to the key in mapValue first; a null result, or text that trims to
		// empty, selects nothing.
		if (item != null && (item = mapValue(key, item)) != null) {
			item = item.toString().trim();
			if (((String)item).length() > 0)
				list.setSelectedValue(item, true);
		}
	}

	boolean handleKey(int keyCode)
	{
		return false;
	}

	/**
	 * Only the nearest enclosing TabbedPanel is switched. The value is passed on only if that tab
	 * holds a ListDetailPanel.
	 */
	void selectInTab(int tab, Object key, Object item)
	{
		for (Component c = this; c != null; c = c.getParent()) {
			if (c instanceof TabbedPanel) {
				TabbedPanel p = (TabbedPanel)c;
				p.setSelectedIndex(tab);
				if ((c = p.getComponentAt(tab)) instanceof ListDetailPanel)
					((ListDetailPanel)c).selectText(key, item);
				break;
			}
		}
	}

	/**
	 * Adds an array of entries to items under a heading. short[] and int[] values are boxed, an
	 * Integer is shown as one reference line, and an empty array or any other value adds nothing.
	 */
	protected void showAttributes(Object value, String name, int startOffset, MenuInspector menuInfo)
	{
		Object[] data = null;
		int size = 0;
		if (value instanceof short[]) {
			short[] items = (short[])value;
			data = new Object[size = items.length];
			for (int i = 0; i < size; i++)
				data[i] = items[i];
		}
		else if (value instanceof int[]) {
			int[] items = (int[])value;
			data = new Object[size = items.length];
			for (int i = 0; i < size; i++)
				data[i] = items[i];
		}
		else if (value instanceof Object[])
			size = (data = (Object[])value).length;
		if (value instanceof Integer)
			items.add(name + " 引用:" + value);
		else if (data != null && size > 0) {
			int start = 0;
			// the first two entries hold the rule button count and columns
			if ((startOffset & 0x8000) != 0) {
				start = 2;
			}
			// E.g. 10 entries with the 0x8000 bit give a count of 8.
			items.add(name + "(" + (size - start) + "):");
			if (start != 0) {
				addItem("规则按钮总数:" + data[0] + " 列:" + data[1]);
			}
			for (int i = start; i < size; i++) {
				Object obj = data[i];
				if (obj instanceof Number) {
					Number v = (Number)obj;
					// Numbers are passed to menuInfo.describe with 8, and what it returns, whether
					// a String or a Vector, is added through addItem.
					addItem(menuInfo.describe(v.intValue(), 8));
				}
				else if (obj instanceof String) {
					String desc = (String)obj;
					int len = desc.length();
					if (len == 0)
						addItem("分隔线");
					else if (len >= 4 && desc.charAt(0) <= 3) {
						// A first char of 2 joins chars 1 and 2 as a 32-bit hex id, e.g. chars
						// 0x0001 and 0x0002 give 0x00010002, followed by the text from index 3;
						// codes 0, 1 and 3 are shown raw.
						if (desc.charAt(0) == 2)
							addItem("插件菜单:0x" + ActionViewer.toHex(desc.charAt(1), 4) +
								ActionViewer.toHex(desc.charAt(2), 4) + "  " + desc.substring(3));
						else
							addItem("待解析:" + desc);
					}
					else
						addItem("扩展点:" + desc);
				}
			}
		}
	}
}
