/*
 * Finds the URL of the update-description XML, either from the server section of update.ini in the
 * program directory or by asking a LAN server over UDP broadcast. For the LAN route, setUrlForLan
 * reads the broadcast address from ifconfig output. It then sends a fixed payload to port 10030
 * from port 10029 and waits for a reply, resending once on timeout. isLegalUrlForLan then pulls
 * the URL out of that reply. Either route leaves its result in xmlUrl.
 */
package info;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

import util.Debug;
import util.ParseIniFile;
import util.ToolKit;

public class XmlUrl
{
	private static final int SERVER_PORT = 10030;

	private static final int RECEIVE_PORT = 10029;

	private DatagramSocket ds;

	private DatagramPacket outgoing;

	private DatagramPacket incoming;

	private int bufferSize = 8192;

	/**
	 * Milliseconds per receive, so the two attempts wait about four seconds at most.
	 */
	private int timeout = 2000;

	public String xmlUrl = "";

	private String broadcastAddr = null;

	private byte[] sendData = "046227".getBytes();

	public void setUrlForInternetwork()
	{
		String iniFile = ToolKit.getInstance().getCurrentPath().concat(File.separator).concat("update.ini");
		ParseIniFile parseFile = new ParseIniFile(iniFile, "1");
		// A missing ini file ends the process with status -1.
		if (!(new File(iniFile).exists()))
		{
			Debug.writeLogFile(null, new StringBuilder().append("Ini file ").append(iniFile).append("not exists!").toString());
			System.exit(-1);
		}
		parseFile.readIniFile();
		xmlUrl = parseFile.getValue("server", "xmlfileurl");
		Debug.writeLogFile(null, new StringBuilder().append("Get Internet Url Is ").append(xmlUrl).toString());
	}

	private void parseBroadcastAddr()
	{
		int startIndex = 0;
		int endIndex = 0;
		try
		{
			Process process = Runtime.getRuntime().exec("ifconfig");
			BufferedReader is = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = is.readLine()) != null)
			{
				// Takes the text after the label, up to the next space, from the first line that
				// carries it; the next branch does the same for the localised label.
				if ((startIndex = line.indexOf("Bcast:")) != -1)
				{
					endIndex = line.indexOf(" ", startIndex);
					broadcastAddr = line.substring(startIndex + "Bcast:".length(), endIndex);
					break;
				}
				else if ((startIndex = line.indexOf("广播:")) != -1)
				{				
					endIndex = line.indexOf(" ", startIndex);
					broadcastAddr = line.substring(startIndex + "广播:".length(), endIndex);
					break;
				}
			}
			is.close();
		}
		catch (Exception e)
		{
			Debug.writeLogFile(null, e.toString());
		}
	}

	public void setUrlForLan()
	{
		try
		{
			incoming = new DatagramPacket(new byte[bufferSize], bufferSize);
			parseBroadcastAddr();
			if (broadcastAddr == null)
			{
				Debug.writeLogFile(null, "Get BroadcastAddr is null.");
				return;
			}
			else
			{
				SocketAddress sa = new InetSocketAddress(broadcastAddr, SERVER_PORT);
				outgoing = new DatagramPacket(sendData, sendData.length, sa);
				ds = new DatagramSocket(RECEIVE_PORT);
				ds.setBroadcast(true);
				ds.setSoTimeout(timeout);
				// A timeout causes one resend, and the first reply ends the loop. Other errors go
				// to the outer catch, which closes the socket.
				for (int i = 0; i < 2; i++)
				{
					try
					{
						ds.send(outgoing);
						ds.receive(incoming);
						break;
					}
					catch (SocketTimeoutException e1)
					{
						Debug.writeLogFile(null, e1.toString());
						continue;
					}
				}
				ds.close();
			}
		}
		catch (Exception e)
		{
			if (ds != null)
			{
				ds.close();
			}
			Debug.writeLogFile(null, e.toString());
		}
	}

	/**
	 * Reads the packet that setUrlForLan last received, so that call must run first. A reply
	 * counts only if it contains both '046!' and '!227'. The URL kept is the text from the first
	 * 'http' up to '!227', which drops the leading marker and any text before 'http'.
	 */
	public boolean isLegalUrlForLan()
	{
		byte[] response = (byte[]) null;
		int numBytes = incoming.getLength();
		response = new byte[numBytes];
		System.arraycopy(incoming.getData(), 0, response, 0, numBytes);
		if (response != null)
		{
			try
			{
				this.xmlUrl = new String(response, "ASCII");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			xmlUrl = xmlUrl.trim();
			
			if (xmlUrl.contains("046!") && xmlUrl.contains("!227"))
			{
				int beginIndex = xmlUrl.indexOf("http");
				int lastIndex = xmlUrl.indexOf("!227");
				xmlUrl = xmlUrl.substring(beginIndex, lastIndex);
				Debug.writeLogFile(null, new StringBuilder().append("Get Lan Server info is ").append(xmlUrl).toString());
				return true;
			}
		}
		Debug.writeLogFile(null, "Get Lan Server Info Fail.");
		return false;
	}
}
