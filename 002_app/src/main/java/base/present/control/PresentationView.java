package base.present.control;

import app.doors.arc.ShapeBase;
import base.present.edit.SlideSelection;
import base.present.show.ChartHost;
import base.render.view.ShapeView;
import emo.doors.AttributeUtil;
import emo.doors.io.EioFile;
import emo.interfaces.graphics.IShapeMediator;
import emo.interfaces.graphics.ISolidObject;
import emo.system.AppContext;
import emo.system.link.ClipItem;
import emo.system.link.IClipBoard;
import office.draw.shape.ShapeObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The window of a presentation: its slides one under another, each with its line of text and its
 * shapes. A click selects a shape, a drag moves it, its square handles size it (across the other
 * side flips it) and its diamond handles adjust it (an arc's two angles). After beginInsert a drag
 * on a slide draws a new shape. The view is its document's shape mediator.
 */
public class PresentationView extends JPanel implements IShapeMediator, ShapeView
{
	public static final int SLIDE_WIDTH = 400, SLIDE_HEIGHT = 300, GAP = 16;

	private final AttributeUtil document;
	private final ChartHost chartHost = new ChartHost();
	private final List<ShapeObject> selected = new ArrayList<>();
	private int slide;
	private int insertType;
	/** What the drag does: the handle it holds (0 to 7 sizing, 8 on adjusting), MOVE, or none (-1). */
	private int handle = -1;
	private static final int MOVE = 100;
	private ShapeObject drawn;
	private Point2D.Float origin, last;
	/** Which corner a sizing drag moves on each axis: the start (true) or the end. */
	private boolean startX, startY;

	public PresentationView(AttributeUtil document)
	{
		this.document = document;
		setBackground(Color.gray);
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				press(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e)
			{
				drag(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e)
			{
				release();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public ChartHost getChartHost()
	{
		return chartHost;
	}

	public SlideSelection getSlideSelection()
	{
		List<ShapeObject> shapes = getShapes(slide);
		int[] indices = new int[selected.size()];
		Rectangle2D range = null;
		for(int i = 0; i < indices.length; i++)
		{
			indices[i] = shapes.indexOf(selected.get(i));
			if(range == null)
				range = selected.get(i).getRectBounds();
			else
				range.add(selected.get(i).getRectBounds());
		}
		return new SlideSelection(slide, indices, range);
	}

	public ISolidObject[] getSelectedObjects()
	{
		return selected.isEmpty() ? null : selected.toArray(new ISolidObject[0]);
	}

	public ShapeView getView()
	{
		return this;
	}

	public boolean isEditing()
	{
		return handle >= 0 || drawn != null;
	}

	/** The next drag on a slide draws a shape of the kind (ArcShape's internal type). */
	public void beginInsert(int type)
	{
		insertType = type;
		setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}

	private void select(ShapeObject object)
	{
		for(ShapeObject o : selected)
			o.setSelected(false);
		selected.clear();
		if(object != null)
		{
			selected.add(object);
			object.setSelected(true);
			slide = object.getLayoutPosition();
		}
		repaint();
	}

	/** The shapes of slide index, bottom first. */
	private List<ShapeObject> getShapes(int index)
	{
		List<ShapeObject> list = new ArrayList<>();
		for(ShapeObject o : document.shapes)
		{
			if(o.getLayoutPosition() == index)
				list.add(o);
		}
		return list;
	}

	private int getSlideCount()
	{
		return document.text.split("\n", -1).length;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(SLIDE_WIDTH + 2 * GAP, getSlideCount() * (SLIDE_HEIGHT + GAP) + GAP);
	}

	private static int top(int index)
	{
		return GAP + index * (SLIDE_HEIGHT + GAP);
	}

	protected void paintComponent(Graphics g0)
	{
		super.paintComponent(g0);
		String[] lines = document.text.split("\n", -1);
		for(int i = 0; i < lines.length; i++)
		{
			Graphics2D g = (Graphics2D)g0.create(GAP, top(i), SLIDE_WIDTH, SLIDE_HEIGHT);
			g.setColor(Color.white);
			g.fillRect(0, 0, SLIDE_WIDTH, SLIDE_HEIGHT);
			g.setColor(Color.black);
			g.drawString(lines[i], 30, 40);
			for(ShapeObject o : getShapes(i))
				o.paint(g);
			for(ShapeObject o : getShapes(i))
			{
				if(o.isSelected())
					paintHandles(g, o);
			}
			g.dispose();
		}
	}

	private void paintHandles(Graphics2D g, ShapeObject o)
	{
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {3, 3}, 0));
		g.draw(o.getShowBounds());
		g.setStroke(new BasicStroke(1));
		for(int i = 0; o.getShowBounds(i) != null; i++)
		{
			Shape box = o.getShowBounds(i);
			g.setColor(i < 8 ? Color.white : Color.yellow);
			g.fill(box);
			g.setColor(Color.darkGray);
			g.draw(box);
		}
	}

	private void press(int x, int y)
	{
		int index = Math.max(0, Math.min(getSlideCount() - 1, (y - GAP) / (SLIDE_HEIGHT + GAP)));
		origin = last = new Point2D.Float(x - GAP, y - top(index));
		if(insertType != 0)
		{
			ShapeBase shape = ShapeObject.newShape(insertType);
			int id = 1;
			for(ShapeObject o : document.shapes)
				id = Math.max(id, o.getObjectID() + 1);
			drawn = new ShapeObject(shape, id, index);
			shape.insert(origin.x, origin.y, origin.x, origin.y, 1);
			drawn.update();
			document.shapes.add(drawn);
			select(null);
			slide = index;
			return;
		}
		for(ShapeObject o : selected)
		{
			int n = 0;
			while(o.getShowBounds(n) != null)
				n++;
			// The adjust handles lie over the sizing ones, so they are hit first.
			for(int i = n; i-- > 0 && o.getLayoutPosition() == index;)
			{
				if(o.getShowBounds(i).contains(last))
				{
					handle = i;
					ShapeBase shape = (ShapeBase)o.getShapeByPointer();
					boolean left = i == 0 || i >= 6, up = i <= 2;
					startX = left == shape.getStartX() <= shape.getEndX();
					startY = up == shape.getStartY() <= shape.getEndY();
					return;
				}
			}
		}
		List<ShapeObject> shapes = getShapes(index);
		for(int i = shapes.size(); i-- > 0;)
		{
			Rectangle2D r = shapes.get(i).getRectBounds();
			r.setFrame(r.getX() - ShapeObject.HANDLE, r.getY() - ShapeObject.HANDLE, r.getWidth() + 2 * ShapeObject.HANDLE,
				r.getHeight() + 2 * ShapeObject.HANDLE);
			if(r.contains(last))
			{
				select(shapes.get(i));
				handle = MOVE;
				return;
			}
		}
		select(null);
		slide = index;
	}

	private void drag(int x, int y)
	{
		if(origin == null)
			return;
		Point2D.Float p = new Point2D.Float(x - GAP, y - top(slide));
		float dx = p.x - last.x, dy = p.y - last.y;
		last = p;
		if(drawn != null)
		{
			((ShapeBase)drawn.getShapeByPointer()).insert(origin.x, origin.y, p.x, p.y, 1);
			drawn.update();
		}
		else if(handle >= 0)
		{
			for(ShapeObject o : selected)
			{
				ShapeBase shape = (ShapeBase)o.getShapeByPointer();
				if(handle == MOVE)
				{
					shape.moveByValue(dx, dy, dx, dy, 0);
				}
				else if(handle >= 8)
				{
					shape.setMorphPoint(p, handle - 8);
				}
				else
				{
					float fx = handle != 1 && handle != 5 ? dx : 0, fy = handle != 3 && handle != 7 ? dy : 0;
					shape.moveByValue(startX ? fx : 0, startY ? fy : 0, startX ? 0 : fx, startY ? 0 : fy, 1);
				}
				o.update();
			}
		}
		else
		{
			return;
		}
		document.setChanged(true);
		repaint();
	}

	private void release()
	{
		if(drawn != null)
		{
			ShapeBase shape = (ShapeBase)drawn.getShapeByPointer();
			// A click without a drag draws the shape an inch wide.
			if(Math.abs(last.x - origin.x) < 3 && Math.abs(last.y - origin.y) < 3)
				shape.insert(origin.x, origin.y, origin.x + 96, origin.y + 96, 1);
			drawn.update();
			shape.initData(drawn, 100);
			select(drawn);
			drawn = null;
			insertType = 0;
			setCursor(null);
			document.setChanged(true);
		}
		origin = null;
		handle = -1;
		repaint();
	}

	/**
	 * Copies the selected shapes (and cuts them) as the newest item of the clipboard: a document of
	 * their own copies keeps them.
	 */
	public void copy(AppContext context, boolean cut) throws IOException
	{
		if(selected.isEmpty())
			return;
		IClipBoard clip = context.getClipBoard();
		ClipItem item = clip.createClipItem(copyOf(selected));
		clip.setCopyObjectType(item, getSelectedObjects());
		item.setCut(cut);
		clip.addClip(context, item);
		if(cut)
		{
			document.shapes.removeAll(selected);
			select(null);
			document.setChanged(true);
		}
	}

	/** Pastes the item's shapes, copied again, onto the current slide, selected. */
	public void paste(ClipItem item) throws IOException
	{
		if(item == null || !item.isCopyAutoShape() || !(item.getData() instanceof AttributeUtil))
			return;
		select(null);
		int id = 1;
		for(ShapeObject o : document.shapes)
			id = Math.max(id, o.getObjectID() + 1);
		for(ShapeObject o : copyOf(((AttributeUtil)item.getData()).shapes).shapes)
		{
			o.place(id++, slide);
			o.setSelected(true);
			document.shapes.add(o);
			selected.add(o);
		}
		document.setChanged(true);
		repaint();
	}

	/** A presentation of copies of the shapes: written in the program's format and read back. */
	private AttributeUtil copyOf(List<ShapeObject> shapes) throws IOException
	{
		AttributeUtil doc = new AttributeUtil(null, 2, document.getName(), null, "");
		doc.shapes.addAll(shapes);
		File file = File.createTempFile("shapes", ".eio");
		try
		{
			EioFile.write(file, doc);
			return EioFile.read(null, file);
		}
		finally
		{
			file.delete();
		}
	}
}
