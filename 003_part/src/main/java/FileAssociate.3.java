import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Static helpers that edit desktop association files as lists of lines and install type icons
 * through shell commands.
 */
public class FileAssociate
{

	/**
	 * Reads the file as UTF-8 lines and removes the named desktop entry from each flagged group's
	 * keys. The file is always written back and true is always returned. isChange needs at least
	 * five entries: spreadsheet, presentation, word processing, RTF, PDF.
	 */
	private static boolean modifyGnomeForLone(File linkFile, boolean[] isChange)
			throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(linkFile),"UTF-8"));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();
		if(isChange[0])
		{			
			// Each key ends with "=" so it matches the whole key name up to its value, not a
			// longer type that begins with the same text.
			String[] sslinkTypes={"application/msexcel=",
					"application/vnd.ms-excel=",
					"application/x-msexcel=",
					"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
					"application/vnd.openxmlformats-officedocument.spreadsheetml.template="
					};
			handleAssociate(container,sslinkTypes,false,"yozo-calc.desktop");
		}

		if(isChange[1])
		{	
			String[] pglinkTypes={"application/mspowerpoint=",
					"application/vnd.ms-powerpoint=",
					"application/vnd.openxmlformats-officedocument.presentationml.presentation=",
					"application/vnd.openxmlformats-officedocument.presentationml.template="
			};
			handleAssociate(container,pglinkTypes,false,"yozo-impress.desktop");
		}
		
		if(isChange[2])
		{	
			String[] wplinkTypes={"application/msword=",
					"application/vnd.ms-word=",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.template="	
                     };
			handleAssociate(container,wplinkTypes,false,"yozo-writer.desktop");
		}

		if(isChange[3])
		{			
			String[] rtflinkTypes={"application/rtf=","text/rtf="};
			// RTF keys use the same desktop entry as word processing.
			handleAssociate(container,rtflinkTypes,false,"yozo-writer.desktop");
		}
		
		if(isChange[4])
		{			
			String[] pdflinkTypes={"application/pdf="};
			handleAssociate(container,pdflinkTypes,false,"yozo-pdf.desktop");
		}
		
		writePrefFile(linkFile,container);
		return true;
	}
	
	/**
	 * For each key, edits only the last line containing it. A true flag inserts handleApp right
	 * after the first "="; false removes it. Returns true if any line changed.
	 */
	private static boolean handleAssociate(
			ArrayList<String> container,String[] linkTypes,boolean flag,String handleApp)
	{
		boolean needWrite=false;
		// Entries are ";"-terminated, so the name is matched and inserted together with its ";".
		// Inserting "b.desktop" into "application/pdf=a.desktop;" gives
		// "application/pdf=b.desktop;a.desktop;".
		handleApp=handleApp+";";
		if(flag)
		{
			for(String temp:linkTypes)
			{
				for(int k=container.size()-1;k>=0;k--)
				{				
					String ele=container.get(k);
					if(ele.contains(temp))
					{
						int pos=ele.indexOf("=");
						pos++;
						String pre=ele.substring(0,pos);
						String last=ele.substring(pos);
						ele=pre+handleApp+last;
						container.set(k,ele);
						needWrite=true;
						break;
					}				
				}
			}
		}
		else
		{
			for(String temp:linkTypes)
			{
				for (int k = container.size() - 1; k >= 0; k--)
				{
					String ele=container.get(k);
					if(ele.contains(temp))
					{
						int pos=ele.indexOf(handleApp);
						// -1 means the entry is absent. A real hit sits after the key, so
						// positions 0 and 1 are not accepted either.
						if(pos>1)
						{
							int end=pos+handleApp.length();
							// If the entry is the line's only value, the whole line goes instead
							// of leaving a bare "key=". For example, "application/pdf=x.desktop;"
							// is removed, and "application/pdf=x.desktop;y.desktop;" becomes
							// "application/pdf=y.desktop;".
							if(ele.indexOf("=")+1 == pos 
									&& end ==ele.length() )
							{
								 container.remove(k);
							}
							else
							{					
								String pre=ele.substring(0,pos);
								String last=ele.substring(end);
								ele=pre+last;
								container.set(k,ele);
							}
							needWrite=true;
							break;
						}
					}
				}
			}
		}
		return needWrite;
	}
	
	/**
	 * Swaps oldApp for handleApp on the last line containing each key. Unlike handleAssociate no
	 * ";" is added, so both names are used exactly as given. Always returns true.
	 */
	private static boolean replaceAssociate(
			ArrayList<String> container,String[] linkTypes,String handleApp,String oldApp)
	{
		for(String temp:linkTypes)
		{
			for (int k = container.size() - 1; k >= 0; k--)
			{
				String ele=container.get(k);
				if(ele.contains(temp))
				{
					int pos=ele.indexOf(oldApp);
					if(pos>1)
					{
						int end=pos+oldApp.length();
						ele=ele.substring(0,pos)+handleApp+ele.substring(end);
						container.set(k,ele);
						break;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Cuts the full association block from the last line containing "application/msexcel" and
	 * writes the file back.
	 */
	private static void delYozoDesktop(File eioLink) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(eioLink) , "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();
		// the whole block of associated types is removed at once, starting at the excel entry
		String linkType = "application/msexcel;"
			+ "application/x-msexcel;"
			+ "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;"
			+ "application/vnd.openxmlformats-officedocument.spreadsheetml.template;"
			+ "application/vnd.ms-excel;"
			+ "application/mspowerpoint;"
			+ "application/vnd.openxmlformats-officedocument.presentationml.presentation;"
			+ "application/vnd.openxmlformats-officedocument.presentationml.template;"
			+ "application/vnd.ms-powerpoint;"
			+ "application/msword;"
			+ "application/vnd.openxmlformats-officedocument.wordprocessingml.document;"
			+ "application/vnd.openxmlformats-officedocument.wordprocessingml.template;"
			+ "application/vnd.ms-word;"
			+ "application/rtf;"
			+ "text/rtf;"
			+ "application/pdf;";
		// The span cut is measured by linkType's length from where the first spreadsheet type
		// starts, not by matching the text. The line must hold all five groups exactly as
		// modifyKde appends them, in index order 0 to 4. Otherwise the wrong characters are cut,
		// and substring throws if the line ends before that span does.
		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			int pre=temp.indexOf("application/msexcel");
			if(pre>-1)
			{
				int end=pre+linkType.length();
				int size=temp.length();
			    // When the block ends the line, everything from its start is dropped; otherwise
			    // the text before and after it is joined. "MimeType=text/plain;" followed by the
			    // block becomes "MimeType=text/plain;".
			    if(size==end)
			    	temp=temp.substring(0,pre);
			    else
			    {
				    String start=temp.substring(0,pre);
				    String last=temp.substring(end);
				    temp=start+last;			    	
			    }
			    container.set(i,temp);
			    break;
			}
			
		}
		writePrefFile(eioLink,container);
	}
	
	/**
	 * isChange and appOrDel both need at least five entries, indexed spreadsheet, presentation,
	 * word processing, RTF, PDF. appOrDel[i] true appends group i; false cuts it.
	 */
	private static void modifyKde(File eioLink,
			boolean[] isChange, boolean[] appOrDel) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(eioLink), "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();

		// Only the last line containing "MimeType" is edited, then the loop stops. With no such
		// line the file is written back unchanged.
		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			if(temp.indexOf("MimeType") == -1)
				continue;
			else
			{
				if(isChange[0])
				{
					String linkType = "application/msexcel;"
					+ "application/x-msexcel;"
					+ "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;"
					+ "application/vnd.openxmlformats-officedocument.spreadsheetml.template;"
					+ "application/vnd.ms-excel;";
					// Appending does not look for an existing copy, so adding a group twice leaves
					// it twice on the line.
					if(appOrDel[0])
						temp=temp+linkType;
					else
					{
						// This uses the same cut-by-length rule, so the group must appear exactly
						// as linkType spells it. Groups run in index order on one string, so each
						// later search sees the earlier edits.
						int pre=temp.indexOf("application/msexcel");
						if(pre>-1)
						{
							int end=pre+linkType.length();
							int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				if(isChange[1])
				{
					String linkType = "application/mspowerpoint;"
					+ "application/vnd.openxmlformats-officedocument.presentationml.presentation;"
					+ "application/vnd.openxmlformats-officedocument.presentationml.template;"
					+ "application/vnd.ms-powerpoint;";
					if(appOrDel[1])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf("application/mspowerpoint");
						if(pre>-1)
						{
							int end=pre+linkType.length();
							int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				if(isChange[2])
				{
					String linkType = "application/msword;"
					+ "application/vnd.openxmlformats-officedocument.wordprocessingml.document;"
					+ "application/vnd.openxmlformats-officedocument.wordprocessingml.template;"
					+ "application/vnd.ms-word;";
					if(appOrDel[2])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf("application/msword");
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				if(isChange[3])
				{
					String linkType = "application/rtf;text/rtf;";
					if(appOrDel[3])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf("application/rtf");
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				if(isChange[4])
				{
					String linkType = "application/pdf;";
					if(appOrDel[4])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf("application/pdf");
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				container.set(i,temp);
			    break;
			}						
		}
	    writePrefFile(eioLink,container);
	}
	
	/**
	 * The matched line is replaced whole, so mime must carry the "MimeType=" key itself; removal
	 * leaves the key with an empty value. Only the last line containing "MimeType=" changes.
	 */
	private static void modifyKdeLone(File linkFile, String mime,
			boolean isAdd) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(linkFile), "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();

		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			int pos=temp.indexOf("MimeType=");
			if(pos>-1)
			{
				if(isAdd)
					temp=mime;
				else
					temp="MimeType=";
    			container.set(i,temp);
			    break;					
			}
		}
		writePrefFile(linkFile,container);
	}

	/**
	 * Overwrites the file, joining lines with the platform separator and adding none after the
	 * last line; an empty list leaves an empty file. Since readLine strips terminators, a trailing
	 * newline in the source is not kept and line endings follow the platform.
	 */
	private static void writePrefFile(File eioLink,ArrayList<String> container) 
			throws IOException 
	{
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(eioLink),"UTF-8") );
		String separator=System.getProperty("line.separator");
		int i=0;
		int lst=container.size()-1;
		while(i<=lst)
		{
			out.write(container.get(i));
			if(i==lst)
			{
				break;
			}
			out.write(separator);
			i++;			
		}
		out.close();
	}
	
	/**
	 * For each flagged group the current theme icon is moved aside under a "zzeio"-prefixed name
	 * and replaced by a symlink. Index 3 is not read here; the RTF icon changes only with index 2
	 * and isAll.
	 */
	private static void addIconForIns(
			boolean[] isChange, boolean isAll, boolean isUOF)
			throws IOException, InterruptedException
	{
		if(isChange[0])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				// Runtime.exec(String) splits the command on whitespace, so these paths must
				// contain no spaces.
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
				// waitFor makes the move complete before ln -sf takes over the same path; without
				// the move, -f would discard the existing icon.
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msxls.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
			process.waitFor();
		}
		if(isChange[1])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msppt.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
			process.waitFor();
		}
		if(isChange[2])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msdoc.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
			process.waitFor();
			if(isAll)
			{
				temp = new File(
						"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
				if(temp.exists())
				{
					runTime2=Runtime.getRuntime();
				    process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png "
							+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
				    process.waitFor();
				}
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("ln -sf /usr/share/yozofileicon/rtf.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
				process.waitFor();
			}
		}
		if(isChange[4])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-application-pdf.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/pdf.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
			process.waitFor();
		}
		// These links are not waited for and use ln -s without -f, so an existing link at a target
		// is left as is. The method can return before they finish.
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/yozo.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eio.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/eit.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eit.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/ect.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ect.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/eiw.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eiw.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/ees.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ees.png");
		if(isUOF)
		{
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uof.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uof.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uot.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uot.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uos.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uos.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uop.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uop.png");
		}
	}
	
	/**
	 * Runs each ln -s to completion in turn. Exit status is not read, and an existing link at a
	 * target path stays unchanged. isUOF adds four more links.
	 */
	private static void addYozoIconForSuseOPT(boolean isUOF) throws IOException, InterruptedException
	{
		Process process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/yozo.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eit.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ect.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eiw.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ees.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg");
		process.waitFor();
		if(isUOF)
		{
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uof.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uot.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uos.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uop.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg");
			process.waitFor();
		}
	}
	
	/**
	 * The same links as the /opt variant above, placed in the scalable mimetypes directory under
	 * /usr/share/icons.
	 */
	private static void addYozoIconForSuseTango(boolean isUOF) throws IOException, InterruptedException
	{
		Process process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eio.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eit.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ect.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ees.svg");
		process.waitFor();
		if(isUOF)
		{
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uof.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uot.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uos.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uop.svg");
			process.waitFor();
		}
	}
}
