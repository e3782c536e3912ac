/*
 * Stand-in for the macro engine, which isn't in the tree: it starts the program as
 * ControlSystem.main does, takes its IApplication and calls the macro API as one macro would.
 * Run as the README says (java ... stubs/macro/RibbonMacro.java ?3?).
 */
import application.IApplication;
import application.doors.Sheet;
import application.event.ApplicationEvent;
import application.ribbon.RibbonControl;
import application.ribbon.RibbonGroup;
import application.ribbon.RibbonTab;

import emo.system.AppContext;
import emo.system.ControlSystem;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class RibbonMacro {

	public static void main(String[] args) throws Exception {
		// The ribbon shows with the frame style the program draws itself, as the user chose it.
		emo.doors.OptionStore options = new emo.doors.OptionStore();
		options.load();
		options.put(0, 3, 2, 8);
		options.save();
		new Thread(() -> ControlSystem.main(args)).start();
		while (AppContext.getInstance(null) == null || AppContext.getInstance(null).windows == null
				|| AppContext.getInstance(null).windows.getActive() == null) {
			Thread.sleep(100);
		}
		EventQueue.invokeAndWait(RibbonMacro::run);
	}

	/** The macro. */
	public static void run() {
		IApplication app = IApplication.getApplication();
		// A tab with a group and a button whose action writes rows into the active sheet.
		RibbonTab tab = app.getRibbonTabs().appendTab(200, "宏");
		RibbonGroup group = tab.getGroups().addGroupAfterByID(-1, 201, "行");
		RibbonControl button = group.getControls().addControl(0, 202, -1, "写行");
		button.setAction(10, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Sheet sheet = Sheet.getActiveAuxSheet();
				int row = sheet.setRowObject(new Object[] { "宏", "第", "行" });
				sheet.setRowObject(row, new Object[] { "宏", "第", String.valueOf(row + 1) + "行" });
				app.getContext().frame.repaint();
			}
		});
		button.binding(KeyEvent.VK_F9, 0);
		// Find a built-in group and hide it; show the new tab.
		app.getRibbonTabs().getTab("开始").getGroups().getGroup("插入").setVisible(false);
		// A quick-access command (save) and a file-menu command (save as).
		app.getRibbonQAB().addShardedControl(-1, 9 << 16 | 298);
		app.getFileMenu().getControls().appenControl(9 << 16 | 299);
		// A workbook event.
		app.addListener(e -> {
			if (e instanceof ApplicationEvent) {
				System.out.println("macro: event " + ((ApplicationEvent) e).getType());
			}
		});
		System.out.println("macro: ran");
	}
}
