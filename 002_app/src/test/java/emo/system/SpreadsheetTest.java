package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.attr.AttributeViewPanel;
import app.attr.CellAttributePanel;
import app.attr.CellDumpPanel;
import app.attr.CellPropertyPanel;
import app.attr.CellRangePanel;
import app.attr.CellValidationInfoPanel;
import app.attr.CellValueView;
import app.attr.CommentPanel;
import app.attr.VerifyObjectDialog;
import app.menu.PanelDialog;
import app.sheet.model.format.RangeItem;
import app.ui.BaseDialog;
import app.ui.ComboBox;
import app.ui.TextBox;

import core.data.model.CellInfo;
import core.data.model.RangeInfo;
import core.data.range.CellRange;

import emo.ss1.SheetInfo;
import emo.ss1.formula.FormulaValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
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
		JMenuItem item = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> ("" + code).equals(i.getActionCommand()));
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

	private static void click(Container in, String text) throws Exception {
		EventQueue.invokeAndWait(() -> Start.find(in, AbstractButton.class, b -> b.getText().startsWith(text)).doClick());
	}

	@Test
	void typedValuesAreNumbersTextAndFormulas() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> {
			table.setValueAt("=SUM(B2:B4)", 4, 1);
			table.setValueAt("true", 5, 0);
			table.setValueAt("5d", 5, 1);
		});
		SheetInfo sheet = c.table;
		assertEquals(5.0, sheet.getCellValue(1, 1));
		assertEquals("apple", sheet.getCellValue(1, 0));
		assertEquals("=SUM(B2:B4)", ((FormulaValue) sheet.getCellValue(4, 1)).getFormulaText());
		assertEquals(Boolean.TRUE, sheet.getCellValue(5, 0));
		assertEquals("5d", sheet.getCellValue(5, 1));
		assertEquals("fruit\tamount\napple\t5\npear\t7\napple\t3\n\t=SUM(B2:B4)\nTRUE\t5d", c.windows.getActive().document.text);
	}

	@Test
	void conditionalSumWizardPutsSumifsAtActiveCell() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> table.changeSelection(1, 3, false, false));
		BaseDialog wizard = command(c, 4411);
		assertFalse(wizard.okButton.isEnabled());
		EventQueue.invokeAndWait(() -> {
			Start.find(wizard, ComboBox.class, b -> true).setSelectedIndex(1);
			Start.find(wizard, ComboBox.class, b -> b.isEditable()).setSelectedItem("apple");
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
	void emptySheetOrColumnGivesTheWizardAndChartNoRange() throws Exception {
		AppContext c = Start.main("?3?");
		AppWindow win = Start.until(() -> c.windows.getActive());
		JTable table = (JTable) win.getView();
		JMenuItem sum = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> "4411".equals(i.getActionCommand()));
		EventQueue.invokeLater(sum::doClick);
		assertEquals("\u8f93\u5165\u7684\u6761\u4ef6\u65e0\u6548\u3002", Start.answer(javax.swing.JOptionPane.OK_OPTION)); // w10286
		JMenuItem chart = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> "4413".equals(i.getActionCommand()));
		EventQueue.invokeLater(chart::doClick);
		EventQueue.invokeAndWait(() -> {
		}); // a question it asked would show by now
		for (Window w : Window.getWindows()) {
			assertFalse(w.isShowing() && Start.find(w, javax.swing.JOptionPane.class) != null);
		}
		assertTrue(c.table.charts.isEmpty());
		// a range whose first column holds nothing under its header: the wizard opens, with no compare values
		EventQueue.invokeAndWait(() -> {
			table.setValueAt("name", 0, 0);
			table.setValueAt("amount", 0, 1);
			table.setValueAt("5", 1, 1);
			table.setValueAt("7", 2, 1);
			table.changeSelection(0, 0, false, false);
			table.changeSelection(2, 1, false, true);
		});
		BaseDialog wizard = command(c, 4411);
		assertEquals(0, Start.find(wizard, ComboBox.class, b -> b.isEditable()).getItemCount());
		EventQueue.invokeAndWait(() -> wizard.cancelButton.doClick());
	}

	/** Format › conditional format on A2:A4: the cells whose text contains "pp". */
	private static void containsRule(AppContext c, JTable table) throws Exception {
		EventQueue.invokeAndWait(() -> {
			table.changeSelection(1, 0, false, false);
			table.changeSelection(3, 0, false, true);
		});
		BaseDialog rule = command(c, 4410);
		EventQueue.invokeAndWait(() -> Start.find(rule, ComboBox.class, b -> "Cell Value Box".equals(b.getName())).setSelectedIndex(1));
		EventQueue.invokeAndWait(() -> Start.find(rule, TextBox.class, b -> b.isShowing()).setInputText("pp"));
		click(rule, "\u786e\u5b9a");
	}

	@Test
	void conditionalFormatRuleIsKeptOnTheSelectedRange() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		containsRule(c, table);
		CellRange range = (CellRange) c.table.getRanges().get(0);
		assertEquals(1, range.getStartRow());
		assertEquals(3, range.getEndRow());
		RangeItem part = range.getParts()[0];
		assertEquals(4, part.getKind());
		assertEquals(22, part.getOperator());
		assertInstanceOf(FormulaValue.class, part.getFirstFormula());
		assertEquals("=NOT(ISERROR(SEARCH(\"pp\",A2)))", part.getFirstFormula().toString());
	}

	/** Runs the command and types the text into the input it asks for. */
	private static void input(AppContext c, int code, String text) throws Exception {
		JMenuItem item = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> ("" + code).equals(i.getActionCommand()));
		EventQueue.invokeLater(item::doClick);
		JTextField field = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				JTextField f = w.isShowing() ? Start.find(w, JTextField.class, t -> true) : null;
				if (f != null) {
					return f;
				}
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> field.setText(text));
		click(SwingUtilities.getWindowAncestor(field), "OK");
	}

	/** Waits for the panel dialog showing a panel of the type, and closes it once read. */
	private static <T extends JPanel> T panel(Class<T> type) throws Exception {
		PanelDialog d = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof PanelDialog && w.isShowing()) {
					return (PanelDialog) w;
				}
			}
			return null;
		});
		T panel = Start.find(d, type, p -> true);
		click(d, "\u786e\u5b9a");
		Start.until(() -> !d.isShowing());
		return panel;
	}

	@Test
	void key8PanelsReadTheActiveCellSheetBookRuleAndComment() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = fruits(c);
		EventQueue.invokeAndWait(() -> table.setValueAt("=SUM(B2:B4)", 4, 1));
		containsRule(c, table);
		EventQueue.invokeAndWait(() -> table.changeSelection(1, 0, false, false));
		input(c, 4412, "check this");
		Start.until(() -> c.selectedObject);
		CellInfo pears = new CellInfo();
		pears.text = "pear";
		c.table.getRangeList().add(new RangeInfo(2, 0, 2, 1, 2, 0, pears));
		c.table.getRangeList().add(new RangeInfo(1, 0, 3, 1, 1, 0, new CellInfo()));
		Start.keys(c, KeyEvent.VK_8);
		BaseDialog targets = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof VerifyObjectDialog && w.isShowing()) {
					return (BaseDialog) w;
				}
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> {
			for (Component k : targets.contentPanel.getComponents()) {
				if (k instanceof JCheckBox && k.isEnabled() && !((JCheckBox) k).getText().endsWith("(G)")) {
					((JCheckBox) k).setSelected(true);
				}
			}
			targets.okButton.doClick();
		});
		assertEquals("apple", panel(CellValueView.class).getStringValue());
		AttributeViewPanel attributes = panel(AttributeViewPanel.class);
		assertEquals("\u5b8b\u4f53", attributes.getFontName());
		assertEquals(11, attributes.getFontSize());
		CellPropertyPanel sheet = panel(CellPropertyPanel.class);
		assertEquals(1, sheet.getRow());
		assertEquals(2, sheet.getRowIndex());
		assertEquals("apple", sheet.getText());
		CellAttributePanel book = panel(CellAttributePanel.class);
		assertEquals(c.windows.getActive().document.getName(), book.getTitle());
		assertEquals(0, book.getIndex());
		CellValidationInfoPanel validity = panel(CellValidationInfoPanel.class);
		assertEquals(1, validity.getStartRow());
		assertEquals(null, validity.getText());
		CellRangePanel format = panel(CellRangePanel.class);
		assertEquals(4, format.getRegionType());
		assertEquals(1, format.getRegionRow());
		assertEquals(3, format.getRegionBottom());
		assertEquals("=NOT(ISERROR(SEARCH(\"pp\",A2)))", format.getFirstPartFormulaText());
		assertEquals("\u5b8b\u4f53", format.getFirstStyleFontName());
		CommentPanel comment = panel(CommentPanel.class);
		assertEquals(1, comment.getSelectionRow());
		assertEquals("check this", comment.getCommentText());
		assertEquals("apple", comment.getDisplayText());
		CellDumpPanel dump = panel(CellDumpPanel.class);
		assertEquals("fruit {%} amount {%}  {%%} apple {%} 5.0 {%}  {%%} pear {%} 7.0 {%}  {%%} apple {%} 3.0 {%}  {%%}  {%}  {%}  {%%} ",
				dump.getAllValuesText());
	}
}
