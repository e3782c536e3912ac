/*
 * Wraps a GroupList so callers get RibbonGroup objects instead of TabGroup ones. Every lookup or
 * insert reads the group array fresh from the list and wraps any hit in a new RibbonGroup that
 * shares this object's application and parent. The index-based inserts turn a position into the id
 * of the group at that position, then hand off to the id-based inserts. Those call addGroup with a
 * flag: true places the new group after the anchor, false places it before.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import b.v.e.GroupList;
import b.v.e.TabGroup;

public class RibbonGroups extends OfficeBaseImpl {

	private GroupList	mRibbonGroups;

	public RibbonGroups(IApplication app, Object parent, GroupList ribbongroups) {
		super(app, parent);
		mRibbonGroups = ribbongroups;
	}

	public RibbonGroup addGroupAfterByIndex(int index, int mso_id_group,
			String caption) {
		TabGroup[] groups = mRibbonGroups.getGroups();
		int count = groups.length;
		// An out-of-range index, negative or too large, is clamped to the last group; with 3
		// groups, an index of 7 becomes 2.
		if (index < 0 || index >= count)
			index = count - 1;

		int group_index = 0;
		// With no groups, index is now -1, so group_index stays 0 but the array is never read and
		// -1 is sent as the anchor id.
		if (index >= 0)
			group_index = index;
		return addGroupAfterByID(count > 0 ? groups[group_index].getId() : -1, mso_id_group, caption);
	}

	public RibbonGroup addGroupBeforeByIndex(int index, int mso_id_group,
			String caption) {
		TabGroup[] groups = mRibbonGroups.getGroups();
		int count = groups.length;
		if (index < 0 || index >= count)
			index = count - 1;

		int group_index = 0;
		if (index >= 0)
			group_index = index;

		return addGroupBeforeByID(count > 0 ? groups[group_index].getId() : -1, mso_id_group, caption);
	}

	public RibbonGroup addGroupAfterByID(int mso_id_before_group,
			int mso_id_group, String caption) {
		TabGroup group = mRibbonGroups.addGroup(mso_id_before_group, mso_id_group, caption,
				true);
		if (group != null) {
			RibbonGroup rgroup = new RibbonGroup(getApplication(), getParent(),
					group);
			return rgroup;
		} else {
			return null;
		}
	}

	public RibbonGroup addGroupBeforeByID(int mso_id_before_group,
			int mso_id_group, String caption) {
		TabGroup group = mRibbonGroups.addGroup(mso_id_before_group, mso_id_group, caption,
				false);
		if (group != null) {
			RibbonGroup rgroup = new RibbonGroup(getApplication(), getParent(),
					group);
			return rgroup;
		} else {
			return null;
		}
	}

	public RibbonGroup[] getAllGroups() {
		TabGroup[] groups = mRibbonGroups.getGroups();
		// A null group array yields an empty result rather than null, and getCount below reports 0
		// in the same case.
		if (groups == null)
			return new RibbonGroup[0];
		RibbonGroup[] pRibbonGroups = new RibbonGroup[groups.length];
		for (int i = 0; i < groups.length; i++) {
			pRibbonGroups[i] = new RibbonGroup(getApplication(), getParent(),
					groups[i]);
		}

		return pRibbonGroups;
	}

	public int getCount() {
		TabGroup[] groups = mRibbonGroups.getGroups();
		if (groups == null)
			return 0;
		return groups.length;
	}

	public RibbonGroup getGroup(String key) {
		RibbonGroup pRibbonGroup = null;
		TabGroup[] ribbongroups = mRibbonGroups.getGroups();
		for (int i = 0; i < ribbongroups.length; i++) {
			// Matching is a case-insensitive prefix test, and the loop stops at the first group
			// whose text starts with the key.
			if (ribbongroups[i].getText().toLowerCase().startsWith(key.toLowerCase())) {
				pRibbonGroup = new RibbonGroup(getApplication(), getParent(),
						ribbongroups[i]);
				break;
			}
		}

		return pRibbonGroup;
	}

	public RibbonGroup getGroup(int mso_id_group) {
		TabGroup[] ribbongroups = mRibbonGroups.getGroups();
		for (int i = 0; i < ribbongroups.length; i++) {
			int id_group = ribbongroups[i].getId();
			// The requested id matches if it equals the stored id cut to 16 bits, read either
			// unsigned (char) or signed (short); a stored 0x1FFFF becomes 65535 and -1, so both
			// requests match.
			if (mso_id_group == (char) id_group
					|| mso_id_group == (short) id_group) {
				RibbonGroup pRibbonGroup = new RibbonGroup(getApplication(),
						getParent(), ribbongroups[i]);

				return pRibbonGroup;
			}
		}
		return null;
	}
}
