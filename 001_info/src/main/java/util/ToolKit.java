/*
 * Shared helpers behind one eagerly built instance. The instance works out the program directory
 * once, from where its own class file was loaded, and other classes resolve their files against
 * that directory. The rest are self-contained file, stream, dialog and platform utilities, plus an
 * expiry check against a date stored in a fixed file.
 */
package util;

import gui.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Calendar;

import javax.swing.JOptionPane;

public class ToolKit
{
	
	/**
	 * Built when the class loads, so setCurrentPath runs once and every getInstance caller shares
	 * its currentPath.
	 */
	private final static ToolKit instance = new ToolKit();
	
	public static final int OS_WINDOWS = 0;
	public static final int OS_LINUX = 1;
	public static final int OS_MAC = 2;
	public static final int OS_OTHER = 3;	
	
	private String currentPath;
	
	private String xmlFileName = "yozoupdateinfo.xml";
	
	private ToolKit()
	{
		setCurrentPath();
	}
	
	public static void showWarningMessage(String message)
	{
		JOptionPane.showMessageDialog(null, message, LangPacks.getString("szWarn"), JOptionPane.WARNING_MESSAGE);
	}
	
	
	
	public static void showWarningMessage(Main parent,String message)
	{
		JOptionPane.showMessageDialog(parent, message, LangPacks.getString("szWarn"), JOptionPane.WARNING_MESSAGE);
	}

	private void setCurrentPath()
	{
		String className = this.getClass().getName();
		int pos = className.lastIndexOf('.');
		className = new StringBuilder(className.substring(pos + 1)).append(".class").toString();
		String path = getClass().getResource(className).toString();
		// Traced for a jar: 'jar:file:/opt/app/Upgrade.jar!/util/ToolKit.class' becomes
		// ':/opt/app/Upgrade.jar!/util/ToolKit.class'. The '!' branch then cuts it to '/opt/app/',
		// and trimming at the last '/' leaves '/opt/app'. Outside a jar the cut is made before the
		// compiled-class path instead.
		path = path.substring(path.lastIndexOf(":"));
		if (path.indexOf("!")!=-1)
		{
			path = path.substring(1, path.lastIndexOf("Upgrade.jar"));			
		}
		else
		{
			path = path.substring(1, path.lastIndexOf("bin/util/ToolKit.class"));
		}
		try
		{
			path = URLDecoder.decode(path, "UTF-8");
		}
		catch (Exception e)
		{
			System.exit(-1);
		}
		int index = path.lastIndexOf((char)47);
		// If no slash remains, currentPath stays null.
		if(index!=-1)
		{
			currentPath = path.substring(0, index);
		}
	}
	
	public String getCurrentPath()
	{
		return currentPath;
	}
	
	public int getOs()
	{
		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("windows")!=-1)
		{
			return OS_WINDOWS;
		}
		else if(os.indexOf("linux")!=-1)
		{
			return OS_LINUX;
		}
		else if (os.indexOf("mac")!=-1)
		{
			return OS_MAC;
		}
		else
		{
			return OS_OTHER;
		}
	}
	
	public static boolean renameFile(String srcName, String dstName)
	{
		File srcFile = new File(srcName);
		if (srcFile.exists())
		{
			boolean bRtn = srcFile.renameTo(new File(dstName));
			return bRtn;
		}
		return false;
	}
	
	/**
	 * Children are deleted first because File.delete removes only empty directories. Failed
	 * deletes are ignored.
	 */
	public static void delTree(File f)
	{
		if (f.isDirectory()) 
		{
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) 
			{
				delTree(files[i]);
			}
		}
		f.delete();
	}
	
	public void delXmlInfoFile()
	{
		File xmlInfoFile = new File(getCurrentPath().concat(File.separator).concat(xmlFileName));
		if (xmlInfoFile.exists())
		{
			xmlInfoFile.delete();
		}		
	}
	
	/**
	 * Copies in 1 KiB chunks until read returns -1. Both streams are closed even on error, and the
	 * nested finally still closes out when closing in throws.
	 */
	public void copy(InputStream in, OutputStream out) throws IOException 
	{
		byte[] buffer = new byte[1 << 10]; // 1 KiB
		try
		{
			for (int l; (l = in.read(buffer)) >= 0;) 
			{
				out.write(buffer, 0, l);
			}
		}
		finally
		{
			try
			{
				in.close();
			}
			finally
			{
				out.close();
			}
		}
	}
	
	/**
	 * Returns true once today is on or after the year-month-day found after 'date=' in the file. A
	 * missing file, no date line or a malformed date gives false.
	 */
	public boolean isDateMaturity()
	{
		
		File file = new File("/usr/share/EIOffice/relet");
		String date = null;
		if (file.exists())
		{
			try
			{
				BufferedReader br = new BufferedReader(new FileReader(file));			
				String str;			
				
				while ((str = br.readLine()) != null)
				{
					int index = str.indexOf("date=");
					if (index>0)
					{
						date = str.substring(index+"date=".length());
						break;
					}					
				}
				
				int nowYear = Calendar.getInstance().get(Calendar.YEAR);
				// Calendar months count from zero, so one is added to compare with the stored
				// month.
				int nowMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
				int nowDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				
				if (date == null)
				{
					return false;
				}
				else
				{
					String[] logDate = date.split("-");
					if (nowYear>Integer.parseInt(logDate[0]))
					{
						return true;
					}
					else if (nowYear == Integer.parseInt(logDate[0]))
					{
						if (nowMonth > Integer.parseInt(logDate[1]))
						{
							return true;
						}
						else if ((nowMonth==Integer.parseInt(logDate[1])) && nowDate>=Integer.parseInt(logDate[2]))
						{
							return true;
						}
						return false;
					}
					return false;
				}			
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return false;
			}			
		}
		else
		{
			return false;
		}
	}
	

	public static ToolKit getInstance()
	{
		return instance;
	}
}
