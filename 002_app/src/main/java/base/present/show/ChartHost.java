package base.present.show;

/** A presentation's show: whether its slide show runs. */
public class ChartHost
{
	/** The slides are shown in their window only: the program has no slide show. */
	public boolean isShowing()
	{
		return false;
	}
}
