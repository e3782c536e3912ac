package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.attr.CellDumpPanel;
import app.attr.CommentPanel;
import app.sheet.model.format.RangeItem;
import app.ui.BaseDialog;
import app.ui.ComboBox;
import app.ui.TextBox;

import core.data.range.CellRange;

import emo.ss1.SheetInfo;
import emo.ss1.formula.FormulaValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The spreadsheet window's model and the commands of its menu that work on its selection. */
class SpreadsheetTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	/** A new spreadsheet with a list of fruits and amounts typed in, as a user types them. */
	private static JTable fruits(AppContext c) throws Exception {
		AppWindow win = Start.until(() -> c.windows.getActive());
		JTable table = (JTable) win.getView();
		String[][] cells = { { "fruit", "amount" }, { "apple", "5" }, { "pear", "7" }, { "apple", "3" } };
		EventQueue.invokeAndWait(() -> {
			for (int r = 0; r < cells.length; r++) {
				for (int c2 = 0; c2 < 2; c2++) {
					table.setValueAt(cells[r][c2], r, c2);
				}
			}
		});
		return table;
	}

	/** Runs the menu command; its modal dialog shows, which is returned. */
	private static BaseDialog command(AppContext c, int code) throws Exception {
		JMenuItem item = find(c.frame.getJMenuBar(), JMenuItem.class, i -> ("" + code).equals(i.getActionCommand()));
		EventQueue.invokeLater(item::doClick);
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof BaseDialog && w.isShowing()) {
					return (BaseDialog) w;
				}
			}
			return null;
		});
	}

	static <T> T find(Container in, Class<T> type, Predicate<T> test) {
		Component[] all = in instanceof javax.swing.JMenu ? ((javax.swing.JMenu) in).getMenuComponents() : in.getComponents();
		for (Component k : all) {
			if (type.isInstance(k) && test.test(type.cast(k))) {
				return type.cast(k);
			}
			T t = k instanceof Container ? find((Container) k, type, test) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static void click(Container in, String text) throws Exception {
		EventQueue.invokeAndWait(() -> find(in, AbstractButton.class, b -> b.getText().startsWith(text)).doClick());
	}

	@Test
	void typedValuesAreNumbersTextAndFormulas() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> table.setValueAt("=SUM(B2:B4)", 4, 1));
		SheetInfo sheet = c.table;
		assertEquals(5.0, sheet.getCellValue(1, 1));
		assertEquals("apple", sheet.getCellValue(1, 0));
		assertEquals("=SUM(B2:B4)", ((FormulaValue) sheet.getCellValue(4, 1)).getFormulaText());
		assertEquals("fruit\tamount\napple\t5\npear\t7\napple\t3\n\t=SUM(B2:B4)", c.windows.getActive().document.text);
	}

	@Test
	void conditionalSumWizardPutsSumifsAtActiveCell() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> table.changeSelection(1, 3, false, false));
		BaseDialog wizard = command(c, 4411);
		assertFalse(wizard.okButton.isEnabled());
		EventQueue.invokeAndWait(() -> {
			find(wizard, ComboBox.class, b -> true).setSelectedIndex(1);
			find(wizard, ComboBox.class, b -> b.isEditable()).setSelectedItem("apple");
		});
		click(wizard, "\u6dfb\u52a0");
		assertTrue(wizard.okButton.isEnabled());
		click(wizard, "\u4e0b\u4e00\u6b65");
		click(wizard, "\u5b8c\u6210");
		SheetInfo sheet = c.table;
		assertEquals("=SUMIFS(B2:B4,A2:A4,\"=apple\")", ((FormulaValue) sheet.getCellValue(1, 3)).getFormulaText());
		assertEquals("=SUMIFS(B2:B4,A2:A4,\"=apple\")", table.getValueAt(1, 3).toString());
	}

	@Test
	void conditionalFormatRuleIsKeptOnTheSelectedRange() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> {
			table.changeSelection(1, 0, false, false);
			table.changeSelection(3, 0, false, true);
		});
		BaseDialog rule = command(c, 4410);
		EventQueue.invokeAndWait(() -> find(rule, ComboBox.class, b -> "Cell Value Box".equals(b.getName())).setSelectedIndex(1));
		EventQueue.invokeAndWait(() -> find(rule, TextBox.class, b -> b.isShowing()).setInputText("pp"));
		click(rule, "\u786e\u5b9a");
		CellRange range = (CellRange) c.table.getRanges().get(0);
		assertEquals(1, range.getStartRow());
		assertEquals(3, range.getEndRow());
		RangeItem part = range.getParts()[0];
		assertEquals(4, part.getKind());
		assertEquals(22, part.getOperator());
		assertInstanceOf(FormulaValue.class, part.getFirstFormula());
		assertEquals("=NOT(ISERROR(SEARCH(\"pp\",A2)))", part.getFirstFormula().toString());
	}

	@Test
	void verifyPanelsReadTheActiveCellSheetAndComment() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> table.changeSelection(1, 1, false, false));
		JMenuItem item = find(c.frame.getJMenuBar(), JMenuItem.class, i -> "4412".equals(i.getActionCommand()));
		EventQueue.invokeLater(item::doClick);
		JTextField note = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				JTextField f = w.isShowing() ? find(w, JTextField.class, t -> true) : null;
				if (f != null) {
					return f;
				}
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> note.setText("check this"));
		click(SwingUtilities.getWindowAncestor(note), "OK");
		CommentPanel comment = new CommentPanel(Start.until(() -> c.selectedObject != null ? c : null));
		assertEquals(1, comment.getSelectionRow());
		assertEquals("check this", comment.getCommentText());
		assertEquals("5", comment.getDisplayText());
		CellDumpPanel dump = new CellDumpPanel(c);
		assertEquals("fruit {%} amount {%}  {%%} apple {%} 5.0 {%}  {%%} pear {%} 7.0 {%}  {%%} apple {%} 3.0 {%}  {%%} ",
				dump.getAllValuesText());
		assertEquals("0\\0\\/0\\0\\/0\\0\\/0\\0\\/", dump.getCellAttributeGrid());
	}
}
