/*
 * A scrollable list of icon-and-text entries for a dialog, laid out either as a four-column grid
 * with wrapped text under each icon or as columns of twelve rows with text beside the icon, which
 * fill left to right. Items are appended into a flat array; painting lazily rebuilds the per-item
 * bounds arrays whenever layoutValid is false, and the same bounds feed mouse hit testing and
 * viewport scrolling. Mouse, key and focus events all go through selectItem and applySelection,
 * which move the cursor and selection, re-wrap the affected items, scroll the selection into view,
 * enable the owner's OK button and notify the action listener.
 */
package emo.file.io.newbook;

import app.ui.Disposable;
import app.ui.BaseDialog;
import app.ui.PopupMenuPane;
import app.ui.PopupSource;
import app.ui.ListOwner;
import app.ui.ToolButton;
import app.ui.LayoutPanel;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.BorderDefaults;
import app.ui.IconUtil;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class IconListView extends LayoutPanel implements Disposable {
	/*
	 * 图标列表
	 */
	private static final int entryStride = 4, margin = 24;
	/**
	 * In grid mode, the height of the band above each item's text where the icon is centred; the
	 * text starts this far below the row top.
	 */
	private int rowPadding = 40;
	private static final int columnsPerRow = 12;
	public JScrollPane scrollPane;
	private boolean focused;
	private int width, height, cellWidth, rowHeight, lineHeight;
	public int itemCount;
	/**
	 * selectedIndex is -1 when nothing is selected; cursorIndex is the keyboard position that key
	 * navigation starts from.
	 */
	private int selectedIndex = -1, cursorIndex;
	// 每项占4格: 图标, 选中时的图标, 文字
	private Object[] items;
	/**
	 * itemBounds and iconBounds hold {x, y, width, height} per item; charOffsets holds the x of
	 * each wrapped text line, and charChunks the matching line chunks, both only in grid mode.
	 */
	private int[][] charOffsets, itemBounds, iconBounds;
	private Object[][] charChunks;
	public boolean layoutValid;
	//参数为假时,横向排列,否则竖向排列
	private boolean horizontalFlow;
	private ListOwner owner;
	private ActionListener actionListener;
	private String label;
	/**
	 * painting guards paint against re-entry; postLayout and scrollPending make the next paint
	 * passes refresh and then scroll to the selection before anything is drawn.
	 */
	private boolean painting, scrollPending, postLayout;
	private BaseDialog host;
	private boolean wideLayout;

	/**
	 * Leaves owner unset, so the OK button and list registration wait until installInto supplies
	 * one.
	 */
	public IconListView(int width, int height, boolean flag, NewDialog dialog) {
		super(null);
		setFont(FontConstants.dialogFont);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		setRequestFocusEnabled(true);
		this.width = width;
		this.height = height;
		host = dialog;
		// Must run after width and height are stored, since cell sizes are derived from them.
		updateMetrics(flag);
		// Initial room for twelve items; addItem grows it when full.
		items = new Object[entryStride * 12];
		scrollPane = GraphicsUtil.createScrollPane(this, 16);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(width / 3);
		scrollPane.getVerticalScrollBar().setUnitIncrement(height / 6);
		scrollPane.getViewport().setBackground(FontConstants.listBackground);
	}

	public IconListView(int width, int height, boolean flag, BaseDialog dialog) {
		super(null);
		setFont(FontConstants.dialogFont);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		setRequestFocusEnabled(true);
		this.width = width;
		this.height = height;
		host = dialog;
		owner = dialog;
		updateMetrics(flag);
		items = new Object[entryStride * 12];
		scrollPane = GraphicsUtil.createScrollPane(this, 16);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(width / 3);
		scrollPane.getVerticalScrollBar().setUnitIncrement(height / 6);
		scrollPane.getViewport().setBackground(FontConstants.listBackground);
	}

	public IconListView(int width, int height, boolean flag, BaseDialog dialog, boolean flag2) {
		super(null);
		// Set before updateMetrics, which reads wideLayout to choose the row height.
		this.wideLayout = flag2;
		this.rowPadding = flag2 ? 70 : 40;
		setFont(FontConstants.dialogFont);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		setRequestFocusEnabled(true);
		this.width = width;
		this.height = height;
		host = dialog;
		owner = dialog;
		updateMetrics(flag);
		items = new Object[entryStride * 12];
		scrollPane = GraphicsUtil.createScrollPane(this, 16);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(width / 3);
		scrollPane.getVerticalScrollBar().setUnitIncrement(height / 6);
		scrollPane.getViewport().setBackground(FontConstants.listBackground);
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Slots are nulled so a cached selected-state icon cannot reappear for a later item.
	 */
	public void clearItems() {
		itemCount = 0;
		layoutValid = false;
		cursorIndex = selectedIndex = -1;
		if (items != null) {
			int i = items.length;
			while (i-- > 0) {
				items[i] = null;
			}
		}
	}

	void removeItem(int i) {
		if (items.length <= 1) {
			clearItems();
			repaint();
		}
		// The later items are shifted down one whole entry; removing the last item moves the
		// selection to the previous one instead.
		itemCount--;
		if (i < itemCount) {
			System.arraycopy(items, (i + 1) * entryStride, items, i * entryStride, (itemCount - i) * entryStride);
		} else {
			selectedIndex = i - 1;
			cursorIndex = -1;
		}
		layoutValid = false;
		scrollPending = true;
		repaint();
	}

	/**
	 * In grid mode each of the four cells gets a quarter of the usable width; in column mode a row
	 * is one twelfth of the usable height. Example: width 424 gives cellWidth (424-24)/4 = 100.
	 */
	public void updateMetrics(boolean flag) {
		horizontalFlow = flag;
		if (flag) {
			cellWidth = (width - margin) / entryStride;
			rowHeight = wideLayout ? 110 : (height / 3);
		} else {
			rowHeight = (height - margin) / columnsPerRow;
		}
		layoutValid = false;
	}

	public void addItem(Icon icon, String s) {
		layoutValid = false;
		// Slot 1 is cleared because it caches the selected-state icon built by getDisplayIcon.
		// When full, the array grows by 16 slots, room for four more items.
		int i = itemCount * entryStride;
		Object[] aobj = items;
		if (i >= aobj.length) {
			System.arraycopy(aobj, 0, items = new Object[i + 16], 0, i);
			aobj = items;
		}
		aobj[i] = icon;
		aobj[i + 1] = null;
		aobj[i + 2] = s;
		itemCount++;
		// The first item added becomes both cursor and selection.
		if (i == 0) {
			cursorIndex = 0;
			selectedIndex = 0;
		}
	}

	/**
	 * A negative index or one past the backing array gives an empty string instead of an
	 * exception.
	 */
	public String getItemText(int i) {
		try {
			return (String) items[i * entryStride + 2];
		} catch (ArrayIndexOutOfBoundsException ex) {
			return "";
		}
	}

	void installInto(Container container, int i, int j, ListOwner listowner) {
		owner = listowner;
		scrollPane.setBounds(i, j, width, height);
		container.add(scrollPane);
	}

	/**
	 * Swing reports the "ancestor" property as the component joins or leaves a hierarchy; a null
	 * new value means removal, so the list unregisters from its owner.
	 */
	protected void firePropertyChange(String s, Object obj, Object obj1) {
		super.firePropertyChange(s, obj, obj1);
		if ("ancestor".equals(s) && owner != null) {
			if (obj1 == null) {
				owner.unregisterList(this);
			} else {
				owner.registerList(this);
			}
		}
	}

	public void setActionListener(ActionListener actionlistener) {
		actionListener = actionlistener;
	}

	/**
	 * ID 501 is a mouse press and 500 a click. On a press each item's text box and then its icon
	 * box are tested in order; hitTest selects the first match as a side effect and stops the
	 * loop.
	 */
	protected void processMouseEvent(MouseEvent mouseevent) {
		super.processMouseEvent(mouseevent);
		int i = mouseevent.getID();
		boolean flag = false;
		if (i == 501) {
			int j = mouseevent.getX();
			int k = mouseevent.getY();
			for (int l = 0; l < itemCount && !(flag = hitTest(j, k, l, itemBounds) || hitTest(j, k, l, iconBounds)); l++)
				;
			// The context menu appears only for a single right-button press on an item of a
			// non-directory NewDialog, and on its first tab only when iconIndex has reached
			// sortIndex(); Delete is disabled for the preview path that isMSTemplate accepts.
			if (host instanceof NewDialog) {
				if (!((NewDialog) host).isDirectory && mouseevent.getClickCount() == 1 && mouseevent.getModifiers() == InputEvent.BUTTON3_MASK && flag
						&& (((NewDialog) host).tabIndex != 0 || ((NewDialog) host).iconIndex >= ((NewDialog) host).sortIndex())) {
					PopupMenuPane popupmenupane = new PopupMenuPane((Component) mouseevent.getSource(),
							mouseevent.getX(), mouseevent.getY(), 0, 0);
					popupmenupane.add(ToolButton.create("新建(N)", 'N', 1, (NewDialog) host));
					popupmenupane.add(ToolButton.create("删除(D)", 'D', 2, (NewDialog) host));
					popupmenupane.add(ToolButton.create("属性(R)...", 'R', 3, (NewDialog) host));
					popupmenupane.getMenuItem(2).setEnabled(!NewDialog.isMSTemplate(((NewDialog) host).previewPath));
					add(popupmenupane);
					popupmenupane.popup(null, 0, 0);
				}
			}
			// Pressing empty space clears the selection.
			if (!flag) {
				selectItem(-1);
			}
			if (!focused) {
				requestFocus();
				return;
			}
		} else if (i == 500 && mouseevent.getClickCount() == 2 && mouseevent.getModifiers() == InputEvent.BUTTON1_MASK
				&& owner != null) {
			owner.getOkButton().doClick();
		}
	}

	/**
	 * Inclusive bounds test against ai[k]; a null array, before the first layout, never matches.
	 */
	private boolean hitTest(int i, int j, int k, int[][] ai) {
		if (ai != null) {
			int ai1[];
			int i2;
			if ((i2 = i - (ai1 = ai[k])[0]) >= 0 && i2 <= ai1[2] && (i2 = j - ai1[1]) >= 0 && i2 <= ai1[3]) {
				selectItem(k);
				return true;
			}
		}
		return false;
	}

	/**
	 * ID 1004 is focus gained. The selected item is re-wrapped because layoutItem chooses its wrap
	 * flags by focus.
	 */
	protected void processFocusEvent(FocusEvent focusevent) {
		super.processFocusEvent(focusevent);
		focused = focusevent.getID() == 1004;
		if (isShowing()) {
			if (selectedIndex != -1) {
				layoutItem(selectedIndex, true);
			}
			repaint();
		}
	}

	protected void processKeyEvent(KeyEvent keyevent) {
		super.processKeyEvent(keyevent);
		// ID 401 is key pressed; Alt combinations are ignored.
		if (keyevent.getID() == 401 && (keyevent.getModifiers() & InputEvent.ALT_MASK) == 0) {
			int i = cursorIndex;
			boolean flag = horizontalFlow;
			int j = keyevent.getKeyCode();
			switch (j) {
			case KeyEvent.VK_PAGE_UP:
				if (flag) {
					i -= columnsPerRow;
					selectItem(i >= 0 ? i : 0);
				} else {
					i -= columnsPerRow;
					if (i >= 0) {
						selectItem(i);
					}
				}
				break;
			case KeyEvent.VK_PAGE_DOWN:
				if (flag) {
					i += columnsPerRow;
					selectItem(i < itemCount ? i : itemCount);
				} else {
					i += columnsPerRow;
					if (i < itemCount) {
						selectItem(i);
					}
				}
				break;
			case KeyEvent.VK_END:
				// itemCount is past the end, but selectItem clamps it to the last item.
				selectItem(itemCount);
				break;
			case KeyEvent.VK_HOME:
				selectItem(0);
				break;
			case KeyEvent.VK_LEFT:
				// In grid mode Left and Right stay inside the row of four and Up and Down move a
				// whole row; in column mode Left and Right jump a column of twelve and Up and Down
				// step by one.
				if (flag) {
					if (i > 0 && (i & (entryStride - 1)) != 0) {
						selectItem(i - 1);
					}
				} else {
					i -= columnsPerRow;
					if (i >= 0) {
						selectItem(i);
					}
				}
				break;
			case KeyEvent.VK_UP:
				if (flag) {
					i -= 4;
					if (i >= 0) {
						selectItem(i);
					}
				} else {
					if (i > 0) {
						selectItem(i - 1);
					}
				}
				break;
			case KeyEvent.VK_RIGHT:
				if (flag) {
					if ((i & (entryStride - 1)) != (entryStride - 1)) {
						selectItem(i + 1);
					}
				} else {
					i += columnsPerRow;
					if (i < itemCount) {
						selectItem(i);
					}
				}
				break;
			case KeyEvent.VK_DOWN:
				if (flag) {
					// No bound check here: selectItem clamps an index past the end to the last
					// item.
					selectItem(i + 4);
				} else {
					i++;
					if (i < itemCount) {
						selectItem(i);
					}
				}
				break;
			default:
				// Type-ahead: searches from just after the cursor to the end, then wraps from the
				// start up to and including the cursor. Example: texts A1, B, A2 with cursor 0,
				// pressing A selects index 2.
				if (j > 32) {
					boolean flag1 = findItemByChar(j, ++i, itemCount);
					if (!flag1) {
						findItemByChar(j, 0, i);
					}
				}
				break;
			}
		}
	}

	/**
	 * Compares the key code with the upper-cased first character of each item's text in [j, k).
	 */
	private boolean findItemByChar(int i, int j, int k) {
		for (; j < k; j++) {
			String s = (String) items[entryStride * j + 2];
			if (s != null && s.length() > 0 && Character.toUpperCase(s.charAt(0)) == i) {
				selectItem(j);
				return true;
			}
		}
		return false;
	}

	/**
	 * Clamps only the upper end, so -1 passes through and clears the selection; the work is
	 * skipped when the cursor is already there and something is selected.
	 */
	public void selectItem(int i) {
		int j = itemCount - 1;
		if (i > j) {
			i = j;
		}
		if (i != cursorIndex || selectedIndex == -1) {
			applySelection(i);
		}
	}

	void applySelection(int i) {
		// While hidden the indices are set up front, so the old-cursor re-layout below lays out
		// the new item.
		if (!isShowing()) {
			cursorIndex = i;
			selectedIndex = i;
		}
		if (cursorIndex != -1 && i != -1) {
			// The previous cursor item is re-wrapped without the selected flags before the new one
			// gets them.
			layoutItem(cursorIndex, false);
		}
		selectedIndex = i;
		boolean flag = i != -1;
		if (i >= 0) {
			cursorIndex = i;
			// A returned bottom below the component's height means the preferred size must grow.
			if (layoutItem(i, true) > getHeight()) {
				revalidate();
			}
			if (isShowing()) {
				scrollToItem(i);
			}
		}
		updateOwnerButton(flag);
		if (flag && actionListener != null) {
			// The event ID carries the selected index.
			actionListener.actionPerformed(new ActionEvent(this, i, null));
		}
		scrollPending = true;
		repaint();
	}

	/**
	 * Returns false when the item already fits in the view. An item above the view is scrolled to
	 * its row top. An item below is first placed at the bottom edge, then the loop snaps the view
	 * to the earliest row or column start (every fourth item, or every twelfth) that still keeps
	 * the item visible.
	 */
	private boolean scrollToItem(int i) {
		JViewport jviewport = scrollPane.getViewport();
		Point point = jviewport.getViewPosition();
		int ai[] = itemBounds[i];
		if (horizontalFlow) {
			int j = ai[1];
			j -= rowPadding + 2;
			int l = height - ai[3] - rowPadding;
			int i1 = j - point.y;
			if (i1 >= 0) {
				if (i1 == 0 || i1 <= l) {
					return false;
				}
				point.y = j - l;
				for (int j1 = 4; j1 < i; j1 += 4) {
					int k1 = j - itemBounds[j1][1] + rowPadding + 2;
					if (k1 >= 0 && k1 <= l) {
						point.y = j - k1;
						break;
					}
				}
			} else {
				point.y = j;
			}
		} else {
			int k = ai[0];
			k -= rowHeight + 2;
			int i1 = width - ai[2] - rowHeight;
			int j1 = k - point.x;
			if (j1 >= 0) {
				if (j1 == 0 || j1 <= i1) {
					return false;
				}
				point.x = k - i1;
				for (int k1 = columnsPerRow; k1 < i; k1 += columnsPerRow) {
					int l1 = k - itemBounds[k1][0] + rowHeight + 2;
					if (l1 >= 0 && l1 <= i1) {
						point.x = k - l1;
						break;
					}
				}
			} else {
				point.x = k;
			}
		}
		jviewport.setViewPosition(point);
		return true;
	}

	protected void updateOwnerButton(boolean flag) {
		if (owner != null) {
			owner.getOkButton().setEnabled(flag);
		}
	}

	protected int getSelectedIndex() {
		return selectedIndex;
	}

	void setSelectedIndex(int i) {
		cursorIndex = selectedIndex = i;
	}

	/**
	 * Selects without firing events or scrolling; in grid mode it first builds the layout arrays,
	 * since layoutItem returns 0 while charChunks is null.
	 */
	void selectByText(String s) {
		if (horizontalFlow) {
			itemBounds = new int[itemCount][];
			iconBounds = new int[itemCount][];
			charOffsets = new int[itemCount][];
			charChunks = new Object[itemCount][];
			int i = itemCount;
			while (i-- > 0) {
				layoutItem(i, false);
			}
		}
		for (int j = 0; j < itemCount; j++) {
			if (getItemText(j).equals(s)) {
				cursorIndex = j;
				selectedIndex = j;
				return;
			}
		}
	}

	/**
	 * Column mode: x advances by the widest entry of the previous column plus 40 every twelve
	 * items; each entry is at least rowHeight plus its text width plus 4 wide, and the preferred
	 * width is at least width - 8.
	 */
	private void layoutIconGrid() {
		int i = 2;
		int j = 0, k = 0;
		for (int l = 0; l < itemCount; l++) {
			if (l % columnsPerRow == 0) {
				if (l != 0) {
					i += k + 40;
				}
				k = (cellWidth - 8) / 3;
			}
			int i1 = rowHeight;
			j = l % columnsPerRow * i1 + 2;
			layoutIcon(l, i, j, 0, 0);
			int j1 = GraphicsUtil.stringWidth(items[l * entryStride + 2], FontConstants.dialogFont, 0, 0);
			j1 += 4;
			itemBounds[l] = new int[] { i + i1, j, j1, i1 };
			i1 += j1;
			if (k < i1) {
				k = i1;
			}
		}
		j = i + k + 40;
		if (j < width - 8) {
			j = width - 8;
		}
		setPreferredSize(new Dimension(j, height - margin));
	}

	private void layoutHorizontal() {
		// Rows are rounded up: 9 items at rowHeight 100 give 3 rows, 294 pixels; any item whose
		// wrapped text reaches lower raises it, and it never drops below height - 6.
		int j = (itemCount + (entryStride - 1)) / entryStride * rowHeight - 6;
		int i1;
		if (itemCount > columnsPerRow) {
			j += 2;
		}
		for (i1 = itemCount; i1-- > 0;) {
			int j1 = layoutItem(i1, i1 == cursorIndex);
			if (j < j1) {
				j = j1;
			}
		}
		if (j < height - 6) {
			j = height - 6;
		}
		setPreferredSize(new Dimension(width - margin, j));
	}

	/**
	 * Wraps the item's text to the cell width, centres each line, places the icon in the band
	 * above and records the text box; returns the text bottom plus 4, or 0 outside grid mode or
	 * before the arrays exist.
	 */
	private int layoutItem(int i, boolean flag) {
		if (!horizontalFlow || itemCount <= 0) {
			return 0;
		}
		int j = cellWidth;
		int k = (i & (entryStride - 1)) * j + 2;
		int l = i * entryStride;
		if (charChunks == null || i < 0 || charChunks.length <= i) {
			return 0;
		}
		String s = (String) items[l + 2];
		Object aobj[] = (Object[]) GraphicsUtil.wrapText(s.toCharArray(), FontConstants.dialogFont, s.length(),
				((j - 4) << 16) | (flag && focused ? 156 : 254), 1024);
		charChunks[i] = aobj;
		int i1 = aobj.length;
		// Trailing null chunks are not lines and are dropped.
		while (i1 > 0 && aobj[i1 - 1] == null) {
			i1--;
		}
		int ai[] = charOffsets[i] = new int[i1];
		int j1 = j;
		for (int k1 = 0; k1 < i1; k1++) {
			// Shift binds looser than minus, so this is half the free space. j1 keeps the smallest
			// offset, that of the widest line: a 60-pixel line in a 100-pixel cell gives 20, so
			// the text box is x + 20 and 59 wide.
			int l1 = j - GraphicsUtil.stringWidth(aobj[k1], FontConstants.dialogFont, 0, 768) >> 1;
			if (j1 > l1) {
				j1 = l1;
			}
			ai[k1] = k + l1;
		}
		int lw = rowHeight * (i >> 2) + 2;
		layoutIcon(i, k, lw, j, rowPadding);
		int i2 = i1 * lineHeight;
		int j2 = lw + rowPadding;
		itemBounds[i] = new int[] { k + (j1 >= 0 ? j1 : 0), j2, j - (j1 << 1) - 1, 2 + i2 };
		int k2;
		if ((k2 = i2 + (j2 + 4)) > getHeight()) {
			layoutValid = false;
		}
		return k2;
	}

	/**
	 * With a positive box size the icon is centred in it: a 32x32 icon in a 100 by 40 box sits 34
	 * right and 4 down. Column mode passes 0 and places it at the given corner.
	 */
	private void layoutIcon(int i, int j, int k, int l, int i1) {
		Icon icon = (Icon) items[entryStride * i];
		int i2 = 0, j2 = 0;
		if (icon != null) {
			i2 = icon.getIconWidth();
			j2 = icon.getIconHeight();
			if (l > 0) {
				j += (l - i2) >> 1;
				k += (i1 - j2) >> 1;
			}
		}
		iconBounds[i] = new int[] { j, k, i2, j2 };
	}

	public void paint(Graphics g) {
		if (painting) {
			return;
		}
		painting = true;
		int i = itemCount;
		// Painting runs in passes, each ending with a recursive paint: rebuild layout, then
		// request a scroll, then scroll to the selection, and only then draw.
		if (!layoutValid) {
			updateOwnerButton(selectedIndex != -1);
			lineHeight = FontConstants.dialogFont.getSize() + 2;
			itemBounds = new int[i][];
			iconBounds = new int[i][];
			if (horizontalFlow) {
				charOffsets = new int[i][];
				charChunks = new Object[i][];
				layoutHorizontal();
			} else {
				layoutIconGrid();
			}
			layoutValid = true;
			revalidate();
			painting = false;
			postLayout = true;
			paint(g);
			return;
		} else if (postLayout) {
			postLayout = false;
			scrollPending = true;
			painting = false;
			paint(g);
			return;
		} else if (selectedIndex != -1 && scrollPending) {
			scrollPending = false;
			if (scrollToItem(selectedIndex)) {
				revalidate();
				painting = false;
				paint(g);
				return;
			}
		}
		painting = false;
		int j, l, i1, j1;
		super.paint(g);
		// Drawn from the last item down: icon, then selection fill and focus border around the
		// text box, then the text.
		for (; i-- > 0;) {
			Icon icon = getDisplayIcon(i);
			if (icon != null) {
				int ai[];
				l = (ai = iconBounds[i])[0];
				i1 = ai[1];
				icon.paintIcon(this, g, l, i1);
			}
			int ai1[] = itemBounds[i];
			l = ai1[1];
			if (selectedIndex == i || (focused && i == cursorIndex)) {
				i1 = ai1[2] + 4;
				j = ai1[3];
				j1 = ai1[0] - 2;
				if (selectedIndex != -1) {
					g.setColor(FontConstants.selectionBackground);
					g.fillRect(j1, l, i1, j);
				}
				if (focused) {
					BorderDefaults.focusBorder.paintBorder(this, g, j1, l, i1, j);
				}
			}
			if (selectedIndex == i) {
				g.setColor(FontConstants.selectionForeground);
			} else {
				g.setColor(FontConstants.textForeground);
			}
			if (horizontalFlow) {
				ai1 = charOffsets[i];
				Object aobj[] = charChunks[i];
				for (int k1 = ai1.length; k1-- > 0;) {
					GraphicsUtil.drawText(g, aobj[k1], ai1[k1], l + k1 * lineHeight + 1, FontConstants.dialogFont, 768);
				}

			} else {
				// Column mode draws the single text line beside the icon, vertically centred in
				// the row.
				GraphicsUtil.drawText(g, items[i * entryStride + 2], ai1[0] + 2,
						l + (rowHeight - lineHeight >> 1), FontConstants.dialogFont, 0);
			}
		}
	}

	private Icon getDisplayIcon(int i) {
		int j = i * entryStride;
		Object aobj[] = items;
		Icon icon = (Icon) aobj[j];
		// When selected and focused, the selected-state icon is used, built from an ImageIcon on
		// first use and cached in slot 1; other icons are drawn unchanged.
		if (i == selectedIndex && focused) {
			Icon icon1 = (Icon) aobj[++j];
			if (icon1 != null) {
				return icon1;
			}
			if (icon instanceof ImageIcon) {
				Icon icon2;
				aobj[j] = icon2 = IconUtil.createStateIcon(icon, 1);
				return icon2;
			}
		}
		return icon;
	}

	public boolean isFocusable() {
		return true;
	}

	public void setPopupSource(PopupSource popupsource) {
	}

	public PopupSource getPopupSource() {
		return null;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String s) {
		label = s;
	}

	/**
	 * Drops the references and detaches this view from the scroll pane; getScrollPane returns null
	 * afterwards.
	 */
	@Override
	public void dispose() {
		owner = null;
		label = null;
		actionListener = null;
		if (scrollPane != null) {
			scrollPane.setViewportView(null);
			scrollPane = null;
		}
	}
}
