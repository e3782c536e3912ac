package app.drawing;

import app.parser.handler.XmlHelper;
import app.parser.ooxml.ChartHost;
import app.parser.ooxml.ImportContext;
import app.parser.util.ErrorLog;
import app.render.shape.Shape;
import emo.doors.AttributeRef;

import java.io.File;
import java.util.ArrayList;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.VisitorSupport;
import org.dom4j.io.SAXReader;

/**
 * Reads a SmartArt diagram (dgm:relIds of a graphic frame) into a shape: its data part's texts
 * become the shape's name. The diagram isn't drawn: the shape keeps its place.
 */
public class DiagramReader
{
	private final AttributeRef document;
	private Shape shape;
	private DrawingReader owner;

	public DiagramReader(AttributeRef document, int kind)
	{
		this.document = document;
	}

	public void setOwner(DrawingReader owner)
	{
		this.owner = owner;
	}

	public void read(Element graphicData, ChartHost relations, ImportContext context)
	{
		shape = new Shape(document, 0, 0, null, null);
		shape.smartArt = true;
		Node ids = XmlHelper.findChild(graphicData, "relIds");
		String target = ids == null ? null : ReportModel.resolveTarget(relations, ((Element)ids).attributeValue("dm"), null, 0);
		if (target == null)
			return;
		try
		{
			File data = target.startsWith("/") ? new File(context.root, target.substring(1))
				: XmlHelper.resolveFile(new File(context.root, "word").getPath(), target, false);
			if (!data.toPath().normalize().startsWith(context.root.toPath()))
				return; // a part outside the package is not read
			ArrayList<String> texts = new ArrayList<>();
			SAXReader.createDefault().read(data).accept(new VisitorSupport()
			{
				public void visit(Element e)
				{
					if (e.getName().equals("t"))
						texts.add(e.getText());
				}
			});
			shape.setAlternativeText(String.join(" ", texts));
		}
		catch (Exception ex)
		{
			ErrorLog.log(ex);
		}
	}

	public Shape getShape()
	{
		return shape;
	}

	public void dispose()
	{
		owner = null;
		shape = null;
	}
}
