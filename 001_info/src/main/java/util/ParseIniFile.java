package util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

/**
 * Reads an ini file: [section] lines, then key=value lines.
 */
public class ParseIniFile
{
	private String fileName;

	private HashMap<String, String> values = new HashMap<String, String>();

	public ParseIniFile(String fileName, String type)
	{
		this.fileName = fileName;
	}

	public boolean readIniFile()
	{
		try
		{
			BufferedReader in = new BufferedReader(new FileReader(fileName));
			String section = "";
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				int index = line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]"))
				{
					section = line.substring(1, line.length() - 1).trim();
				}
				else if (index > 0)
				{
					values.put(section.concat("\n").concat(line.substring(0, index).trim()), line.substring(index + 1).trim());
				}
			}
			in.close();
			return true;
		}
		catch (Exception e)
		{
			Debug.writeLogFile(null, e.toString());
			return false;
		}
	}

	public String getValue(String section, String key)
	{
		return values.get(section.concat("\n").concat(key));
	}
}
