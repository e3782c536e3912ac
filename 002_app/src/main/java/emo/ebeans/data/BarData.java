package emo.ebeans.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars a menu data table holds (lines "key type command text items", as emo/system/menudata.txt):
 * its shared menus of items (kind 9) are the bars, its other menus of items the popup menus
 * (indexes from 0x2000).
 */
public class BarData {

	public final int id;
	private final List<ItemDescriptor> bars = new ArrayList<>(), popups = new ArrayList<>();

	public BarData(int id, char[] resource, Object source) {
		this.id = id;
		for (String line : resource == null ? new String[0] : new String(resource).split("\n")) {
			if (!line.isBlank() && !line.startsWith("#") && DataValue.parse(line) instanceof ItemDescriptor) {
				ItemDescriptor d = (ItemDescriptor) DataValue.parse(line);
				(d.getMenuId() == 9 ? bars : popups).add(d);
			}
		}
	}

	private ItemDescriptor get(int index) {
		List<ItemDescriptor> list = index >= 0x2000 ? popups : bars;
		index &= 0x1FFF;
		return index < list.size() ? list.get(index) : null;
	}

	/** The bar's key (a popup's from 0x2000); null past the last. */
	public String getName(int index) {
		ItemDescriptor d = get(index);
		return d == null ? null : (d.id >> 16) + ":" + (d.id & 0xFFFF);
	}

	public String getTitle(int index) {
		ItemDescriptor d = get(index);
		return d == null ? null : d.getText(0);
	}

	/** The flags of the first count bars (the applications each is off or checked in): none are set. */
	public void getFlags(int[] flags, int count, Object source) {
		for (int i = 0; i < count && i < flags.length; i++) {
			flags[i] = 0;
		}
	}

	/** The bar's information of the key (a character): none is kept. */
	public String getObjectInfo(int index, int key) {
		return null;
	}

	/** The keys of the bar's items. */
	public Object getItems(int index, int mode) {
		ItemDescriptor d = get(index);
		return d == null ? null : d.getMenuDefNames();
	}
}
