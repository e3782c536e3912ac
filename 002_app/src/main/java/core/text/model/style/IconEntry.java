package core.text.model.style;

/** An icon shown in a cell: its name and image path, its size, turn and place in its set. */
public class IconEntry {

	public String name, path;
	public float scale, rotation, ratio;
	public int size, index, offset, end, start, gap, mode, count, limit, depth, factor, angle, rank, total;

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public float getScale() {
		return scale;
	}

	public int getSize() {
		return size;
	}

	public float getRotation() {
		return rotation;
	}

	public int getIndex() {
		return index;
	}

	public int getOffset() {
		return offset;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

	public int getGap() {
		return gap;
	}

	public int getMode() {
		return mode;
	}

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public int getDepth() {
		return depth;
	}

	public int getFactor() {
		return factor;
	}

	public int getAngle() {
		return angle;
	}

	public float getRatio() {
		return ratio;
	}

	public int getRank() {
		return rank;
	}

	public int getTotal() {
		return total;
	}
}
