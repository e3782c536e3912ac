/*
 * Keeps user-interface strings in a static map loaded from an XML file in the program directory.
 * setLang with true reads updatelan.xml, or updatelanRes.xml when LocalInfo.resType is set; with
 * false it reads updatelanen.xml. getString returns null for unknown keys and for any key before
 * setLang has loaded a file.
 */
package util;

import info.LocalInfo;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class LangPacks
{
	private static String langFile = "updatelan.xml";

	private static String langFileEn = "updatelanen.xml";
	
	private static String langResFile = "updatelanRes.xml";

	static HashMap langStrings = new HashMap();

	public static String getString(String src)
	{
		return (String) langStrings.get(src);
	}

	public static void setLang(boolean choice)
	{
		try
		{
			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new StringBuilder(ToolKit.getInstance().getCurrentPath().concat(File.separator)).append(
					choice ? (LocalInfo.resType==null?langFile:langResFile) : langFileEn).toString());
			NodeList item = doc.getDocumentElement().getElementsByTagName("str");
			int number = item.getLength();
			NamedNodeMap attributes;
			for (int i = 0; i < number; i++)
			{
				attributes = ((Element) item.item(i)).getAttributes();
				// Only the first attribute of each str element is used: its name is the key and
				// its value the text. A repeated key replaces the earlier value, and entries from
				// earlier calls stay unless overwritten.
				langStrings.put(((Attr) attributes.item(0)).getName(), ((Attr) attributes.item(0)).getValue());
			}
		}
		catch (Exception e1)
		{
			Debug.writeLogFile(null, e1.toString());
			e1.printStackTrace();
		}
	}
}
