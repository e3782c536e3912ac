package app.format.shape;

import app.base.io.BinaryReader;
import app.format.common.ShapeTable;
import app.graph.model.group.ShapeGroup;
import app.graph.model.item.ShapeItem;

import java.io.IOException;
import java.util.List;

/** What the animation reader does beside its records: headers, effects put on shapes, text. */
public class RecordIo {

	/**
	 * Reads a record header: [0] recInstance << 4, [1] type, [2] length, [3] the offset where the
	 * record ends, [4] recVer (15: a container).
	 */
	public static void readHeader(BinaryReader in, int[] header) throws IOException {
		int verInstance = in.readUnsignedShort();
		header[1] = in.readUnsignedShort();
		header[2] = in.readInt();
		header[0] = verInstance & 0xFFF0;
		header[4] = verInstance & 0xF;
		header[3] = in.getPosition() + header[2];
	}

	/** Puts the effects of the click groups on the slide's shapes they animate. */
	public static void attach(List groups, ShapeTable slide) {
		for (Object g : groups) {
			((ShapeGroup) g).attach(slide);
		}
	}

	/** An effect that builds the text of its shape: marks it as animating text; the state goes on. */
	public static int applyText(ShapeItem effect, String text, int state) {
		effect.setTextFlag(text.isEmpty() ? 0 : 1);
		return state;
	}
}
