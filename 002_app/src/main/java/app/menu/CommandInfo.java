/*
 * Builds and caches constant tables for action classes, and turns action values into display text.
 * forClass accepts a Class or a class name and looks it up in a shared cache keyed by the resolved
 * Class. On a miss, a negative act returns null without creating an entry. The ActionConstants
 * class maps to the shared menuItemGroupDef, and any other class gets a new CommandInfo whose
 * parent is that default. describe builds on maskName, and methodName maps a 5-bit method code to
 * a bracketed label.
 */
package app.menu;

import java.util.Hashtable;

class CommandInfo extends ConstantTable
{
	/**
	 * Created on the first forClass call that resolves a type; keys are Class objects and values
	 * are CommandInfo tables.
	 */
	private static Hashtable cache;

	CommandInfo(Object type, CommandInfo parent, String base)
	{
		super(type, base, null, null, null, null, parent);
	}

	static CommandInfo forClass(Object t, int act)
	{
		Class type;
		String name;
		if (t instanceof Class) {
			type = (Class)t;
			name = type.getName();
		}
		else if ((type = ActionViewer.toClass(name = (String)t)) == null)
			return act > 0 ? ActionViewer.menuItemGroupDef : null;
		Hashtable cache = CommandInfo.cache;
		if (cache != null) {
			// t is reused for the cached entry, and a hit is returned whatever act is.
			if ((t = cache.get(type)) != null)
				return (CommandInfo)t;
		}
		else
			CommandInfo.cache = cache = new Hashtable();
		// A negative act only looks up: a miss returns null and caches nothing for this type.
		if (act < 0)
			return null;
		if (type == b.j.p.ActionConstants.class) {
			cache.put(type, ActionViewer.menuItemGroupDef);
			return ActionViewer.menuItemGroupDef;
		}
		CommandInfo parent = ActionViewer.menuItemGroupDef;
		CommandInfo info = new CommandInfo(type, parent, null);
		cache.put(type, info);
		return info;
	}

	String maskName(int value)
	{
		String s = findName(value, "MASK_");
		// A missing name becomes an empty string, so describe never appends the text "null".
		return s != null ? s : "";
	}

	String describe(int value, boolean add)
	{
		String name = maskName(value);
		// The action's name: maskName passes over the MASK_ names, which are reasons, not actions.
		// With add set, only the name is returned (empty if none). Otherwise the value is appended
		// in decimal and hex.
		return add ? name : name + " (" + value + "  0x" + ActionViewer.toHex(value, 4) + ")";
	}

	String methodName(int value)
	{
		switch (value) {
			case 0 :
				return "(FILE)";
			case 1 :
				return "(EDIT)";
			case 2 :
				return "(VIEW)";
			case 3 :
				return "(INSERT)";
			case 4 :
				return "(FORMAT)";
			case 5 :
				return "(TOOLS)";
			case 6 :
				return "(TABLE)";
			case 7 :
				return "(DATA)";
			case 8 :
				return "(SLIDE)";
			case 9 :
				return "(WINDOW)";
			case 10 :
				return "(HELP)";
			case 11 :
				return "(GRAPHICS)";
			case 12 :
				return "(TOOLBAR)";
			case 13 :
				return "(RIGHTKEY)";
			case 30 :
				return "(SPECIAL_METHOD)";
			case 31 :
				return "(PLUGIN_METHOD)";
		}
		// Codes without a case, such as 14 or 29, get a fallback label with the number appended,
		// e.g. 14 gives "(未知14)".
		return "(未知" + value + ')';
	}
}
