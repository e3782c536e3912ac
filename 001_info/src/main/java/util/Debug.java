package util;

import java.io.File;
import java.io.FileWriter;

/**
 * Appends a line to the updater's log file: the file named, or upgrade.log, beside the program.
 */
public class Debug
{
	public static void writeLogFile(String fileName, String message)
	{
		try
		{
			FileWriter fw = new FileWriter(new File(ToolKit.getInstance().getCurrentPath(), fileName == null ? "upgrade.log" : fileName), true);
			fw.write(String.valueOf(message).concat(System.getProperty("line.separator")));
			fw.close();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
}
