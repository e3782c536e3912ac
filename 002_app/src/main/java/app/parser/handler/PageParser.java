package app.parser.handler;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.ccil.cowan.tagsoup.Parser;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

import app.common.parse.FloatParser;

import office.format.CellStyle;

/**
 * Reads the tables of an HTML page (a file, or HTML pasted from the clipboard) into a
 * spreadsheet's cells. TagSoup hands the page to a dom4j reader as XML, its element names in upper
 * case; the end handlers, registered by path, read each row of a table in the body (or in one
 * element of it) into the cells of the row at rowIndex, from column 0. A table nested in a cell
 * puts its rows one under another from that cell; a paragraph or heading outside the tables takes a
 * row of its own, preformatted text a row a line (its cells split by tabs).
 */
public class PageParser {

	/** The column of the next cell; the row read into; the rows the element read takes. */
	int columnIndex, rowIndex, rowStep = 1;
	private final TreeMap<Integer, TreeMap<Integer, String>> cells = new TreeMap<>();

	/** The cells of the page as a spreadsheet's text: rows by lines, cells by tabs. */
	public static String read(InputStream in) throws IOException {
		PageParser parser = new PageParser();
		SAXReader reader = new SAXReader(new UpperCaseNames(new Parser()));
		TableEndHandler table = new TableEndHandler(parser);
		NestedTableEndHandler nested = new NestedTableEndHandler(parser);
		for (String body : new String[] { "", "/TBODY", "/THEAD", "/TFOOT" }) {
			reader.addHandler("/HTML/BODY/TABLE" + body + "/TR", table);
			for (String holder : new String[] { "DIV", "CENTER", "FORM" }) {
				reader.addHandler("/HTML/BODY/" + holder + "/TABLE" + body + "/TR", nested);
			}
		}
		ElementEndHandler paragraph = new ElementEndHandler(parser);
		for (String name : new String[] { "P", "H1", "H2", "H3", "H4", "H5", "H6" }) {
			reader.addHandler("/HTML/BODY/" + name, paragraph);
			reader.addHandler("/HTML/BODY/DIV/" + name, paragraph);
		}
		reader.addHandler("/HTML/BODY/PRE", new SimpleEndHandler(parser));
		try (InputStreamReader page = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			reader.read(page);
		} catch (DocumentException ex) {
			throw new IOException(ex);
		}
		return parser.toText();
	}

	/** A paragraph or heading: its text in the row's first cell; none for an empty one. */
	void processElement(Element element) {
		String text = text(element, true);
		if (!text.isEmpty()) {
			put(rowIndex, columnIndex, text);
		}
		rowStep = text.isEmpty() ? 0 : 1;
	}

	/** Preformatted text: a row a line, its cells split by tabs. */
	void processContent(Element element, boolean trim) {
		String[] lines = element.getText().replaceAll("^\\r?\\n|\\r?\\n$", "").split("\\r?\\n");
		for (int i = 0; i < lines.length; i++) {
			String[] texts = lines[i].split("\t");
			for (int j = 0; j < texts.length; j++) {
				put(rowIndex + i, columnIndex + j, trim ? texts[j].trim() : texts[j]);
			}
		}
		rowStep = lines.length;
	}

	/**
	 * A table row (TR): its cells (TD, TH) from columnIndex on, a cell spanning columns taking
	 * them; a table in a cell puts its rows there, one under another. rowStep becomes the rows the
	 * highest cell takes. The sheet keeps the cells' text only, not their table's style.
	 */
	void processTable(Element row, CellStyle tableStyle, boolean trim) {
		int first = rowIndex, rows = 1;
		for (Element cell : row.elements()) {
			if (!cell.getName().equals("TD") && !cell.getName().equals("TH")) {
				continue;
			}
			Element inner = cell.element("TABLE");
			if (inner == null) {
				put(rowIndex, columnIndex, text(cell, trim));
				columnIndex += Math.max(1, FloatParser.parseInt(cell.attributeValue("colspan"), 1));
				continue;
			}
			int column = columnIndex, widest = column + 1;
			for (Element tr : rowsOf(inner)) {
				columnIndex = column;
				processTable(tr, getTableStyle(inner), trim);
				rowIndex += rowStep;
				widest = Math.max(widest, columnIndex);
			}
			rows = Math.max(rows, rowIndex - first);
			rowIndex = first;
			columnIndex = widest;
		}
		rowStep = rows;
	}

	/** The style a table gives its cells: its border's width and colour, its background. */
	CellStyle getTableStyle(Element table) {
		CellStyle style = new CellStyle();
		style.borderWidth = FloatParser.parseInt(table.attributeValue("border"), 0);
		style.borderColor = color(table.attributeValue("bordercolor"));
		style.background = color(table.attributeValue("bgcolor"));
		return style;
	}

	private static List<Element> rowsOf(Element table) {
		List<Element> rows = new ArrayList<>();
		for (Element e : table.elements()) {
			if (e.getName().equals("TR")) {
				rows.add(e);
			} else if (e.getName().matches("THEAD|TBODY|TFOOT")) {
				rows.addAll(e.elements("TR"));
			}
		}
		return rows;
	}

	private void put(int row, int column, String text) {
		cells.computeIfAbsent(row, r -> new TreeMap<>()).put(column, text);
	}

	private static String text(Element element, boolean trim) {
		String text = element.getStringValue().replace('\u00a0', ' ');
		return trim ? text.replaceAll("\\s+", " ").trim() : text;
	}

	private static Color color(String text) {
		try {
			return text != null && text.startsWith("#") ? Color.decode(text) : null;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private String toText() {
		StringBuilder sb = new StringBuilder();
		int last = cells.isEmpty() ? -1 : cells.lastKey();
		for (int r = 0; r <= last; r++) {
			TreeMap<Integer, String> row = cells.getOrDefault(r, new TreeMap<>());
			for (int c = 0; !row.isEmpty() && c <= row.lastKey(); c++) {
				sb.append(c > 0 ? "\t" : "").append(row.getOrDefault(c, ""));
			}
			sb.append(r < last ? "\n" : "");
		}
		return sb.toString();
	}

	/** Hands the page's element names on in upper case, as the handlers compare them. */
	private static final class UpperCaseNames extends XMLFilterImpl {

		UpperCaseNames(XMLReader parent) {
			super(parent);
		}

		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			super.startElement(uri, localName.toUpperCase(), qName.toUpperCase(), atts);
		}

		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName.toUpperCase(), qName.toUpperCase());
		}
	}
}
