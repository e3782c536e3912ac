package test.gs;

import app.action.finder.MenuStatusFrame;

/** What the trace calls the menu status tracer puts into the action library's source (IActionLib) call: it hands each to the tracer's frame. */
public class Tracer {

	public static void stackTrace(Object[] args) {
		MenuStatusFrame.dispatch(args);
	}
}
