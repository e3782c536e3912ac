/*
 * Holds the constant strings for go-to-page, zoom, paper and orientation controls, which are
 * inlined at compile time into each class that uses them.
 */
package app.ui.view;

public interface PageViewLabels {
    String gotoPageLabel = "\u8df3\u81f3\u9875\u9762";
    /**
     * The trailing space after the colon is part of the value.
     */
    String pageLabel = "\u9875\u9762(P): ";
    String fitPage = "\u9002\u5408\u9875\u9762";
    String fitWidth = "\u9002\u5408\u5bbd\u5ea6";
    String fitHeight = "\u9002\u5408\u9ad8\u5ea6";
    String actualSize = "\u5b9e\u9645\u5927\u5c0f";
    String zoomTo = "\u7f29\u653e\u5230";
    String zoomPercentLabel = "\u7f29\u653e\u6bd4\u4f8b(M):";
    String paperSetup = "\u7eb8\u5f20\u8bbe\u7f6e";
    String orientationLabel = "\u65b9\u5411:";
}
