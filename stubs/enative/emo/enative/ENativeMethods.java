package emo.enative;

/**
 * Stand-in for the program's native library (a Windows DLL reached through JNI). Plain Java doing
 * on Linux what the callers need: a run counter, the screen-word grab switch, the working-set and
 * memory-lock calls (left to the JVM), the keyboard layouts (Windows only), the network
 * neighborhood (Windows networking: none here) and the system drive (the root). The Windows
 * clipboard calls answer as Linux does: the clipboard manager reads and writes the system
 * clipboard through AWT there, so these are never reached but report an empty native clipboard.
 */
public class ENativeMethods {

	private static int runCount;
	private static boolean grabText;

	/** Counts the main windows shown in this process. */
	public static synchronized void addEIORuningCount() {
		runCount++;
	}

	/** Turns the screen-word grab on; there is no screen-word grab on Linux, the flag is kept. */
	public static void makeGrabTextEnable() {
		grabText = true;
	}

	public static void makeGrabTextDisable() {
		grabText = false;
	}

	/** The JVM sizes its own heap; -1, -1 (trim) asks for a collection. */
	public static void setEIOWorkingSetSize(int min, int max) {
		if (min < 0 && max < 0) {
			System.gc();
		}
	}

	/** QuickStart is a Windows program: never running here. */
	public static boolean isQuickStartRunFlagSet() {
		return false;
	}

	public static void setDefaultLoadKeyboardLayouts() {
	}

	public static void unlockMemory() {
	}

	/** A Windows network neighborhood; Linux has none. */
	public static boolean hasNeighbor() {
		return false;
	}

	public static String getNeighborName() {
		return null;
	}

	/** The drive the system is on: the root of the file system. */
	public static String getDriveName() {
		return "/";
	}

	/** No OLE object is dragged or held: Linux has no OLE. */
	public static boolean hasDropObject() {
		return false;
	}

	public static boolean hasExternOleObject() {
		return false;
	}

	/** The Windows clipboard listener: no window, no listener. */
	public static int createClipboardHWD() {
		return 0;
	}

	public static void createClipboardListener(int hwnd) {
	}

	public static void closeClipboardListener(int hwnd) {
	}

	public static boolean clipboardHasData() {
		return false;
	}

	public static long getClipboardSequenceNumber() {
		return 0;
	}

	public static int registerClipboardFormat(String name) {
		return 0;
	}

	public static int getClipboardFormatID(String name) {
		return 0;
	}

	public static int[] getFormats() {
		return null;
	}

	public static boolean getClipboardContent(String file, int format) {
		return false;
	}

	public static boolean getClipboardEMFImage(String file) {
		return false;
	}

	public static boolean openClipboard() {
		return false;
	}

	public static boolean emptyClipboard() {
		return false;
	}

	public static void closeClipboard() {
	}

	public static void setDataToClipboard(int format, byte[] data) {
	}

	public static void setDataFromFileToClipboard(int format, String file) {
	}
}
