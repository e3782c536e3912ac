/*
 * Debug dialog that shows menu and action data in tabs, kept to one instance per AppContext by
 * storing itself as that context's attribute keyed by its class. openViewer either brings the
 * registered dialog to front or disposes it and builds a new one for the current frame, and
 * extraAction drops the registration when the dialog ends. Window size and state live in static
 * fields, so a reopened dialog returns at its last size. The static helpers share one lazily
 * loaded Hashtable: getGroup sorts its keys once into Vectors cached back into that same table,
 * and splitList turns its comma-separated values into lists.
 */
package app.menu;

import b.menu.model.MenuConstants;
import b.menu.model.MenuData;
import b.menu.model.MenuItemGroup;
import b.menu.model.MenuStrings;
import app.ui.BaseDialog;
import app.ui.GraphicsUtil;
import app.ui.TabbedPanel;
import app.ui.WindowTracker;

import emo.ebeans.data.DataConverter;
import emo.ebeans.data.DataRegistry;
import emo.system.AppContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ActionViewer extends BaseDialog {
    TabbedPanel tabs;
    static int savedWidth; // 0 表示未初始化
    static int savedHeight; //有值说明已经以某个大小显示过
    static int windowState;

    static final String menuDataKey = "emo/system/menudata.txt";
    AppContext appContext;

    /**
     * 打开本组件
     * 如果已经打开, 则将其至前面。
     * 如果本组件已经被销毁 或者 原来的主窗口已变化, 则重新显示
     */
    static ActionViewer openViewer(AppContext appContext) {
        // 找到窗口
        Component con = WindowTracker.activeComponent;
        // Climb from the last active component to its enclosing Frame, falling back to the
        // context's main frame when none is found.
        while (con != null && !(con instanceof Frame)) {
            con = con.getParent();
        }
        if (con == null) {
            con = appContext.frame;
        }
        ActionViewer ui = (ActionViewer) appContext.getAttribute(ActionViewer.class);
        if (ui != null) {
            // Reuse only if the dialog still belongs to the frame just found; one owned by a
            // different frame is disposed and replaced.
            if (ui.getParent() == con) { // 是不是还是原来的主窗口
                ui.toFront();
                return ui;
            }
            else { // 主窗口已经变化, 所以要放弃原来的 Dialog
                ui.dispose();
            }
        }
        return new ActionViewer(appContext, (Frame) con);

    }

    ActionViewer(AppContext appContext, Frame frame) {
        super(frame, false);
        this.appContext = appContext;
        // Registered before the tabs are built, so openViewer finds this instance even while
        // construction is still running.
        appContext.setAttribute(ActionViewer.class, this);
        setTitle("Action Viewer");
        contentPanel.setSize(savedWidth,0);
        tabs = new TabbedPanel();
        tabs.add("ActionStatus", new MenuPanel());
        tabs.add("ControlString", new CommandPanel());
        tabs.add("Bar&Popup", new ToolbarPanel());
        tabs.add("MenuData", new MenuDetailPanel());
        tabs.add("Component", new MenuListPanel());
        // getGroup("matrix_") also triggers the one-time grouping of the loaded table, so the
        // extra tab appears only when at least one matrix key passed that filter.
        if (getGroup("matrix_").size() > 0) {
            tabs.add("StatusMatrix", new MatrixPanel());
        }

        // A zero width means no dialog has been shown yet, so 650 by 500 is used; later opens keep
        // whatever size the last resize recorded.
        if (savedWidth==0)
        {
            savedWidth=650;
            savedHeight=500;
        }
        GraphicsUtil.place(tabs, contentPanel, 0, 0, savedWidth, savedHeight);
        // The state returned here is stored statically and passed back in on the next open.
        windowState = init(windowState, savedWidth,savedHeight);
        show();
        tabs.setSelectedIndex(0);

        // 设置窗口可调大小
        setResizable(true);
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);//接收组件和窗口事件
    }

    @Override
    protected void processComponentEvent(ComponentEvent e) {
        super.processComponentEvent(e);
        //记录当前尺寸
        if(e.getID()== ComponentEvent.COMPONENT_RESIZED)
        {
            // Recording the content size here is what lets the next dialog open at the same size;
            // the tabs are stretched to fill it.
            savedWidth=contentPanel.getWidth();
            savedHeight=contentPanel.getHeight();
            tabs.setBounds(0,0,savedWidth,savedHeight);
        }
    }

    @Override
    protected void extraAction() {
        // Only clears the registration if it still points at this dialog, leaving one that belongs
        // to another instance untouched.
        if (appContext.getAttribute(ActionViewer.class) == this) {
            appContext.setAttribute(ActionViewer.class, null);
        }
    }

    /**
     * 获取类的常量 或者 成员变量, 失败时返回 null
     */
    static Object getFieldValue(Class c, String name, Object base) {
        // Any failure, such as a missing field or a wrong base object, gives null, which cannot be
        // told apart from a field whose value is null; pass a null base for static fields.
        try{
            Field field=c.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(base);
        }
        catch(Throwable t){
        }
        return null;
    }

    protected static Class toClass(Object value) {
        // A Class is returned as is and a String is resolved by name; any other object fails the
        // String cast and, like an unknown name, yields null.
        if (value instanceof Class){
            return (Class)value;
        }
        try {
            return Class.forName((String)value);
        }
        catch(Throwable t) {
            return null;
        }
    }

    /**
     * 根据 noString 对应的 ID, 编码成整数
     * 如果是菜单, 则置位 0x4000
     */
    protected static int encodeId(Object noString, boolean isMenu) {
        if (noString != null) {
            // Conversion failure leaves bn null, giving 0 for menus and -1 otherwise; e.g. a
            // converted 5 becomes 5, or 0x4005 (16389) as a menu.
            Object bn = DataConverter.convert(null, 2, noString, null, null);
            if (bn != null) {
                int no = (Integer) bn;
                return isMenu ? (no | (1 << 14)) : no;
            }
        }
        return isMenu ? 0 : -1;
    }

    protected static Vector splitList(String prefix, String key) {
        String s = (String) loadTable().get(prefix.concat(key));
        Vector vector = new Vector();
        // A missing key gives len -1, so the loop never runs and the result is an empty Vector.
        int pos = -1, len = s != null ? s.length() : -1;

        for (int i = 0; i <= len; i++) {
            // A virtual comma at the end flushes the last token; e.g. "a,,/b,c/d" gives ["a", "b",
            // "c/d"], since empty tokens are skipped and only slashes before a token starts are
            // dropped.
            char ch = (i == len) ? ',' : s.charAt(i);
            if (ch == ',') {
                if (pos >= 0) {
                    vector.add(s.substring(pos, i));
                    pos = -1;
                }
                continue;
            }
            if (pos < 0 && ch != '/') {
                pos = i; // 不将从 '/xxx' 开始的内容记入
            }
        }
        return vector;
    }

    static Vector getGroup(String key) {
        Hashtable table = loadTable();
        Object vector = table.get(key);

        // Once grouping has run, the four group keys hold Vectors and are returned directly.
        if (vector instanceof Vector) {
            return (Vector) vector;
        }

        // 重新分组
        if (table.get("data_") == null) {
            Vector action = new Vector();
            Vector menu = new Vector();
            Vector matrix = new Vector();
            Vector cmd = new Vector();
            for (Enumeration em = table.keys(); em.hasMoreElements();) {
                String name = (String) em.nextElement();
                if (name.startsWith("action_")) {
                    vector = table.get(name);
                    if (toClass(vector) != null) { // 是一个类名
                        // This one key is always placed first without a duplicate check, while
                        // other class entries are added only if not already listed.
                        if (name.equals("action_yozo")) {
                            action.insertElementAt(vector, 0); // 总是放在首位
                        } else if (action.indexOf(vector) < 0) {
                            action.add(vector);
                        }
                    }
                    continue;
                }
                String prefix = "data_";
                if (!name.startsWith(prefix)) {
                    prefix = "matrix_";
                    if (!name.startsWith(prefix)) {
                        prefix = "bar_";
                        if (!name.startsWith(prefix)) {
                            continue;
                        }
                    }
                }

                // 如果本名称不存在有效的 ID, 则不记入
                String id = name.substring(prefix.length()); // id = 这后面的才是 ID

                int deep = 0;
                // Keys whose suffix is not found by DataRegistry.lookup are left out of every
                // group.
                if (DataRegistry.lookup(id, deep) == null) {
                    continue;
                }

                vector = table.get(name); // vector 现在是字符串
                // Identity comparison works here because prefix is only ever assigned one of these
                // same string literals.
                Vector saveTo = (prefix == "data_") ? menu : (prefix == "matrix_") ? matrix : cmd;
                String srcKey = (prefix == "bar_") ? menuDataKey : "0";

                // An entry whose value equals the default ("0" for data and matrix keys,
                // menuDataKey for bar keys) is moved to the front of its group.
                if (srcKey.equals(vector)) {
                    saveTo.insertElementAt(id, 0); // 与默认值相同, 就放在首位
                } else {
                    saveTo.add(id);
                }

            }
            table.put("matrix_", matrix);
            table.put("data_", menu);
            table.put("action_", action);
            table.put("bar_", cmd);
        }
        return (Vector) table.get(key);
    }

    static Hashtable viewerData;
    static Hashtable loadTable() {
        // Loaded once and then shared by all callers; a failed load leaves an empty table, so
        // callers never get null.
        if (viewerData == null) {
            viewerData = (Hashtable) DataRegistry.load("/d/ActionViewer.txt", 0);
            if (viewerData == null) {
                viewerData = new Hashtable();
            }
        }
        return viewerData;
    }

    /**
     * 判断一个动作是否与给定的属性值匹配
     *
     * @param actionType
     *            动作名称
     * @param maskIndex
     *            属性值
     * @return true 表示 属性匹配
     */
    static boolean matchesAction(String actionType, int maskIndex) {
        MenuKeyLookup title = new MenuKeyLookup(actionType);
        String noString = title.getTitle();
        if (noString != null) {
            // 一个字符串 ID
            return maskIndex <= 0 ? false : encodeId(noString, false) == (maskIndex & 0x1FFF);
        } else {
            // An action without a title matches only a non-positive mask.
            return maskIndex <= 0;
        }
    }


    static void loadStringConstants() {
        // Runs once; afterwards fieldNames and fieldValues stay as parallel arrays of the String
        // fields' names and values.
        if (fieldValues == null) {
            Field[] fields = MenuStrings.class.getDeclaredFields();
            int size = fields.length;
            String[] names = new String[size];
            String[] values = new String[size];

            int index = 0;
            try {
                for (int i = 0; i < size; i++) {
                    Field field = fields[i];
                    if (field.getType() == String.class) {
                        names[index] = field.getName();
                        // index rises only after a value is read, so a failing read leaves the
                        // entries gathered so far, and the copy below keeps exactly that many.
                        values[index++] = (String) field.get(null);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // copy
            fieldNames = new String[index];
            fieldValues = new String[index];
            System.arraycopy(names, 0, fieldNames, 0, index);
            System.arraycopy(values, 0, fieldValues, 0, index);
        }
    }

    static String[] fieldNames;
    static String[] fieldValues;

    static CommandInfo menuItemGroupDef = new CommandInfo(MenuItemGroup.class, null, null);

    static MenuInspector menuDataDef = new MenuInspector(MenuData.class, -1, 0, menuDataKey, menuDataKey, null, null);

    static ConstantNames classDef = new ConstantNames(MenuConstants.class);

    static String toHex(int i, int wide) {
        char[] ch = new char[wide];
        // Digits are filled from the right, lowest nibble first; toHex(0x4005, 4) gives "4005",
        // while toHex(255, 1) gives "F" because higher digits are cut off.
        while (wide-- > 0) {
            int digit = (i & 0x0F);
            ch[wide] = (char) (digit + ((digit >= 10) ? 'A' - 10 : '0'));
            i >>= 4;
        }
        return String.valueOf(ch);
    }
}
