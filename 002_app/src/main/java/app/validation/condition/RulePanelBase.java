package app.validation.condition;

import app.sheet.model.format.RangeItem;
import app.ui.LayoutPanel;

/** The editor of one kind of rule in the rule dialog: shows a rule, checks the input, fills the rule. */
public abstract class RulePanelBase extends LayoutPanel {

	/** Shows the rule (null for a new one) of the selected kind, made for the cell at (row, column). */
	protected abstract void setRule(RangeItem rule, int selected, int column, int row, int sheetIndex, int formatIndex);

	/** True when the input makes a rule; otherwise tells the user and says false. */
	protected abstract boolean checkInput();

	public abstract RangeItem fillRule(RangeItem rule);
}
