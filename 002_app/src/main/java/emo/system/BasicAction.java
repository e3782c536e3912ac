package emo.system;

import app.ui.ComponentAction;
import app.ui.ToolButton;

import java.awt.event.ActionEvent;

/** One of the program's actions by id: performing it runs the command of that code. */
public class BasicAction extends ComponentAction {

	public final int id;
	public final int extra;
	private final AppContext context;

	public BasicAction(AppContext context, int id, int flags, int extra) {
		this.context = context;
		this.id = id;
		this.flags = flags;
		this.extra = extra;
	}

	/** The event's source (the button, field or menu item) goes with the command. */
	public void actionPerformed(ActionEvent e) {
		int code = id == 0 && e.getSource() instanceof ToolButton ? ((ToolButton) e.getSource()).command : id;
		context.commands.execute(0, code, 0, e.getSource(), 0, 0);
	}
}
