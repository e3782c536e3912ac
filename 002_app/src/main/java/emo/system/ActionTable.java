package emo.system;

/** The action library (IActionLib) under the name the PDF viewer's tables of its own actions extend. */
public class ActionTable extends IActionLib {

	public ActionTable(AppContext context, int count, int baseCode) {
		super(context, count, baseCode);
	}
}
