package core.model.rich;

/** Text with runs of formatting, held in a cell. */
public class RichText {

	public String text;

	public String getText() {
		return text;
	}
}
