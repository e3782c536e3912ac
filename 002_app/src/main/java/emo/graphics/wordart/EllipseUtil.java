package emo.graphics.wordart;

/** Angles on an ellipse. */
public class EllipseUtil
{
	/**
	 * The arc angle (as Arc2D measures it, relative to the ellipse's frame) of the point that lies
	 * at angle degrees from the centre of an ellipse width by height.
	 */
	public static double toArcAngle(double width, double height, double angle)
	{
		double a = Math.toRadians(angle);
		return Math.toDegrees(Math.atan2(Math.sin(a) * width, Math.cos(a) * height));
	}
}
