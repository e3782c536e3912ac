/*
 * Gives scripts access to a combo-box ribbon control by casting the inherited element to
 * ComboBoxElement in each method and forwarding item, listener and editability calls to it. The
 * add and remove-by-item methods ignore a null item instead of passing it on. Indexes and
 * listeners are passed through unchecked.
 */
package application.ribbon;

import application.IApplication;

import office.ribbon.element.ComboBoxElement;
import office.ribbon.element.RibbonElement;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * 功能选项卡 comboBox框
 */
public class RibbonComboBox extends RibbonControl {
	public RibbonComboBox(IApplication application, Object parent, RibbonElement control) {
		super(application, parent, control);
	}

	/**
	 * 添加掉下来菜单选项，菜单项追加到所有项之后。
	 * 
	 * @param item
	 *            元素(非空)
	 */
	public void addItem(Object item) {
		if (item == null)
			return;
		((ComboBoxElement) mControl).addItem(item);
	}

	/**
	 * 在当前选择项前插入项
	 * 
	 * @param item
	 *            要插入的项
	 * @param index
	 *            选中的项的索引号
	 */
	public void addItem(Object item, int index) {
		// Despite the overload name, this inserts at index rather than appending, and the index is
		// forwarded without a range check.
		if (item == null)
			return;
		((ComboBoxElement) mControl).insertItem(item, index);
	}

	/**
	 * 删除掉下来菜单选项
	 * 
	 * @param item
	 */
	public void removeItem(Object item) {
		// Removes by item value, while the int overload below removes by position. Java picks this
		// overload only for reference arguments, so removeItem(2) calls the index overload rather
		// than searching for an Integer item.
		if (item == null)
			return;
		((ComboBoxElement) mControl).removeItem(item);
	}

	/**
	 * 删除列表中指定index的元素
	 * 
	 * @param index
	 *            要删除的元素的索引
	 */
	public void removeItem(int index) {
		((ComboBoxElement) mControl).removeItemAt(index);
	}

	/**
	 * 删除所有
	 */
	public void removeAll() {
		((ComboBoxElement) mControl).removeAllItems();
	}

	/**
	 * 添加相应的监听
	 * 
	 * @param l
	 */
	public void addItemListener(ItemListener l) {
		((ComboBoxElement) mControl).addItemListener(l);
	}

	/**
	 * 移除相应的监听
	 * 
	 * @param l
	 */
	public void removeItemListener(ItemListener l) {
		((ComboBoxElement) mControl).removeItemListener(l);
	}

	/**
	 * 添加对应监听
	 * 
	 * @param l
	 */
	public void addActionListener(ActionListener l) {
		((ComboBoxElement) mControl).addActionListener(l);
	}

	/**
	 * 移除监听
	 * 
	 * @param l
	 */
	public void removeActionListener(ActionListener l) {
		((ComboBoxElement) mControl).removeActionListener(l);
	}

	/**
	 * 设置是否可编辑
	 * 
	 * @param aFlag
	 */
	public void setEditable(boolean aFlag) {
		((ComboBoxElement) mControl).setEditable(aFlag);
	}

	/**
	 * 判断是否可编辑
	 */
	public boolean isEditable() {
		return ((ComboBoxElement) mControl).isEditable();
	}
}
