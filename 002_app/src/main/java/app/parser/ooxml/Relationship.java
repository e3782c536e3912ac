package app.parser.ooxml;

/** One relationship of a package's part: its id, type and target (a part's path beside the part, or an address). */
public class Relationship
{
	private final String id, type, target;

	public Relationship(String id, String type, String target)
	{
		this.id = id;
		this.type = type;
		this.target = target;
	}

	public String getId()
	{
		return id;
	}

	public String getType()
	{
		return type;
	}

	public String getTarget()
	{
		return target;
	}
}
