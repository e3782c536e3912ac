/*
 * Dialog that lists one check box per verification option and returns the choices as a long bit
 * mask. The constructor lays out nine boxes and an OK button. actionPerformed folds every checked
 * box into flags and closes the dialog, and showDialog reads flags once show returns. Each box's
 * bit matches the FLAG constant of the same option in ShapeValidator.
 */
package app.fenmelix;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicCheckBox;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VerifyOptionsDialog extends BaseDialog implements ActionListener {
    /**
     * Starts at 0 and bits are only ORed in, so a dialog closed without reaching actionPerformed
     * yields 0 and ShapeValidator opens no panel.
     */
    private long flags;
    private MnemonicCheckBox generalShapeBox;
    private MnemonicCheckBox artTextBox;
    private MnemonicCheckBox textBoxBox;
    private MnemonicCheckBox signatureBox;
    private MnemonicCheckBox commentBox;
    private MnemonicCheckBox formulaBranchBox;
    private MnemonicCheckBox formulaLeafBox;
    private MnemonicCheckBox basicInfoBox;
    private MnemonicCheckBox containerBox;

    public VerifyOptionsDialog(Frame owner) {
        super(owner, true);
        this.setTitle("选择需要验证的对象");
        this.generalShapeBox = new MnemonicCheckBox("自选图形的一般属性(A)", false, 'A', this);
        this.generalShapeBox.addTo(this.contentPanel, 0, 0);
        this.artTextBox = new MnemonicCheckBox("艺术字(B)", false, 'B', this);
        this.artTextBox.addTo(this.contentPanel, 0, 20);
        this.textBoxBox = new MnemonicCheckBox("文本框(C)", false, 'C', this);
        this.textBoxBox.addTo(this.contentPanel, 0, 40);
        // The text box option starts disabled, as does the comment option added below it.
        this.textBoxBox.setEnabled(false);
        this.signatureBox = new MnemonicCheckBox("电子签章(D)", false, 'D', this);
        this.signatureBox.addTo(this.contentPanel, 0, 60);
        this.commentBox = new MnemonicCheckBox("注释框(E)", false, 'E', this);
        this.commentBox.addTo(this.contentPanel, 0, 80);
        this.commentBox.setEnabled(false);
        this.formulaBranchBox = new MnemonicCheckBox("公式编辑器分枝节点属性(H)", false, 'H', this);
        this.formulaBranchBox.addTo(this.contentPanel, 0, 100);
        this.formulaLeafBox = new MnemonicCheckBox("公式编辑器叶子节点属性(I)", false, 'I', this);
        this.formulaLeafBox.addTo(this.contentPanel, 0, 120);
        this.basicInfoBox = new MnemonicCheckBox("自选图形基本信息的属性(F)", false, 'F', this);
        // The basic-info and container boxes form a second column at x 200, at y 0 and 20.
        this.basicInfoBox.addTo(this.contentPanel, 200, 0);
        this.containerBox = new MnemonicCheckBox("自选图形容器的属性(G)", false, 'G', this);
        this.containerBox.addTo(this.contentPanel, 200, 20);
        this.okButton = new DialogButton("确定");
        this.okButton.addTo(this.contentPanel, 320, 275, this);
        this.okButton.addActionListener(this);
        this.init(-1, 400, 300);
    }

    // Shows the modal dialog and returns the bit mask of the checked options.
    static long showDialog(Frame owner) {
        VerifyOptionsDialog dialog = new VerifyOptionsDialog(owner);
        // Reading flags right after show relies on show blocking until actionPerformed hides the
        // dialog.
        dialog.show();
        return dialog.flags;
    }

    public void actionPerformed(ActionEvent event) {
        // Every box is read at action time, so the mask reflects the final state of all nine
        // boxes. For example, checking A and F gives 1 | (1L << 62), and ORing again with the same
        // checks adds nothing.
        if (this.generalShapeBox.isSelected()) {
            this.flags |= 1L;
        }

        if (this.artTextBox.isSelected()) {
            this.flags |= 2L;
        }

        if (this.textBoxBox.isSelected()) {
            this.flags |= 4L;
        }

        if (this.signatureBox.isSelected()) {
            this.flags |= 8L;
        }

        if (this.commentBox.isSelected()) {
            this.flags |= 16L;
        }

        if (this.formulaBranchBox.isSelected()) {
            this.flags |= 32L;
        }

        if (this.formulaLeafBox.isSelected()) {
            this.flags |= 64L;
        }

        if (this.basicInfoBox.isSelected()) {
            this.flags |= 4611686018427387904L;
        }

        if (this.containerBox.isSelected()) {
            // Setting bit 63 makes flags negative, which ShapeValidator handles by testing with !=
            // 0.
            this.flags |= Long.MIN_VALUE;
        }

        this.setVisible(false);
        this.close();
    }
}
