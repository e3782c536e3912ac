package app.drawing;

import app.parser.ooxml.ChartHost;
import app.parser.ooxml.ImportContext;
import app.parser.ooxml.style.StyleTable;
import emo.doors.AttributeUtil;
import emo.system.FileActions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import office.document.model.Document2;

/**
 * Reads a .docx into a word processing document: the paragraphs of word/document.xml (those of its
 * tables too) and the text of their runs (w:t, w:tab, w:br; bold, italic and size), each drawing
 * (w:drawing, w:pict, w:object) read by DrawingReader into a shape on a character of the text. The
 * package is unpacked into a folder of its own, where the pictures are read from. The document
 * keeps no file: it is saved as the program's own.
 */
public class DocxReader {

	private final Document2 text;
	private final DrawingReader drawings;
	private boolean started;

	private DocxReader(Document2 text, DrawingReader drawings) {
		this.text = text;
		this.drawings = drawings;
	}

	public static AttributeUtil read(FileActions store, File file) throws IOException {
		File root = Files.createTempDirectory("docx").toFile().getCanonicalFile();
		root.deleteOnExit();
		try (ZipFile zip = new ZipFile(file)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				File out = new File(root, entry.getName()).getCanonicalFile();
				if (!entry.isDirectory() && out.toPath().startsWith(root.toPath())) {
					out.getParentFile().mkdirs();
					markDirs(root, out.getParentFile());
					Files.copy(zip.getInputStream(entry), out.toPath());
					out.deleteOnExit();
				}
			}
		}
		AttributeUtil doc = new AttributeUtil(store, 1, file.getName(), null, "");
		Document2 text = new Document2(doc);
		File word = new File(root, "word");
		try {
			File styles = new File(word, "styles.xml");
			DrawingReader drawings = new DrawingReader(word.getPath(), doc.getAttributeLibrary().getSheet(), text,
					new ChartHost(new File(word, "_rels/document.xml.rels")),
					new StyleTable(styles.isFile() ? SAXReader.createDefault().read(styles).getRootElement() : null), new ImportContext(root));
			new DocxReader(text, drawings).readBlock(SAXReader.createDefault().read(new File(word, "document.xml")).getRootElement());
			drawings.release();
			doc.text = text.getText(0, text.getLength());
			doc.styledText = text;
		} catch (DocumentException | BadLocationException ex) {
			throw new IOException(ex);
		}
		return doc;
	}

	/** Registers the folders from root down to dir for deletion, outer ones first. */
	private static void markDirs(File root, File dir) {
		if (dir != null && !dir.equals(root) && dir.toPath().startsWith(root.toPath())) {
			markDirs(root, dir.getParentFile());
			dir.deleteOnExit();
		}
	}

	/** The paragraphs of the element, at any depth (the body, a table, its cells...). */
	private void readBlock(Element block) throws BadLocationException {
		for (Element e : block.elements()) {
			if (e.getName().equals("p")) {
				if (started) {
					text.insertString(text.getLength(), "\n", null);
				}
				started = true;
				readRuns(e);
			} else {
				readBlock(e);
			}
		}
	}

	/** The runs of the paragraph, also those in a link or a field. */
	private void readRuns(Element parent) throws BadLocationException {
		for (Element e : parent.elements()) {
			if (!e.getName().equals("r")) {
				if (!e.getName().equals("pPr")) {
					readRuns(e);
				}
				continue;
			}
			SimpleAttributeSet style = new SimpleAttributeSet();
			Element pr = e.element("rPr");
			if (pr != null) {
				StyleConstants.setBold(style, pr.element("b") != null && !"0".equals(pr.element("b").attributeValue("val")));
				StyleConstants.setItalic(style, pr.element("i") != null && !"0".equals(pr.element("i").attributeValue("val")));
				if (pr.element("sz") != null) {
					StyleConstants.setFontSize(style, Integer.parseInt(pr.element("sz").attributeValue("val")) / 2);
				}
			}
			for (Element item : e.elements()) {
				String name = item.getName();
				if (name.equals("t")) {
					text.insertString(text.getLength(), item.getText(), style);
				} else if (name.equals("tab")) {
					text.insertString(text.getLength(), "\t", style);
				} else if (name.equals("br") || name.equals("cr")) {
					text.insertString(text.getLength(), "\n", style);
				} else if (name.equals("drawing") || name.equals("pict") || name.equals("object")) {
					drawings.parseDrawing(item);
				}
			}
		}
	}
}
