package base.timer.service;

import emo.system.AppContext;

/** The program's timers: they run while the context is active. */
public class SystemTimer {

	public static void resume(AppContext context) {
		context.setActive(true);
	}
}
