package app.validation.condition;

import app.sheet.core.formula.input.InputParser;
import app.sheet.model.format.RangeItem;
import app.ui.BaseDialog;
import app.ui.DialogButton;

import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

/**
 * The conditional-format rule dialog (新建格式规则) over the sheet's selected ranges: its rule
 * editor, and OK, which stores the rule on each selected range as a kind-4 rule.
 */
public class ConditionContext {

	/** The most rules one range keeps. */
	private static final int MAX_RULES = 3;

	public final BaseDialog owner;
	public final SheetInfo sheet;

	public ConditionContext(Frame frame, SheetInfo sheet) {
		this.sheet = sheet;
		owner = new BaseDialog(frame, true);
		owner.setTitle("\u65b0\u5efa\u683c\u5f0f\u89c4\u5219");
		RulePanelBase panel = new ValidationPanel(this);
		panel.setRule(null, 4, -1, -1, 0, 0);
		Dimension d = panel.getPreferredSize();
		panel.setBounds(0, 0, d.width, d.height + 40);
		owner.contentPanel.add(panel);
		owner.okButton = new DialogButton("\u786e\u5b9a", '\0', owner.contentPanel, d.width - 160, d.height + 50, owner);
		owner.cancelButton = new DialogButton("\u53d6\u6d88", '\0', owner.contentPanel, d.width - 80, d.height + 50, owner);
		owner.okButton.addActionListener(e -> {
			if (panel.checkInput()) {
				store(panel.fillRule(new RangeItem()));
				owner.close();
			}
		});
		owner.init(-1, d.width, d.height + 72);
	}

	/** Opens the dialog and waits until it closes. */
	public void show() {
		owner.setVisible(true);
	}

	/**
	 * Adds the rule, its formulas read as typed into a cell, to each selected range; it applies the
	 * workbook's default style (index 1), the dialog choosing no other.
	 */
	void store(RangeItem rule) {
		int row = sheet.getActiveRow(), column = sheet.getActiveColumn();
		rule.setStyleIndex(1);
		if (rule.getFirstFormula() instanceof String) {
			rule.setFirstFormula(InputParser.parse((String) rule.getFirstFormula(), sheet, row, column));
		}
		if (rule.getSecondFormula() instanceof String) {
			rule.setSecondFormula(InputParser.parse((String) rule.getSecondFormula(), sheet, row, column));
		}
		Vector ranges = sheet.getRanges();
		for (Object o : sheet.getSelectedRanges()) {
			CellRange s = (CellRange) o;
			core.data.range.CellRange target = null;
			for (Object r : ranges) {
				core.data.range.CellRange c = (core.data.range.CellRange) r;
				if (c.getType() == 4 && c.getStartRow() == s.getStartRow() && c.getStartColumn() == s.getStartColumn()
						&& c.getEndRow() == s.getEndRow() && c.getEndColumn() == s.getEndColumn()) {
					target = c;
				}
			}
			if (target == null) {
				ranges.add(target = new core.data.range.CellRange(4, s.getStartRow(), s.getStartColumn(), s.getEndRow(), s.getEndColumn()));
			}
			if (target.getParts().length < MAX_RULES) {
				target.addPart(rule);
			}
		}
	}

	/** The text a rule's formula is edited as: the formula's or value's text. */
	public static String toText(Object value, int column, int row, SheetInfo sheet, int sheetIndex, int formatIndex) {
		return SheetInfo.toText(value);
	}
}
