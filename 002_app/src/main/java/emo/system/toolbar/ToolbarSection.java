/*
 * Lays out and paints one titled group of toolbar items, shrinking it step by step when space is
 * short and collapsing it to a clickable title that opens a full copy of the group in a popup. The
 * constructor turns the descriptor's item list into DataValue entries, separators and segment
 * markers, and derives per-item mode, kind and flag arrays from them. computeLayout is driven by
 * the container in three modes. A negative mode measures the preferred width through computeSizes,
 * measureItem and layoutAll; a non-negative mode tries to save the requested width;
 * Integer.MAX_VALUE applies the chosen state by attaching components and setting their bounds. The
 * measuring call has to come first, because it builds cachedSizes, itemTypes, itemSizes and
 * components, which the other modes read. Sizes travel as packed ints with the width in the low 16
 * bits and the height in the high 16 bits.
 */
package emo.system.toolbar;

import app.ui.PopupMenuPane;
import app.ui.ToolButton;
import app.ui.MenuSelectionState;
import app.ui.LayoutPanel;
import app.ui.MenuBarBase;
import app.ui.FontConstants;
import app.ui.ComponentAction;
import app.ui.GraphicsUtil;

import emo.ebeans.data.ItemDescriptor;
import emo.ebeans.data.DataValue;
import emo.system.ResourceContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.MenuElement;

/**
 * Acts as its own ActionListener: a null event asks for the group to be measured again, and an
 * event whose source is an Object[] can arm the click guard used by processMouseEvent.
 */
public class ToolbarSection extends LayoutPanel implements ActionListener {

    /**
     * Null in the popup copy built by the private constructor, so release and the background
     * painting only do their work for the original section.
     */
    private ItemDescriptor itemDef; //  数据定义
    /**
     * Read only by paintComponent, where any nonzero value enables the hover highlight.
     */
    protected int        popupState; //  弹出菜单中状态

    /**
     * Four packed measurements per item at index idx*4+type, one for each layout type 0 to 3, with
     * -1 meaning not yet measured; setting the array to null makes the next computeLayout call
     * rebuild it.
     */
    private     int[]    cachedSizes;
    /**
     * Per-item button style bits: in the low four bits, bit 3-t allows compressing the item to
     * layout type t, and the value from bit 4 up is an extra threshold added to the base
     * compression level.
     */
    private     int[]    itemFlags;
    /**
     * Bits 4 to 7 hold the lowest compression level at which this group starts to shrink.
     */
    private     int      layoutType;
    /**
     * Item rectangles stored as x, y, width, height at index 4*i; allocated on first use by
     * layoutAll and also read by the compression pass to find items stacked in the same column.
     */
    private     int[]    cachedBounds;
        /**
         * Per-item opcode: 1 marks a segmented text button whose narrow forms use the second icon
         * slot, and 2 a button with text that gets no icon but 16 extra pixels.
         */
        private     int[]    itemKinds;

    protected ToolButton button; // 分组右下角的按钮

    /**
     * Copy of the descriptor's groupFlags: bit 4096 selects row layout, bit 8192 limits a column
     * to two items, bit 2048 enables visibility tracking and bit 0x2000000 lets marked buttons
     * stretch to their column width.
     */
    private int flags;
    private String label;
    /**
     * Width of the title, plus 20 when the corner button exists; layoutAll never returns less than
     * this value plus 8.
     */
    private int labelWidth;
    /**
     * After construction, each entry is a DataValue, a Component, null for a separator, an empty
     * string for an unusable value, or an untouched segment-marker Integer.
     */
    private Object[] items;
    /**
     * What is actually shown for each item: a Component, an int[] separator line written by
     * layoutAll, or the raw entry; the popup copy shares this same array.
     */
    private Object[] components;
    /**
     * Single-column panel for each item, created once by resolveItem and reused whatever layout
     * type is chosen later.
     */
    private Object[] resolvedCache;
    /**
     * Current packed size of each item as read by the layout methods: 5 for a separator, the raw
     * value for segment markers, and -1 for entries the layouts skip.
     */
    private int[] itemSizes;

    /**
     * When true, the group takes no room, because computeLayout and layoutAll both return 0.
     */
    private boolean suppressed;
    /**
     * Two icon slots per item: idx*2 holds the normal icon and idx*2+1 the icon a segmented button
     * uses at layout type 2 or 3.
     */
    private Object[] itemIcons;

    /**
     * The state currently shown; it changes only in computeLayout(Integer.MAX_VALUE).
     */
    private boolean collapsed;
    /**
     * Decided by the shrinking pass and reset by every measuring call, then applied by the next
     * Integer.MAX_VALUE call.
     */
    private boolean wantCollapsed;
    private ComponentAction listenerAction;

    private ResourceContext context;
    /**
     * 256 plus the layout type each item was last measured at, so 256 alone means type 0 (the
     * single-column form) and 0 means never measured.
     */
    private int[] itemTypes;
    /**
     * Next smaller layout type each item may be compressed to, or 0 when none is allowed.
     */
    private int[] itemLevels;
    /**
     * 256 plus the type of the component stored in components, so resolveItem can tell when it
     * must build a new one.
     */
    private int[] itemStates;
    /**
     * 256 plus the preferred layout type of each DataValue item, and 0 for other entries;
     * computeSizes measures only the positive ones.
     */
    private int[] itemModes;
    private boolean topLevel;
        /**
         * Set when the popup reports a left press on this section; the next press on the collapsed
         * title then opens nothing and clears it.
         */
        private boolean armed;
    private int columnLimit;
        /**
         * Last width reported to the container; shrink steps compare new widths against it to see
         * how much was saved.
         */
        private int preferredWidth;

        public ToolbarSection(ResourceContext context, ItemDescriptor def, boolean isTop) {
        this.context = context;
        topLevel = isTop;
        itemDef = def;
        // Bit 8192 of these flags lets a column hold two items instead of three.
        flags = def.groupFlags;

        //  每列的最大行数
        columnLimit = ((flags & 8192) == 0) ? 3 : 2;

        // 分组标题
        label = GraphicsUtil.clipText(def.getText(0), 7);
        // labelWidth stays 0 when clipText yields no title.
        if (label != null) {
            labelWidth = GraphicsUtil.stringWidth(label, FontConstants.titleFont, 0, 0);
        }

        // 子分组布局
        byte         layout = (byte)def.layoutCode;
        // A zero layout code falls back to the descriptor attribute; the byte cast keeps only the
        // low eight bits, whose upper four become the base compression level.
        if (layout == 0) {
            layout = (byte)def.getAttribute('\022');
        }
        layoutType = layout;

        Action act = def.getAction(); // 取关联动作

        // 判断该分组是否显示
        if (act instanceof ComponentAction && (flags & 2048) != 0) {
            // 设置回调监听
            listenerAction = (ComponentAction)act;
            // Registers this section with the action so that visibility changes can reach it;
            // release removes the registration again.
            listenerAction.addListener(this);
            // 执行监听方法,判断是否显示
            suppressed = def.isHidden(context, null);

            if (def.id >= '\u7ff0') {
                act = null; //  该范围的分组没有右下角按钮
            }
        }

        // 右下角的按钮
        if (act != null) {
            // The corner button carries the group's action and id; labelWidth grows by 20 so the
            // title area leaves room for it, and layoutAll places it 20 pixels from the right
            // edge.
            button = new ToolButton(null, context.getIcon(5308), 32768, 1140850824);
            button.style |= (isTop ? 9216 : 1024);
                button.menuData = def;

                button.setAction(act);
            button.command = def.id;
            add(button);
            labelWidth += 20;
        }

        int atype = def.getDataType();
        Object[] items = DataValue.toArray(def.getMenuDefNames(), context, -1, 256);

        int n = (items == null) ? 0 : items.length;
        this.items = items;
        this.itemFlags = new int[n];
        this.itemKinds = new int[n];
        this.itemModes = new int[n];
        // Two icon slots per item; measureItem decides which slot a layout type uses.
        this.itemIcons = new Object[n * 2];

        int mmode = (context.getFlag() << 16) | 0x4100;
        for (int i = 0; i < n; i++) {
            Object obj = items[i];

            // Compared by identity, so only that same string instance counts as a separator, and
            // it is left in place as "".
            if (obj == "") {
                continue;   //  分隔符
            }
            if (obj instanceof Integer) {
                int ia = (Integer)obj;
                // Segment markers stay as Integers so that computeSizes copies their values
                // straight into itemSizes, where the layout methods recognise them.
                if (ia == 0x0effffff || ia == 0x1effffff) {
                    continue;   //  段落的开始和结束标记
                }
            }

            obj = DataValue.resolve(obj, context, atype, mmode, 0);

            Object atom;
            if (!(obj instanceof DataValue)) {     // 非DataValue值
                // An Integer whose low 16 bits are -1 and that resolves to nothing becomes a null
                // separator, later sized 5. Other non-DataValue results keep only Components and
                // turn the rest into "", which computeSizes sizes as -1.
                if (obj == null && items[i] instanceof Integer && (short)((Integer)items[i]).intValue() == -1) {
                    atom = null; // 分隔符
                } else {
                    atom = (obj instanceof Component) ? obj : "";
                }
            } else {
                DataValue data = (DataValue)obj;
                // The button style comes from the low byte of buttonStyle, falling back to
                // attribute '\022' when that byte is 0.
                int bc = data.buttonStyle & 255;
                if (bc == 0) {
                    bc = (byte)data.getAttribute('\022');   // 按钮状态
                }
                int mode = -1;
                int dt = data.flags;
                int type = dt & 15;

                // The opcode is read only when bit 16 of the data flags is set; otherwise it is 0.
                int opcode = ((dt & 16) == 0) ? 0 : data.getAttribute('\004');
                    // Modes are chosen in order: opcode 1 gives 1; for types without bit 8, opcode
                    // 2 gives 2; type 12 gives 2 when a linked menu item exists and 3 otherwise;
                    // other types with bit 8 give 0 for opcode 5. Anything still unset becomes 2
                    // when both 12288 bits of styleFlags are set, and 3 otherwise.
                    if (opcode == 1) {
                    mode = 1;           //  文本型分段按钮
                } else {
                    if ((type & 8) == 0) {
                        if (opcode == 2) {          //  有文本的按钮
                            mode = 2;
                        }
                    } else if (type == 12) {
                        mode = (findMenuItemData(data) != null) ? 2 : 3;
                    } else {
                        if (opcode == 5) {          //  复选按钮
                            mode = 0;
                        }
                    }
                }
                if (mode < 0) {
                    mode = ((data.styleFlags & 12288) == 12288) ? 2 : 3;
                }
                // The 256 bit keeps the entry positive for computeSizes even at mode 0, and the
                // low byte holds the item's preferred layout type.
                itemModes[i] = 256 | mode;      // 标记分段按钮的布局方式

                // With no explicit compression bits and a mode below 3, bits are derived here.
                // Example: an opcode 5 item with fixedWidth 40 starts at mode 0, gets bit 4 and is
                // treated as mode 1 with opcode 1, then gets bits 3, so bc ends as 7 and itemKinds
                // records 1 while itemModes keeps 256.
                if ((bc & 15) == 0 && mode < 3) {
                    if (mode == 0 && data.fixedWidth >= 0) {
                        bc |= 4;        //  标记分段按钮的布局方式
                        mode = 1;
                        opcode = 1;
                    }
                    if (mode == 1) {
                        bc |= 3;        // 有图标和文本
                    } else if (type == 12 || data.fixedWidth >= 0 && opcode != 2) {
                        bc |= 1;
                    }
                }
                itemKinds[i] = opcode;      // opc 标记按钮是否为分段按钮
                itemFlags[i] = bc;          // 按钮特性(标记按钮布局方式)

                atom = obj;
            }
            // The resolved value replaces the raw entry in place.
            items[i] = atom;
        }
        enableEvents(48L); // 鼠标事件和鼠标移动事件
    }

    /*
     *  用于弹出显示的副本,共享原分组的子组件
     */
    private ToolbarSection(ToolbarSection par) {
        this.label = par.label;
        this.labelWidth = par.labelWidth;
        // Shared with the original, so entries the original clears after building this copy are
        // cleared here as well.
        this.components = par.components;

        // Measures the original at its preferred sizes, then attachComponents adds the original's
        // components to this copy and lays them out; the returned width and a fixed height of 98
        // size the popup content.
        par.computeSizes();
        setPreferredSize(new Dimension(par.attachComponents(this), 98));
    }

    /*
     *  释放监听和子组件
     */
    @Override
    public void release() {

        // Only the original section holds the listener and owns the components; the popup copy has
        // no itemDef and does nothing here.
        if (itemDef != null) {
            if (listenerAction != null) {
                // 移除侦听器
                listenerAction.removeListener(this);
            }

            itemIcons = null;
            // Detaches, and where applicable disposes, every component still referenced in
            // components.
            removeComponents(-1);
        }
    }

    /*
     *  从父容器中移除子组件, idx < 0 时移除全部
     */
        private void removeComponents(int idx) {
        Object[] comps = components;
        int n = (comps == null) ? 0 : comps.length;

        // A negative idx spans 0 to n-1; otherwise i and j both equal idx, so only that one entry
        // is handled, and an idx at or past n handles none.
        for (int i = (idx < 0) ? 0 : idx,
                j = (idx < 0) ? n : idx; i < n && i <= j; i++) {
            Object obj = comps[i];
            if (obj instanceof Component) {
                // 尝试把对象从父组件中移除
                Container comp = ((Component)obj).getParent();
                if (comp != null) {
                    comp.remove((Component)obj);
                }
                // Plain components are only detached; ToolButtons are also disposed unless their
                // style is -1.
                if (!(obj instanceof ToolButton)) {
                    continue;
                }

                ToolButton btn = (ToolButton)obj;
                if (btn.style != -1) {
                    // 释放图标和关联动作对象
                    btn.dispose();
                    continue;
                }
            }
        }
    }

    /*
     *  侦听菜单条目选择属性变化
     */
    @Override
    protected void addImpl(Component comp,Object constraints,int index) {

        // A null component is treated as a notification rather than an add: the low byte of index
        // must be 10, and the bits above it hold a target id, where a negative value addresses
        // every section. Example: index (id << 8) | 10 reaches only the section whose descriptor
        // has that id.
        int bc = index >> 8;

        if (comp != null) {
            super.addImpl(comp, constraints, index);
            return;
        }
        if ((byte)index != 10 || listenerAction == null) {
            return;
        }
        if (bc >= 0 && bc != itemDef.id) {
            return;
        }

        boolean old = suppressed;

        // Null constraints show the group; otherwise the descriptor decides from them.
        suppressed = (constraints == null) ? false
                : itemDef.isHidden(null, constraints); // 判断分组是否显示

        // Only a real change drops the cached sizes; revalidate then schedules a new layout.
        if (suppressed != old) { // 本项目的显示/隐藏更改，触发获取分组宽度，在主项目重新布局
            cachedSizes = null;
            revalidate();
        }
    }

    /*
     *  点击折叠的分组时弹出完整的分组
     */
        @Override
        protected void processMouseEvent(MouseEvent mouseevent) {
        // Only a press on the collapsed title is handled here; every other event goes straight to
        // the superclass.
        if (collapsed && mouseevent.getID() == MouseEvent.MOUSE_PRESSED) {
            // armed means the open popup has just reported a left press on this section, so this
            // press opens nothing; the flag is cleared either way.
            if (!armed
                && GraphicsUtil.isLeftButton(mouseevent)) {
                PopupMenuPane popupmenupane = new PopupMenuPane(this, 0, 98, 25 | (getWidth() << 16), 3085);
                popupmenupane.flags |= 0x3002;
                popupmenupane.tag |= 0x40000000;
                popupmenupane.setListener(this);

                // Building the copy adds the live components to it.
                Object obj = new ToolbarSection(this);
                popupmenupane.add((Component)obj);

                // The copy shares this array, so clearing its Component entries makes resolveItem
                // build fresh components once the group is shown expanded again, instead of
                // reusing the ones that now sit in the popup.
                for (int i = (components == null) ? 0 : components.length; i-- > 0; ) {
                    if (components[i] instanceof Component) {
                        components[i] = null;
                    }
                }
                popupmenupane.popup(null, 0, 0);
            }
            armed = false;
        }
        super.processMouseEvent(mouseevent);
    }

    /*
     *  ActionEvent == null时,触发分组重新布局
     *
     *  Object[]内容:
     *
     *  Object[1]为MouseEvent
     *  Object[2]为ToolbarSection
     *
     */
        public void actionPerformed(ActionEvent e) {

        Object src = (e != null) ? e.getSource() : null;

        // A null event is the relayout request: the cached sizes are dropped and revalidate
        // schedules a new layout.
        if (e == null) {
            cachedSizes = null;
            revalidate();
        } else {
            // Only a left press aimed at this section arms the guard checked in processMouseEvent.
            if (src instanceof Object[]) {
                Object[] pair = (Object[]) src;
                if ((pair[2] == this) && GraphicsUtil.isLeftButton((MouseEvent) pair[1])) {
                    armed = true;
                }
            }
        }
    }

    /*
     *  绘制背景,标题,边框
     */
        @Override
        public void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        // Shapes are drawn into an offscreen buffer of the component's size, which is copied to g
        // in one step before the text is drawn; s2 is the edge colour faded by 80 and used for the
        // gradient ends.
        PaintBuffer page = PaintBuffer.obtain(w, h);
        int s2 = page.fadeColor(0xffb6babf, 80);

        // 绘制分组背景
        if (itemDef != null) {
            // The highlight needs a nonzero popupState and no competing menu selection.
            if (popupState != 0) {
                // 绘制鼠标移入时的高亮显示
                MenuElement menu = MenuSelectionState.instance.getSelection();
                if (menu instanceof Component) {
                    // Walks up from the selection. Reaching this section clears menu, and so does
                    // finding that the first menu element above the selection is a menu bar
                    // containing this section; either way the highlight is drawn. Meeting any
                    // other menu element first stops with menu still set. With no selection at
                    // all, menu is null and the highlight is drawn too.
                    for (Component p = (Component)menu; p != null; p = p.getParent()) {
                        if (p == this) {
                            menu = null;
                                                    break;
                        } else if (!(p instanceof MenuElement)) {
                            continue;
                        } else if ((p instanceof MenuBarBase)) {
                            for (Component t = this; t != null; t = t.getParent()) {
                                if (t == p) {
                                    menu = null;
                                    break;
                                }
                            }
                            break;
                        }
                        else if (p != menu) {
                                                    break;
                                                }
                    }
                }
                if (menu == null) {
                    page.fillGradient(1, 0, w - 2, h, -1, 0xffdee4ec);
                }
            }
            // Shades the right edge, then draws white left, right and bottom borders.
            page.fillGradient(w - 1, 2, 1, h - 3, s2, 0xffb6babf);
            page.color = 0xffffffff;

            page.drawLine(0, 0, 0, h - 2);          // 左边框
            page.drawLine(w - 2, 0, w - 2, h - 2);  // 右边框
            page.drawLine(0, h - 1, w - 1, h - 1);  // 底边
        }

        if (!collapsed) {
            // 绘制多列分组之间的分隔线(由中间向两边,颜色越来越淡)
            Object[] comps = components;
            // Separator entries are {x, top, bottom}; each line fades from its middle (hh / 2)
            // towards both ends.
            for (int i = (comps == null) ? 0 : comps.length; i-- > 0; ) {
                if (comps[i] instanceof int[]) {
                    int[] st = (int[])comps[i];
                    int hh = st[2] - st[1];
                    page.fillFadeLine(st[0], st[1], 1, hh, hh / 2, s2, 0xffb6babf, 0xffb6babf, s2);
                }
            }
        }
        page.drawTo(g, 0, 0); // 输出到图形上下文

        // The collapsed title is laid out over the full width, and the symbol is placed at x = (w
        // + lw) / 2, or at w / 2 when layoutText returns 0.
        if (collapsed) {
            // 绘制分组折叠后的标题
            int lw = GraphicsUtil.layoutText(g, FontConstants.textFont, label, FontConstants.textFont, w, 7);
            GraphicsUtil.drawSymbol(g, 62, ((lw == 0) ? w : (w + lw)) / 2, 3, 0, null);

        } else if (label != null) {
            // 绘制分组的标题文字
            g.setColor(Color.darkGray);
            // Centring uses labelWidth, which includes the 20 pixels reserved for the corner
            // button, so with a button the text sits 10 pixels left of centre.
            GraphicsUtil.drawText(g, label, (w - labelWidth) / 2, h - 16, FontConstants.titleFont, 0);
        }
    }

    /*
     *  把组件加入到LayoutPanel中,并且获取组件尺寸信息
     */
    private int attachComponents(LayoutPanel panel) {
        // 右下角按钮组件加入布局面板
        ToolButton button = this.button;
        // The corner button is moved only when it sits in another panel: state bit 0x2000000 is
        // set for a foreign panel and cleared for this one, and the low two anchor bits are
        // cleared.
        if (button != null && button.getParent() != panel) {
            button.state = (panel == this) ? (button.state & -0x2000001) : (button.state | 0x2000000);
            button.anchor &= -4;
            panel.add(button);
        }
        Object[] items = this.items;
        int n = (items == null) ? 0 : items.length;
        for (int i = 0; i < n; i++) {
            Object obj = items[i];

            // Each DataValue item gets the component for the type it was last measured at (the low
            // byte of itemTypes); other entries are copied into components unchanged.
            if (obj instanceof DataValue) {
                obj = resolveItem(i, obj, (byte)itemTypes[i]);
            } else {
                components[i] = obj;
            }

            if (obj instanceof Component) {
                if (obj instanceof ToolButton) {
                    // 获取图标和文字的总宽度,即ToolButton的宽度
                    ToolButton btn = (ToolButton)obj;
                    // Bit 0x2000 follows topLevel and 0x400 is always set; the packed size is read
                    // afterwards, so itemSizes matches the style the button will show.
                    btn.style = (topLevel ? (btn.style | 0x2000) : (btn.style & -8193)) | 0x400;
                    itemSizes[i] = btn.getPackedSize();
                }
                // 将项目的组件加入到布局面板
                Component comp = (Component)obj;
                if (comp.getParent() != panel) {
                    panel.add(comp);
                }
            }
        }
        return layoutAll(true);//将分组子项目的位置和尺寸信息设置

    }

    /*
     *  mode为Integer.MAX_VALUE时加入组件,小于0时计算首选宽度,
     *  否则按压缩级别缩小分组; child为需要节省的宽度
     */
        public int computeLayout(int mode, int child) {

        Object[] items = this.items;
        // A hidden group, or one without items, reports width 0 in every mode.
        if (suppressed || items == null) {
            return 0;
        }

        int n = items.length;
        // Apply step: a pending collapse removes all children once, and an expanded group goes
        // through attachComponents, which adds the children back and sets their bounds; a
        // collapsed group reports the width chosen by the collapse step.
        if (mode == Integer.MAX_VALUE) {
            boolean isCollapsed = wantCollapsed;

            if (isCollapsed != collapsed) {
                if (isCollapsed) {
                    removeAll(); //  折叠时删除所有组件
                }
                collapsed = isCollapsed;
            }
            return isCollapsed ? preferredWidth : attachComponents(this);
        }

        // Rebuilt with every entry at -1 whenever the cached sizes were dropped; the other
        // per-item arrays are created only once.
        if (cachedSizes == null) {
            // 分组的子项目尺寸
            cachedSizes = new int[4 * n];
            for (int i = 4 * n; i-- > 0; ) {
                cachedSizes[i] = -1;
            }

            if (itemTypes == null) {
                itemTypes = new int[n];
                itemSizes = new int[n];
                itemStates = new int[n];
                itemLevels = new int[n];
                components = new Object[n];
                resolvedCache = new Object[n];
            }
        }

        // Measuring call: cancels any pending collapse and stores the full preferred width for
        // later shrink steps.
        if (mode < 0) {
            // 获取分组控件宽度
            wantCollapsed = false;
            return preferredWidth = computeSizes();
        }

        int basel = (layoutType >> 4) & 15; // 开始压缩的最小级别
        // Nothing is saved below the base level, or once the width is already at labelWidth + 8
        // without a button, or labelWidth - 12 with one.
        if (mode < basel || preferredWidth <= labelWidth + ((button == null) ? 8 : -12)) {
            return 0;
        }

        // Finds the next allowed type by testing bit 3-t for each t above the current type.
        // Example: current type 0 with itemFlags low bits 3 tests bit 2 for type 1 (clear), then
        // bit 1 for type 2 (set), so the level is 2; with no bit set the loop runs past 3 and the
        // level is 0.
        for (int i = 0; i < n; i++) {
            // 标记按钮可压缩到的布局类型
            int jj = itemTypes[i];
            if (jj > 0) {
                int ii = (byte)jj;
                while (ii++ < 3 && (itemFlags[i] & (1 << (3 - ii))) == 0) {
                    ;
                }
                itemLevels[i] = (ii <= 3) ? ii : 0;
            }
        }

        boolean flag = false, calcLayout = false;
        int       j = n;

            // First pass, from the last item back, over items in single-column form (itemTypes
            // exactly 256) whose threshold basel + (itemFlags >> 4) is reached. Each step hands
            // itemSizes to the item's panel through add(null, itemSizes, j). An unchanged
            // itemSizes[j] moves on to the previous item; otherwise the group is remeasured,
            // repeating until the saving reaches child, and that width is returned.
            l0: while (j-- > 0) {
            if ((itemTypes[j] != 256) // 非单列布局
                || (mode < basel + (itemFlags[j] >> 4))) {
                continue;
            }

            Object container = resolveItem(j, items[j], -1);
            if (!(container instanceof LayoutPanel)) {
                continue;
            }

            int tw = measureItem(j, items[j], 0, false);
            int w;
            do {
                // 逐个布局
                ((LayoutPanel)container).add(null, itemSizes, j);
                if (tw == itemSizes[j]) {  // 布局前后一样，表明无需布局
                                    continue l0;
                }
                tw = itemSizes[j];
                calcLayout = true;
                w = layoutAll(false);
            } while (preferredWidth - w < child);
            return preferredWidth = w;
        }

        // 按钮样式逐个压缩
        j = n;
        // Second pass, from the last item back: shrinks each button to its next allowed type,
        // together with up to k equal preceding neighbours.
        while (j-- > 0) {
            int level = itemLevels[j];
            if (level <= 0) {
                continue;
            }
            int off = itemFlags[j] >> 4;
            byte ti = (byte)itemTypes[j];
            int k = 0;
            if (ti == 1) {
                // For type 1, cc counts the type-2 items right after this one and is kept only if
                // they end at a null separator or at the list end; exactly two such followers
                // leave k at 0, so this item shrinks alone. Otherwise k counts up to two preceding
                // items with the same type, threshold and level, and an item with none is skipped.
                int cc = 0, t1 = j + 1;
                while (t1 < n) {
                    if ((byte)itemTypes[t1] == 2) {
                        cc++;
                        t1++;
                        continue;
                    }
                    if (items[t1] != null) {
                        cc = 0;
                    }
                    break;
                }
                if (cc != 2) {
                    int start = j;
                    while (start-- > 0 && k < 2 && ti == (byte)itemTypes[start] && off == (itemFlags[start] >> 4) && level == itemLevels[start]) {
                        k++;
                    }
                    if (k == 0) {
                        continue;
                    }

                    // shown tells whether a non-marker item with a positive size follows before
                    // the next separator. Without one, a single neighbour joins (k = 1); with one,
                    // a lone neighbour at level 2 is not shrunk.
                    boolean shown = false;
                    for (t1 = j + 1; t1 < n && items[t1] != null; t1++) {
                        if (!(items[t1] instanceof Integer) && itemSizes[t1] > 0) {
                            shown = true;
                            break;
                        }
                    }

                    if (!shown) {
                        k = 1;    // 后面无可重布局的项
                    } else if (k == 1 && (byte)level == 2) {
                        continue;
                    }
                }
            } else if (ti == 2 && (byte)level == 3 && (flags & 4096) == 0) {
                // For type 2 going to type 3 outside row layout, neighbours count only when
                // cachedBounds gives them the same x, that is, when they are stacked in the same
                // column.
                int t0 = j, t1 = cachedBounds[4 * t0];
                while (t0-- > 0 && k < 2 && (t1 == cachedBounds[4 * t0] && ti == (byte)itemTypes[t0] && off == (itemFlags[t0] >> 4) && level == itemLevels[t0])) {
                    k++;
                }
            }

            // Any candidate reaching this point rules out collapsing later, even if the mode is
            // too low to shrink it.
            flag = true;
            byte lv = (byte)level;
            // The item and its k predecessors are remeasured at the new type, and j moves back
            // past them so the loop continues before the group. Example: basel 2, off 0 and level
            // 2 need a mode of at least 4.
            if (mode >= basel + off + lv) {
                // 重新测量该子项的尺寸
                itemSizes[j] = measureItem(j, (DataValue)items[j], lv, false);
                while (k-- > 0) {
                    j--;
                    itemSizes[j] = measureItem(j, (DataValue)items[j], lv, false);
                }

                calcLayout = true;
                int w = layoutAll(false); // 重新布局

                if ((preferredWidth - w) >= child) {
                    //  有效的压缩宽度
                    return preferredWidth = w;
                }
            }
        }


                // Collapsing happens only when no candidate was found, none is pending and the
                // mode reaches basel + 4. Example: preferredWidth 120 and a title laid out at 50
                // give min 50; since 50 < 112, the group collapses to width 54.
                if (!flag && !wantCollapsed && mode >= basel + 4) {
            int min = 35;
            if (label != null) {
                int lw = GraphicsUtil.layoutText(null, null, label, FontConstants.textFont, 0, 7);
                if (lw > min) {
                    min = lw;
                }
            }
            if (min < preferredWidth - 8) {
                //  分组折叠
                wantCollapsed = true;
                return preferredWidth = min + 4;
            }
        }
        // Partial savings are still committed; a return of 0 tells the caller that nothing
        // changed.
        if (calcLayout) {
            child = layoutAll(false); // 重新布局
            preferredWidth = child;
        } else {
            child = 0;
        }
        return  child;
    }

    /*
     *  计算出子项目的尺寸信息(此时子项目信息是首选尺寸)
     */
    private int computeSizes() {
        Object[] cmps = items;
        int n = cmps.length;

        // Each DataValue item is measured at its preferred type with init set; null separators get
        // 5, segment markers keep their raw value, and everything else gets -1, so the layouts
        // skip it.
        for (int i = 0; i < n; i++) {
            int w = -1;
            int tt = itemModes[i];
            Object obj = cmps[i];

            if (tt > 0) {
                w = measureItem(i, (DataValue)obj, (byte)tt, true); // obj最佳宽度和高度
            } else if (obj == null) {
                w = 5;
            } else if (obj instanceof Integer) {
                w = (Integer)obj;
            }
            itemSizes[i] = w;// 记录子项尺寸
        }
        return layoutAll(false); // 只计算分组的尺寸
    }

    /*
     *  将数据转换为可用的控件或列布局面板(设置按钮的关联项目和图标)
     */
        private Object resolveItem(int idx, Object def, int type) {

        // The single-column panel is created without an icon, once per item.
        if (type < 0) {
            // type<0表示单列布局
            Object item = resolvedCache[idx];
            if (item == null) {
                resolvedCache[idx] = item = ((DataValue)def).createComponent(context, null, 513, 0);
            }
            return item;
        }

        int old = itemStates[idx];
        Object itm = components[idx];

        // The stored component is reused only if it was built for this same type; an itemStates
        // value below 256 means none was built yet.
        if (old < 256 || (byte)old != type || itm == null) {
            itemStates[idx] = type | 256;
            if (type == 0) {
                itm = resolveItem(idx, def, -1);
            } else {
                DataValue dv = (DataValue) def;
                // A segmented button at type 2 or 3 uses the second icon slot, the same slot
                // measureItem fills for it.
                boolean flag = ((itemKinds[idx] == 1) && type >= 2);
                Object icon = itemIcons[idx * 2 + (flag ? 1 : 0)];
                // The last argument is 0 for the item's preferred type and type << 8 for any other
                // type.
                itm = dv.createComponent(context, icon, 513,
                            (type == (byte)itemModes[idx]) ? 0 : type << 8);
                // For data with bit 262144, both icon slots are emptied after creation, so
                // measureItem fetches the icons again next time.
                if ((dv.flags & 262144) != 0) {
                    itemIcons[idx + idx + 1] = null;
                    itemIcons[idx + idx] = null;
                }
            }
            // The old component is detached, and disposed when it is a ToolButton whose style is
            // not -1, before the new one takes its slot.
            if (itm != components[idx]) {
                removeComponents(idx); // 删除原对象
                components[idx] = itm;
            }
        }
        return itm;
    }

        /*
     *  根据菜单ID获取关联的菜单数据
     */
        private DataValue findMenuItemData(DataValue item) {
        // Attribute '\002' holds the linked menu id; a value of 0 or less, or a lookup result that
        // is not a DataValue, gives null.
        int t = item.getAttribute('\002');
        if (t > 0) {
            Object member = context.getMenuData(t, 0);
            if (member instanceof DataValue) {
                return (DataValue)member;
            }
        }
        return null;
    }

    /*
     *  获取分组子项目的尺寸(单列和多列都算)
     *  返回值低16位为宽度,高16位为高度
     */
        private int measureItem(int idx, Object def, int type, boolean init) {

        // 得到子项现在的type
        int val = cachedSizes[idx * 4 + type];

        // The type is recorded before any early return, so the compression pass always knows each
        // item's current form.
        itemTypes[idx] = type | 256;
        // For type 0, the item's single-column panel is asked to fill cachedSizes whenever nothing
        // is cached or init is set. Any Throwable from that call is ignored, and a value already
        // cached is still returned as it was read above.
        if (type == 0 && (val < 0 || init)) {
            // 显示单列布局
            def = resolveItem(idx, def, -1);

            if (def instanceof LayoutPanel) {
                try {
                    ((LayoutPanel)def).add(null, cachedSizes, -1);
                } catch (Throwable tt) {
                    ;
                }
            }
        }

        if (val >= 0) {
            return val;                 // 只需返回尺寸
        }
                // Type 0 uses the resolved component: a button's packed icon-and-text size, or
                // another component's preferred size packed as width | height << 16.
                if (type == 0) {
            if (def instanceof Component) {
                Component w = (Component)def;
                if (w instanceof ToolButton) {
                    val = ((ToolButton)w).getPackedSize();     //  获取文字+图标的长度
                } else {
                    Dimension de = w.getPreferredSize();
                    val = de.width | (de.height << 16);
                }
            }
        } else {    // 多列布局
            DataValue data = (DataValue)def;
            int dt = data.flags;
            int et = dt & 15;               // 对象类型
            int opc = itemKinds[idx];   // 按钮类型

            // 菜单类型取得关联的菜单项
            DataValue src = (et == 12) ? findMenuItemData(data) : data;

            Icon icon = null;
            if (src != null && opc != 2) {
                // opc为1说明是分段按钮
                int imode = ((opc == 1) && type >= 2) ? 16384 : 0;
                int ii = idx * 2 + (imode == 0 ? 0 : 1);
                Object ic = itemIcons[ii];
                if (ic == null) {
                    itemIcons[ii] = ic = src.getIcon(context, imode | 1, -1, null);
                }
                if (ic != null) {
                    icon = (Icon)ic;
                }
            }

            // The icon width is 0 when no icon was found, and always 0 for opcode 2.
            int icon_width = (icon != null) ? icon.getIconWidth() : 0;

            String caption = null;

            // Types 1 and 2 carry a caption, clipped to 7 for type 1 and 15 for type 2; type 3
            // shows the icon only, and an empty caption counts as none.
            if (src != null
                && (type >= 1 && type != 3)) {
                caption = src.getText(0);
                if (caption != null) {
                    caption = (caption.length() == 0) ? null : GraphicsUtil.clipText(caption, (type > 1) ? 15 : 7);
                }
            }

            // Example: a caption laid out at 50 gives (50 + 4) | 78 << 16, an item 54 wide and 78
            // high; without a caption wider than 35, the width is 39.
            if (type == 1) {
                // 自定义项目长度
                int w = 35;
                if (caption != null) {
                    int ww = GraphicsUtil.layoutText(null, null, caption, FontConstants.textFont, 0,
                                            ((et&8)==0) ? 0 : 7);
                    if (ww > w) {
                        w = ww;
                    }
                }
                val = (w + 4) | (78 << 16);
            } else if ((et & 8) == 0) {
                // 文字在右、图标在左的布局
                if (caption != null) {
                    // 文本和图标之间的间隙
                    int k = (icon != null) ? 8 : 4;
                    // Opcode 2 items have no icon but reserve 16 pixels. Example: a 16-wide icon
                    // with text measured at 40 gives 16 + 40 + 8 + 4 = 68, which OR 1 makes 69,
                    // with a height of 22.
                    if (opc == 2) {
                        icon_width += 16;
                    }
                    // 总长为图片长加文本长加文本和图片之间的间隙,再加两侧间隔
                    val = (icon_width + (GraphicsUtil.stringWidth(caption, FontConstants.textFont, 0, 32) + k) + 4) | 1 | (22 << 16);
                } else {
                    // Without a caption, the item is 23 wide and 22 high.
                    val = 23 | (22 << 16);
                }
            } else {
                // Menu button: any icon counts as 20 wide, the caption adds 2 plus its width, and
                // fixedWidth is added; when fixedWidth is negative it counts as 100 if one of the
                // 50331648 bits is set, and 0 otherwise. The height is 25.
                if (et == 12) {
                    // 菜单按钮
                    if (icon_width != 0) {
                        icon_width = 20;  // 预留图标的长度
                    }
                    if (caption != null) {
                        int ww = GraphicsUtil.stringWidth(caption, FontConstants.textFont, 0, 0);
                        icon_width += (2 + ww);
                    }
                    short ti = data.fixedWidth;
                    if (ti < 0) {
                        ti = ((dt & 50331648) != 0) ? (short)100 : (short)0;
                    }
                    // 取得文字和图像宽度、总长,预留一定的高度
                    val = (icon_width + ti) | (25 << 16);
                } else {
                    // tail is 12 for types 13, 10 and 11, and 9 otherwise; without a caption the
                    // width is tail + 23, for example 32 when tail is 9.
                    int tail = (et == 13 || et == 10 || et == 11) ? 12 : 9;
                    if (caption == null) {
                        val = (tail + 18 + 5) | (22 << 16);
                    } else {
                        // 文字在右、图标在左的布局
                        int k = (icon_width != 0) ? 4 : 0; // 文本和图标之间的间隙
                        val = (icon_width + (tail + k
                                                + GraphicsUtil.stringWidth(caption, FontConstants.textFont, 0, 32) + 4) + 4) | 1 | (22 << 16);
                    }
                }
            }
        }
        // Cached per item and type until cachedSizes is dropped.
        cachedSizes[idx * 4 + type] = val;
        return val;
    }

    /*
     *  布局分组内的所有组件,子项目尺寸都是设置前的最佳尺寸
     *
     *  layout为true时设置子组件的位置和尺寸,否则只计算宽度
     *
     */
        private int layoutAll(boolean layout) {
        if (suppressed) {
            return 0;
        }

        // 获取分组内项目的宽度和行数
        int type = flags & 4096;
        Object[] items = this.components;
        int n = (items == null) ? 0 : items.length;
        int[] cons = itemSizes;
        for (int i = 0; i < n && type != 0; i++) {
            // 是否有子项目高于39?
            if ((cons[i] >> 16 >= 39)
                && !(this.items[i] instanceof Integer)) {
                type = 0;
            }
        }

        // Bounds are needed when laying out, and also when measuring in column form, because
        // layoutRows then writes them and the compression pass reads their x values.
        int[] bounds = cachedBounds;
        if (bounds == null) {
            if (n > 0
                && (layout || (type == 0))) {
                // 子项目位置信息,x,y,w,h
                bounds = cachedBounds = new int[4 * n];
            }
        }

        // The char cast keeps the low 16 bits, the width part of the packed result.
        int ww = (char)((n == 0) ? 0 : ((type != 0) ? computeMinWidth() : layoutRows(layout ? null : bounds)));

        // The title width is the minimum, and 8 is added around the content, of which mrg places 4
        // on the left.
        if (ww < labelWidth) {
            ww = labelWidth;
        }

        ww += 8;

        // Reruns the chosen arrangement with bounds, then shifts every rectangle 4 pixels right
        // and 2 pixels down.
        if (layout && n > 0) {
            // 真正的布局
            int mrg = 4;
            if (type != 0) {
                layoutSegment(0, n, 0, 0, bounds, ww - 8);
            } else {
                layoutRows(bounds);
            }

            for (int i = 0, off = 0; i < n; i++,
                            off += 4) {
                int curi = cons[i];
                // Size 5 marks a separator: when it was given a height, its slot in components is
                // replaced by {x + 4, top, bottom} for paintComponent.
                if (curi == 5) {
                    // 分隔线区域
                    if (bounds[off + 3] != 0) {
                        final int hg = bounds[off + 1] + 2;
                        items[i] = new int[] { bounds[off] + mrg, hg, hg + bounds[off + 3] };
                    }
                } else if (curi >= 0 && items[i] instanceof Component) {
                    // 设置子项的位置和尺寸
                    int bnd0 = bounds[off],
                        bnd1 = bounds[off + 1],
                        bnd2 = bounds[off + 2],
                        bnd3 = bounds[off + 3];

                    ((Component)items[i]).setBounds(bnd0 + mrg, bnd1 + 2, bnd2, bnd3);
                }
            }
        }
        // The corner button sits at a fixed spot 20 pixels from the right edge of the final width.
        if (layout && button != null) {
            button.setBounds(ww - 20, 80, 15, 15);
        }
        return ww;
    }

    /*
     *  调节按钮下部的子项目(下部的位置偏移)
     */
        private void adjustVerticalOffsets(int[] bounds, int iStart, int iEnd,
                                           int iLimit) {
        // Items from iStart up to iEnd - 1 move down 13 and items from iEnd up to iLimit - 1 move
        // down 19, since off keeps running across both loops. Example: iStart 0, iEnd 2 and iLimit
        // 4 move items 0 and 1 by 13 and items 2 and 3 by 19.
        int n, off;
        for (n = iStart, off = (iStart<<2) + 1; n++ < iEnd; off += 4) {
            bounds[off] += 13; // 下部位置偏移
        }
        for (n = iEnd; n++ < iLimit; off += 4) {
            bounds[off] += 19; // 下部位置偏移
        }
    }

    /*
     *  以列宽为基准,拉伸标记的按钮宽度
     */
    private void stretchMarked(int[] bounds, int from, int to, int colWidth) {
        int off;
        // Applies only with bit 0x2000000 of flags: each placed ToolButton in from..to-1 whose
        // style has bit 4 takes the column width, and off / 4 recovers the item index.
        if (colWidth > 0 && (flags & 0x2000000) != 0) {
            for (off = (from<<2)+2; from < to; from++, off += 4) {
                Object item;
                if (bounds[off] > 0 && (item = components[off/4]) instanceof ToolButton
                        && (((ToolButton)item).style & 4) != 0) {
                    bounds[off] = colWidth;
                }
            }
        }
    }

    /*
     *  按列排列子项目,返回宽度(低16位)和高度(高16位)
     */
    private int layoutRows(int[] bounds) {
        int x = 0;          // 当前列的横坐标
        int colWidth = 0;   // 当前列的宽度
        int consw = 0;      // 当前列已占用的高度
        int maxH = 0;       // 最大高度
        int po = -1;        // 段落开始的位置
        int len = components.length;
        int iFirst = -1, iMid = -1, col = 0;

        boolean multi_col = false, line_wrapped = false;
        for (int i = 0, ii = 0; i < len; i++,
                        ii += 4) {
            int cons0 = itemSizes[i];

            if (cons0 <= 0) {
                continue;
            }

            int     w = (short)cons0;
            int     h = cons0 >> 16;

            // A start marker remembers the first item after it, and items inside the segment are
            // skipped until the end marker.
            if (cons0 == 0x0effffff) {
                if (po < 0) {
                    po = i + 1;
                }
                continue;
            } else if (cons0 == 0x1effffff) {
                // The end marker places the whole segment as one unit: layoutSegment gives its
                // width in bits 16 up, and (char)tempx >> 8 reads bits 8 to 15, its row height; an
                // empty segment is dropped.
                int tempx = (po > 0) ? layoutSegment(po, i, 0, 0, null, 32767) : 0;
                w = tempx >> 16;
                h = (char)tempx >> 8;
                if (w == 0) {
                    po = -1;
                    continue;
                }
            } else {
                if (po > 0) {
                    continue;
                }
            }

            // A height of 79 is above the 78-pixel limit, so a separator always gets a column of
            // its own.
            if (cons0 == 5) {
                h = 79; // 分隔线区域为一列
            }

            // A new column starts after an item taller than 26, when this item would pass 78
            // pixels of height, or when the column already holds columnLimit items; a finished
            // column of two items is spread vertically, and its marked buttons are stretched.
            if ((multi_col || (consw + h > 78) || (col == columnLimit))) {
                //  换列
                if (bounds != null) {
                    if (col == 2) {
                        adjustVerticalOffsets(bounds, iFirst, iMid, i);
                    }
                    stretchMarked(bounds, iFirst, i, colWidth);
                }

                x += colWidth;
                colWidth = consw = col = 0;
                multi_col = false;
                line_wrapped = true;
            }

            if (bounds != null) {
                if (col == 0) {
                    iFirst = (po > 0) ? po : i;
                } else if (col == 1) {
                    iMid = (po > 0) ? po : i;
                }

                if (cons0 == 5) {
                    // 分隔线区域
                    bounds[ii] = x + 2;
                    bounds[ii + 1] = consw + 4;
                    bounds[ii + 3] = 74;
                } else if (po > 0) {
                    w = layoutSegment(po, i, x, consw, bounds, 32767) >> 16;
                } else {
                    bounds[ii] = x;
                    // Heights 60 to 77 start 4 pixels down, other heights over 26 start at the
                    // column top, and shorter items are centred in a 26-pixel row. Example: three
                    // 22-high buttons land at y 2, 27 and 52, filling the column to 75.
                    bounds[ii + 1] = (h >= 60 && h < 78) ? consw + 4 : ((h > 26) ? consw : consw + (26 - h) / 2);
                    bounds[ii + 2] = w;
                    bounds[ii + 3] = h;
                }
            }

            col++;
            po = -1;

            if (colWidth < w) {
                colWidth = w;
            }

            int bottom = consw + h;
            if (maxH < bottom) {
                maxH = bottom;         // 高度
            }
            consw += ((h >= 26) ? h : 25);
            if (h > 26) {
                multi_col = true;
            }
        }

        if (bounds != null) {
            stretchMarked(bounds, iFirst, len, colWidth);
            // The last column is spread only when it holds two items and either no break ever
            // happened or columns are limited to two.
            if (col == 2
                && (!line_wrapped || (columnLimit == 2))) {
                adjustVerticalOffsets(bounds, iFirst, iMid, len);
            }
        }
        // The width is the last column's x plus its width, and maxH goes in the high 16 bits.
        return x + colWidth | (maxH << 16);
    }

    /*
     *  按行排列时取得最小宽度
     *  从平均宽度开始逐步加宽,直到行数不超过限制
     */
    public int computeMinWidth() {
        int n = components.length;
        int tw = 0, ww1 = 0, gap = -1, tt = 0;

        for (int i = 0; i < n; i++) {
            int val = itemSizes[i];
            if (val <= 0) {
                continue;
            }
            int wd = (short)val;
            if (wd < 0) {
                // The start marker makes gap collect the segment's width; at the end marker the
                // segment counts as one unit of that width, less 5 if the last counted item was a
                // separator.
                if (val == 0x0effffff) { // 开始分段
                    gap = 0;
                    continue;
                }
                if (gap > 0 && tt == 5) {
                    gap -= 5;
                }
                wd = gap;
                gap = -1;
            } else {
                if (val == 5) {
                    // Separators are removed from components here, and consecutive ones are
                    // counted only once.
                    components[i] = null;
                    if (tt == val) {
                        continue;
                    }
                }
                tt = val;
            }

            // Items inside a segment add to gap (a separator only after something precedes it);
            // others add to the total tw and raise the widest unit ww1.
            if (gap >= 0) {
                if (gap > 0 || val != 5) {
                    gap += wd;
                }
            } else {
                tw += wd;
                if (ww1 < wd) {
                    ww1 = wd;
                }
            }
        }

        // Starts at the average width per allowed row and widens by 10. Example: four items 60
        // wide with columnLimit 3 give tw 240 and a start of 80; widths up to 110 still leave one
        // item per row (four rows), so the loop stops at 120 with two rows and returns 120.
        int next = (tw / columnLimit);
        if (next < ww1) {
            next = ww1;
        }

        while (true) {
            int val = layoutSegment(0, n, 0, 0, null, next);
            if (((val & 255) <= columnLimit) || (next >= tw)) {
                return (val >> 16);
            }
            next += 10;
        }
    }

    /*
     *  子项目尺寸按照itemSizes[]记载的信息按行布局
     *  bounds[]为子项目的位置信息数组
     *  返回值=行数 | 行高<<8 | 总宽度<<16
     */
    private int layoutSegment(int from, int to, int orgX, int orgY,
                              int[] bounds, int width) {
        int x = orgX, y = orgY;
        int hh = 0;         // 行高
        int ww = orgX;      // 最大右边界
        int iFirst = -1, iMid = -1;
        int col = 0;        // 换行次数
        int segW = -1, segH = -1;
        int next = 0;       // 段落开始的位置
        int tt = 0;

        for (int i = from; i < to; i++) {
            int val = itemSizes[i];
            int wd = (short)val;
            int iw = val >> 16;
            // Both markers read as width -1 through the short cast.
            if (wd < 0) {
                // A start marker opens a segment whose widths are summed in segW and heights maxed
                // in segH until the end marker, which then stands for the whole segment.
                if (val == 0x0effffff) {
                    segH = 0;
                    segW = 0;
                    next = i + 1;
                    continue;
                }
                if (next > 0) {
                    wd = segW;
                    iw = segH;
                    segW = -1;
                }
            }

            if (wd <= 0) {
                continue;
            }
            if (iFirst < 0) {
                iFirst = i;
            }

            if (segW >= 0) {
                // Inside a segment, a separator at a row start or after another separator is
                // dropped, and one at the very start moves the segment's first item past it.
                if (val == 5 && (x <= 0 || tt == val)) {
                    if (segW == 0) {
                        next = i + 1;
                    }
                } else {
                    segW += wd;
                    if (segH < iw) {
                        segH = iw;
                    }
                }
                tt = val;
                continue;
            }

            int prev = tt;
            if (next <= 0) {
                tt = val;
            }
            int off = i << 2;

            if (val == 5) {
                // Separators are skipped at a row start, after another separator, or where they
                // would reach the width; otherwise they get a 16-high mark 2 pixels right and 3
                // pixels down.
                if (prev == val || x == 0 || (x + wd >= width)) {
                    continue;
                }
                if (bounds != null) {
                    bounds[off] = x + 2;
                    bounds[off + 1] = y + 3;
                    bounds[off + 3] = 16;
                }
            } else {
                // Only the outermost call (from 0) wraps: when an item no longer fits, the next
                // row starts lower by the tallest height so far, at least 25, and the first
                // wrapped index is kept for the two-row offset.
                if (from == 0 && x > 0 && (x + wd > width)
                    && ((next < 0) || tt != 5 || wd > 0 && (x + wd - tt > width))) {
                    //  超出最大宽度
                    x = 0;
                    y += ((hh > 26) ? hh : 25);
                    if (iMid < 0) {
                        iMid = ((next <= 0) ? i : next);
                    }
                    col++;
                }

                // A finished segment is placed by a recursive call at the current position, which
                // sets its items' bounds and yields its width.
                if (next > 0) {
                    wd = layoutSegment(next, i, x, y, bounds, width) >> 16;
                    next = 0;
                } else if (bounds != null) {
                    bounds[off] = x;
                    bounds[off + 1] = y + ((iw >= 26) ? 0 : ((26 - iw) / 2));
                    bounds[off + 2] = wd;
                    bounds[off + 3] = iw;
                }
            }

            if (wd > 0) {
                x += wd;
                if (x > ww) {
                    ww = x;
                }
                if (hh < iw) {
                    hh = iw;
                }
            }
        }

        // With exactly two rows in the outermost call, the first row moves down 13 and the second
        // 19.
        if (bounds != null && col == 1 && from == 0) {
            adjustVerticalOffsets(bounds, iFirst, iMid, to);
        }

        // Example: two rows with a tallest item of 22 and a width of 120 return 2 | 22 << 8 | 120
        // << 16.
        return (col + 1) | (hh << 8) | ((ww - orgX) << 16);
    }

}
