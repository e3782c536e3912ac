package core.theme.palette;

import java.awt.Color;

/** A theme's palette: the colours a document's shapes and text choose from. */
public class ColorScheme
{
	private final Color[] colors;

	public ColorScheme(Color[] colors)
	{
		this.colors = colors;
	}

	public Color[] getColors()
	{
		return colors.clone();
	}
}
