/*
 * Asks the user which attribute views to open through ValidationTargetDialog, then walks the
 * returned bit mask. It opens one titled panel for each set bit in a fixed order, and finishes
 * with the validation view when the top bit is set.
 */
package app.ui;

import app.menu.PanelDialog;
import app.fenmelix.ShapeValidator;

import emo.system.AppContext;

import java.awt.Frame;

public class AttributeDialogs
{
	public static void showAttributeDialogs(Frame frame, AppContext ctx)
	{
		long flags = ValidationTargetDialog.showDialog(frame);
		// Each test maps one bit to one panel and one label: bit 62 uses labels[0], bit 60 uses
		// labels[1], and so on down to bit 55 with labels[6].
		if ((flags & flagBit62) != 0) {
			PanelDialog.showPanelTitled(frame, new ShapeAttributePanel(ctx), labels[0]);
		}
		if ((flags & flagBit60) != 0) {
			PanelDialog.showPanelTitled(frame, new EmptyPanel(), labels[1]);
		}
		if ((flags & flagBit59) != 0) {
			PanelDialog.showPanelTitled(frame, new SelectionPanel(ctx), labels[2]);
		}
		if ((flags & flagBit58) != 0) {
			PanelDialog.showPanelTitled(frame, new NoteAttributeDialog(ctx), labels[3]);
		}
		if ((flags & flagBit57) != 0) {
			PanelDialog.showPanelTitled(frame, new ShapeAttributeDialog(), labels[4]);
		}
		if ((flags & flagBit56) != 0) {
			PanelDialog.showPanelTitled(frame, new ParagraphAttributeDialog(), labels[5]);
		}
		if ((flags & flagBit55) != 0) {
			PanelDialog.showPanelTitled(frame, new OptionPanel(), labels[6]);
		}
		// Bit 63 is checked last, so the validation view comes after any panels even though it is
		// the highest bit.
		if ((flags & flagBit63) != 0) {
			ShapeValidator.showValidation(frame, ctx);
		}
	}

	// Selection bits returned by ValidationTargetDialog.showDialog
	static final long flagBit63 = Long.MIN_VALUE;                 // 0x8000000000000000
	/**
	 * No constant exists for bit 61, so that bit is ignored if set.
	 */
	static final long flagBit62 = 0x4000000000000000L;
	static final long flagBit60 = 0x1000000000000000L;
	static final long flagBit59 = 0x0800000000000000L;
	static final long flagBit58 = 0x0400000000000000L;
	static final long flagBit57 = 0x0200000000000000L;
	static final long flagBit56 = 0x0100000000000000L;
	static final long flagBit55 = 0x0080000000000000L;

	private static final String[] labels = new String[] {
		"选中的文本属性", "当前幻灯片的属性", "当前简报文档属性", "幻灯片母版属性",
		"备注母版属性", "讲义母版属性", "当前放映属性"
	};
}
