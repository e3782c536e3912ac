/*
 * Holds the fixed display strings for a color-scheme dialog as interface constants written in
 * Unicode escapes. Interface fields are implicitly public, static and final, and each is a
 * compile-time constant that is inlined into any class that reads it, so changing a value here
 * only reaches classes that are recompiled.
 */
package app.ui.colors;

public interface ColorSchemeLabels {
    String colorSchemeTitle = "\u914d\u8272\u65b9\u6848";
    String standard = "\u6807\u51c6";
    String custom = "\u81ea\u5b9a\u4e49";
    /**
     * colorScheme uses exactly the same escapes as colorSchemeTitle, so the two are equal strings,
     * and as interned literals they are the same instance.
     */
    String colorScheme = "\u914d\u8272\u65b9\u6848";
    String applyToAll = "\u5168\u90e8\u5e94\u7528(T)";
    String apply = "\u5e94\u7528(A)";
    String preview = "\u9884\u89c8(P)";
    String deleteScheme = "\u5220\u9664\u914d\u8272\u65b9\u6848(L)";
    String addAsStandardScheme = "\u6dfb\u52a0\u4e3a\u6807\u51c6\u914d\u8272\u65b9\u6848(D)";
    String schemeColors = "\u914d\u8272\u65b9\u6848\u989c\u8272";
    String changeColor = "\u66f4\u6539\u989c\u8272(O)...";
    String background = "\u80cc\u666f";
    String textAndLines = "\u6587\u672c\u548c\u7ebf\u6761";
    String shadow = "\u9634\u5f71";
    String titleText = "\u6807\u9898\u6587\u672c";
    String fill = "\u586b\u5145";
    String emphasis = "\u5f3a\u8c03";
    String emphasisAndHyperlink = "\u5f3a\u8c03\u548c\u8d85\u94fe\u63a5";
    String emphasisAndTrailingHyperlink = "\u5f3a\u8c03\u548c\u5c3e\u968f\u8d85\u94fe\u63a5";
    String title = "\u6807\u9898";
    String slideTitle = "\u5e7b\u706f\u7247\u6807\u9898";
    String bullet = "\u9879\u76ee\u7b26\u53f7";
    String bulletText = "\u9879\u76ee\u7b26\u53f7\u6587\u672c";
    String hyperlink = "\u8d85\u94fe\u63a5";
    /**
     * The escapes are identical to those of hyperlink, so the two values compare equal.
     */
    String hyperlinkFollowed = "\u8d85\u94fe\u63a5";
    String tip = "\u5c0f\u7a8d\u95e8";
    /**
     * The ASCII digits "35" sit inside the escaped sentence and are part of the displayed text.
     */
    String projectorNote = "\u6295\u5f71\u5e7b\u706f\u7247\u8bf7\u7528\u6d45\u8272\u80cc\u666f\uff0c\u5728\u7535\u8111\u5c4f\u5e55\u4e0a\u6f14\u793a\u7684\u5e7b\u706f\u7247\u548c 35 \u6beb\u7c73\u7684\u5e7b\u706f\u7247\u8bf7\u91c7\u7528\u6697\u8272\u80cc\u666f\u3002";
    String color = "\u989c\u8272";
}
