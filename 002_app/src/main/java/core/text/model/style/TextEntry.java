package core.text.model.style;

/**
 * Text entered in a cell with its parts (primary, secondary and tertiary text, caption), what was
 * typed (raw value, text and title), its place in the cell's text and its font, and the layout of
 * its own block and of the extra block beside it.
 */
public class TextEntry {

	/** The layout of a block of the text: its level, rows, columns, span, depth and count. */
	public static class Format {

		public int level, rows, columns, span, depth, count;
		public boolean hidden, locked;

		public int getLevel() {
			return level;
		}

		public int getRows() {
			return rows;
		}

		public int getColumns() {
			return columns;
		}

		public int getSpan() {
			return span;
		}

		public int getDepth() {
			return depth;
		}

		public int getCount() {
			return count;
		}

		public boolean isHidden() {
			return hidden;
		}

		public boolean isLocked() {
			return locked;
		}

		/** Whether the two blocks cover the same cells. */
		public boolean isMergedWith(Format other) {
			return other != null && rows == other.rows && columns == other.columns && span == other.span;
		}

		/** Whether the two blocks sit at the same level. */
		public boolean isLinkedWith(Format other) {
			return other != null && level == other.level;
		}
	}

	public String primaryText, secondaryText, tertiaryText, caption, rawValue, rawText, rawTitle, fontName;
	public int position, offset, length;
	public boolean bold, italic, underlined;
	public final Format format = new Format(), extra = new Format();

	public String getPrimaryText() {
		return primaryText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public String getTertiaryText() {
		return tertiaryText;
	}

	public String getCaption() {
		return caption;
	}

	public String getRawValue() {
		return rawValue;
	}

	public String getRawText() {
		return rawText;
	}

	public String getRawTitle() {
		return rawTitle;
	}

	public String getFontName() {
		return fontName;
	}

	public int getPosition() {
		return position;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public Format getFormat() {
		return format;
	}

	public Format getExtra() {
		return extra;
	}
}
