/*
 * Dialog where the user picks or types a zoom level; on OK it reports the choice through the
 * refresh handler using the shared list passed in. Index 0 of that list holds the current scale
 * text, shown in an editable combo when the dialog opens. A fit option is written back to index 0
 * as text. A numeric percentage clears index 0 and is appended to the list as a Float. The handler
 * is then called and the dialog closes.
 */
package app.print.dialog;

import app.main.view.print.PrintRefreshHandler;
import pdf.constants.ZoomConstants;
import b.x.d.zoom.ZoomLimits;
import app.ui.ComboBox;
import app.ui.BaseDialog;
import app.ui.MnemonicLabel;
import app.ui.DialogButton;
import app.ui.FontConstants;

import emo.commonkit.font.LayoutInfoFactory;
import emo.commonkit.font.LayoutInfoIF;
import emo.system.SystemMessages;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.List;

public class ZoomDialog extends BaseDialog implements ActionListener,WindowFocusListener
{
	private ComboBox scaleCombo;
	private List pageList;
	private static int initFlag = 0 ;
	private PrintRefreshHandler callback;
	
	public ZoomDialog(Frame owner, boolean modal,List pageInfo,PrintRefreshHandler callback)
	{
		super(owner, modal);
		pageList=pageInfo;
		this.callback=callback;
		setTitle("\u7f29\u653e\u5230");
		buildLayout();
		show();
	}
	
	private void buildLayout()
	{
		int x=6;
		int y=10;
        LayoutInfoIF info = (LayoutInfoIF)LayoutInfoFactory.getLayoutInfo(FontConstants.DEFAULT_FONT_ID);
		int labelWidth = info.stringWidth("\u7f29\u653e\u6bd4\u4f8b(M):");
		labelWidth += 8;
		int w1 = info.stringWidth("\u9002\u5408\u9875\u9762");
		int w2 = info.stringWidth("\u9002\u5408\u5bbd\u5ea6");
		int w3 = info.stringWidth("\u9002\u5408\u9ad8\u5ea6");
		// The combo is as wide as the widest of the three fit labels plus 42 pixels.
		int spinnerWidth = Math.max(w1, Math.max(w2, w3));
		spinnerWidth += 42;
		scaleCombo = new ComboBox(ZoomConstants.ZOOM_LABELS, spinnerWidth);
		scaleCombo.setEditable(true);
		// The cast requires index 0 of the caller's list to be a String.
		String scale = (String) pageList.get(0);
		scaleCombo.textField.setText(scale);
		scaleCombo.setSelectedItem(scale);
		MnemonicLabel l1 = new MnemonicLabel("\u7f29\u653e\u6bd4\u4f8b(M):", 'M');
		scaleCombo.addTo(contentPanel, x, y, l1, labelWidth, this);
		x+=labelWidth+scaleCombo.getWidth()+8;
		// two buttons of width 74 with a gap of 7, centred
		int buttonsWidth=74*2;
		buttonsWidth+=7;
		// Buttons are centred under the row: if the row ends at x=300, OK starts at (300-155)/2=72
		// and Cancel at 153.
		int ox=(x-buttonsWidth)/2;
		y+=scaleCombo.getHeight();
		y+=10;
		okButton = new DialogButton("\u786e\u5b9a",contentPanel,ox,y,this);
		ox+=7+74;
		cancelButton = new DialogButton("\u53d6\u6d88",contentPanel,ox,y,this);
		y+=okButton.getHeight();
		y+=6;
		init(initFlag,x,y);
		okButton.addActionListener(this);
		this.addWindowFocusListener(this);
	}

	@Override
	protected void extraAction(){
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton){
			String value = scaleCombo.textField.getText().trim();
			// The three fit options are recognised by their exact text after trimming and passed
			// on unchanged.
			if(value.equals("\u9002\u5408\u9875\u9762")||value.equals("\u9002\u5408\u5bbd\u5ea6")||value.equals("\u9002\u5408\u9ad8\u5ea6")){
				pageList.set(0,value);
				callback.refresh(pageList,2,1);
				close();
			}else{
				// Percent signs are stripped, so 150% and 150 both parse as 150.0. The limits are
				// fractions, hence the factor of 100 in the range test.
				value = value.replaceAll("%", "");
				try{
					float zoom=Float.parseFloat(value);
					if(zoom>=ZoomLimits.MIN_ZOOM*100&&zoom<=ZoomLimits.MAX_ZOOM*100){
						// For a number, index 0 is cleared and the value appended, so the caller's
						// list grows by one entry.
						pageList.set(0,null);
						pageList.add(zoom);
						callback.refresh(pageList,2,1);
						close();
					}else{
						SystemMessages.show("w10718", ""+(int)(ZoomLimits.MIN_ZOOM*100)+"%", ""+(int)(ZoomLimits.MAX_ZOOM*100)+"%");
					}
					
				}catch(Exception ex){
					// Text that parseFloat rejects gets the same warning as a number outside the
					// limits, with both limits shown as whole percentages.
					SystemMessages.show("w10718", ""+(int)(ZoomLimits.MIN_ZOOM*100)+"%", ""+(int)(ZoomLimits.MAX_ZOOM*100)+"%");
				}
			}
		}
		
	}

	public void windowGainedFocus(WindowEvent e)
	{
		// Each time the window regains focus the combo's text field takes it, so the user can type
		// a scale directly.
		scaleCombo.textField.requestFocus();
	}

	public void windowLostFocus(WindowEvent e)
	{
	}
}
