package core.path;

/** A linked file a cell holds, shown under its title. */
public class PathItem {

	public String title;

	public String getTitle() {
		return title;
	}
}
