package base.graphics.geom;

/** The style of a border's side (FieldHolderPanel holds two, and nothing reads them). */
public class BorderStyle
{
}
