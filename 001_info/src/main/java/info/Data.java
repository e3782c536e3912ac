package info;

/**
 * Download positions, one start and end a download thread; kept between runs in patch.info.
 */
public class Data
{
	private static final int THREAD_NUMBER = 1;

	private long[] startPosition = new long[THREAD_NUMBER];

	private long[] endPosition = new long[THREAD_NUMBER];

	public int getThreadNumber()
	{
		return THREAD_NUMBER;
	}

	public long getStartPosition(int i)
	{
		return startPosition[i];
	}

	public void setStartPosition(int i, long position)
	{
		startPosition[i] = position;
	}

	public long getEndPosition(int i)
	{
		return endPosition[i];
	}

	public void setEndPosition(int i, long position)
	{
		endPosition[i] = position;
	}
}
