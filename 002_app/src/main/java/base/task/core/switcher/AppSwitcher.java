package base.task.core.switcher;

import emo.system.AppContext;

/** Readies the main window for showing another application: its menus are closed. */
public class AppSwitcher {

	public static void prepare(AppContext context, int appId) {
		context.menus.close(false, true);
	}
}
