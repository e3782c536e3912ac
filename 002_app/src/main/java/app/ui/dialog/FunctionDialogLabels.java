/*
 * Supplies constant display strings for a function-insertion and naming dialog; as compile-time
 * interface constants they are copied into each using class, which must be recompiled after a
 * change.
 */
package app.ui.dialog;

public interface FunctionDialogLabels {
    String nameBox = "\u540d\u79f0\u6846";
    String function = "\u51fd\u6570";
    String formulaBar = "\u7f16\u8f91\u680f";
    String input = "\u8f93\u5165";
    String insertFunction = "\u63d2\u5165\u51fd\u6570";
    String nameConflict = "\u540d\u79f0\u51b2\u7a81";
    String nameSameAsReference = "\u540d\u79f0\u4e0d\u80fd\u4e0e\u5f15\u7528\u7684\u5f62\u5f0f\u76f8\u540c\u3002";
    /**
     * The two trailing spaces belong to the value, so trimming them changes the spacing of
     * whatever follows it.
     */
    String oldNameLabel = "\u65e7\u7684\u540d\u79f0:  ";
    String newNameLabel = "\u65b0\u7684\u540d\u79f0:";
    String moreFunctions = "\u66f4\u591a\u51fd\u6570...";
}
