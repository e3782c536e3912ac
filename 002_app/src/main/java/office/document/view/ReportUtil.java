package office.document.view;

/** A document's view that lays its text out: the root of its layout. */
public interface ReportUtil {

	Object getRootView();
}
