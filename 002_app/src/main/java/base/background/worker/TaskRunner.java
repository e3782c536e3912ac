package base.background.worker;

/** The background tasks; every task here runs at once, so none waits to be flushed. */
public class TaskRunner {

	public static void flush() {
	}
}
