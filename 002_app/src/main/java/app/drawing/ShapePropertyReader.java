package app.drawing;

import app.common.link.HyperLink;
import app.parser.ooxml.ChartHost;
import app.parser.ooxml.ImportContext;
import app.render.shape.Shape;
import emo.doors.AttributeLibrary;
import emo.doors.AttributeRef;

import java.awt.Color;

import org.dom4j.Element;

/** Reads a DrawingML shape's properties (a:spPr): its fill, its line, its effects and its link. */
public class ShapePropertyReader
{
	/** The attribute id of a fill in the library. */
	public static final int FILL = 66;

	/**
	 * The library row of the fill element (a:solidFill: its colour, kept in the shared library);
	 * the row given for another fill or without a library.
	 */
	public static int readFill(Object shared, int row, int own, ImportContext context, Element fill, ChartHost relations, Object scheme, Object parent, int index)
	{
		ColorReader colors = ReportModel.getColorReader();
		colors.parse(fill, scheme, index);
		Color color = "solidFill".equals(fill.getName()) ? colors.getColor() : null;
		return color != null && shared instanceof AttributeLibrary ? ((AttributeLibrary)shared).add(FILL, color.getRGB()) : row;
	}

	/** The outline (a:ln): its width (w, in EMU) and its solid colour. */
	public static void readLine(Element line, Shape shape, ImportContext context, Object scheme, int index)
	{
		shape.lineWidth = Integer.parseInt(line.attributeValue("w", "9525")) / 12700f;
		Element fill = line.element("solidFill");
		if (fill != null)
		{
			ReportModel.getColorReader().parse(fill, scheme, index);
			shape.lineColor = ReportModel.getColorReader().getColor();
		}
	}

	/** The effects (a:effectLst): an outer shadow, its colour. */
	public static void readEffects(Element effects, Shape shape, ImportContext context, Object scheme, int index)
	{
		Element shadow = effects.element("outerShdw");
		if (shadow != null)
		{
			ReportModel.getColorReader().parse(shadow, scheme, index);
			shape.shadowColor = ReportModel.getColorReader().getColor() != null ? ReportModel.getColorReader().getColor() : Color.gray;
		}
	}

	/** The link of a:hlinkClick: its relationship's target. */
	public static HyperLink readHyperlink(int kind, Element link, ChartHost relations, AttributeRef document)
	{
		String target = ReportModel.resolveTarget(relations, link.attributeValue("id"), null, 0);
		return target != null ? new HyperLink(target) : null;
	}
}
