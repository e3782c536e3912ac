package emo.resource.text.align;

/** The names of the text alignments, in the order of their values (0, 1, 2). */
public class AlignmentNames {
	public static final String[] HORIZONTAL = { "靠左", "居中", "靠右" };
	public static final String[] VERTICAL = { "靠上", "居中", "靠下" };
}
