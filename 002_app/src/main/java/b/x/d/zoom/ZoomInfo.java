package b.x.d.zoom;

/**
 * A zoom: a fit type (-1 none, 0 the page, 1 its width, 2 its height) or a scale asked for, and
 * the scale the view then shows.
 */
public class ZoomInfo {

	private int fitType = -1;
	private float scale;
	private float actualScale;

	public ZoomInfo(float scale) {
		this.scale = scale;
		this.actualScale = scale;
	}

	public ZoomInfo(int fitType, float scale, float actualScale) {
		this.fitType = fitType;
		this.scale = scale;
		this.actualScale = actualScale;
	}

	public int getFitType() {
		return fitType;
	}

	public float getScale() {
		return scale;
	}

	public float getActualScale() {
		return actualScale;
	}

	void set(int fitType, float scale) {
		this.fitType = fitType;
		this.scale = scale;
	}
}
