/*
 * Reads menu definition tables from byte buffers and inspects live components on a middle click.
 * find builds inspectors from a data-store key, an integer menu id, a separator or a raw buffer.
 * It keeps them in one static cache, linking each one to an owner whose name table is handed on.
 * The byte accessors decode little-endian offset tables, and describe and describeEntries turn
 * records into text lines. An inspector built with a negative value and zero data listens to all
 * AWT events. It delays middle-button releases through a timer, then shows tips or selects the
 * matching entry in the viewer, and it forwards Alt key presses in the viewer's lists.
 */
package app.menu;

import b.b.b.SeparatorItem;
import b.j.i.FileConstants;
import b.j.i.SeparatorConstants;
import b.j.p.ActionConstants;
import b.j.p.MenuConstants;
import app.ui.ListBox;
import app.ui.ItemTable;
import app.ui.TipWindow;
import app.ui.ToolButton;

import emo.ebeans.data.DataField;
import emo.ebeans.data.DataStore;
import emo.ebeans.data.DataValue;
import emo.ebeans.data.IndexedData;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

class MenuInspector extends IndexedData implements AWTEventListener, ActionListener
{
    String key;
    int offsetWidth;
    ConstantTable menuNames;
    CommandInfo action;
    /**
     * Shared by all inspectors and created on the first find call that gets past the buffer
     * search. Entries sit under their string key, under their menu id as an Integer, or under the
     * separator object.
     */
    private static Hashtable cache;
    /**
     * The middle-button release waiting for the timer. It is set the first time the release is
     * seen and cleared after the replay.
     */
    private MouseEvent pendingClick;
    MenuInspector(Object action, int value, int data, String name, Object origData, MenuInspector owner, String title)
    {
        // A byte array argument is passed directly; any other value is used as a key and loaded
        // from the data store.
        super(value, (byte[])(origData instanceof byte[] ? (byte[])origData : DataStore.load(origData, 0)), data);
        key = name;
        // shift for the offset table: 1 gives 2-byte entries, 2 gives 4-byte entries
        offsetWidth = (buffer[2] & 1) != 0 ? 1 : 2;
        // For the only, except and prefer entries, the action's class name is tried first and the
        // menu name second. Each array stays null when both lists are empty.
        String cname = (action instanceof String) ? (String)action: ((Class)action).getName();
        String only = (String)ActionViewer.loadTable().get("only_start_".concat(cname));
        if ( only == null )
            only = (String)ActionViewer.loadTable().get("only_start_".concat(name));
        Vector v = ActionViewer.splitList("except_start_",cname);
        if ( v.size() == 0 )
            v = ActionViewer.splitList("except_start_",name);
        String[] cr = (v.size() > 0 ? (String[])v.toArray(new String[v.size()]) : null);
        v = ActionViewer.splitList("except_end_",cname);
        if ( v.size() == 0 )
            v = ActionViewer.splitList("except_end_",name);
        String[] tr = (v.size() > 0 ? (String[])v.toArray(new String[v.size()]) : null);
        v = ActionViewer.splitList("prefer_start_",cname);
        if ( v.size() == 0 )
            v = ActionViewer.splitList("prefer_start_",name);
        String[] pr = (v.size() > 0 ? (String[])v.toArray(new String[v.size()]) : null);
        // The owner's name table goes in as the last argument, or null when there is no owner.
        menuNames = new ConstantTable(action,null,only,cr,tr,pr,
                owner != null ? owner.menuNames : null);
        // Only an inspector with a negative value and zero data registers for key and mouse
        // events. The separator inspector, built with -1 and -1, does not register.
        if ( value < 0 && data == 0 )
            Toolkit.getDefaultToolkit().addAWTEventListener(this,AWTEvent.KEY_EVENT_MASK|AWTEvent.MOUSE_EVENT_MASK);
    }

    static MenuInspector find(Object key, byte[] bytes, int flag)
    {
        Hashtable cache = MenuInspector.cache;
        // Passing the same object as key and bytes, null included, asks for a content search. A
        // cached inspector whose buffer is the same array, or equal byte for byte, is returned,
        // and nothing is created.
        if ( key == bytes )
        {
            if ( cache == null )
                return null;
            Enumeration e = cache.elements();
            while ( e.hasMoreElements() )
            {
                MenuInspector mi = (MenuInspector)e.nextElement();
                if ( bytes == mi.buffer )
                    return mi;
                if ( bytes == null || bytes.length != mi.buffer.length )
                    continue;
                int len = bytes.length;
                // Bytes are compared from the end, and a mismatch clears mi so that the next
                // cached inspector is tried.
                while ( len-- > 0 )
                {
                    if ( bytes[len] != mi.buffer[len] )
                    {
                        mi = null;
                        break;
                    }
                }
                if ( mi != null )
                    return mi;
            }
            return null;
        }
        if ( cache != null )
        {
            Object obj = cache.get(key);
            if ( obj != null )
                return (MenuInspector)obj;
        }
        else
            MenuInspector.cache = cache = new Hashtable();
        // A negative flag only consults the cache and never builds an inspector.
        if ( flag < 0 )
            return null;
        if ( key instanceof SeparatorItem )
        {
            // Each separator object gets its own inspector over a fresh eight-byte buffer, cached
            // under that object.
            MenuInspector mi = new MenuInspector(SeparatorConstants.class,-1,-1,"",new byte[8],ActionViewer.menuDataDef,"SEPERATOR");
            cache.put(key,mi);
            return mi;
        }
        // An Integer id is resolved by scanning the data_ group from its end for an entry matching
        // 0x4000 plus the id, the same form that getFlags returns. Example: id 5 is matched as
        // 0x4005. Ids cached by an earlier string lookup are already returned by cache.get above.
        if ( key instanceof Integer )
        {
            Vector data = ActionViewer.getGroup("data_");
            for ( int i = data.size(); i-- > 0; )
                if ( ActionViewer.matchesAction((String)data.get(i),0x4000|((Integer)key).intValue()) )
                    return find(data.get(i),null,flag);
            // A positive flag falls back to the shared default inspector instead of null.
            return flag > 0 ? ActionViewer.menuDataDef : null;
        }
        String fkey = (String)key;
        if ( fkey.equals("emo/system/menudata.txt") )
        {
            cache.put(key,ActionViewer.menuDataDef);
            return ActionViewer.menuDataDef;
        }
        // Bytes given by the caller take precedence over loading fkey.
        byte[] b = bytes != null ? bytes : (byte[])DataStore.load(fkey,4);
        if ( b != null )
        {
            MenuKeyLookup name = new MenuKeyLookup(fkey);
            String mName = name.getTitle();
            int base = name.getBase();
            Object clazz = name.lookup("menu_",true);
            if ( clazz == null )
                clazz = MenuConstants.class;
            // The menu id comes from the title, and a negative id is not cached by id.
            int value = ActionViewer.encodeId(mName,false);
            Object ref = name.lookup("parent_",true);
            // A parent_ entry names the owner, found recursively with flag 1, so a missing owner
            // still yields the default inspector. Without the entry the default inspector is the
            // owner.
            MenuInspector owner = (ref != null ? find(ref,null,1) : ActionViewer.menuDataDef);
            MenuInspector mi = new MenuInspector(clazz,value,base,fkey,b,owner,null);
            if ( value >= 0 )
                cache.put(value,mi);
            cache.put(fkey,mi);
            return mi;
        }
        return flag > 0 ? ActionViewer.menuDataDef : null;
    }

    CommandInfo getAction()
    {
        if ( action == null && key != null )
        {
            // This identity test matches the name literal passed by the separator inspector in
            // find.
            if ( key == "" )
            {
                action = new CommandInfo(FileConstants.class,null,"SAVE");
                return action;
            }
            if ( key.equals("emo/system/menudata.txt") )
            {
                action = ActionViewer.menuItemGroupDef;
                return action;
            }
            Object atype = new MenuKeyLookup(key).lookup("action_",true);
            if ( atype == null )
                atype = ActionConstants.class;
            // Otherwise the key's action_ entry gives the command class, or ActionConstants when
            // there is none.
            action = CommandInfo.forClass(atype,1);
        }
        return action;
    }

    int getFlags()
    {
        // Example: menuId 5 gives 0x4005, the form find matches in the data_ group. A negative id
        // gives 0.
        return menuId < 0 ? 0 : 0x4000|menuId;
    }

    short readShort(int offset)
    {
        byte[] b = buffer;
        // This is a little-endian signed 16-bit read. The low byte is masked to 0..255 and the
        // high byte keeps its sign, so bytes 0xFF,0xFF give -1.
        return (short)((b[offset]&0xFF)|(b[offset+1]<<8));
    }
    int readInt(int offset)
    {
        byte[] b = buffer;
        // The char cast keeps the low half unsigned, so 2-byte entries range over 0..65535. With
        // 4-byte entries the next two bytes form the high half.
        int n = (char)((b[offset]&0xFF)|(b[offset+1]<<8));
        if ( offsetWidth == 2 )
        {
            n |= ((b[offset+2]&0xFF)|(b[offset+3]<<8)) << 16;
        }
        return n;
    }
    public int getValue(int key)
    {
        if ( key >= start && key < end )
            return readInt(4 + ((key - start) << offsetWidth));
        return -1;
    }
    Vector findMatches(int value, int ignoreKey, boolean total)
    {
        Vector v = null;
        byte[] b = buffer;
        int offsetWidth = this.offsetWidth;
        for ( int key=start; key<end; key++ )
        {
            if ( ignoreKey == key )
                continue;
            int v2 = getValue(key);
            // A record matches when its offset is positive and the short 4 bytes into it equals
            // value. The result is null, not an empty Vector, when nothing matches.
            if ( v2 > 0 && value == readShort(v2+4) )
            {
                if ( v == null )
                    v = new Vector();
                v.add(describe(key,0));
            }
        }
        return v;
    }

    String getMenuName(int value)
    {
        String name = menuNames.findName(value,null);
        if ( name != null )
            return name;
        else
        {
            // This one fixed value gets its own label when the table has no name for it.
            if ( value == 32511 )
                return "插件配置定义的菜单";
            return "NO MENU FOUND";
        }
    }
    String describe(int value, int flags)
    {
        // The value is narrowed to a signed short before the lookup, so 0xFFFF is looked up as -1.
        // Nonzero flags append that short and a hex form with flags digits.
        String name = getMenuName((short)value);
        if ( flags != 0 )
            name = name + " (" + ((short)value) +
                "   0x" + ActionViewer.toHex(value,flags) + ")";
        return name;
    }
    Vector describeEntries(int key)
    {
        Vector v = null;
        // key is a record's byte offset as returned by getValue. The short at +12 is the byte
        // length of the entry area that starts at +14.
        int offset = key+12;
        int cl = offset+2;
        int ml = cl+readShort(offset);
        byte[] b = buffer;
        while ( cl < ml )
        {
            String value;
            // Each entry has a 4-byte header of type, sub, a third byte and a signed length. cl
            // advances by the header plus a payload size worked out per type.
            int len = b[cl+3];
            char ft = ' ';
            byte type = b[cl];
            byte sub = b[cl+1];
            // A type with the high bit set is negative as a byte. A length of 0 means a state held
            // in byte 2; otherwise a 2-byte menu id follows and the length counts 2-byte units.
            if ( (type&0x80) != 0 )
            {
                if ( len == 0 )
                    value = "使用状态 " + (short)(b[cl+2]&0xFF);
                else
                {
                    short subMenu = readShort(cl+4);
                    value = "使用菜单 " + describe(subMenu,4);
                    len = len << 1;
                }
            }
            else if ( type == 0x20 )
                value = "组件尺寸:["+sub+','+b[cl+2]+']';
            else if ( (type&0x10) != 0 )
            {
                value = "图标枚举 略";
                // Icon payloads are skipped, and their length counts 2-byte units.
                len = len << 1;
            }
            else
            {
                // Other types carry a text payload, and a zero format byte is shown as a space.
                ft = (char)(b[cl+2]&0xFF);
                if ( ft == 0 )
                    ft = 0x20;
                int off = cl+4;
                if ( len == 0 )
                    value = Integer.toString(b[off-2]&0x7F);
                else
                {
                    value = DataValue.decodeString(b, off, (int)len);
                    // A negative length means its low 7 bits count bytes; otherwise it counts
                    // 2-byte units. Example: len 3 advances cl by 4+6=10, and len 0x83 (-125)
                    // advances it by 4+3=7.
                    if ( len < 0 )
                        len = len&0x7F;
                    else
                        len = len << 1;
                }
            }
            cl += len + 4;
            if ( v == null )
                v = new Vector();
            // Type 64 falls into the text branch above, so value holds its decoded text; other
            // types print their state byte here.
            if ( type != 64 )
                v.add("类型:"+ActionViewer.toHex(type,2)+" 状态："+ActionViewer.toHex(sub,2)+"    "+ft+"    "+value);
            else
            {
                if ( sub == 13 )
                    value = describe((char)((value.charAt(0)&0xFF)|(value.charAt(1)<<8)),4);
                else if ( sub == 14 )
                    value = "见图标";
                v.add("类型:"+ActionViewer.toHex(type,2)+" 信息："+ActionViewer.toHex(sub,2)+'('+getTypeLabel(sub)+") : "+value);
            }
        }
        return v;
    }
    String getTypeLabel(int type)
    {
        switch (type)
        {
            case 0:
                return "图标";
            case 1:
                return "动作";
            case 4:
                return "子类型";
            case 7:
                return "相关的插件";
            case 8:
                return "所在的插件";
            case 9:
                return "适用插件应用";
            case 10:
                return "指定应用处理方法";
            case 11:
                return "指定应用处理组件";
            case 12:
                return "指定应用提供属性";
            case 13:
                return "引用菜单快捷键";
            case 14:
                return "扩展图标";
            case 15:
                return "扩展对象信息";
        }
        return "";
    }
    private void showInEditor(AppContext c, int index, Object lock)
    {
        // Nothing happens unless the viewer window is open in this context. The index and lock are
        // passed to selectInTab of the panel in the viewer's first tab.
        if ( c.findWindow(ActionViewer.class) == null )
            return;
        ListDetailPanel ld = (ListDetailPanel)((ActionViewer)c.getAttribute(ActionViewer.class)).tabs.getComponentAt(0);
        ld.selectInTab(index,null,lock);
    }
    private Object findComponentInfo(AppContext c, Object obj)
    {
        Class clazz = obj.getClass();
        // Only a field named data is probed, by reflection on the object's class.
        String[] fields = {"data"};
        for ( int i=0; i<fields.length; i++ )
        {
            Object o = ActionViewer.getFieldValue(clazz, fields[i],obj);
            if ( o instanceof DataValue )
            {
                Vector v = new Vector();
                v.add("Component:"+clazz.getName()+'@'+obj.hashCode());
                DataValue dv = (DataValue)o;
                showInEditor(c,3,dv);
                MenuDetailPanel p = new MenuDetailPanel();
                p.inspectMode = true;
                p.showDetails(dv.type,dv,"",v);
                return v.toArray();
            }
        }
        return null;
    }
    public void actionPerformed(ActionEvent ev)
    {
        // The timer runs this to replay the stored release, which eventDispatched now treats as
        // pending. Clearing the field afterwards matters, because clearing it first would make the
        // replay start another timer.
        if ( pendingClick != null )
        {
            eventDispatched(pendingClick);
            pendingClick = null;
        }
    }
    public void eventDispatched(AWTEvent ev)
    {
        if ( ev.getID() == MouseEvent.MOUSE_PRESSED )
        {
            // A press calls showTip with no target and no content.
            TipWindow.showTip(null,null,0,0,0);
        }
        else if ( ev.getID() == MouseEvent.MOUSE_RELEASED )
        {
            MouseEvent mev = (MouseEvent)ev;
            // Only middle-button releases are inspected.
            if ( mev.getButton() != MouseEvent.BUTTON2 )
                return;
            // the first release is replayed through a short timer before it is inspected
            if ( mev != pendingClick )
            {
                pendingClick = mev;
                Timer timer = new Timer(100, this);
                timer.setRepeats(false);
                timer.start();
                return;
            }
            Component source = (Component)mev.getSource();
            AppContext c = AppContext.getInstance(source);
            if ( source instanceof ToolButton )
            {
                ToolButton t = (ToolButton)source;
                DataValue v = t.menuData;
                // A double click on a button backed by an item descriptor selects it in the viewer
                // instead of showing a tip.
                if ( v instanceof ItemDescriptor && mev.getClickCount() == 2 )
                {
                    showInEditor(c,4,v);
                    return;
                }
                Vector words = new Vector();
                if ( v == null )
                {
                    words.add("NONE MENUDATA:"+t.getClass().getName());
                    words.add("Order:  "+t.order+"   0x"+ActionViewer.toHex(t.order,8));
                    words.add("Flag:  "+t.flag+"   0x"+ActionViewer.toHex(t.flag,8));
                    words.add("Mask:  "+t.mask+"   0x"+ActionViewer.toHex(t.mask,8));
                    Object action = t.getAction();
                    String type = "Action:";
                    if ( action == null )
                    {
                        type = "ActionListener:";
                        try
                        {
                            // The listener list is scanned from its last pair. Entries alternate
                            // between listener class and listener, so the last registered
                            // ActionListener is taken. Reflection failures leave action null.
                            EventListenerList l = (EventListenerList)ActionViewer.getFieldValue(JComponent.class,"listenerList",t);
                            Object[] objs = l.getListenerList();
                            int cl = objs.length ;
                            while ( (cl -= 2) >= 0 && action == null )
                                if ( objs[cl] == ActionListener.class )
                                    action = objs[cl+1];
                        }
                        catch ( Throwable ex) { }
                    }
                    if ( action != null )
                    {
                        String extra = "";
                        if ( action instanceof Action )
                        {
                            try
                            {
                                // An Action's index field, read by reflection, is described
                                // through the default command table. If that fails, only the extra
                                // text is left out.
                                int id = ((Integer)ActionViewer.getFieldValue(
                                            action.getClass(),"index",action)).intValue();
                                extra = "   "+ActionViewer.menuItemGroupDef.describe(id,false);
                            }
                            catch ( Throwable ex) { }
                        }
                        words.add(type+action.getClass().getName()+extra);
                    }
                }
                else
                {
                    // Separators are not selected in the viewer, but their details still fill the
                    // tip.
                    if ( !(v.owner instanceof SeparatorItem) )
                    {
                        showInEditor(c,3,v);
                    }
                    MenuDetailPanel p = new MenuDetailPanel();
                    p.inspectMode = true;
                    p.showDetails(v.type,v,"",words);
                }
                TipWindow.showTip(t,words.toArray(),10,mev.getX()+2,mev.getY()+2);
            }
            else if ( source instanceof DataField )
            {
                showInEditor(c,4,source);
            }
            else if ( source instanceof JComponent )
            {
                // The deepest component under the pointer is tried first, then the clicked
                // component, then a plain class@hash line.
                Component ground = SwingUtilities.getDeepestComponentAt((JComponent)source,mev.getX(),mev.getY());
                Object words = findComponentInfo(c,ground);
                if ( words == null && ground != source )
                    words = findComponentInfo(c,source);
                if ( words == null )
                    words = "Component:"+source.getClass().getName()+'@'+source.hashCode();
                TipWindow.showTip((JComponent)source,words,10,mev.getX()+1,mev.getY()+5);
            }
            else
            {
                // For other sources, the tip goes on JComponent or RootPaneContainer ancestors
                // found by walking up from the source.
                for ( Component component = source; component != null; component = component.getParent() )
                {
                    if ( component instanceof JComponent )
                    {
                        TipWindow.showTip((JComponent)component,
                            "Component:"+source.getClass().getName()+'@'+source.hashCode(),
                            10,mev.getX()+1,mev.getY()+5);
                    }
                    else if ( component instanceof RootPaneContainer )
                    {
                        TipWindow.showTip(((RootPaneContainer)component).getRootPane(),
                            "Component:"+source.getClass().getName()+'@'+source.hashCode(),
                            10,mev.getX()+1,mev.getY()+5);
                    }
                }
            }
        }
        else if ( ev.getID() == KeyEvent.KEY_PRESSED )
        {
            KeyEvent kev = (KeyEvent)ev;
            int modifiers = kev.getModifiers();
            // Only Alt pressed with no other modifier gets past this check.
            if ( modifiers != KeyEvent.ALT_MASK )
                return;
            Component c = (Component)kev.getSource();
            if ( c instanceof ItemTable || c instanceof ListBox )
            {
                // The walk stops at the first window. Only the viewer forwards the key code to its
                // selected tab.
                while ( (c = c.getParent()) != null )
                {
                    if ( c instanceof Window )
                    {
                        if ( c instanceof ActionViewer )
                        {
                            ActionViewer av = (ActionViewer)c;
                            c = av.tabs.getSelectedComponent();
                            if ( c instanceof ListDetailPanel )
                                ((ListDetailPanel)c).onKeyPressed(kev.getKeyCode()|((modifiers&KeyEvent.SHIFT_MASK)<<8));
                        }
                        return;
                    }
                }
            }
        }
    }
}
