package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.content.data.ShapeContent;
import app.graph.model.item.ShapeItem;
import office.draw.shape.ShapeObject;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hslf.record.Record;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A .ppt opened from the start: two slides of text boxes; the first slide's programmable tags hold
 * the PP10 tag, its time nodes assembled here from the public format.
 */
class PptTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	/** A record: its version and instance ((instance << 4) | version), type and body. */
	private static byte[] r(int verInstance, int type, byte[]... body) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] b : body) {
			out.write(b);
		}
		byte[] b = out.toByteArray();
		ByteArrayOutputStream rec = new ByteArrayOutputStream();
		rec.write(ints(verInstance | type << 16, b.length));
		rec.write(b);
		return rec.toByteArray();
	}

	private static byte[] ints(int... values) {
		byte[] b = new byte[4 * values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (values[i / 4] >> 8 * (i % 4));
		}
		return b;
	}

	/** A time node (ExtTimeNodeContainer) with its TimeNodeAtom (duration in ms) and children. */
	private static byte[] node(int duration, byte[]... children) throws Exception {
		byte[][] all = new byte[children.length + 1][];
		all[0] = r(0, 0xF127, ints(0, 0, 1, 0, 0, 0, duration, 0));
		System.arraycopy(children, 0, all, 1, children.length);
		return r(0xF, 0xF144, all);
	}

	/** An effect node: its trigger (node type), class, preset, direction and build (group id), then what it holds. */
	private static byte[] effect(int trigger, int type, int preset, int direction, int build, byte[]... rest) throws Exception {
		byte[] props = r(0xF, 0xF13D, r(0x140, 0xF142, new byte[] { 1 }, ints(trigger)), r(0xB0, 0xF142, new byte[] { 1 }, ints(type)),
				r(0x90, 0xF142, new byte[] { 1 }, ints(preset)), r(0xA0, 0xF142, new byte[] { 1 }, ints(direction)),
				r(0x130, 0xF142, new byte[] { 1 }, ints(build)));
		byte[][] all = new byte[rest.length + 1][];
		all[0] = props;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return node(0, all);
	}

	/**
	 * The behaviour's target: a TimeBehaviorContainer with the VisualShapeAtom (visualBytes of its 20)
	 * of the shape, or of its text from character from on.
	 */
	private static byte[] target(int shapeId, int from, int visualBytes) throws Exception {
		byte[] atom = java.util.Arrays.copyOf(ints(from < 0 ? 0 : 2, 1, shapeId, from, from < 0 ? -1 : from + 4), visualBytes);
		return r(0xF, 0xF12A, r(0xF, 0xF13C, r(0, 0x2AFB, atom)));
	}

	/**
	 * Writes a presentation of two slides, two text boxes on the first, one on the second. On the
	 * first the body's second paragraph flies in from the left on click, fast (its text from inside
	 * the paragraph on); after it the body grows, in 2 s, 0.75 times, its text by first level
	 * paragraphs (the build list: a run of kind 3, then of kind 1); on the next click the title moves
	 * along a custom path, a quarter of the slide right; the second slide's box flies in. cut: the title's fly-in alone, its
	 * VisualShapeAtom cut to 8 of its 20 bytes where the tag's data ends.
	 */
	private Path write(String name, boolean cut) throws Exception {
		try (HSLFSlideShow show = new HSLFSlideShow()) {
			HSLFSlide first = show.createSlide();
			HSLFTextBox title = first.createTextBox();
			title.setText("Title");
			title.setAnchor(new Rectangle(50, 40, 600, 60));
			HSLFTextBox body = first.createTextBox();
			body.setText("First\rSecond");
			body.setAnchor(new Rectangle(50, 150, 600, 200));
			HSLFSlide second = show.createSlide();
			HSLFTextBox two = second.createTextBox();
			two.setText("Slide two");
			byte[] fly = node(0, effect(1, 1, 2, 8, 6, node(500, r(0xF, 0xF131, cut ? target(title.getShapeId(), -1, 8) : target(body.getShapeId(), 7, 20)))));
			byte[] grow = node(0, effect(3, 3, 6, 0, 7, r(0, 0xF129, ints(0, Float.floatToIntBits(0.75f))),
					node(2000, r(0xF, 0xF12B, target(body.getShapeId(), -1, 20)))));
			byte[] path = node(0, effect(1, 4, 0, 0, 8, node(1000, r(0xF, 0xF12E, r(0, 0xF137, ints(0, 0, 0, 0, 0, 0, 0)),
					r(0, 0xF142, new byte[] { 3 }, "M 0 0 L 0.25 0.1 E\0".getBytes(StandardCharsets.UTF_16LE)),
					r(0xF, 0xF12A, r(0xF, 0xF13C, r(0, 0x2AFB, ints(0, 1, title.getShapeId(), -1, -1))))))));
			byte[] timing = node(0, node(0, cut ? node(0, fly) : node(0, fly, grow), cut ? new byte[0] : node(0, path)));
			byte[] builds = cut ? new byte[0] : r(0xF, 0x2B02, r(0xF, 0x2B08, r(0, 0x2B03, ints(1, 7, body.getShapeId(), 0)),
					r(0, 0x2B09, ints(3, 0, 0, 0)), r(0, 0x2B09, ints(1, 1, 0x00010000, 0))));
			tag(first, timing, builds);
			if (!cut) { // the second slide's box flies in: its behaviour ends the timing, an empty build list follows
				tag(second, node(0, node(0, node(0, node(0, effect(1, 1, 2, 8, 0, node(500, r(0xF, 0xF131, target(two.getShapeId(), -1, 20)))))))),
						r(0xF, 0x2B02));
			}
			Path file = dir.resolve(name);
			try (OutputStream out = new FileOutputStream(file.toFile())) {
				show.write(out);
			}
			return file;
		}
	}

	/** Gives the slide the PP10 tag with the time nodes and the build list. */
	private static void tag(HSLFSlide slide, byte[] timing, byte[] builds) throws Exception {
		byte[] tag = r(0xF, 5000, r(0xF, 5002, r(0, 4026, "___PPT10".getBytes(StandardCharsets.UTF_16LE)),
				r(0, 5003, r(0, 0x2B00, ints(0)), timing, builds)));
		slide.getSlideRecord().appendChildRecord(Record.createRecordForType(5000, tag, 0, tag.length));
	}

	private static List<ShapeObject> open(Path file) throws Exception {
		AppContext c = Start.main(file.toString());
		AppWindow win = Start.until(() -> c.windows.getActive());
		assertEquals(2, win.appId);
		assertEquals(3, win.document.shapes.size());
		assertEquals("First\nSecond", ((ShapeContent) win.document.shapes.get(1).getDataByPointer()).getText());
		assertEquals(1, win.document.shapes.get(2).getLayoutPosition());
		return win.document.shapes;
	}

	@Test
	void slideAnimationsAreReadOntoTheirShapes() throws Exception {
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		java.io.PrintStream err = System.err;
		System.setErr(new java.io.PrintStream(log, true));
		List<ShapeObject> shapes;
		try {
			shapes = open(write("anim.ppt", false));
		} finally {
			System.setErr(err);
		}
		assertFalse(log.toString().contains("Exception"), log.toString()); // each record read within its container
		ShapeItem fly = shapes.get(1).effects.get(0);
		assertEquals(1, fly.getLineRef());
		assertEquals(0, fly.getType());
		assertEquals(1, fly.getSubType());
		assertEquals(0, fly.getKind());
		assertEquals(1, fly.getTextAlign());
		assertEquals(4, fly.getFontSizeIndex());
		ShapeItem grow = shapes.get(1).effects.get(1);
		assertEquals(1, grow.getType());
		assertEquals(2, grow.getKind());
		assertEquals(2f, grow.getFontSize());
		assertEquals(0.75f, grow.getOpacity());
		assertEquals(2, grow.getLineStyle());
		assertEquals(3, shapes.get(0).effects.get(0).getType());
		assertEquals(100f, shapes.get(0).animationPaths.get(0).getWidth());
		assertEquals(0, shapes.get(2).effects.get(0).getType());
	}

	@Test
	void damagedAnimationIsSkippedAndTheSlidesOpen() throws Exception {
		for (ShapeObject o : open(write("cut.ppt", true))) {
			assertTrue(o.effects.isEmpty());
		}
	}
}
