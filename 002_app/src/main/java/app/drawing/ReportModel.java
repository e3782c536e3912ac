package app.drawing;

import app.media.PathItem;
import app.model.text.ColumnLocator;
import app.parser.handler.ShapeHelper;
import app.parser.handler.XmlHelper;
import app.parser.ooxml.ChartHost;
import app.parser.ooxml.ImportContext;
import app.parser.ooxml.Relationship;
import app.parser.ooxml.style.StyleTable;
import app.render.shape.Shape;
import emo.doors.AttributeRef;
import emo.doors.ShapeStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.dom4j.Element;

import office.document.model.Document2;
import office.draw.shape.ShapeObject;

/**
 * Reads the VML shapes of a word processing document (w:pict, w:object): a v:shape, v:rect... with
 * its size from its style and, when it holds v:imagedata, its picture; an OLE object's shape is
 * named by the object's type. It keeps the floating shapes of the document in the order of their
 * layers, and the SmartArt diagrams read (their shapes, list, labels, colours and styles).
 */
public class ReportModel
{
	private static final ShapeStore view = new ShapeStore();
	private static final ColorReader colorReader = new ColorReader();

	/** The OLE objects of the element being read, by shape id: {target, 1 for shown as an icon, type}. */
	public HashMap oleObjects;
	private String basePath;
	private final ImportContext context;
	private AttributeRef document;
	private Document2 docModel;
	private StyleTable styles;
	private ChartHost relations;
	private final HashMap<ShapeObject, Integer> layers = new HashMap<>();
	private final ShapeStore smartArtShapes = new ShapeStore();
	private final ArrayList smartArtList = new ArrayList();
	private final Hashtable smartArtLabels = new Hashtable(), smartArtColors = new Hashtable(), smartArtStyles = new Hashtable();

	public ReportModel(String basePath, ImportContext context)
	{
		this.basePath = basePath;
		this.context = context;
	}

	/** The view the shapes read are shown in, sharing the document's attribute library. */
	public static ShapeStore getView()
	{
		return view;
	}

	public static ColorReader getColorReader()
	{
		return colorReader;
	}

	/** The target of the relationship of the id; otherwise when there is none. */
	public static String resolveTarget(ChartHost relations, String id, String otherwise, int kind)
	{
		Relationship r = relations == null || id == null ? null : relations.getRelation(id);
		return r != null ? r.getTarget() : otherwise;
	}

	public void setDocument(AttributeRef document, Document2 docModel)
	{
		this.document = document;
		this.docModel = docModel;
		view.shareAttLib = docModel.source.getAttributeLibrary();
	}

	public void setStyles(StyleTable styles)
	{
		this.styles = styles;
	}

	public void setRelations(ChartHost relations)
	{
		this.relations = relations;
	}

	public void setBasePath(String basePath)
	{
		this.basePath = basePath;
	}

	/** Reads the VML shape into the text, at its end. */
	public Object readShape(Element e, int kind, boolean inGroup) throws Exception
	{
		Element imagedata = e.element("imagedata");
		Shape shape = new Shape(document, 0, imagedata != null ? 75 : 1, null, null);
		int id = e.attributeValue("id") != null ? ShapeHelper.parseShapeId(e.attributeValue("id"), null) : -1;
		shape.setObjectID(id);
		Object[] ole = oleObjects != null ? (Object[])oleObjects.get(Integer.toString(id)) : null;
		shape.setAlternativeText(ole != null ? (String)ole[2] : e.attributeValue("alt"));
		float w = 0, h = 0;
		for (String item : e.attributeValue("style", "").split(";"))
		{
			String[] pair = item.split(":");
			if (pair.length == 2 && (pair[0].trim().equals("width") || pair[0].trim().equals("height")))
			{
				float size = toPoints(pair[1].trim());
				if (pair[0].trim().equals("width"))
					w = size;
				else
					h = size;
			}
		}
		shape.setStartEnd(0, 0, w, h, true);
		String target = imagedata != null ? resolveTarget(relations, imagedata.attributeValue("id"), null, 0) : null;
		File image = target == null ? null : target.startsWith("/") ? XmlHelper.resolveFile(context.root.getPath(), target.substring(1), false)
			: XmlHelper.resolveFile(basePath, target, false);
		if (image != null && image.toPath().startsWith(context.root.toPath())) // an image outside the package is not read
			((PathItem)shape.getDataByPointer()).setImagePath(image.getPath());
		ColumnLocator.addShape(docModel, document, 49, 0, shape);
		return shape;
	}

	/** A CSS length (pt, px, in, cm, mm) in points. */
	private static float toPoints(String length)
	{
		String[] units = {"pt", "px", "in", "cm", "mm"};
		float[] points = {1, 0.75f, 72, 72 / 2.54f, 72 / 25.4f};
		for (int i = 0; i < units.length; i++)
			if (length.endsWith(units[i]))
				return Float.parseFloat(length.substring(0, length.length() - 2)) * points[i];
		return Float.parseFloat(length);
	}

	/** Puts the floating shape among the document's shapes after those of the layers below. */
	public void addLayer(int index, ShapeObject shape)
	{
		java.util.List<ShapeObject> shapes = docModel.source.shapes;
		shapes.remove(shape);
		layers.put(shape, index);
		int at = 0;
		while (at < shapes.size() && layers.getOrDefault(shapes.get(at), Integer.MIN_VALUE) <= index)
			at++;
		shapes.add(at, shape);
	}

	public ShapeStore getSmartArtShapes()
	{
		return smartArtShapes;
	}

	public ArrayList getSmartArtList()
	{
		return smartArtList;
	}

	public Hashtable getSmartArtLabels()
	{
		return smartArtLabels;
	}

	public Hashtable getSmartArtColors()
	{
		return smartArtColors;
	}

	public Hashtable getSmartArtStyles()
	{
		return smartArtStyles;
	}

	public void release()
	{
		document = null;
		docModel = null;
		styles = null;
		relations = null;
		layers.clear();
		smartArtList.clear();
	}
}
