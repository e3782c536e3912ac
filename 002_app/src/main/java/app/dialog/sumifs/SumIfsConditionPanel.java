/*
 * Collects the sum column and up to seven conditions for the SUMIFS wizard. Each condition is a
 * condition column, an operator index and a compare value. The constructor fills combo boxes from
 * the wizard's column names, operators and per-column compare values, then shows the conditions in
 * a list that holds a placeholder entry while it is empty. actionPerformed handles adding,
 * removing and changing the condition column, and it keeps conditionRows, the list model and
 * conditionCount in step. It also enables the owner's OK button only while at least one condition
 * exists. applySelection copies the collected state into the shared formula, and reset rebuilds
 * every model for a new column set.
 */
package app.dialog.sumifs;

import app.ui.ComboBox;
import app.ui.DialogButton;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.LayoutPanel;
import app.ui.ListBox;
import app.ui.MnemonicLabel;
import emo.doors.CellRange;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SumIfsConditionPanel extends LayoutPanel
		implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private ComboBox sumColumnBox;
	private DefaultComboBoxModel sumColumnModel;
	String[] sumColumns;
	private ComboBox conditionColumnBox;
	private DefaultComboBoxModel conditionColumnModel;
	String[] conditionColumns;
	private ComboBox operatorBox;
	String[] operators;
	private ComboBox compareValueBox;
	private String[] compareValues;
	private DefaultComboBoxModel compareValueModel;
	private DialogButton addButton;
	private DialogButton removeButton;
	private ListBox conditionList;
	private DefaultListModel conditionListModel;
	private SumIfsModel wizard;
	private SumIfsFormula formulaHolder;
	private int conditionCount;
	/**
	 * Holds the compare values for each condition column by index, loaded lazily; a null slot
	 * means that column has not been queried yet.
	 */
	private ArrayList valueCache;
	/**
	 * Condition rows stored newest first, in the same order as the entries in the visible list.
	 */
	private ArrayList conditionRows;
	private DialogOwner owner;

	public SumIfsConditionPanel(DialogOwner owner,
			int width,
			SumIfsModel wizard) {
		this.width = Math.max(width, 340);
		this.wizard = wizard;
		this.owner = owner;
		formulaHolder = this.wizard.getFormula();
		int x = 0;
		int y = 0;
		String text = "哪一列包含求和数据？请选择其列标志:";
		// Wrapped line count is the text width divided by the panel width plus one, at 18 px per
		// line; for example, 700 px of text at width 340 gives 3 lines, 54 px high.
		int ln = (GraphicsUtil.stringWidth(text, FontConstants.dialogFont, 0, 0) / this.width)
				+ 1;
		int h = 18 * ln;
		new MnemonicLabel(text, this, x, y, this.width, h);
		y += h;
		sumColumns = this.wizard.getColumnNames();
		sumColumnModel = new DefaultComboBoxModel();
		int sz = sumColumns.length;
		fillModel(sz, sumColumns, sumColumnModel);
		sumColumnBox = new ComboBox(sumColumnModel, 120);
		sumColumnBox.addTo(
				this,
				x,
				y,
				new MnemonicLabel("求和列(S):", 'S'),
				GraphicsUtil.stringWidth("求和列(S):", FontConstants.dialogFont, 0, 0)
						+ 12,
				this.owner);
		sumColumnBox.setSelectedIndex(0);
		y += 32;
		text = "在此指定条件数据列，并键入或从列表中选择比较值。";
		ln = GraphicsUtil.stringWidth(text, FontConstants.dialogFont, 0, 0) / this.width + 1;
		h = 18 * ln;
		new MnemonicLabel(text, this, x, y, this.width, h);
		y += h;
		conditionColumns = (String[]) sumColumns.clone();
		conditionColumnModel = new DefaultComboBoxModel();
		fillModel(sz, conditionColumns, conditionColumnModel);
		conditionColumnBox = new ComboBox(conditionColumnModel, 120);
		conditionColumnBox
				.addTo(this, x, y, new MnemonicLabel("条件列(C):", 'C'), -1, this.owner);
		conditionColumnBox.setSelectedIndex(0);
		conditionColumnBox.addActionListener(this);
		conditionColumnBox.requestFocus();
		// ArrayList.set needs an existing index, so one null slot is added per column before any
		// values are cached.
		valueCache = new ArrayList(sz);
		for (int i = 0; i < sz; i++) {
			valueCache.add(null);
		}
		x += 126;
		operators = this.wizard.getOperators();
		operatorBox = new ComboBox(operators, 80);
		operatorBox.addTo(this, x, y, new MnemonicLabel("运算符(I):", 'I'), -1, this.owner);
		operatorBox.setSelectedIndex(0);
		x += 86;
		compareValues = this.wizard.getCompareValues(0);
		compareValueModel = new DefaultComboBoxModel();
		fillModel(compareValues.length, compareValues, compareValueModel);
		compareValueBox = new ComboBox(compareValueModel, 120);
		compareValueBox.addTo(this, x, y, new MnemonicLabel("比较值(T):", 'T'), -1, this.owner);
		compareValueBox.setSelectedIndex(0);
		compareValueBox.setEditable(true);
		// Column 0's values were just fetched for the initial compare box, so they are cached
		// right away.
		valueCache.set(0, compareValues);
		y += 46;
		int ww = Math.max(
				74,
				Math.max(GraphicsUtil.stringWidth("添加条件(A)",
						FontConstants.dialogFont,
						0,
						0) + 12,
						GraphicsUtil.stringWidth("删除条件(R)",
								FontConstants.dialogFont,
								0,
								0) + 12));
		addButton = new DialogButton("添加条件(A)", 'A');
		addButton.addTo(this, 30, y, ww, this.owner);
		addButton.addActionListener(this);
		removeButton = new DialogButton("删除条件(R)", 'R');
		removeButton.addTo(this, compareValueBox.getX() + 30, y, ww, this.owner);
		removeButton.setEnabled(false);
		removeButton.addActionListener(this);
		x = 0;
		y += 28;
		conditionListModel = new DefaultListModel();
		// A placeholder entry stands in for an empty list; it is removed when the first condition
		// is added and restored when the last is removed.
		conditionListModel.addElement("(没有条件)");
		conditionList = new ListBox(conditionListModel,
				this.width,
				60,
				true);
		conditionList.addTo(this, x, y, null, -1, this.owner);
		conditionList.addListSelectionListener(this);
		conditionList.setSelectedIndex(-1);
		h = 60;
		this.height = y + h + 6;
		conditionRows = new ArrayList();
		conditionCount = 0;
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// row[0] is the wizard's condition column, row[1] the boxed operator index, and row[2] the
		// typed or chosen compare value text.
		Object[] row = new Object[3];

		// Nothing is added unless the chosen condition column passes the wizard's checks, first on
		// its own and then against the range being summed, starting one row below that range's
		// first row.
		if (source == addButton) {
			if (!wizard.isColumnValid(wizard.getConditionColumn(conditionColumnBox
					.getSelectedIndex()))) {
				return;
			}

			CellRange rangeToSum = formulaHolder.getRange();

			if (!wizard.isConditionValid(rangeToSum.getStartRow() + 1,
					rangeToSum.getStartColumn(),
					wizard.getConditionColumn(conditionColumnBox.getSelectedIndex()),
					formulaHolder.getContext())) {
				return;
			}
			owner.setOkEnabled(true);
			// At most seven conditions are accepted; when the count reaches seven, the add button
			// is disabled until a condition is removed.
			if (conditionCount < 7) {
				// the placeholder entry goes away with the first condition
				if (conditionCount == 0) {
					conditionListModel.remove(0);
				}
				row[0] = wizard.getConditionColumn(conditionColumnBox.getSelectedIndex());
				row[1] = Integer.valueOf(operatorBox.getSelectedIndex());
				row[2] = compareValueBox.textField.getText();

				if (conditionRows == null) {
					conditionRows = new ArrayList();
					conditionRows.add(row);
				} else {
					// New rows go to index 0 so that each list entry, which is also inserted at 0,
					// has the same index as its row; removal relies on this.
					conditionRows.add(0, row);
				}
				// The list text is the column name, operator and compare value joined with no
				// separator.
				conditionListModel.insertElementAt((String) conditionColumnBox
						.getSelectedItem()
						+ operatorBox.getSelectedItem() + row[2], 0);
				conditionCount++;
			}

			if (conditionCount == 7) {
				addButton.setEnabled(false);
			}
			conditionColumnBox.requestFocus();
		} else if (source == removeButton) {
			// The selected list index addresses the same condition in both conditionRows and the
			// list model, because both were filled front first.
			conditionRows.remove(conditionList.getSelectedIndex());
			conditionListModel.remove(conditionList.getSelectedIndex());
			removeButton.setEnabled(false);
			addButton.setEnabled(true);
			conditionCount--;
			// Removing the last condition restores the placeholder and disables OK, so the wizard
			// cannot go on without a condition.
			if (conditionCount == 0) {
				conditionListModel.addElement("(没有条件)");
				owner.setOkEnabled(false);
			}
			conditionColumnBox.requestFocus();
		} else if (source == conditionColumnBox) {
			compareValueModel = new DefaultComboBoxModel();

			int i = conditionColumnBox.getSelectedIndex();

			// Reuses cached values so each column's compare values are fetched from the wizard at
			// most once until reset.
			if (valueCache.get(i) != null) {
				compareValues = (String[]) valueCache.get(i);
			} else {
				compareValues = wizard.getCompareValues(i);
				valueCache.set(i, compareValues);
			}
			i = compareValues.length;
			for (int j = 0; j < i; j++) {
				compareValueModel.addElement(compareValues[j]);
			}
			compareValueBox.setModel(compareValueModel);
		}
	}

	protected int preferredWidth() {
		return width;
	}

	protected int preferredHeight() {
		return height;
	}

	/**
	 * Passes the live conditionRows list and list model to the formula in newest-first order, and
	 * turns the sum box index into the matching entry of the formula's sum columns.
	 */
	protected void applySelection() {
		formulaHolder.setConditions(conditionRows);
		formulaHolder.setSumColumn(formulaHolder.getSumColumns()[sumColumnBox.getSelectedIndex()]);
		formulaHolder.setOperator(wizard.getOperators());
		formulaHolder.setConditionList(conditionListModel);
	}

	protected void focusConditionColumn() {
		conditionColumnBox.requestFocus();
	}

	/**
	 * Rebuilds all models from the wizard's current column names, clears the cache and the
	 * conditions, and returns the buttons and OK state to the empty-list setup, mirroring the
	 * constructor.
	 */
	protected void reset() {
		conditionRows = new ArrayList();
		conditionCount = 0;
		sumColumns = wizard.getColumnNames();
		int sz = sumColumns.length;
		sumColumnModel = new DefaultComboBoxModel();
		fillModel(sz, sumColumns, sumColumnModel);
		sumColumnBox.setModel(sumColumnModel);
		valueCache = new ArrayList(sz);
		for (int i = 0; i < sz; i++) {
			valueCache.add(null);
		}
		conditionColumns = (String[]) sumColumns.clone();
		conditionColumnModel = new DefaultComboBoxModel();
		fillModel(sz, conditionColumns, conditionColumnModel);
		conditionColumnBox.setModel(conditionColumnModel);
		compareValues = wizard.getCompareValues(0);
		compareValueModel = new DefaultComboBoxModel();
		fillModel(compareValues.length, compareValues, compareValueModel);
		compareValueBox.setModel(compareValueModel);
		addButton.setEnabled(true);
		removeButton.setEnabled(false);
		conditionListModel.removeAllElements();
		conditionListModel.addElement("(没有条件)");
		operatorBox.setSelectedIndex(0);
		owner.setOkEnabled(false);
	}

	private void fillModel(int sz, String[] src, DefaultComboBoxModel dst) {
		for (int i = 0; i < sz; i++) {
			dst.addElement(src[i]);
		}
	}

	protected void releaseResources() {
		sumColumnBox = null;
		conditionColumnBox = null;
		operatorBox = null;
		compareValueBox = null;
		compareValueModel = null;
		addButton = null;
		removeButton = null;
		conditionListModel = null;
		conditionList = null;
		wizard = null;
		formulaHolder = null;
		owner = null;
	}

	public void valueChanged(ListSelectionEvent arg0) {
		// The remove button is enabled only when a real condition is selected; while the count is
		// zero, the only entry is the placeholder.
		if (conditionList.getSelectedIndex() >= 0) {
			if (conditionCount > 0) {
				removeButton.setEnabled(true);
			}
		}
	}
}
