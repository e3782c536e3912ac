/*
 * Gives the option labels for a statistic choice; every value except autoOption ends in a capital
 * letter in parentheses.
 */
package app.ui.statistics;

public interface StatisticsLabels {
    String noneOption = "\u65e0(N)";
    String averageOption = "\u5747\u503c(A)";
    String countOption = "\u8ba1\u6570(C)";
    String countValueOption = "\u8ba1\u6570\u503c(O)";
    String maxOption = "\u6700\u5927\u503c(M)";
    String minOption = "\u6700\u5c0f\u503c(I)";
    String sumOption = "\u6c42\u548c(S)";
    String autoOption = "\u81ea\u52a8";
}
