package office.text.ruler;

/** The text box of a page the ruler measures: its edges and its start and end margins. */
public class RulerBox {
	public float left, top, right, bottom, startMargin, endMargin;
}
