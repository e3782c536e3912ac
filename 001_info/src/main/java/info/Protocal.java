package info;

import java.net.URL;

import util.Debug;

/**
 * The protocol of the patch URL ("http", "https" or "ftp"), and for ftp its host and folder.
 */
public class Protocal
{
	private static String protocalType = "";

	private static String hostNameForFtp;

	private static String rFileDirForFtp;

	public Protocal(String url)
	{
		try
		{
			URL u = new URL(url);
			protocalType = u.getProtocol().toLowerCase();
			hostNameForFtp = u.getPort() == -1 ? u.getHost() : u.getHost() + ":" + u.getPort();
			rFileDirForFtp = u.getPath();
		}
		catch (Exception e)
		{
			Debug.writeLogFile(null, e.toString());
		}
	}

	public static String getProtocalType()
	{
		return protocalType;
	}

	public static String getHostNameForFtp()
	{
		return hostNameForFtp;
	}

	public static String getRFileDirForFtp()
	{
		return rFileDirForFtp;
	}
}
