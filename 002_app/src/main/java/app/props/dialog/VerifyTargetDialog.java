/*
 * Shows a column of checkboxes and an OK button and turns the checked boxes into a bit mask.
 * showAndGetFlags creates the dialog, shows it and returns selectedFlags, which only
 * actionPerformed fills.
 */
package app.props.dialog;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicCheckBox;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VerifyTargetDialog extends BaseDialog implements ActionListener
{

    /**
     * Eight boxes are stacked at x 0 in 20-pixel steps from y 0 to 140, fenmeLix stands alone at x
     * 200, y 0, and the OK button is placed at (320, 275) inside a 400 by 300 area.
     */
    public VerifyTargetDialog(Frame parent)
    {
        super(parent, true);
        setTitle("\u9009\u62E9\u9700\u8981\u9A8C\u8BC1\u7684\u5BF9\u8C61");
        tableProps = new MnemonicCheckBox("\u81EA\u6709\u8868\u683C\u7684\u5C5E\u6027(F)", false, 'F', this);
        tableProps.addTo(contentPanel, 0, 0);
        paragraphProps = new MnemonicCheckBox("\u9875\u9762\u3001\u6BB5\u843D\u3001\u6B63\u6587\uFF08\u5305\u62EC\u57DF\u3001\u8D85\u94FE\u63A5\u3001\u6587\u6863\u7F51\u683C\u3001\u62FC\u97F3\uFF09(D)", false, 'D', this);
        paragraphProps.addTo(contentPanel, 0, 20);
        headerFooterProps = new MnemonicCheckBox("\u9875\u7709\u9875\u811A\u5C5E\u6027(H)", false, 'H', this);
        headerFooterProps.addTo(contentPanel, 0, 40);
        footnoteProps = new MnemonicCheckBox("\u811A\u6CE8\u5C3E\u6CE8(N)", false, 'N', this);
        footnoteProps.addTo(contentPanel, 0, 60);
        captionProps = new MnemonicCheckBox("\u9898\u6CE8(C)", false, 'C', this);
        captionProps.addTo(contentPanel, 0, 80);
        bulletProps = new MnemonicCheckBox("\u9879\u76EE\u7B26\u53F7(B)", false, 'B', this);
        bulletProps.addTo(contentPanel, 0, 100);
        indexProps = new MnemonicCheckBox("\u7D22\u5F15\u76EE\u5F55(I)", false, 'I', this);
        indexProps.addTo(contentPanel, 0, 120);
        viewLayoutProps = new MnemonicCheckBox("\u89C6\u56FE\u5E03\u5C40(V)", false, 'V', this);
        viewLayoutProps.addTo(contentPanel, 0, 140);
        fenmeLix = new MnemonicCheckBox("\u81EA\u9009\u56FE\u5F62\u5C5E\u6027(G)", false, 'G', this);
        fenmeLix.addTo(contentPanel, 200, 0);
        okButton = new DialogButton("\u786E\u5B9A");
        okButton.addTo(contentPanel, 320, 275, this);
        okButton.addActionListener(this);
        init(-1, 400, 300);
    }

    /**
     * Returns 0 unless actionPerformed has set bits on this instance.
     */
    static long showAndGetFlags(Frame parent)
    {
        VerifyTargetDialog verifyTargetDialog = new VerifyTargetDialog(parent);
        verifyTargetDialog.show();
        return verifyTargetDialog.selectedFlags;
    }

    /**
     * Each checked box ORs in its own bit, from tableProps at 1 and paragraphProps at 2 up to
     * viewLayoutProps at 128, so checking tableProps and captionProps gives 17. fenmeLix sets the
     * top bit, which makes the long negative. Bits are only ever added, never cleared.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        if(tableProps.isSelected())
            selectedFlags |= 1L;
        if(paragraphProps.isSelected())
            selectedFlags |= 2L;
        if(headerFooterProps.isSelected())
            selectedFlags |= 4L;
        if(footnoteProps.isSelected())
            selectedFlags |= 8L;
        if(captionProps.isSelected())
            selectedFlags |= 16L;
        if(bulletProps.isSelected())
            selectedFlags |= 32L;
        if(indexProps.isSelected())
            selectedFlags |= 64L;
        if(viewLayoutProps.isSelected())
            selectedFlags |= 128L;
        if(fenmeLix.isSelected())
            selectedFlags |= 0x8000000000000000L;
        // The dialog hides and closes only after the mask is complete.
        setVisible(false);
        close();
    }

    private long selectedFlags;
    private MnemonicCheckBox tableProps;
    private MnemonicCheckBox paragraphProps;
    private MnemonicCheckBox headerFooterProps;
    private MnemonicCheckBox footnoteProps;
    private MnemonicCheckBox captionProps;
    private MnemonicCheckBox bulletProps;
    private MnemonicCheckBox indexProps;
    private MnemonicCheckBox fenmeLix;
    private MnemonicCheckBox viewLayoutProps;
}
