/*
 * Defines three constant view labels, two of which contain the ASCII text "PDF".
 */
package app.ui.view;

public interface PdfViewLabels {
    String pdfReading = "PDF \u9605\u8bfb";
    String brandedPdfReading = "\u661f\u6cb3PDF \u9605\u8bfb";
    String bookmarks = "\u4e66\u7b7e";
}
