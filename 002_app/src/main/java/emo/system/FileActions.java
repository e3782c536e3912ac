package emo.system;

import emo.doors.AttributeUtil;
import emo.doors.io.EioFile;
import emo.ebeans.data.PathItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Creates, opens and saves documents. A text file (.txt) opens as a word processing document, a
 * comma separated one (.csv) as a spreadsheet, the program's own (.eio) as the document it
 * holds, shapes and all, a .ppt as a presentation, a .docx as a word processing document (with
 * its pictures) and an HTML page's tables as a spreadsheet; other types have no reader yet.
 */
public class FileActions {

	public final AppContext context;
	private final int[] count = new int[3];

	public FileActions(AppContext context) {
		this.context = context;
	}

	/** A new, empty document of the application, in a window of its own. */
	public void create(boolean template, int appId) {
		String name = StringTable.text("doc." + appId) + ++count[appId];
		application.IApplication.fire(context.windows.open(new AttributeUtil(this, appId, name, null, "")).document, application.event.ApplicationEvent.AFTER_NEW_WORKBOOK, null);
	}

	/** A new document from the template (its application, text and shapes), in a window of its own. */
	public void create(File template) throws IOException {
		AttributeUtil t = read(template);
		if (t == null) {
			SystemMessages.show("w10729", template.getPath(), "");
			return;
		}
		AttributeUtil doc = new AttributeUtil(this, t.appId, StringTable.text("doc." + t.appId) + ++count[t.appId], null, t.text);
		doc.shapes.addAll(t.shapes);
		context.windows.open(doc);
	}

	/** Opens the file in a window, or says that its type can't be opened. */
	public void open(String name, int type, int mode, String password) {
		// A format an application opens itself (a PDF) goes to that application's handler of files.
		Object app = context.commands.dispatch(4169, FormatTypes.getTypeId(name.substring(name.lastIndexOf('.') + 1)), null, 0);
		if (app instanceof PathItem) {
			((PathItem) app).runHandler(context, 0, 297, name);
			return;
		}
		try {
			AttributeUtil doc = read(new File(name));
			if (doc == null) {
				SystemMessages.show(new File(name).exists() ? "w.type" : "w10729", name, "");
				return;
			}
			context.windows.open(doc);
			application.IApplication.fire(doc, application.event.ApplicationEvent.AFTER_OPEN_WORKBOOK, null);
			context.actions.recent.remove(name);
			context.actions.recent.add(0, name);
		} catch (IOException ex) {
			SystemMessages.show(new File(name).exists() ? "w10272" : "w10729", name, "");
		}
	}

	/** The document the file holds; null for a type without a reader. */
	public AttributeUtil read(File file) throws IOException {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".eio") || name.endsWith(".eit")) { // a document, or a template (.eit)
			return EioFile.read(this, file);
		}
		if (name.endsWith(".docx")) {
			return app.drawing.DocxReader.read(this, file);
		}
		if (name.endsWith(".htm") || name.endsWith(".html")) {
			return new AttributeUtil(this, 0, file.getName(), null, app.parser.handler.PageParser.read(Files.newInputStream(file.toPath())));
		}
		if (name.endsWith(".ppt")) {
			return app.format.shape.PptReader.read(this, file);
		}
		int appId = name.endsWith(".txt") ? 1 : name.endsWith(".csv") ? 0 : -1;
		if (appId < 0) {
			return null;
		}
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
		if (text.endsWith("\n")) {
			text = text.substring(0, text.length() - 1);
		}
		return new AttributeUtil(this, appId, file.getName(), file, appId == 0 ? text.replace(',', '\t') : text);
	}

	/** The document as bytes, as a collaborating program reads them: the program's own format (.eio). */
	public byte[] writeBytes(AttributeUtil doc) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			EioFile.write(out, doc);
		} catch (IOException ex) {
			return null;
		}
		return out.toByteArray();
	}

	/** The document that writeBytes wrote, under the name. */
	public AttributeUtil read(byte[] data, String name) throws IOException {
		return EioFile.read(this, new ByteArrayInputStream(data), name, null);
	}

	/** Writes the document to the file in its own type. */
	public void save(File file, AttributeUtil doc) {
		try {
			if (file.getName().toLowerCase().endsWith(".eio")) {
				EioFile.write(file, doc);
			} else {
				// the last line ends with its newline, as read
				Files.write(file.toPath(), ((doc.appId == 0 ? doc.text.replace('\t', ',') : doc.text) + "\n").getBytes(StandardCharsets.UTF_8));
			}
			doc.setChanged(false);
		} catch (IOException ex) {
			Logger.log(ex);
			SystemMessages.show("w.save", file.getPath(), "");
		}
	}

	/** Saves the current document to its file; a new one, or with as, to a file of the program's type the user chooses. */
	public void save(boolean as) {
		AppWindow win = context.windows.getActive();
		if (win == null) {
			return;
		}
		File file = win.document.hasFile() && !as ? new File(win.document.getFilePath()) : null;
		if (file == null) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileNameExtensionFilter(StringTable.text("filter.eio"), "eio"));
			chooser.setSelectedFile(new File(win.document.getName() + ".eio"));
			if (chooser.showSaveDialog(context.frame) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			file = chooser.getSelectedFile();
			if (!file.getName().toLowerCase().endsWith(".eio")) {
				file = new File(file.getPath() + ".eio");
			}
			win.document.setFile(file);
			win.setTitle(file.getName()); // the document is known by its file's name
		}
		save(file, win.document);
	}

	/** Lets the user choose files to open in the program's file explorer. */
	public void choose() {
		new app.explorer.nav.MainFrame(context).setVisible(true);
	}

	/** The gallery of templates: a document is opened from the templates folder. */
	public void showGallery() {
		JFileChooser chooser = new JFileChooser(context.windows.getTemplates());
		if (chooser.showOpenDialog(context.frame) == JFileChooser.APPROVE_OPTION) {
			open(chooser.getSelectedFile().getPath(), 1, 1, "");
		}
	}
}
