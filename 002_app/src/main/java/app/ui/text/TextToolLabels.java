/*
 * Lists the constant labels for the options of a text-cleanup tool, each as an escaped literal.
 * The values carry no behavior. Being compile-time constants, they are copied into every class
 * that reads them when that class is compiled.
 */
package app.ui.text;

public interface TextToolLabels {
    String textTools = "\u6587\u5b57\u5de5\u5177";
    String layoutMode = "\u6392\u7248\u65b9\u5f0f";
    String customFormat = "\u81ea\u5b9a\u4e49(F)";
    String smartFormat = "\u667a\u80fd\u683c\u5f0f\u6574\u7406(J)";
    String addIndent = "\u589e\u52a0\u6bb5\u9996(B):";
    String removeIndentSpaces = "\u5220\u9664\u6bb5\u9996\u7a7a\u683c(G)";
    String convertFirstLineIndentTo = "\u6bb5\u843d\u9996\u884c\u7f29\u8fdb\u8f6c\u4e3a(C):";
    String firstLineIndent = "\u6bb5\u843d\u9996\u884c\u7f29\u8fdb(T):";
    String removeInnerSpaces = "\u5220\u9664\u6bb5\u4e2d\u7a7a\u683c(D)";
    String addAfterChinese = "\u6c49\u5b57\u540e\u6dfb\u4e3a(A):";
    String removeChineseSideSpaces = "\u5220\u9664\u6c49\u5b57\u4e24\u4fa7\u7a7a\u683c(L)";
    String spaceLatinPunctuation = "\u897f\u6587\u6807\u70b9\u4e0e\u897f\u6587\u95f4(O):";
    String paragraphSpacing = "\u6bb5\u843d\u95f4(P):";
    String removeEmptyParagraphs = "\u5220\u9664\u7a7a\u6bb5(M)";
    String removeSoftReturns = "\u5220\u9664\u8f6f\u56de\u8f66(S)";
    String softReturnToReturn = "\u8f6f\u56de\u8f66\u8f6c\u4e3a\u56de\u8f66(E)";
    String mergeParagraphs = "\u6bb5\u843d\u5408\u5e76(R)";
    String removeCircledCharProps = "\u5220\u9664\u5e26\u5708\u5b57\u7b26\u5c5e\u6027(N)";
    String removeHyperlinks = "\u5220\u9664\u8d85\u94fe\u63a5(K)";
    String convertQuotes = "\u897f\u6587\u5f15\u53f7\u8f6c\u4e2d\u6587(I)";
    /**
     * Unlike the lettered labels above, space1 through emptyParagraph6 end in the digits 1 to 6 in
     * parentheses. The digits follow declaration order, and each appears once.
     */
    String space1 = "\u7a7a\u683c(1)";
    String space2 = "\u7a7a\u683c(2)";
    String char3 = "\u5b57\u7b26(3)";
    String space4 = "\u7a7a\u683c(4)";
    String space5 = "\u7a7a\u683c(5)";
    String emptyParagraph6 = "\u7a7a\u6bb5(6)";
}
