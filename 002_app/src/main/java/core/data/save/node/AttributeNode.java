package core.data.save.node;

import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.system.AppContext;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The instant save of a document: each time it changes, its tables are written under
 * ~/.office/backup, its attribute tables (library, page setups) to one file and its sheets to
 * another after a header of 40 bytes, and a line is added to the log there (log.txt) or told on the
 * console. Replaying them onto the active document recovers it.
 */
public class AttributeNode {

	/** The document the instant save works on. */
	public static AttributeUtil activeAttributes;
	/**
	 * Whether each instant save is told on the console (else in the log), and whether the log
	 * opens when the count is cleared.
	 */
	private static boolean print_to_console, open_log;
	private static int made;
	private static final File DIR = new File(System.getProperty("user.home"), ".office" + File.separator + "backup");
	private final AttributeUtil attributes;
	private File attrBackupFile, backupFile;
	private int count;

	public AttributeNode(AttributeUtil attributes) {
		this.attributes = attributes;
		String name = ProcessHandle.current().pid() + "-" + ++made;
		attrBackupFile = new File(DIR, name + ".attr");
		backupFile = new File(DIR, name + ".bak");
		// A program that ends normally leaves no instant save behind; one that crashes does.
		attrBackupFile.deleteOnExit();
		backupFile.deleteOnExit();
	}

	/** Writes the document's tables as they are now. */
	public void save() {
		activeAttributes = attributes;
		HashMap<Integer, Object[][]> attrs = new HashMap<>(), sheets = new HashMap<>();
		int[] sheetIds = attributes.getSheetIndexes();
		for (int id : attributes.getRowNumbers()) {
			(Arrays.stream(sheetIds).anyMatch(s -> s == id) ? sheets : attrs).put(id, attributes.getAttributeRef(id).getRows());
		}
		DIR.mkdirs();
		write(attrBackupFile, attrs, false);
		write(backupFile, sheets, true);
		log("instant save " + ++count + " of " + attributes.getName() + ": " + backupFile);
	}

	/** The document was saved: the count starts again. */
	public void reset() {
		count = 0;
		if (open_log) {
			attributes.getStore().open(new File(DIR, "log.txt").getPath(), 1, 1, "");
		}
	}

	private void write(File file, HashMap<Integer, Object[][]> tables, boolean header) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (header) {
				DataOutputStream h = new DataOutputStream(out);
				h.writeInt(count + 1);
				h.writeLong(System.currentTimeMillis());
				h.write(new byte[28]);
			}
			ObjectOutputStream o = new ObjectOutputStream(out);
			o.writeObject(tables);
			o.flush();
		} catch (IOException ex) {
			log("instant save failed: " + ex);
		}
	}

	private static void log(String line) {
		if (print_to_console) {
			System.out.println(line);
			return;
		}
		try {
			Files.writeString(new File(DIR, "log.txt").toPath(), line + "\n", StandardCharsets.UTF_8,
					java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		} catch (IOException ex) {
		}
	}

	/**
	 * Replays the tables the file holds from the offset onto the active document's tables of the same
	 * numbers; print tells each on the console, changed marks the document changed.
	 */
	@SuppressWarnings("unchecked")
	private void openRecover(File file, long offset, boolean print, boolean changed) throws IOException, ClassNotFoundException {
		try (FileInputStream in = new FileInputStream(file)) {
			in.skipNBytes(offset);
			HashMap<Integer, Object[][]> tables = (HashMap<Integer, Object[][]>) new ObjectInputStream(in).readObject();
			for (Integer id : tables.keySet()) {
				AttributeRef ref = activeAttributes.getAttributeRef(id);
				if (ref != null) {
					ref.setRows(tables.get(id));
					if (print) {
						System.out.println("recovered table " + id + " of " + activeAttributes.getName());
					}
				}
			}
			if (changed) {
				activeAttributes.setChanged(true);
			}
		}
	}

	/** Copies the bytes of the file from start up to end (-1: its end) to another. */
	public static void copyRange(File from, File to, int start, int end) {
		try (RandomAccessFile in = new RandomAccessFile(from, "r")) {
			byte[] b = new byte[(int) ((end < 0 ? in.length() : end) - start)];
			in.seek(start);
			in.readFully(b);
			Files.write(to.toPath(), b);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Opens the file, a copy of the current document's, as a document of that kind; shown in a window
	 * if asked. Null if it can't be read.
	 */
	public static AttributeUtil openAttributeFile(AppContext context, String path, boolean show) {
		File file = new File(path);
		int appId = context.getDocument() != null ? context.getDocument().appId : 0;
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
			AttributeUtil doc = new AttributeUtil(context.fileActions, appId, file.getName(), file,
					appId == 0 ? text.replace(',', '\t') : text);
			doc.getSheetTable();
			if (show) {
				context.windows.open(doc);
			}
			return doc;
		} catch (IOException ex) {
			return null;
		}
	}
}
