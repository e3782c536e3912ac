/*
 * Routes a verification request to one or more property panels. validateSelected reads a bit mask
 * from VerifyTargetDialog. For each set bit it builds a panel through createPanel and shows it
 * under the matching MESSAGES title. The top bit instead opens the shape validation view.
 * openDialog is a separate entry point that opens the attribute tree browser.
 */
package app.props.dialog;

import app.menu.PanelDialog;

import app.props.tree.AttributeDialog;

import app.fenmelix.ShapeValidator;

import emo.system.AppContext;

import java.awt.Frame;

import javax.swing.JPanel;

public class PropertyCheck {
	
	
	/**
	 * Each flag is a single bit, so several targets can be chosen at once. Bit i (value 1 << i),
	 * for i from 0 to 7, pairs with MESSAGES[i].
	 */
	static final long FLAG_TABLE_PROPS = 1;
	static final long FLAG_PARA_PROPS = 2;
	static final long FLAG_HEADER_FOOTER = 4;
	static final long FLAG_FOOTNOTE = 8;
	static final long FLAG_CAPTION = 16;
	static final long FLAG_BULLET = 32;
	static final long FLAG_INDEX = 64;
	static final long FLAG_LAYOUT = 128;
	/**
	 * This is the sign bit, so the long value is negative, but testing it with & and != 0 still
	 * works.
	 */
	static final long FLAG_DOCUMENT = 1l << 63;
	
	private static final String[] MESSAGES = {
		"仅可验证选中的自有表格的属性",
		"仅可验证选中的段落、正文及页面属性",
		"仅可验证选中的页眉页脚的属性",
		"仅可验证选中的脚注尾注的属性",
		"仅可验证选中的题注的属性",
		"仅可验证选中的项目符号的属性",
		"仅可验证选中的索引目录的属性",
		"验证视图布局的结果",
	};
	
	public static void openDialog(Frame parentFrame, AppContext app) {
		new AttributeDialog(parentFrame, app, false);
	}
	
	public static void validateSelected(Frame parentFrame, AppContext app) {
		// Each set bit gets its own window, in bit order; for example, flags 5 (1 | 4) shows the
		// table panel and then the header/footer panel.
		long flags = VerifyTargetDialog.showAndGetFlags(parentFrame);
		if ((flags & FLAG_TABLE_PROPS) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_TABLE_PROPS), MESSAGES[0]);
		}
		if ((flags & FLAG_PARA_PROPS) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_PARA_PROPS), MESSAGES[1]);
		}
		if ((flags & FLAG_HEADER_FOOTER) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_HEADER_FOOTER), MESSAGES[2]);
		}
		if ((flags & FLAG_FOOTNOTE) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_FOOTNOTE), MESSAGES[3]);
		}
		if ((flags & FLAG_CAPTION) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_CAPTION), MESSAGES[4]);
		}
		if ((flags & FLAG_BULLET) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_BULLET), MESSAGES[5]);
		}
		if ((flags & FLAG_INDEX) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_INDEX), MESSAGES[6]);
		}
		if ((flags & FLAG_LAYOUT) != 0) {
			PanelDialog.showPanelTitled(parentFrame, createPanel(app, FLAG_LAYOUT), MESSAGES[7]);
		}
		if ((flags & FLAG_DOCUMENT) != 0) {
			ShapeValidator.showValidation(parentFrame, app);
		}
	}
	
	/**
	 * validateSelected passes one flag at a time, so the order of checks (LAYOUT before INDEX)
	 * only matters for a combined mask; a mask with no matching bit returns null.
	 */
	private static JPanel createPanel(AppContext app, long flags) {
		if ((flags & FLAG_TABLE_PROPS) != 0) {
			return new TableAttributePanel();
		} else if ((flags & FLAG_PARA_PROPS) != 0) {
			return new SheetValidationPanel();
		} else if ((flags & FLAG_HEADER_FOOTER) != 0) {
			return new ValidationPanelGroup();
		} else if ((flags & FLAG_FOOTNOTE) != 0) {
			return new ValidationStatePanel();
		} else if ((flags & FLAG_CAPTION) != 0) {
			return new ConditionalFormatPanel();
		} else if ((flags & FLAG_BULLET) != 0) {
			return new CellValuePanel();
		} else if ((flags & FLAG_LAYOUT) != 0) {
			return new VerifyPanel(app);
		} else if ((flags & FLAG_INDEX) != 0) {
			return new FormulaBarPanel();
		}
		return null;
	}

}
