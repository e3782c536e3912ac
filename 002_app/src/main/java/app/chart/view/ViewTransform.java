package app.chart.view;

import app.chart.handle.ChartHost;

/**
 * What a chart's shapes need to go from the plot box to the screen: the screen point of the box's
 * centre, the scale, and for the projection the eye's distance (projection) and the box centre's
 * distance from it (viewport).
 */
public class ViewTransform {
	private final ChartHost host;

	public ViewTransform(ChartHost host) {
		this.host = host;
	}

	public double getOriginX() {
		return host.getOriginX();
	}

	public double getOriginY() {
		return host.getOriginY();
	}

	public double getScale() {
		return host.getScale();
	}

	/** The eye's distance from the box centre: far for a small perspective, 0 for none. */
	public double getProjection() {
		int p = host.getView().getPerspective();
		double diagonal = Math.sqrt(host.getSizeX() * host.getSizeX() + host.getSizeY() * host.getSizeY() + host.getSizeZ() * host.getSizeZ());
		return p <= 0 ? 0 : diagonal * 200 / p;
	}

	public double getViewport() {
		return getProjection();
	}
}
