/*
 * Lets the user tick which groups of attributes to validate and returns the choice as a long bit
 * mask. The constructor lays out eight MnemonicCheckBox items in two columns and adds an OK
 * button. showDialog displays the dialog and then returns flags. Only actionPerformed writes
 * flags: it copies each ticked box into its bit, then hides and closes the dialog.
 */
package app.ui;

import app.ui.BaseDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ValidationTargetDialog extends BaseDialog implements ActionListener {
    private MnemonicCheckBox handoutMasterCheck;
    private MnemonicCheckBox masterAttrCheck;
    private MnemonicCheckBox notesMasterCheck;
    private MnemonicCheckBox docAttrCheck;
    private MnemonicCheckBox slideAttrCheck;
    private MnemonicCheckBox textAttrCheck;
   
    private MnemonicCheckBox slideShowCheck;
    private MnemonicCheckBox customShapeCheck;
    private long flags;

    public ValidationTargetDialog(Frame frame) {
        super(frame, true);

        // Title
        setTitle("选择需要验证的对象");

        // ---- Left Column ----

        // Selected text attributes
        textAttrCheck = new MnemonicCheckBox("选中的文本属性(D)", 
                    false, 'D', this);
        // The left column sits at x = 20 with rows 25 apart (y = 0, 25, 50, 75, 100, 125); the
        // right column at x = 200 reuses y = 0 and 25.
        textAttrCheck.addTo(contentPanel, 20, 0);

        // Current slide attributes
        slideAttrCheck = new MnemonicCheckBox("当前幻灯片的属性(S)", 
                    false, 'S', this);
        slideAttrCheck.addTo(contentPanel, 20, 25);

        // Current presentation document attributes
        docAttrCheck = new MnemonicCheckBox("当前简报文档属性(P)", 
                    false, 'P', this);
        docAttrCheck.addTo(contentPanel, 20, 50);

        // Slide master attributes
        masterAttrCheck = new MnemonicCheckBox("幻灯片母版属性(M)", 
        			false, 'M', this);
        masterAttrCheck.addTo(contentPanel, 20, 75);

        // Notes master attributes
        notesMasterCheck = new MnemonicCheckBox("备注母版属性(N)", 
        			false, 'N', this);
        notesMasterCheck.addTo(contentPanel, 20, 100);
        
        // Handout master attributes
        handoutMasterCheck = new MnemonicCheckBox("讲义母版属性(H)", 
                    false, 'H', this);
        handoutMasterCheck.addTo(contentPanel, 20, 125);

        // ---- Right Column ----

        // Custom shape properties
        customShapeCheck = new MnemonicCheckBox("自选图形属性(G)", 
                    false, 'G', this);
        customShapeCheck.addTo(contentPanel, 200, 0);

        // Slide show properties
        slideShowCheck = new MnemonicCheckBox("幻灯片放映属性(F)", 
                    false, 'F', this);
        slideShowCheck.addTo(contentPanel, 200, 25);

        // OK button
        okButton = new DialogButton("确定");
        okButton.addTo(contentPanel, 320, 275, this);
        okButton.addActionListener(this);

        init(-1, 400, 300);
    }

    /**
     * Returns flags as actionPerformed left it. Because no other method writes flags, the result
     * is 0 if actionPerformed never ran.
     */
    static long showDialog(Frame frame) {
        ValidationTargetDialog dialog = new ValidationTargetDialog(frame);
        dialog.show();
        return dialog.flags;
    }

    public void actionPerformed(ActionEvent event) {
        // Each selected target sets its own bit in the result mask
        if (customShapeCheck.isSelected()) {
            // Bits are given from the top down. This literal is Long.MIN_VALUE, that is 1L << 63,
            // and the next ones are 1L << 62 and then 1L << 60 down to 1L << 55. For example,
            // ticking text attributes and slide show gives 4611686018427387904 | 36028797018963968
            // = 4647714815446351872.
            flags |= -9223372036854775808L;
        }

        if (textAttrCheck.isSelected()) {
            flags |= 4611686018427387904L;
        }

        if (slideAttrCheck.isSelected()) {
            flags |= 1152921504606846976L;
        }

        if (docAttrCheck.isSelected()) {
            flags |= 576460752303423488L;
        }

        if (masterAttrCheck.isSelected()) {
        	flags |= 288230376151711744L;
        }

        if (notesMasterCheck.isSelected()) { // Notes master
        	flags |= 144115188075855872L;
        }
        if (handoutMasterCheck.isSelected()) { // Handout master

            flags |= 72057594037927936L;
        }

        if (slideShowCheck.isSelected()) {
            flags |= 36028797018963968L;
        }

        // Runs after all eight tests, so flags is complete before the dialog is hidden and closed.
        // Because each test uses |=, a second pass can only add bits and never clears one.
        setVisible(false);
        close();
    }
}
