/*
 * A modal dialog that lists the registered binders by name and opens attribute library windows for
 * the chosen one. The combo is filled from the binder manager in its own order. The two check
 * boxes decide whether to show the binder's own library, its helper binder's library, or both,
 * each in a separate AttrFrame titled after the binder. Pressing the button reads both boxes,
 * closes the dialog and then opens the windows.
 */
package app.action.finder;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.ComboBox;
import app.ui.MnemonicLabel;
import app.ui.DialogTextField;
import app.ui.MnemonicCheckBox;

import app.attr.memory.AttrFrame;
import emo.doors.AttributeLibrary;
import emo.doors.AttributeUtil;
import emo.system.AppContext;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

public class PropertyLibDialog extends BaseDialog implements ActionListener, FocusListener
{
	MnemonicCheckBox bindCheck;
	MnemonicCheckBox helperCheck;
	ComboBox libCombo;
	
	/**
	 * show() on a modal dialog blocks, so the constructor returns only after the dialog has
	 * closed.
	 */
	public PropertyLibDialog(Frame om)
	{
		super(om, true);
		setTitle("选择属性库");
		buildUi();
		init(-1, 500, 170);
		show();
	}
	
	String[] getLibraryNames() {
		Vector<AttributeUtil> libs =	AppContext.getInstance(this).getBinderManager().getBinders();
		int n = libs.size();
		String names[] = new String[n];
		for (int i = 0; i < n; i++) {
			names[i] = libs.get(i).getName();
		}
		
		return names;
	}
	
	/**
	 * The loop does not stop at a match, so when names repeat the last binder wins; null is
	 * returned when no name matches.
	 */
	AttributeLibrary findLibrary(String name, boolean asHelper) {
		Vector<AttributeUtil> libs =	AppContext.getInstance(this).getBinderManager().getBinders();
		int n = libs.size();
		AttributeUtil lib = null;
		for (int i = 0; i < n; i++) {
			AttributeUtil mlib = libs.get(i);
			if (mlib.getName().equals(name)) {
				lib = mlib;
			}
		}

		if (lib == null) {
			return null;
		}
		return  asHelper ? lib.getHelperBinder().getAttributeLibrary() : lib.getAttributeLibrary();
	}
	
	void buildUi() {
		bindCheck = new MnemonicCheckBox("相应 Binder的属性库(B)", true, 'B');
		libCombo = new ComboBox(getLibraryNames(),460);
		helperCheck = new MnemonicCheckBox("相应辅助Binder的属性库(A)",false, 'A');
		
		contentPanel.setLayout(null);
		
		contentPanel.add(libCombo);
		contentPanel.add(helperCheck);
		// The layout manager is null, so controls are placed absolutely, each row 30 pixels below
		// the one before.
		int px = 10;
		int py = 10; 
		int ys = 0; // extra vertical spacing
		
		new MnemonicLabel("选择集成文件(S):", 'S').addTo(contentPanel, px, py); 
		
		py += 30 + ys; libCombo.addTo(contentPanel, px, py);
		py += 30 + ys; bindCheck.addTo(contentPanel, px, py);
		py += 30 + ys; helperCheck.addTo(contentPanel, px, py);
		testButton = new DialogButton("显示被选择的属性库的测试窗体(O)", 'O', contentPanel, 100, py + 30 + ys, 280, this);
		
		testButton.addActionListener(this);
	}
	
	private void showLibraryDialog(AttributeLibrary lib, String windowTitle) {
		AttrFrame frame = new AttrFrame(lib, windowTitle);
		frame.setVisible(true);
	}
	
	public void actionPerformed(ActionEvent event)	{
		// Both box states are read before dispose(), so the selections are kept as they were; with
		// neither box ticked the dialog simply closes.
		boolean bindPan = bindCheck.isSelected();
		boolean helper = helperCheck.isSelected();
		dispose();
		if (bindPan) {
			showLibraryDialog(findLibrary((String)libCombo.getSelectedItem(), false), (String)libCombo.getSelectedItem());
		}
		if (helper) {
			showLibraryDialog(findLibrary((String)libCombo.getSelectedItem(), true), (String)libCombo.getSelectedItem()+ " :: 辅助 Binder");
		}
	}
	
	public void focusGained(FocusEvent event){
		DialogTextField text = (DialogTextField)event.getSource();
		text.selectAll();
	}
	
	public void focusLost(FocusEvent event){
	}
}
