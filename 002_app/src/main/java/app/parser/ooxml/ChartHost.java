package app.parser.ooxml;

import java.io.File;
import java.util.HashMap;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/** The relationships of a part of an Office Open XML package (its _rels/part.rels), by id. */
public class ChartHost
{
	private final HashMap<String, Relationship> relations = new HashMap<>();

	/** The relationships the file lists; none when there is no such file. */
	public ChartHost(File rels) throws DocumentException
	{
		if (rels.isFile())
			for (Element e : SAXReader.createDefault().read(rels).getRootElement().elements("Relationship"))
				relations.put(e.attributeValue("Id"), new Relationship(e.attributeValue("Id"), e.attributeValue("Type"), e.attributeValue("Target")));
	}

	public Relationship getRelation(String id)
	{
		return relations.get(id);
	}
}
