package base.text.lookup.tables;

/**
 * The names of the codes by group of 128 (group << 7 | entry): groups 96 to 103 and 128. No code
 * of these groups is named in this tree, so each entry is null.
 */
public class CodeNames {

	public static final String[] group96Names = new String[128], group97Names = new String[128],
			group98Names = new String[128], group99Names = new String[128], group100Names = new String[128],
			group101Names = new String[128], group102Names = new String[128], group103Names = new String[128],
			group128Names = new String[128];
}
