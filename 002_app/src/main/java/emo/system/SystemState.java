package emo.system;

import app.ui.BusyState;

/** State shared by the whole program; flag 0x80 is an idle callback the idle thread fires. */
public class SystemState {

	public static int flags;

	public static boolean isBusy(Object source) {
		return BusyState.state != 0;
	}

	public static void onIdle() {
		flags &= ~0x80;
	}

	/** No licence is held here: the checks that ask stay in force. */
	public static boolean isLicensed() {
		return false;
	}
}
