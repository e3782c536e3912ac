package application;

import emo.system.AppContext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import office.ribbon.element.KeyBindingEntry;

/** A key of the main window and the command action it runs. */
public class KeyBinding extends OfficeBaseImpl {

	private final KeyBindingEntry entry;

	public KeyBinding(IApplication application, Object parent, KeyBindingEntry entry) {
		super(application, parent);
		this.entry = entry;
	}

	public int getKeyCode() {
		return entry.keyCode;
	}

	public int getKeyModifies() {
		return entry.modifiers;
	}

	public int getActionID() {
		return entry.actionId;
	}

	/** From now on the key runs the action (of the control id) in the main window. */
	public void rebinding(int actionId, int controlId) {
		entry.actionId = actionId;
		entry.controlId = controlId;
		AppContext c = getApplication().getContext();
		JComponent root = ((JFrame) c.frame).getRootPane();
		String name = "macro." + entry.keyCode + "." + entry.modifiers;
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(entry.keyCode, entry.modifiers), name);
		root.getActionMap().put(name, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				c.commands.execute(0, entry.actionId, 0, null, 0, 0);
			}
		});
	}
}
