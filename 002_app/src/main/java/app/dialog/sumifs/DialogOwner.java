package app.dialog.sumifs;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.LayoutPanel;

import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.awt.Frame;

/**
 * The conditional-sum wizard (条件求和向导): the conditions step, then the result's options; finishing
 * puts the SUMIFS formula at the sheet's active cell. Finishing stays off until a condition is added.
 */
public class DialogOwner extends BaseDialog {

	private static final int WIDTH = 380;

	private final SumIfsModel wizard;
	private final SumIfsConditionPanel conditions;
	private final FormulaOptionsPanel options;
	private final DialogButton backButton, nextButton;
	private LayoutPanel page;

	/** The wizard over the sheet's range, whose first row names the columns. */
	public DialogOwner(Frame frame, SheetInfo sheet, CellRange range) {
		super(frame, true);
		setTitle("\u6761\u4ef6\u6c42\u548c\u5411\u5bfc");
		wizard = new SumIfsModel(sheet, range);
		conditions = new SumIfsConditionPanel(this, WIDTH, wizard);
		options = new FormulaOptionsPanel(this, WIDTH, wizard);
		conditions.setBounds(0, 0, conditions.preferredWidth(), conditions.preferredHeight());
		options.setBounds(0, 0, options.preferredWidth(), options.preferredHeight());
		int w = Math.max(conditions.getWidth(), options.getWidth());
		int h = Math.max(conditions.getHeight(), options.getHeight());
		backButton = new DialogButton("\u4e0a\u4e00\u6b65(B)", 'B', contentPanel, w - 320, h + 10, this);
		nextButton = new DialogButton("\u4e0b\u4e00\u6b65(N)", 'N', contentPanel, w - 240, h + 10, this);
		okButton = new DialogButton("\u5b8c\u6210(F)", 'F', contentPanel, w - 160, h + 10, this);
		cancelButton = new DialogButton("\u53d6\u6d88", '\0', contentPanel, w - 80, h + 10, this);
		backButton.addActionListener(e -> show(conditions));
		nextButton.addActionListener(e -> {
			conditions.applySelection();
			options.refreshLabels();
			show(options);
		});
		okButton.addActionListener(e -> {
			conditions.applySelection();
			options.applySelection();
			wizard.getFormula().apply();
			close();
		});
		show(conditions);
		setOkEnabled(false);
		init(-1, w, h + 32);
	}

	private void show(LayoutPanel next) {
		if (page != null) {
			contentPanel.remove(page);
		}
		page = next;
		contentPanel.add(page);
		if (page == conditions) {
			conditions.focusConditionColumn();
		} else {
			options.focusShowCheckBox();
		}
		backButton.setEnabled(page == options);
		nextButton.setEnabled(page == conditions && okButton.isEnabled());
		contentPanel.repaint();
	}

	/** Finishing, and going on to the options, need at least one condition. */
	public void setOkEnabled(boolean enabled) {
		okButton.setEnabled(enabled);
		nextButton.setEnabled(enabled && page == conditions);
	}

	protected void extraAction() {
		conditions.releaseResources();
		options.releaseResources();
	}
}
