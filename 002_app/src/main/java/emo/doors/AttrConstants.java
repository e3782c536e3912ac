package emo.doors;

/**
 * The attribute library's numbers. Between the markers: the row types (the library's categories,
 * one a row from row 8, ascending), the ids whose value is an index in a row (ID1) and the ids whose
 * value is the attribute's own (ID2). The tools read them by reflection, in this order.
 */
public class AttrConstants {

	public static final int ROW_TYPE_START = 0;
	/** Named styles, the parents of cell formats. */
	public static final int STYLE = 8;
	/** Cell formats, shared by the cells that have one. */
	public static final int CELL = 9;
	public static final int FONT = 10;
	public static final int BORDER = 11;
	/** Texts (font and style names). */
	public static final int TEXT = 12;
	public static final int ROW_TYPE_END = 0;

	public static final int ID1_START = 0;
	/** A cell format's style: an index in STYLE. */
	public static final int PARENT_STYLE = 100;
	/** Indexes in FONT and BORDER. */
	public static final int CELL_FONT = 101;
	public static final int CELL_BORDER = 102;
	/** Indexes in TEXT. */
	public static final int STYLE_NAME = 103;
	public static final int FONT_NAME = 104;
	public static final int ID1_END = 0;

	public static final int ID2_START = 0;
	public static final int ALIGN_H = 200;
	public static final int ALIGN_V = 201;
	public static final int WRAP = 202;
	/** A float, in points. */
	public static final int FONT_SIZE = 203;
	public static final int FONT_BOLD = 204;
	public static final int FONT_ITALIC = 205;
	public static final int FONT_COLOR = 206;
	public static final int BORDER_STYLE = 207;
	public static final int BORDER_COLOR = 208;
	public static final int ID2_END = 0;

	/** The document's page-setup table: a row a page setup, a PrintAttributes key a column. */
	public static final int PAGE_SETUP = 600006;
	/** The library's own table in its document. */
	public static final int LIBRARY = 600001;
}
