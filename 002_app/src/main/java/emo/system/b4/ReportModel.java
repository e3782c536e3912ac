package emo.system.b4;

import emo.system.AppContext;
import emo.system.ResourceContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The items the title bar shows for each application (0 its button and menu, 1 its tabs), from the
 * menu data unless an item was put in their place, and the groups handed to it.
 */
public class ReportModel {

	private final ResourceContext resources;
	private final Map<Integer, Object> items = new HashMap<>(), groups = new HashMap<>();

	public ReportModel(AppContext context, ToolbarPanel toolbar, ResourceContext rc) {
		resources = rc;
	}

	/** Type 0 asks for item id of application index, any other type for group index. */
	public Object query(int type, int index, int id) {
		return type == 0 ? getItem(index, id) : groups.get(index);
	}

	public Object getItem(int appId, int index) {
		int key = (appId + 1) << 16 | index;
		Object item = items.get(key);
		return item != null ? item : resources.getMenuData(key, 0);
	}

	/** Puts the item in place of the menu data's; a negative application forgets all put. */
	public void putItem(int appId, int index, Object item) {
		if (appId < 0) {
			items.clear();
		} else {
			items.put((appId + 1) << 16 | index, item);
		}
	}

	/** Keeps group id; true when it differs from the one kept before. */
	public boolean updateSet(Object group, int id) {
		return !Objects.equals(groups.put(id, group), group);
	}
}
