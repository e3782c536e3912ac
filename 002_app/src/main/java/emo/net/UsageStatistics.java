package emo.net;

/** Records how long the program ran; there is no server to send it to, so it is logged. */
public class UsageStatistics {

	public UsageStatistics(long startTime) {
		System.err.println("run time: " + (System.currentTimeMillis() - startTime) + " ms");
	}
}
