/*
 * Shows a table of per-item bit masks stored as little-endian shorts. The root panel lists the
 * items of the table picked in its combo box. The child panel it creates lists, for the chosen
 * item, the names of the bits that are set. loadItems stores the decoded shorts, the id base, the
 * action describer and the bit-name table in the root's fields. showItem on the child reads all of
 * these through its parent link, so a table must be loaded before any item is shown.
 */
package app.menu;

import b.j.p.ControlConstants;
import app.ui.ComboBox;
import app.ui.ListBox;

import emo.ebeans.data.Convert;
import emo.ebeans.data.DataStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class MatrixPanel extends ListDetailPanel implements ActionListener
{
    MatrixPanel child;
    MatrixPanel parent;
    short[] shortData;
    int itemBase;
    ConstantTable names;
    CommandInfo actions;
    @Override
    void createComponents()
    {
        ComboBox tree = new ComboBox(ActionViewer.getGroup("matrix_"),0);
        extraControls = tree;
        // loadItems reads the combo's current selection, so extraControls must be assigned before
        // this call.
        list = new ListBox(loadItems(0),250,300,true);
        // The child is the detail side; it keeps no table of its own and reads the root's fields
        // through parent.
        child = new MatrixPanel();
        rootPanel = child;
        child.parent = this;
        tree.addActionListener(this);
    }
    private String[] loadItems(int index)
    {
        String key = String.valueOf(((ComboBox)extraControls).getSelectedItem());
        byte[] b = (byte[])DataStore.load(key,4);
        if ( b == null )
            return new String[0];
        // Two bytes make one short, low byte first, and an odd trailing byte is dropped. Words 0
        // and 1 are read below, so the buffer needs at least four bytes.
        int n = b.length >> 1;
        short[] data = (shortData = new short[n]);
        for ( int i=0, pos=0; i<n; i++,pos+=2 )
            data[i] = (short)((b[pos]&0xFF)|(b[pos+1]<<8));
        // Word 0 is the item count and word 1 holds the flags. The low byte of word 1 plus one is
        // the number of mask words per item, which showItem uses.
        int itemCount = data[0];
        // without flag 0x100 the ids are consecutive from the base value
        boolean relative = (data[1]&0x100) == 0;
        int offset = (relative ? 2 : 2+itemCount);
        String[] names = new String[itemCount];
        MenuKeyLookup name = new MenuKeyLookup(key);
        Object atype = name.lookup("action_",true);
        this.actions = (atype != null ? new CommandInfo(atype,ActionViewer.menuItemGroupDef,null) : ActionViewer.menuItemGroupDef);
        int base = 0;
        if ( relative )
        {
            Object obj = name.lookup("base_",true);
            if ( obj != null )
            {
                // A negative result keeps the base at 0.
                int value = Convert.toInt(obj,0,-1);
                if ( value >= 0 )
                    base = value;
            }
        }
        itemBase = base;
        for ( int i=0; i<itemCount; i++ )
        {
            // Example: a relative table with base 100 gives item 2 the id 102. Otherwise the id is
            // read from word 2+i.
            int id = (relative ? i+base : (int)data[i+2]);
            names[i] = actions.describe(id,true);
        }
        Object obj = name.lookup("control_",true);
        // A control_ entry, when present, replaces ControlConstants as the source of bit names; B_
        // goes in the slot where MenuInspector passes its only_start_ value.
        this.names = new ConstantTable(obj != null ? obj : ControlConstants.class,null,"B_",null,null,null,null);
        return names;
    }
    public void actionPerformed(ActionEvent ev)
    {
        if ( ev.getSource() == extraControls )
        {
            // loadItems reads the selection itself, so the index passed here has no effect on the
            // result.
            list.setListData(loadItems(((ComboBox)extraControls).getSelectedIndex()));
            list.setSelectedIndex(0);
        }
        else
        {
            int index = list.getSelectedIndex();
            if ( index < 0 )
                return;
            child.showItem(index);
        }
    }
    @Override
    void showItem(int index)
    {
        if ( index < 0 )
            return;
        // Calls are passed down the child chain, and only a panel without a child renders, using
        // its parent's table.
        MatrixPanel child = this.child;
        if ( child != null )
        {
            child.showItem(index);
            return;
        }
        MatrixPanel parent = this.parent;
        short[] data = parent.shortData;
        Vector v = (items = new Vector());
        // This uses the same id rule as loadItems, so the number shown matches the list entry.
        short item = (data[1]&0x100) == 0 ? (short)(index+parent.itemBase) : data[index+2];
        v.add("数值:  "+item
            +"  (0x"+ActionViewer.toHex(item,4)+")");
        v.add("名称:  "+parent.actions.describe(item,true));
        // Example: word 1 is 0x0101 and there are 3 items. That gives 2 mask words per item and 3
        // id words to skip, so item 1's masks start at word 2+2+3=7.
        int dv_bytes = (data[1]&0xFF)+1;
        int dv_len = (data[1]&0x100) == 0 ? 0 : data[0];
        int dv_index = 2+(index)*dv_bytes+dv_len;
        for ( int cl=0; cl<dv_bytes; cl++ )
        {
            int maps = data[dv_index+cl]&0xFFFF;
            v.add("数据"+cl+"  :   "+ActionViewer.toHex(maps,4));
            // Bit k of mask word cl is reported as bit number cl*16+k. Example: word 1 holding
            // 0x0005 yields bits 16 and 18.
            int mov = cl<<4;
            while ( maps != 0 )
            {
                if ( (maps&1) != 0 )
                {
                    String name = parent.names.findName(mov,null);
                    // A bit without a name in the table is shown by its number.
                    addItem(name != null ? name : "位" + mov);
                }
                mov++;
                maps = (maps >>> 1);
            }
        }
        updateSize();
        repaint();
    }
}
