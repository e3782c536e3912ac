package emo.system;

import emo.ebeans.data.BarData;
import emo.ebeans.data.DataProvider;
import emo.ebeans.data.DataValue;
import emo.ebeans.data.ResourceLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/** The program's default settings and the information of its applications. */
public class ResourceContext implements DataProvider {

	/** The bars and popup menus of the program's menu data. */
	public static final BarData defaultBarData = new BarData(0, (char[]) ResourceLoader.load("emo/system/menudata.txt", 0), null);

	private final AppContext context;
	private Map<Integer, DataValue> menuData;

	public ResourceContext(AppContext context) {
		this.context = context;
	}

	/** The default of a setting; none is set apart from the options. */
	public Object getValue(int group, int id, Object def) {
		return def;
	}

	/** Gives the options not set yet their defaults: at start a new word processing document (0,5,8). */
	public void apply(int type, int flags) {
		if (context.options.get(0, 5, 8) == null) {
			context.options.put(0, 5, 8, 2);
		}
	}

	/** Asks the applications registered for code about application appId (param in the high bits). */
	public Object getAppInfo(int appId, Object data, int code, int param, int flags, Object doc) {
		return context.commands.dispatch(code, param, doc != null ? doc : data, flags);
	}

	/** The menu data by key (kind << 16 | id), read from menudata.txt at first use; null for none. */
	public Object getMenuData(int key, int flags) {
		if (menuData == null) {
			menuData = new HashMap<>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					ResourceContext.class.getResourceAsStream("menudata.txt"), "UTF-8"))) {
				for (String line; (line = in.readLine()) != null;) {
					if (!line.isBlank() && !line.startsWith("#")) {
						DataValue v = DataValue.parse(line);
						v.source = this;
						menuData.put(v.id, v);
					}
				}
			} catch (Exception ex) {
				Logger.log(ex);
			}
		}
		return menuData.get(key);
	}

	/** Named information of the menu data: none is kept by name. */
	public Object getInfo(int type, Object key, int flags) {
		return null;
	}

	/** The program's text by number (strings.properties); null for none. */
	public String getText(int id, int flags) {
		return StringTable.get(id);
	}

	/** The program's image by id (ImageResources). */
	public javax.swing.Icon getIcon(int id) {
		return ImageResources.get(id);
	}

	/** The application the entries are shown for: the current document's. */
	public int getFlag() {
		return context.getAppId();
	}

	/** The action of the code. */
	public Object getAction(int code) {
		return context.actions.getAction(code);
	}
}
