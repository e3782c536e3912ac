package base.present.show;

/** A slide's settings in the show. */
public class SlideSettings
{
	/** A slide's text is laid out level. */
	public boolean isTextRotated()
	{
		return false;
	}
}
