/*
 * Lists the string constants loaded by ActionViewer, and for the selected one shows each of its
 * characters as a described action. The outer panel creates a second CommandPanel as its detail
 * panel and forwards each selection to that panel's showCommand.
 */
package app.menu;

import app.ui.ListBox;

import java.util.Vector;

class CommandPanel extends ListDetailPanel
{
	CommandPanel instance;

	@Override
	void createComponents()
	{
		ActionViewer.loadStringConstants();
		list = new ListBox(ActionViewer.fieldNames, 250, 300, true);
		// items and the drawn lines belong to this second instance, which is why showItem goes
		// through instance.
		rootPanel = instance = new CommandPanel();
	}

	@Override
	void showItem(int index)
	{
		instance.showCommand(ActionViewer.fieldValues[index]);
	}

	void showCommand(String command)
	{
		Vector v = items = new Vector();
		int count = 0;
		// count stays 0 when command is null, and both null and empty show the single "no action"
		// line.
		if (command == null || (count = command.length()) == 0) {
			v.add("无控制动作");
			updateSize();
			return;
		}
		v.add("个数:  " + count);
		v.add(new Object[] { null, "动作:" });
		// Each char is used as an int action value, e.g. 'A' is described as 65.
		for (int i = 0; i < count; i++)
			addItem(ActionViewer.menuItemGroupDef.describe(command.charAt(i), false));
		updateSize();
	}
}
