package office.paste.cache;

/** What the last paste made of the clipboard's item, kept for the next paste of the same item; cleared with the clipboard. */
public class PasteCache {

	public static Object current;
}
