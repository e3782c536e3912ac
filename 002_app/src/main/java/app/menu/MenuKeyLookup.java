/*
 * Resolves settings for one data-store key from the viewer's property table, trying the key itself
 * and then its title and common alias for each prefix. The data, title and common values are each
 * read once and cached. The placeholder set by the constructor marks a value as not yet read.
 * lookup records in descr the name it ended on, and getBase then consults it.
 */
package app.menu;

import emo.ebeans.data.Convert;

import java.util.Hashtable;

class MenuKeyLookup
{
    String key;
    String common;

    String title;

    Object data;
    String descr;
    MenuKeyLookup(String key)
    {
        this.key = key;
        this.common = "";
        this.title = "";
        this.data = "";
    }
    String getTitle()
    {
        // A data entry that is not a string, such as a parsed number or no entry at all, leaves
        // the title null. That null is cached too.
        if ( title == "" )
        {
            Object obj = getData();
            if ( !(obj instanceof String) )
            {
                return (title = null);
            }
            title = (String)obj;
        }
        return title;
    }

    Object getData()
    {
        if ( data == "" )
        {
            String value = (String)ActionViewer.loadTable().get("data_"+key);
            if ( value == null )
                data = null;
            else
            {
                int n = Convert.toInt(value, 0, -1);
                // A non-negative numeric entry becomes an Integer, and anything else stays text.
                data = (n >= 0 ? Integer.valueOf(n) : value);
            }
        }
        return data;
    }

    String getCommon()
    {
        if ( common == "" )
            common = (String)ActionViewer.loadTable().get("common_"+key);
        return common;
    }

    Object lookup(String pre, boolean mine)
    {
        Hashtable props = ActionViewer.loadTable();
        String key1 = this.key;
        Object obj = props.get(pre+key1);
        String key2;
        // On a direct hit, or without mine, only the key is used. Otherwise the title and then the
        // common alias are tried, and descr ends as the last name tried, which can be null.
        if ( obj != null || !mine )
            key2 = key1;
        else if ( (key1 = getTitle()) != null && ((obj=props.get(pre+key1)) != null) )
            key2 = key1;
        else if ( (key1=getCommon()) != null && ((obj=props.get(pre+key1)) != null) )
            key2 = key1;
        else
            key2 = key1;
        this.descr = key2;
        return obj;
    }
    int getBase()
    {
        Object obj = lookup("base_",true);
        return obj != null ?
            Convert.toInt(obj,0,-1) : (("yozo".equals(descr)) ? 0 : 0x7000);
    }
}
