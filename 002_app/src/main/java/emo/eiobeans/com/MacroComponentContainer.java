package emo.eiobeans.com;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * A form control placed on a sheet: the control, its type and title, its bounds, its id, and its
 * properties by name (linkedCell, listFillRange...).
 */
public class MacroComponentContainer {

	private final Component component;
	private final int componentType, onlyID;
	private final String componentTitle;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public MacroComponentContainer(Component component, int componentType, String componentTitle, int onlyID) {
		this.component = component;
		this.componentType = componentType;
		this.componentTitle = componentTitle;
		this.onlyID = onlyID;
	}

	public Component getComponent() {
		return component;
	}

	public int getComponentType() {
		return componentType;
	}

	public String getComponentTitle() {
		return componentTitle;
	}

	public int getOnlyID() {
		return onlyID;
	}

	public int getLeft() {
		return component.getX();
	}

	public int getTop() {
		return component.getY();
	}

	public int getWidth() {
		return component.getWidth();
	}

	public int getHeight() {
		return component.getHeight();
	}

	public Object getValue(String name) {
		return values.get(name);
	}

	public void setValue(String name, Object value) {
		values.put(name, value);
	}
}
