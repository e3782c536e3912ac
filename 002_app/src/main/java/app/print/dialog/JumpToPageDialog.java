/*
 * Dialog that lets the user type a page number and, on OK, writes it into the shared page-info
 * list and asks the refresh handler to redraw. Index 0 of the list holds the current page and
 * index 1 the page total, both as Integer. The constructor stores the list and handler before
 * buildLayout. buildLayout reads both values, lays out the label, field, total and two centred
 * buttons, and sizes the dialog through init.
 */
package app.print.dialog;

import app.main.view.print.PrintRefreshHandler;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.FontConstants;
import app.ui.MnemonicLabel;
import app.ui.DialogTextField;

import emo.commonkit.font.LayoutInfoFactory;
import emo.commonkit.font.LayoutInfoIF;
import emo.system.SystemMessages;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.List;

public class JumpToPageDialog extends BaseDialog implements ActionListener,WindowFocusListener
{
	private List pageInfo;
	private DialogTextField pageField;
	private PrintRefreshHandler callback;
	private int currentPage;
	private int totalPages;
	private int fieldWidth=75;
	private static int initFlag = 0 ;

	//pageInfo页码信息
	//0：当前页
	//1：总页数
	public JumpToPageDialog(Frame owner, boolean modal,List pageInfo,PrintRefreshHandler callback)
	{
		super(owner, modal);
		this.pageInfo=pageInfo;
		this.callback=callback;
		setTitle("\u8df3\u81f3\u9875\u9762");
		buildLayout();
		show();
	}
	
	private void buildLayout()
	{
		// Unboxing casts: a list with fewer than two entries, or with non-Integer values, fails
		// here.
		currentPage=(Integer)pageInfo.get(0);
		totalPages=(Integer)pageInfo.get(1);
		int x=6;
		int y=10;
		LayoutInfoIF info = (LayoutInfoIF)LayoutInfoFactory.getLayoutInfo(FontConstants.DEFAULT_FONT_ID);
		int labelWidth = info.stringWidth("\u9875\u9762(P): ");
		pageField=new DialogTextField(""+currentPage,fieldWidth);
		MnemonicLabel l1 = new MnemonicLabel("\u9875\u9762(P): ", 'P');
		pageField.addTo(contentPanel, x, y,l1,labelWidth, this);
		x+=labelWidth+pageField.getWidth();
		MnemonicLabel l2 = new MnemonicLabel("  / "+totalPages);
		l2.addTo(contentPanel, x, y);
		x+=l2.getWidth()+8;
		y+=pageField.getHeight();
		y+=10;
		// two buttons of width 74 with a gap of 7, centred
		int buttonsWidth=74*2;
		buttonsWidth+=7;
		// Buttons are centred under the row: if the row ends at x=300, OK starts at (300-155)/2=72
		// and Cancel at 72+81=153.
		int ox=(x-buttonsWidth)/2;
		okButton=new DialogButton("\u786e\u5b9a",contentPanel,ox,y,this);
		ox+=7+74;
		cancelButton=new DialogButton("\u53d6\u6d88",contentPanel,ox,y,this);
		y+=okButton.getHeight();
		y+=6;
		init(initFlag,x,y);
		okButton.addActionListener(this);
		this.addWindowFocusListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==okButton)
		{
			String value=pageField.getText().trim();
			try
			{
				int page=Integer.parseInt(value);
				// Accepts 1 to totalPages inclusive. With 10 pages, an entry of 0 or 12 shows the
				// warning and leaves the dialog open for correction.
				if(page<1||page>totalPages)
				{
					SystemMessages.show("w10326");
				}
				else 
				{
					// Entering the page already shown just closes the dialog, so the handler is
					// called only when the page changes. Index 0 of the caller's list is
					// overwritten in place before that call.
					if (currentPage != page) {
						pageInfo.set(0, page);
						callback.refresh(pageInfo,1,1);
					}
					close();
				}
			}
			catch(NumberFormatException ex)
			{
				// Text that is not an integer gets the same warning as an out-of-range page, and
				// the dialog stays open.
				SystemMessages.show("w10326");
			}
		}
		
	}

	@Override
	protected void extraAction()
	{
		// Detaches this dialog from its window and field and drops its references, so the caller's
		// list and handler are no longer held.
		removeWindowFocusListener(this);
		pageField.removeActionListener(this);
		callback = null;
		pageInfo = null;
		pageField = null;
	}

	public void windowGainedFocus(WindowEvent e)
	{
		// Each time the window regains focus the page field takes it, so typing goes straight into
		// the number.
		pageField.requestFocus();
	}

	public void windowLostFocus(WindowEvent e)
	{
	}
	
}
