package office.ribbon.element;

import application.exceptions.MacroRunException;
import application.resource.ErrorResource;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The items of a tab, group or menu of the ribbon model, as elements. */
public class RibbonElementList {

	protected final AppContext context;
	protected final ItemDescriptor list;

	public RibbonElementList(AppContext context, ItemDescriptor list) {
		this.context = context;
		this.list = list;
	}

	public RibbonElement[] getElements() {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		RibbonElement[] e = new RibbonElement[items.length];
		for (int i = 0; i < e.length; i++) {
			e[i] = RibbonElement.wrap(context, list, items[i]);
		}
		return e;
	}

	/**
	 * Adds at index (-1 the end) a command: the program's entry id when label is null (null when
	 * there is none), else a new one with the label and no action yet.
	 */
	public RibbonElement addControl(int type, int id, int index, String label, boolean b) {
		Object entry = label == null ? context.resources.getMenuData(id, 0) : new DataValue(id, 0, -1, label);
		if (!(entry instanceof DataValue)) {
			return null;
		}
		if (label != null) {
			((DataValue) entry).styleFlags = 12288;
		}
		return insert(entry, index);
	}

	/** Puts the entry in at index (-1 or past the end: the end). */
	protected RibbonElement insert(Object entry, int index) {
		List<Object> items = new ArrayList<>(Arrays.asList(list.resolve(context.resources, 16).getChildren()));
		items.add(index < 0 || index > items.size() ? items.size() : index, entry);
		list.setChildren(items.toArray());
		RibbonElement e = RibbonElement.wrap(context, list, entry);
		e.refresh();
		return e;
	}

	/** Where an entry goes beside the one of id at (-1: at the end); that one must be there. */
	protected int place(int at, boolean after) {
		int i = at == -1 ? list.resolve(context.resources, 16).getChildren().length - 1 : indexOf(at);
		if (i < 0 && at != -1) {
			throw new MacroRunException(ErrorResource.CONSTANTS_NOT_EXSIT + at);
		}
		return after || at == -1 ? i + 1 : i;
	}

	/** The index of the entry whose id's low 16 bits are id; -1 for none. */
	protected int indexOf(int id) {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		for (int i = 0; i < items.length; i++) {
			int tid = ((DataValue) items[i]).id;
			if (id == (char) tid || id == (short) tid) {
				return i;
			}
		}
		return -1;
	}
}
