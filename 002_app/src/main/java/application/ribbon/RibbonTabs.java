/*
 * Wraps a TabList and hands out RibbonTab objects built with this object's application and parent.
 * Lookups by caption prefix, position or id go through private finders that reread the tab array
 * on every call. Index-based inserts resolve a position to the id of the tab there and defer to
 * the id-based inserts, which call addTab with true for after and false for before. A negative new
 * tab id is refused with null at each insert entry point.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import b.v.e.TabElement;
import b.v.e.TabList;

public class RibbonTabs extends OfficeBaseImpl {
	
	private TabList mRibbonTabs;

	public RibbonTabs(IApplication app, Object parent, TabList ribbontabs) {
		super(app, parent);
		mRibbonTabs = ribbontabs;
	}
	
	public RibbonTab getTab(String key)
	{
		// A null key, or one of only whitespace, returns null before any search is made.
		if (key == null || key.trim().equals("")) return null;
		TabElement ribbontab = findTab(key);
		if (ribbontab == null) return null;
		RibbonTab pRibbonTab = new RibbonTab(getApplication(), getParent(), ribbontab);
	
		return pRibbonTab;
	}
	
	public RibbonTab getTabByIndex(int index)
	{
		// An index equal to the count passes this check, but findTabByIndex then rejects it, so
		// the result is still null.
		if (index < 0 || index > getCount()) return null;
		TabElement ribbontab = findTabByIndex(index);
		if (ribbontab == null) return null;
		RibbonTab pRibbonTab = new RibbonTab(getApplication(), getParent(), ribbontab);
	
		return pRibbonTab;
	}

	public RibbonTab getTabByID(int mso_id_tab)
	{
		TabElement ribbontab = findTabByID(mso_id_tab);
		if (ribbontab == null) return null;
		RibbonTab pRibbonTab = new RibbonTab(getApplication(), getParent(), ribbontab);
	
		return pRibbonTab;
	}

	public RibbonTab addTabAfterByIndex(int index, int mso_id_new_tab, String caption)
	{
		if (mso_id_new_tab < 0) return null;
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		int count = ribbontabs.length;
		// An out-of-range index is clamped to the last tab; with 4 tabs, an index of -2 becomes 3.
		if (index < 0 || index >= count) index = count - 1;

		int tab_index = 0;
		if (index >= 0) tab_index = index;
		// With no tabs, -1 is passed as the anchor id and the array is not indexed.
		return addTabAfterByID(count > 0 ? ribbontabs[tab_index].getId() : -1, mso_id_new_tab, caption);
	}

	public RibbonTab addTabBeforeByIndex(int index, int mso_id_new_tab, String caption)
	{
		if (mso_id_new_tab < 0) return null;
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		int count = ribbontabs.length;
		if (index < 0 || index >= count) index = count - 1;

		int tab_index = 0;
		if (index >= 0) tab_index = index;

		return addTabBeforeByID(count > 0 ? ribbontabs[tab_index].getId() : -1, mso_id_new_tab, caption);
	}

	public RibbonTab addTabAfterByID(int mso_id_before_tab, int mso_id_new_tab, String caption)
	{
		if (mso_id_new_tab < 0) return null;
		// Any anchor id below -1 is raised to -1, so -1 is the smallest value addTab ever receives
		// from this class.
		if (mso_id_before_tab < -1) mso_id_before_tab = -1;
		
		TabElement ribbontab = mRibbonTabs.addTab(mso_id_before_tab, mso_id_new_tab, caption, true);
		if (ribbontab != null)
		{
			RibbonTab pRibbonTab = new RibbonTab(getApplication(), getParent(), ribbontab);
			return pRibbonTab;
		}
		else
		{
			return null;
		}
	}

	public RibbonTab addTabBeforeByID(int mso_id_before_tab, int mso_id_new_tab, String caption)
	{
		if (mso_id_new_tab < 0) return null;
		if (mso_id_before_tab < -1) mso_id_before_tab = -1;
		TabElement ribbontab = mRibbonTabs.addTab(mso_id_before_tab, mso_id_new_tab, caption, false);
		if (ribbontab != null)
		{
			RibbonTab pRibbonTab = new RibbonTab(getApplication(), getParent(), ribbontab);
			return pRibbonTab;
		}
		else
		{
			return null;
		}
	}

	public RibbonTab appendTab(int mso_id_new_tab, String caption)
	{
		// Uses -1 as the anchor with the after flag, the same call an insert gets when there are
		// no tabs.
		return addTabAfterByID(-1, mso_id_new_tab, caption);
	}

	public RibbonTab[] getAllTabs()
	{
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		if (ribbontabs == null) return new RibbonTab[0];
		RibbonTab[] pRibbonTabs = new RibbonTab[ribbontabs.length];
		for (int i = 0 ; i < ribbontabs.length ; i++)
		{
			pRibbonTabs[i] = new RibbonTab(getApplication(), getParent(), ribbontabs[i]);
		}

		return pRibbonTabs;
	}

	public int getCount()
	{
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		if (ribbontabs == null) return 0;
		return ribbontabs.length;
	}

	public void reset()
	{
		// Resetting the collection only calls showAll on the list; it does not reset each tab.
		mRibbonTabs.showAll();
	}

	// Private functions;
	private TabElement findTab(String key)
	{
		TabElement ribbontab_find = null;
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		for (int i = 0 ; i < ribbontabs.length; i++)
		{
			// Case-insensitive prefix match, with the first tab in array order winning.
			if (ribbontabs[i].getText().toLowerCase().startsWith(key.toLowerCase()))
			{
				ribbontab_find = ribbontabs[i];
				break;
			}
		}

		return ribbontab_find;
	}

	private TabElement findTabByIndex(int index)
	{
		TabElement ribbontab_find = null;
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		// Second bounds check; it also catches the index equal to the count that getTabByIndex
		// lets through.
		if (index >= 0 && index < ribbontabs.length)
		{
			ribbontab_find = ribbontabs[index];
		}

		return ribbontab_find;
	}

	private TabElement findTabByID(int mso_id_tab)
	{
		TabElement ribbontab_find = null;
		TabElement[] ribbontabs = mRibbonTabs.getTabs();
		for (int i = 0 ; i < ribbontabs.length ; i++)
		{
			int id_tab =ribbontabs[i].getId();
			// Matches the requested id against the stored id cut to 16 bits, read as unsigned char
			// or signed short; a stored 0x1FFFF matches either 65535 or -1.
			if (mso_id_tab == (char)id_tab || mso_id_tab == (short) id_tab)
			{
				ribbontab_find = ribbontabs[i];
				break;
			}
		}

		return ribbontab_find;
	}
}
