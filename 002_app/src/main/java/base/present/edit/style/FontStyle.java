package base.present.edit.style;

/** A slide text's font style (FieldHolderPanel holds one, and nothing reads it). */
public class FontStyle
{
}
