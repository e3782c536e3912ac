package base.present.edit.style;

/** A slide text's color style (FieldHolderPanel holds one, and nothing reads it). */
public class ColorStyle
{
}
