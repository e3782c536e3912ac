package emo.system;

/** The program's error log: standard error. */
public class Logger {

	/** From here on, errors no one catches are logged too. */
	public static void init() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> log(e));
	}

	public static void log(Throwable e) {
		e.printStackTrace();
	}
}
