/*
 * Lets the user pick, through two check boxes that act as a radio group, whether the SUMIFS result
 * is shown as a formula only or as the formula plus its parameters, and previews both forms with
 * bordered labels taken from the formula's label strings. The constructor lays every control out
 * top to bottom, tracking a running y offset, and records the preferred size. refreshLabels
 * re-reads the labels and moves the preview cells according to the current condition count.
 * applySelection writes the chosen mode back to the shared formula.
 */
package app.dialog.sumifs;

import app.common.layout.Constraints;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.LayoutPanel;
import app.ui.MnemonicCheckBox;
import app.ui.RadioGroup;
import app.ui.RadioGroupListener;
import app.ui.MnemonicLabel;

import java.awt.Color;

import javax.swing.BorderFactory;

public class FormulaOptionsPanel extends LayoutPanel
		implements RadioGroupListener {

	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private MnemonicLabel showFormulaField;
	private MnemonicLabel copyFormulaField;
	private MnemonicLabel paramField;
	private MnemonicLabel rightField;
	private MnemonicCheckBox showCheckBox;
	private MnemonicCheckBox copyCheckBox;
	private SumIfsFormula formula;
	private RadioGroup optionGroup;
	private int lineHeight;

	public FormulaOptionsPanel(DialogOwner owner, int width,
			SumIfsModel wizard) {
		formula = wizard.getFormula();
		int x = 0;
		int y = 0;
		lineHeight = 16;
		// Widens the panel to at least the pixel width of the longer of the two check box
		// captions, so neither caption is clipped when the caller passes a narrow width.
		this.width = Math
				.max(width,
						Math.max(GraphicsUtil.stringWidth("只显示公式(C)",
								FontConstants.dialogFont, 0, 0),
								GraphicsUtil.stringWidth("复制公式及其参数(O)", FontConstants.dialogFont, 0, 0)));
		String[] labels = formula.getLabels();
		String description = "“条件求和向导”可以按两种不同的方式显示结果。";
		int i = GraphicsUtil.stringWidth(description, FontConstants.dialogFont, 0, 0);
		// Estimates the wrapped line count as text width divided by panel width plus one, at 18
		// pixels per line; for example, 500 px of text in a 340 px panel gives 500/340 + 1 = 2
		// lines and a height of 36.
		int ans = i / this.width + 1;
		int h = 18 * ans;
		new MnemonicLabel(description, this, x, y, this.width, h);
		y += h;
		showCheckBox = new MnemonicCheckBox("只显示公式(C)", true, 'C');
		showCheckBox.addTo(this, x, y);
		y += showCheckBox.getHeight();
		int xs = 30;
		// The preview cells are indented 30 px under the check boxes, and each is 80 px wide.
		showFormulaField = new MnemonicLabel(labels[2], this, xs, y, 80, lineHeight);
		Constraints constraints = new Constraints();
		showFormulaField.getLayoutHelper().getGridLayout().setColumnConstraint(constraints, 1);
		showFormulaField.getLayoutHelper()
				.setCellConstraints(0L, 1L, constraints);
		showFormulaField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		y += showFormulaField.getHeight();
		copyCheckBox = new MnemonicCheckBox("复制公式及其参数(O)", false, 'O');
		copyCheckBox.addTo(this, x, y);
		y += showCheckBox.getHeight();
		copyFormulaField = new MnemonicLabel(labels[0], this, xs, y, 80, lineHeight);
		xs += 80;
		paramField = new MnemonicLabel(labels[1], this, xs, y, 80, lineHeight);
		xs += 80;
		rightField = new MnemonicLabel(labels[2], this, xs, y, 80, lineHeight);
		// Runs after all four preview labels exist, because refreshLabels writes to each of them
		// and repositions the parameter and right-hand cells.
		this.refreshLabels();
		copyFormulaField.getLayoutHelper().setCellConstraints(0L, 1L,
				constraints);
		paramField.getLayoutHelper().setCellConstraints(0L, 1L, constraints);
		rightField.getLayoutHelper().setCellConstraints(0L, 1L, constraints);
		copyFormulaField
				.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		paramField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		rightField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		optionGroup = new RadioGroup(
				new MnemonicCheckBox[] { showCheckBox, copyCheckBox },
				owner,
				null,
				this);
		// Starts with the formula-only option chosen, which matches that check box's initial true
		// state.
		optionGroup.select(0);
		// The preferred height ends 6 px below the copy row of preview cells.
		this.height = y + rightField.getHeight() + 6;
	}

	@Override
	public void selected(RadioGroup group, int index) {
	}

	protected void focusShowCheckBox() {
		showCheckBox.requestFocus();
	}

	protected int preferredWidth() {
		return width;
	}

	protected int preferredHeight() {
		return height;
	}

	/**
	 * Only the formula-only check box is read, since the radio group keeps exactly one of the two
	 * selected.
	 */
	protected void applySelection() {
		formula.setFormulaOnly(showCheckBox.isSelected());
	}

	protected void refreshLabels() {
		String[] labels = formula.getLabels();

		/*
		 * reset all labels
		 */

		showFormulaField.setText(labels[2]);
		copyFormulaField.setText(labels[0]);
		rightField.setText(labels[2]);

		int y = copyFormulaField.getY();
		// The second 80 px slot starts at 110, which is the 30 px indent plus one cell. With one
		// or no conditions the right-hand cell takes this slot. Otherwise the parameter cell takes
		// it and the right-hand cell moves to 190.
		int x = 110;

		if (formula.getConditions()
				.size() <= 1) {
			// single condition: no parameter field, right field moves left
			GraphicsUtil.place(rightField, this, x, y, 80, lineHeight);
			paramField.setVisible(false);
		} else {
			paramField.setVisible(true);
			paramField.setText(labels[1]);
			GraphicsUtil.place(paramField, this, x, y, 80, lineHeight);
			x += 80;
			GraphicsUtil.place(rightField, this, x, y, 80, lineHeight);
		}
		showCheckBox.requestFocus();
	}

	protected void resetSelection() {
		optionGroup.select(0);
	}

	/**
	 * Drops references to the controls and the formula; any later call to refreshLabels or
	 * applySelection would throw NullPointerException.
	 */
	protected void releaseResources() {
		showFormulaField = null;
		copyFormulaField = null;
		paramField = null;
		rightField = null;
		showCheckBox = null;
		copyCheckBox = null;
		formula = null;
	}
}
