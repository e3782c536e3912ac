package app.chart.view;

/** A point of a 3D chart: its place in the plot box and, once projected, where it shows on the plane. */
public class Point3D {
	private double x, y, z, projectedX, projectedY;

	public Point3D() {
	}

	public Point3D(double x, double y, double z) {
		set(x, y, z);
	}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/** Where the point shows on the plane, set when it is projected. */
	public double getProjectedX() {
		return projectedX;
	}

	public double getProjectedY() {
		return projectedY;
	}

	public void setProjected(double x, double y) {
		projectedX = x;
		projectedY = y;
	}
}
