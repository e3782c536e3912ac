package core.data.model.detail;

/** How a series of data steps through cells: its offset, limit, step, base and count. */
public class DataInfo {

	public int offset, limit, step, base, count;

	public int getOffset() {
		return offset;
	}

	public int getLimit() {
		return limit;
	}

	public int getStep() {
		return step;
	}

	public int getBase() {
		return base;
	}

	public int getCount() {
		return count;
	}
}
