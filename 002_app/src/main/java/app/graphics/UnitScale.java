package app.graphics;

/** Shapes are kept in the view's pixels (96 an inch) and saved in twips (1440 an inch): factor is pixels a twip. */
public class UnitScale
{
	public static final float factor = 96f / 1440f;
}
