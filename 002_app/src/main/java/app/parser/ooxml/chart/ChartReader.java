package app.parser.ooxml.chart;

import app.parser.handler.XmlHelper;
import app.parser.ooxml.ImportContext;
import app.parser.util.ErrorLog;
import app.render.shape.Shape;
import emo.doors.AttributeRef;

import java.io.File;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads a chart part (c:chartSpace) for the shape that shows it. The program has no chart a word
 * processing document draws yet: the shape keeps its place, named by the chart's title.
 */
public class ChartReader
{
	private final ImportContext context;

	public ChartReader(ImportContext context, Object owner)
	{
		this.context = context;
	}

	/** Reads the part at the path (from the package's root, or its word folder). */
	public void read(String target, AttributeRef document, Shape shape)
	{
		if (target == null)
			return;
		try
		{
			File file = target.startsWith("/") ? new File(context.root, target.substring(1))
				: XmlHelper.resolveFile(new File(context.root, "word").getPath(), target, false);
			if (!file.toPath().normalize().startsWith(context.root.toPath()))
				return; // a part outside the package is not read
			Element chart = (Element)XmlHelper.findChild(SAXReader.createDefault().read(file).getRootElement(), "chart");
			Element title = chart == null ? null : (Element)XmlHelper.findChild(chart, "title");
			if (title != null && shape.getAlternativeText() == null)
				shape.setAlternativeText(title.getStringValue().trim());
		}
		catch (Exception ex)
		{
			ErrorLog.log(ex);
		}
	}
}
