package office.tools.html;

import emo.system.AppContext;
import emo.system.link.ClipItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * HTML on the system clipboard: an item that holds HTML (in a file) pastes as the cells of its
 * tables and its paragraphs (read by app.parser.handler.PageParser), a row a line and its cells
 * split by tabs; HTML of neither as its text, when the item came without text of its own.
 */
public class HtmlClip {

	/** Whether the bytes are HTML markup. */
	public static boolean isHtml(byte[] bytes) {
		String s = bytes == null ? "" : decode(bytes).toLowerCase();
		return s.contains("<html") || s.contains("<table") || s.contains("<body") || s.contains("<!--startfragment");
	}

	/** The item with the HTML's cells as its text; the HTML's text added when it has neither cells nor text. */
	public static ClipItem toClipItem(AppContext context, ClipItem item, File html) {
		try {
			// The page's tables and paragraphs (app.parser.handler).
			String s = decode(Files.readAllBytes(html.toPath()));
			String cells = app.parser.handler.PageParser.read(new java.io.ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)));
			if (!cells.isEmpty()) {
				item.setData(ClipItem.TEXT_DATAFLAVOR, cells);
			}
		} catch (IOException ex) {
			emo.system.Logger.log(ex);
		}
		if (item.getInnerData(ClipItem.TEXT_DATAFLAVOR) == null) {
			try {
				String s = decode(Files.readAllBytes(html.toPath()));
				s = s.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").replaceAll("(?i)</t[dh]>\\s*(?=<t[dh])", "\t")
						.replaceAll("(?i)</tr>|<br[^>]*>|</p>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
						.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
				item.setData(ClipItem.TEXT_DATAFLAVOR, s.replaceAll("\n\\s*\n", "\n").trim());
			} catch (IOException ex) {
				emo.system.Logger.log(ex);
			}
		}
		return item;
	}

	/** The bytes' text: UTF-16 when they start with its byte order mark (as Java programs give HTML), else UTF-8. */
	private static String decode(byte[] b) {
		boolean utf16 = b.length > 1 && (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE || b[0] == (byte) 0xFE && b[1] == (byte) 0xFF);
		return new String(b, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
	}

	/** Nothing of a cleared clipboard is kept here. */
	public static void reset() {
	}
}
