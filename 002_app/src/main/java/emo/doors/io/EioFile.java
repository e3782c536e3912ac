package emo.doors.io;

import app.doors.arc.ArcShape;
import app.doors.arc.ShapeBase;
import app.graphics.UnitScale;
import emo.doors.AttributeUtil;
import emo.system.FileActions;
import office.draw.shape.ShapeObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The program's own document format (.eio), in its plainest form: a mark and version, the
 * document's application and text, then its shapes. A shape is its kind, id, slide, box (in
 * twips), flips and turn, then the bytes its getBytes gives; reading makes the shape by its kind,
 * hands it its data, then lets it take its place from the object (initData) and its units
 * (adjustAfterOpen).
 */
public class EioFile
{
	private static final int MARK = 0x45494F00, VERSION = 1;

	public static void write(File file, AttributeUtil doc) throws IOException
	{
		write(new FileOutputStream(file), doc);
	}

	/** Writes the document onto the stream, and closes it. */
	public static void write(OutputStream stream, AttributeUtil doc) throws IOException
	{
		try(DataOutputStream out = new DataOutputStream(new BufferedOutputStream(stream)))
		{
			out.writeInt(MARK | VERSION);
			out.writeInt(doc.appId);
			byte[] text = doc.text.getBytes(StandardCharsets.UTF_8);
			out.writeInt(text.length);
			out.write(text);
			out.writeInt((int)doc.shapes.stream().filter(o -> o.getShapeByPointer() != null).count());
			for(ShapeObject o : doc.shapes)
			{
				ShapeBase shape = (ShapeBase)o.getShapeByPointer();
				if(shape == null)
					continue; // a picture read into a text: the program's file keeps no pictures yet
				out.writeInt(shape.getInternalType());
				out.writeInt(o.getObjectID());
				out.writeInt(o.getLayoutPosition());
				for(float f : new float[] {o.getX(), o.getY(), o.getWidth(), o.getHeight()})
					out.writeFloat(f / UnitScale.factor);
				out.writeBoolean(o.isHorizontalFlip());
				out.writeBoolean(o.isVerticalFlip());
				out.writeDouble(o.getAngle());
				byte[] data = shape.getBytes(null, VERSION);
				out.writeInt(data == null ? 0 : data.length);
				if(data != null)
					out.write(data);
			}
		}
	}

	/** The document the file holds; null when it isn't one of this format. */
	public static AttributeUtil read(FileActions store, File file) throws IOException
	{
		return read(store, new FileInputStream(file), file.getName(), file);
	}

	/** The document the stream holds, under the name and file; null when it isn't one of this format. */
	public static AttributeUtil read(FileActions store, InputStream stream, String name, File file) throws IOException
	{
		try(DataInputStream in = new DataInputStream(new BufferedInputStream(stream)))
		{
			if((in.readInt() & ~0xFF) != MARK)
				return null;
			int appId = in.readInt();
			byte[] text = new byte[in.readInt()];
			in.readFully(text);
			AttributeUtil doc = new AttributeUtil(store, appId, name, file, new String(text, StandardCharsets.UTF_8));
			for(int n = in.readInt(); n > 0; n--)
			{
				ShapeBase shape = ShapeObject.newShape(in.readInt());
				int id = in.readInt(), slide = in.readInt();
				float[] box = {in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat()};
				ShapeObject o = new ShapeObject(shape, id, slide, box, in.readBoolean(), in.readBoolean(), in.readDouble());
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				if(shape instanceof ArcShape)
				{
					DataInputStream d = new DataInputStream(new ByteArrayInputStream(data));
					float centerX = d.readFloat(), centerY = d.readFloat(), width = d.readFloat(), height = d.readFloat();
					((ArcShape)shape).setGeometry(width, height, centerX, centerY);
					((ArcShape)shape).setAngles(d.readFloat(), d.readFloat());
				}
				if(shape == null)
					continue;
				shape.initData(o, 100);
				shape.adjustAfterOpen(null, -1, -1);
				o.setOpen(false);
				o.update();
				doc.shapes.add(o);
			}
			return doc;
		}
	}
}
