package office.text.ruler;

/**
 * A paragraph's ruler: its start and end indents and its first line's zone (1 first line
 * indent, 2 hanging indent, 0 none) with the zone's width, in points.
 */
public class RulerStyle {
	public int zoneType;
	public float zoneValue, startIndent, endIndent;
}
