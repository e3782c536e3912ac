package app.format.shape;

import app.base.io.BinaryReader;
import app.content.data.ShapeContent;
import app.doors.arc.ShapeBase;
import app.format.common.ShapeTable;
import app.text.anchor.Anchor;
import app.text.anchor.AnchorList;

import base.present.control.PresentationView;

import emo.doors.AttributeUtil;
import emo.system.FileActions;

import java.awt.Dimension;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import office.draw.shape.ShapeObject;

import org.apache.poi.hslf.record.CString;
import org.apache.poi.hslf.record.Record;
import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;

/**
 * Reads a .ppt presentation: its slides, each with its shapes (their number, box and text, the
 * page scaled to the presentation window's slide). A slide whose programmable tags hold the PP10
 * tag has its animations read from that tag's data (ShapeRecordParser) onto its shapes.
 */
public class PptReader {

	private static final String PP10 = "___PPT10";

	public static AttributeUtil read(FileActions store, File file) throws IOException {
		try (InputStream in = new FileInputStream(file); HSLFSlideShow show = new HSLFSlideShow(in)) {
			List<HSLFSlide> slides = show.getSlides();
			AttributeUtil doc = new AttributeUtil(store, 2, file.getName(), file, String.join("\n", Collections.nCopies(Math.max(1, slides.size()), "")));
			Dimension page = show.getPageSize();
			float scale = (float) PresentationView.SLIDE_WIDTH / page.width;
			for (int i = 0; i < slides.size(); i++) {
				ShapeTable slide = new ShapeTable(doc.shapes, i, page.width * scale, page.height * scale);
				long position = 0;
				for (HSLFShape shape : slides.get(i).getShapes()) {
					Rectangle2D r = shape.getAnchor();
					Box box = new Box();
					box.insert((float) r.getMinX() * scale, (float) r.getMinY() * scale, (float) r.getMaxX() * scale, (float) r.getMaxY() * scale, 1);
					ShapeObject o = new ShapeObject(box, shape.getShapeId(), i);
					o.update();
					if (shape instanceof HSLFTextShape) {
						String text = ((HSLFTextShape) shape).getText().replace("\r\n", "\n").replace('\r', '\n');
						long start = position;
						int first = -1, last = -1;
						for (String paragraph : text.split("\n", -1)) {
							last = slide.addAnchor(new Anchor(position, paragraph.length() + 1));
							first = first < 0 ? last : first;
							position += paragraph.length() + 1;
						}
						o.setData(new ShapeContent(text, new AnchorList(start, first, last + 1)));
					}
					doc.shapes.add(o);
				}
				byte[] animations = findTag(slides.get(i));
				if (animations != null) {
					new ShapeRecordParser(new BinaryReader(animations), null, new ParseContext(slide)).parse(slide);
				}
			}
			return doc;
		}
	}

	/** The record (header and all) of the PP10 tag's data in the slide's programmable tags; null for none. */
	private static byte[] findTag(HSLFSlide slide) throws IOException {
		Record tags = slide.getSheetContainer().findFirstOfType(RecordTypes.ProgTags.typeID);
		for (Record tag : tags == null ? new Record[0] : tags.getChildRecords()) {
			Record[] parts = tag.getChildRecords();
			if (parts != null && parts.length > 1 && parts[0] instanceof CString && PP10.equals(((CString) parts[0]).getText())
					&& parts[1].getRecordType() == RecordTypes.BinaryTagData.typeID) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				parts[1].writeOut(out);
				return out.toByteArray();
			}
		}
		return null;
	}

	/** A shape of the file that the program draws as its box. */
	private static class Box extends ShapeBase {

		public GeneralPath getShape() {
			return new GeneralPath(getTextSize());
		}
	}
}
