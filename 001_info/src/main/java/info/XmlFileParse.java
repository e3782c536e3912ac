/*
 * Fetches an update-description XML and picks the patch entry for the installed version.
 * connectNet opens the source chosen from the URL text (HTTPS, HTTP or a local file path) and
 * keeps its stream; downLoadUrlFile copies that stream to a file in the program directory;
 * parseUrlFile parses that copy and narrows it to the linux, current-language patch or resource
 * entries. hasSuitablePatch then keeps the entry whose version equals the installed one, and
 * parsePatchInfo stores its name, length and URL in static fields. Each step reads state set by
 * the one before, and a failed download or parse ends the process.
 */
package info;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

public class XmlFileParse
{
	private String url;

	/**
	 * Static, so every caller of the static getters sees the values from the last parsePatchInfo
	 * call.
	 */
	private static String patchUrl;

	private static long fileLength;

	private static String patchName;

	private Element element;

	/**
	 * Entry list set by parseUrlFile; hasSuitablePatch reads it, so parsing must come first.
	 */
	private NodeList list;

	/**
	 * Set only for plain HTTP sources; parseUrlFile disconnects it once parsing succeeds.
	 */
	public HttpURLConnection connect;

	public URLConnection connectForHttps;

	private InputStream inputStream;

	private String xmlFileName = "yozoupdateinfo.xml";

	public void downLoadUrlFile()
	{
		try
		{
			BufferedInputStream src = new BufferedInputStream(inputStream);
			// Written to the same program-directory path that parseUrlFile later parses.
			FileOutputStream dest = new FileOutputStream(new File(ToolKit.getInstance().getCurrentPath()
					.concat(File.separator).concat(xmlFileName)));
			ToolKit.getInstance().copy(src, dest);
		}
		catch (Exception e)
		{
			Debug.writeLogFile(null, e.toString());
			Debug.writeLogFile(null, "downLoad yozoupdateinfo.xml fail.");
			e.printStackTrace();
			// Any failure here ends the process with status 0.
			System.exit(0);
		}

	}

	public void parseUrlFile()
	{
		Document doc = null;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// the update info comes from the network, so external entities are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat(xmlFileName));
			// Each getChildNodes step searches only the first element of the previous list: the
			// first platform, then its linux elements, their language elements, the element named
			// by DefaultFont.orignLang, and finally patchinfo or resinfo, chosen by whether
			// LocalInfo.resType is set. A missing intermediate level yields null, which fails the
			// next step and lands in the catch.
			list = getChildNodes(getChildNodes(getChildNodes(getChildNodes(doc.getDocumentElement()
					.getElementsByTagName("platform"), "linux"), "language"), DefaultFont.orignLang),
					LocalInfo.resType == null ? "patchinfo" : "resinfo");
		}
		catch (Exception e)
		{
			// Only interactive runs get a dialog; automatic upgrades just log.
			if (!LocalInfo.isAutoUpgrade)
			{
				ToolKit.showWarningMessage(LangPacks.getString("szMsgDownLoadError"));
			}
			Debug.writeLogFile(null, new StringBuilder().append("parse ").append(url).append(" error.").toString());
			Debug.writeLogFile(null, e.toString());
			ToolKit.getInstance().delXmlInfoFile();
			e.printStackTrace();
			System.exit(0);
		}
		if (connect != null)
		{
			connect.disconnect();
		}
	}

	/**
	 * The loop breaks after its first pass, so only the first element is searched, and an empty
	 * list returns null.
	 */
	private NodeList getChildNodes(NodeList list, String key)
	{
		Element element = null;
		NodeList nodeList = null;
		for (int i = 0; i < list.getLength(); i++)
		{
			element = (Element) list.item(i);
			nodeList = element.getElementsByTagName(key);
			break;
		}

		return nodeList;
	}

	private String getValue(Element element)
	{
		// Requires the first child to be a text node: an empty element gives a
		// NullPointerException and any other node type a ClassCastException.
		Text t = (Text) element.getFirstChild();
		return t.getNodeValue();
	}

	public boolean connectNet(String url)
	{
		// The scheme test ignores case and matches anywhere in the string; text with neither
		// scheme is taken as a local file path.
		if (url.toUpperCase().contains("HTTPS:"))
		{
			try
			{
				System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
				URL u = new URL(url);
				connectForHttps = u.openConnection();
				this.url = url;
				inputStream = connectForHttps.getInputStream();
				return true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		else if (url.toUpperCase().contains("HTTP:"))
		{
			try
			{
				URL u = new URL(url);
				connect = (HttpURLConnection) u.openConnection();
				connect.setRequestProperty("GET", "HTTP/1.1");
				connect.setRequestProperty("Accept", "*/*");
				connect.connect();
				int response = connect.getResponseCode();
				// Any status of 207 or above returns false. For example, 200 continues, while 302
				// or 404 do not.
				if (response >= 207)
				{
					return false;
				}
				this.url = url;
				inputStream = connect.getInputStream();
				return true;
			}
			catch (IOException e)
			{
				return false;
			}
		}
		else
		{
			File file = new File(url);
			if (file.exists() && file.length() > 0)
			{
				try
				{
					inputStream = new FileInputStream(file);
				}
				catch (IOException e)
				{
					return false;
				}
				this.url = url;
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Compares the installed version, with LocalInfo.resType appended when set, as exact text
	 * against every version element of every entry in list, and keeps the first entry that
	 * matches. For example, installed 5.0 with resType x matches only a version text of 5.0x.
	 */
	public boolean hasSuitablePatch()
	{
		NodeList myList = null;
		String versionNum = "";
		LocalInfo l = new LocalInfo();
		l.setInstallInfo();
		String currentVersion = l.getCurrentVersion();
		if (LocalInfo.resType != null)
 		{
 			currentVersion = currentVersion.concat(LocalInfo.resType);
 		}
		Debug.writeLogFile(null, new StringBuilder().append("Current YOZO Version is ").append(currentVersion).toString());
		for (int i = 0; i < list.getLength(); i++)
		{
			element = (Element) list.item(i);
			myList = element.getElementsByTagName("version");
			for (int j = 0; j < myList.getLength(); j++)
			{
				versionNum = getValue((Element) myList.item(j));
				if (versionNum.equals(currentVersion))
				{
					setElement(element);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads the first name, length and patchurl descendants into the static fields. A length that
	 * is not a valid long throws NumberFormatException to the caller.
	 */
	public void parsePatchInfo(Element element)
	{
		NodeList myList = null;
		myList = element.getElementsByTagName("name");
		setPatchName(getValue((Element) myList.item(0)));

		myList = element.getElementsByTagName("length");
		setFileLength(Long.parseLong(getValue((Element) myList.item(0))));

		myList = element.getElementsByTagName("patchurl");
		setPatchUrl(getValue((Element) myList.item(0)));
	}

	private void setElement(Element e)
	{
		this.element = e;
	}

	public Element getElement()
	{
		return element;
	}

	private void setPatchUrl(String url)
	{
		XmlFileParse.patchUrl = url;
	}

	public static String getPatchUrl()
	{
		return patchUrl;
	}

	private void setPatchName(String name)
	{
		XmlFileParse.patchName = name;
	}

	public static String getPatchName()
	{
		return patchName;
	}

	private void setFileLength(long length)
	{
		XmlFileParse.fileLength = length;
	}

	public static long getFileLength()
	{
		return XmlFileParse.fileLength;
	}
}
