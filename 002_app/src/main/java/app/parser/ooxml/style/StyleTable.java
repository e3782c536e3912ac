package app.parser.ooxml.style;

import org.dom4j.Element;

/** The styles part of a word processing package (word/styles.xml) as its readers take it: its root, null for none. */
public class StyleTable
{
	public final Element styles;

	public StyleTable(Element styles)
	{
		this.styles = styles;
	}
}
