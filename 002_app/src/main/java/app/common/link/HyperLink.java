package app.common.link;

/** A link an object of a document opens when clicked: its target (an address, or a file). */
public class HyperLink
{
	private final String target;

	public HyperLink(String target)
	{
		this.target = target;
	}

	public String getTarget()
	{
		return target;
	}
}
