package base.present.edit.style;

/** A slide text's paragraph style (FieldHolderPanel holds one, and nothing reads it). */
public class ParagraphStyle
{
}
