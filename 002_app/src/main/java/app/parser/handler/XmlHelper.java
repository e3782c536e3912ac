package app.parser.handler;

import java.io.File;

import org.dom4j.Element;
import org.dom4j.Node;

/** Finding the parts of an XML file the readers take: child elements by local name, the files it names. */
public class XmlHelper
{
	/** The first child element of the name (without its prefix); null for none. */
	public static Node findChild(Node parent, String name)
	{
		if (parent instanceof Element)
			for (Element e : ((Element)parent).elements())
				if (name.equals(e.getName()))
					return e;
		return null;
	}

	/** The file a target names: an absolute one as it is, else in the base folder. */
	public static File resolveFile(String basePath, String target, boolean absolute)
	{
		File file = absolute || new File(target).isAbsolute() ? new File(target) : new File(basePath, target);
		return file.toPath().normalize().toFile();
	}
}
