package app.drawing;

import app.parser.handler.XmlHelper;

import java.awt.Color;

import org.dom4j.Element;
import org.dom4j.Node;

/** Reads the colour a DrawingML element holds (a:srgbClr, a:sysClr) and keeps the last one read. */
public class ColorReader
{
	private Color color;

	/** Reads the colour of the element's child; null when it holds none of these. */
	public void parse(Element parent, Object scheme, int index)
	{
		color = null;
		Node rgb = XmlHelper.findChild(parent, "srgbClr");
		Node sys = XmlHelper.findChild(parent, "sysClr");
		String hex = rgb != null ? ((Element)rgb).attributeValue("val") : sys != null ? ((Element)sys).attributeValue("lastClr") : null;
		if (hex != null && hex.length() == 6)
			color = new Color(Integer.parseInt(hex, 16));
	}

	public Color getColor()
	{
		return color;
	}
}
