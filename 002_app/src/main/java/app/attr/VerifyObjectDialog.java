/*
 * Asks the user which objects to check, through fourteen check boxes on a dialog, and turns the
 * ticks into one long bit mask. The constructor lays the boxes out in two columns and registers
 * actionPerformed with the OK button. showDialog creates the dialog, shows it and reads
 * selectedFlags. That result includes the ticks only if show() returns after actionPerformed has
 * run. Closing the dialog without that handler running leaves the mask at 0.
 */
package app.attr;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicCheckBox;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 选择需要验证的对象, 结果以位标志返回
 */
public class VerifyObjectDialog extends BaseDialog implements ActionListener {

    /** 选中对象的位标志 */
    private long selectedFlags;
    /**
     * These box fields are read only in actionPerformed. The constructor must create each one, or
     * that method throws NullPointerException.
     */
    private MnemonicCheckBox cellValueBox;
    private MnemonicCheckBox cellAttrBox;
    private MnemonicCheckBox rowAttrBox;
    private MnemonicCheckBox columnAttrBox;
    private MnemonicCheckBox sheetAttrBox;
    private MnemonicCheckBox bookAttrBox;
    private MnemonicCheckBox bookSetAttrBox;
    private MnemonicCheckBox linkAttrBox;
    private MnemonicCheckBox chartAttrBox;
    private MnemonicCheckBox validityAttrBox;
    private MnemonicCheckBox condFormatAttrBox;
    private MnemonicCheckBox shapeAttrBox;
    private MnemonicCheckBox editBarBox;
    private MnemonicCheckBox allCellsBox;

    public VerifyObjectDialog(Frame frame) {
        super(frame, true);
        // The constructor passes the title and box labels as escaped string literals. Each label
        // ends with the same letter given as that box's mnemonic.
        setTitle("\u9009\u62e9\u9700\u8981\u9a8c\u8bc1\u7684\u5bf9\u8c61");
        cellValueBox = new MnemonicCheckBox("\u5355\u5143\u683c\u7684\u503c(V)", false, 'V', this);
        // The first column sits at x 0, with boxes 20 units apart from y 0 to 200. The last three
        // boxes start a second column at x 200.
        cellValueBox.addTo(contentPanel, 0, 0);
        cellAttrBox = new MnemonicCheckBox("\u5355\u5143\u683c\u5c5e\u6027(A)", false, 'A', this);
        cellAttrBox.addTo(contentPanel, 0, 20);
        rowAttrBox = new MnemonicCheckBox("\u884c\u5c5e\u6027(R)", false, 'R', this);
        rowAttrBox.addTo(contentPanel, 0, 40);
        // Row, column, workbook-set and link boxes are disabled here and start unchecked. Their
        // bits stay clear unless other code ticks them.
        rowAttrBox.setEnabled(false);
        columnAttrBox = new MnemonicCheckBox("\u5217\u5c5e\u6027(C)", false, 'C', this);
        columnAttrBox.addTo(contentPanel, 0, 60);
        columnAttrBox.setEnabled(false);
        sheetAttrBox = new MnemonicCheckBox("\u5de5\u4f5c\u8868\u5c5e\u6027(S)", false, 'S', this);
        sheetAttrBox.addTo(contentPanel, 0, 80);
        bookAttrBox = new MnemonicCheckBox("\u5de5\u4f5c\u7c3f\u5c5e\u6027(B)", false, 'B', this);
        bookAttrBox.addTo(contentPanel, 0, 100);
        bookSetAttrBox = new MnemonicCheckBox("\u5de5\u4f5c\u7c3f\u96c6\u5408\u5c5e\u6027(D)", false, 'D', this);
        bookSetAttrBox.setEnabled(false);
        bookSetAttrBox.addTo(contentPanel, 0, 120);
        linkAttrBox = new MnemonicCheckBox("\u94fe\u63a5\u5bf9\u8c61\u5c5e\u6027(L)", false, 'L', this);
        linkAttrBox.addTo(contentPanel, 0, 140);
        linkAttrBox.setEnabled(false);
        chartAttrBox = new MnemonicCheckBox("\u56fe\u8868\u5bf9\u8c61\u5c5e\u6027(T)", false, 'T', this);
        chartAttrBox.addTo(contentPanel, 0, 160);
        chartAttrBox.setEnabled(true);
        validityAttrBox = new MnemonicCheckBox("\u6570\u636e\u6709\u6548\u6027\u5c5e\u6027(E)", false, 'E', this);
        validityAttrBox.addTo(contentPanel, 0, 180);
        validityAttrBox.setEnabled(true);
        condFormatAttrBox = new MnemonicCheckBox("\u6761\u4ef6\u683c\u5f0f\u5c5e\u6027(F)", false, 'F', this);
        condFormatAttrBox.addTo(contentPanel, 0, 200);
        condFormatAttrBox.setEnabled(true);
        shapeAttrBox = new MnemonicCheckBox("\u81ea\u9009\u56fe\u5f62\u5c5e\u6027(G)", false, 'G', this);
        shapeAttrBox.addTo(contentPanel, 200, 0);
        editBarBox = new MnemonicCheckBox("\u7f16\u8f91\u680f(I)", false, 'I', this);
        editBarBox.addTo(contentPanel, 200, 20);
        allCellsBox = new MnemonicCheckBox("\u5f53\u524d\u5de5\u4f5c\u8868\u6240\u6709\u5355\u5143\u683c\u7684\u503c\u548c\u5c5e\u6027(H)",
                false, 'H', this);
        allCellsBox.addTo(contentPanel, 200, 40);
        // okButton is inherited rather than declared here. It sits at (320, 275), inside the 400
        // by 300 size later given to init.
        okButton = new DialogButton("\u786e\u5b9a");
        okButton.addTo(contentPanel, 320, 275, this);
        okButton.addActionListener(this);
        init(-1, 400, 300);
    }

    /** 显示对话框并返回选中对象的位标志. */
    static long showDialog(Frame frame) {
        // Each call builds a new dialog, so selectedFlags starts at 0 and no earlier selection
        // carries over.
        VerifyObjectDialog dialog = new VerifyObjectDialog(frame);
        dialog.show();
        return dialog.selectedFlags;
    }

    /**
     * Does not check the event source. Any action event routed here collects the boxes and closes
     * the dialog.
     */
    public void actionPerformed(ActionEvent event) {
        if (cellValueBox.isSelected()) {
            // Bits are only ORed in, never cleared, so running this again with the same ticks
            // yields the same mask.
            selectedFlags |= 1L;
        }
        if (cellAttrBox.isSelected()) {
            selectedFlags |= 2L;
        }
        if (rowAttrBox.isSelected()) {
            selectedFlags |= 4L;
        }
        if (columnAttrBox.isSelected()) {
            selectedFlags |= 8L;
        }
        if (sheetAttrBox.isSelected()) {
            selectedFlags |= 0x10L;
        }
        if (bookAttrBox.isSelected()) {
            selectedFlags |= 0x20L;
        }
        if (bookSetAttrBox.isSelected()) {
            selectedFlags |= 0x40L;
        }
        if (linkAttrBox.isSelected()) {
            selectedFlags |= 0x80L;
        }
        if (chartAttrBox.isSelected()) {
            selectedFlags |= 0x100L;
        }
        if (validityAttrBox.isSelected()) {
            selectedFlags |= 0x200L;
        }
        if (condFormatAttrBox.isSelected()) {
            selectedFlags |= 0x400L;
        }
        // The edit-bar and all-cells boxes take bits 0x800 and 0x1000, the next two after the
        // condition-format bit, though they sit in the second column.
        if (editBarBox.isSelected()) {
            selectedFlags |= 0x800L;
        }
        if (allCellsBox.isSelected()) {
            selectedFlags |= 0x1000L;
        }
        // 自选图形使用最高位
        if (shapeAttrBox.isSelected()) {
            // This is the sign bit, so the mask is negative whenever the shape box is ticked. For
            // example, value, chart and shape together give 0x8000000000000101L. Callers must test
            // bits with masks rather than compare the value as a number.
            selectedFlags |= 0x8000000000000000L;
        }
        // Hides and then closes only after every bit is set, so a caller reading selectedFlags
        // after show() returns sees the complete mask.
        setVisible(false);
        close();
    }
}
