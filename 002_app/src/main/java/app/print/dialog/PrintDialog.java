/*
 * Modal print dialog that collects printer, page range, copies, collation, paper size and
 * orientation into a PrintSettings object, then hands that object to the refresh handler.
 * Construction order matters. buildButtons builds the printer, range and copies panels plus the
 * buttons. loadPrinterSettings needs the printer combo and info labels. buildPaperPanel needs the
 * chosen printer and the range panel's position. addListeners runs last, so selections made during
 * setup are not handled. Printer details are cached by printer name, and PrintAttributes holds the
 * selected printer's paper table as shared static state.
 */
package app.print.dialog;

import app.main.view.print.PrintRefreshHandler;
import app.print.core.job.PrintSettings;
import app.ui.MnemonicCheckBox;
import app.ui.ComboBox;
import app.ui.BaseDialog;
import app.ui.MnemonicLabel;
import app.ui.LayoutPanel;
import app.ui.DialogRadioButton;
import app.ui.RadioGroup;
import app.ui.RadioGroupListener;
import app.ui.TextDisplay;
import app.ui.NumberSpinner;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.DialogButton;
import app.ui.DialogTextField;

import emo.commonkit.font.LayoutInfoFactory;
import emo.commonkit.font.LayoutInfoIF;
import emo.file.print.PrinterManager;
import emo.file.print.PrintUtil;
import emo.file.print.PrintAttributes;
import emo.system.IconLoader;
import emo.system.SystemMessages;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

public class PrintDialog extends BaseDialog implements ActionListener, ItemListener,RadioGroupListener{


    private ComboBox printerCombo;
    private MnemonicLabel nameLabel;
    private MnemonicLabel statusLabel;
    private MnemonicLabel modelLabel;
    private MnemonicLabel portLabel;
    private MnemonicLabel commentLabel;

    private MnemonicLabel statusValue;
    private MnemonicLabel modelValue;
    private MnemonicLabel portValue;
    private MnemonicLabel commentValue;

    
    private LayoutPanel rangePanel;
    private DialogRadioButton allPagesRadio;
    private DialogRadioButton currentPageRadio;
    private DialogRadioButton pageNumberRadio;
    private DialogTextField pageNumberField;
    private RadioGroup rangeGroup;
    
    /**
     * Page list parsed from the page-number field. It is set only when OK is pressed with the
     * third range option chosen, and saved only in that case.
     */
    private Vector pageList;//打印页
    
    private MnemonicLabel copiesLabel;
    private NumberSpinner copiesSpinner;
    private MnemonicCheckBox collateCheck;
    private MnemonicLabel iconLabel;
    
    private ComboBox paperSizeCombo;
    
    private RadioGroup orientationGroup;

    /**
     * Maps a printer name to a String[] of model, port, comment and status. It fills lazily, so a
     * printer already looked up is not queried again while the dialog is open.
     */
    private Hashtable cache;
    private String[] paperNames; 
    private String defaultPaperSize="A4";
    /**
     * Static, so the value returned by init is kept across dialog instances and passed back on the
     * next construction.
     */
    private static int dialogFlags;
    private PrintSettings printSettings;
	private PrintRefreshHandler callback;
	
	public PrintDialog(Frame owner, PrintSettings settings,PrintRefreshHandler callback)
	{
        super(owner, true);
        this.printSettings=settings;
        this.callback=callback;
        setTitle("\u6253\u5370");
        buildButtons();
        loadPrinterSettings();
        buildPaperPanel();
        addListeners();
        show();
	}
	
    private void buildButtons()
    {
    	buildPrinterPanel();
    	buildRangePanel();
    	buildCopiesPanel();
        okButton = new DialogButton("\u786e\u5b9a", this.contentPanel,404,324,this);
        cancelButton = new DialogButton("\u53d6\u6d88", this.contentPanel,486,324,this);
        // Dialog content is fixed at 560 by 350, with the two buttons at fixed coordinates near
        // its lower right.
        this.dialogFlags = init(dialogFlags, 560, 350);
    }

    private void buildPrinterPanel()
    {
        LayoutPanel p = new LayoutPanel("\u6253\u5370\u673a", 560, 130);
        String[] printers=PrintUtil.createPrinterList(PrinterManager.getPrinterNames(), false, false);
        printerCombo=new ComboBox(printers,330);
        // Preselects the stored printer when settings exist. loadPrinterSettings later repeats
        // this, falling back to the system default.
        if(printSettings!=null){
        	printerCombo.setSelectedItem(printSettings.getPrinter());
        }
        nameLabel=new MnemonicLabel("\u540d\u79f0(N):",'N');
        statusLabel=new MnemonicLabel("\u72b6\u6001:");
        modelLabel=new MnemonicLabel("\u578b\u53f7:");
        portLabel=new MnemonicLabel("\u7aef\u53e3:");
        commentLabel=new MnemonicLabel("\u6ce8\u91ca:");
        statusValue=new MnemonicLabel("");
        modelValue=new MnemonicLabel("");
        portValue=new MnemonicLabel("");
        commentValue=new MnemonicLabel("");
        int labelWidth=72;
        int infoWidth=330;
        int lineHeight=20;
        printerCombo.addTo(p, 72, 18, nameLabel, 0, this);
        GraphicsUtil.place(nameLabel, p, 12, 18, labelWidth-12, lineHeight);
        GraphicsUtil.place(commentLabel, p, 12, 44, labelWidth-12, lineHeight);
        GraphicsUtil.place(commentValue, p, 72, 44, infoWidth, lineHeight);
        GraphicsUtil.place(modelLabel, p, 12, 64, labelWidth-12, lineHeight);
        GraphicsUtil.place(modelValue, p, 72, 64, infoWidth, lineHeight);
        GraphicsUtil.place(portLabel, p, 12, 84, labelWidth-12, lineHeight);
        GraphicsUtil.place(portValue, p, 72, 84, infoWidth, lineHeight);
        GraphicsUtil.place(statusLabel, p, 12, 104, labelWidth-12, lineHeight);
        GraphicsUtil.place(statusValue, p, 72, 104, infoWidth, lineHeight);
        p.addTo(this.contentPanel, 0,0);
    }

    private void buildRangePanel()
    {
        rangePanel=new LayoutPanel("\u6253\u5370\u8303\u56f4",284,110);
        allPagesRadio=new DialogRadioButton("\u5168\u90e8(A)",true,'A');
        allPagesRadio.addTo(rangePanel,12, 18);
        currentPageRadio=new DialogRadioButton("\u5f53\u524d\u9875(C)",false,'C');
        currentPageRadio.addTo(rangePanel, 92, 18);
        pageNumberRadio=new DialogRadioButton("\u9875\u7801(G):",false,'g');
        pageNumberField=new DialogTextField("",176);
        pageNumberField.addTo(rangePanel,92, 44);
        TextDisplay tipLabel=new TextDisplay();
        tipLabel.setOpaque(false);
        tipLabel.setEditable(false);
        tipLabel.setFocusable(false);
        tipLabel.setBorder(null);
        tipLabel.setText("\u8f93\u5165\u9875\u7801\u6216\u9875\u7801\u8303\u56f4\uff0c\u4f8b\u5982: 1,3,5-12\u3002");
        pageNumberRadio.addTo(rangePanel, 12, 44);
        GraphicsUtil.place(tipLabel,rangePanel, 12,70,260, 40);
        // Indexes follow array order: 0 is all pages, 1 is the current page, 2 is page numbers.
        // saveSettings and actionPerformed test for index 2.
        rangeGroup=new RadioGroup(new DialogRadioButton[]{allPagesRadio,currentPageRadio,pageNumberRadio},this,this);
        rangePanel.addTo(this.contentPanel, 0, 130);
    }

    private void buildCopiesPanel()
    {
    	iconLabel=new MnemonicLabel();
        LayoutPanel p = new LayoutPanel("\u526f\u672c", 268, 96);
        copiesLabel = new MnemonicLabel("\u526f\u672c\u4efd\u6570(B):",'B');
        copiesSpinner=new NumberSpinner(1,1,110);
        collateCheck=new MnemonicCheckBox("\u9010\u4efd\u6253\u5370(T)",true,'t',this);
        // The limits are 1 and 32767. saveSettings later truncates the spinner's double value to
        // int.
        copiesSpinner.setLimit(1.0, 32767.0, true, false, 1.0);
        copiesSpinner.enableCheck();
        copiesSpinner.addTo(p, 12, 18,copiesLabel,130, this);
        // The initial icon matches the collate box, which starts checked. updateIcon swaps icons
        // when the box toggles.
        iconLabel.setIcon(IconLoader.getIcon(1119));
        int lwidth=130;
        GraphicsUtil.place(iconLabel,p,6,44,lwidth,40);
        collateCheck.addTo(p, 138, 54);
        p.addTo(this.contentPanel, 292, 130);
        setDefaultFocus(copiesSpinner.getTextField());
    }

    private void buildPaperPanel()
    {
		// Switches PrintAttributes to the selected printer, so PAPER_NAMES below lists that
		// printer's paper names.
		PrintAttributes.select(printerCombo.getSelectedValue());
        int w=560;
        int h=80;
		int x=12;
		int y=20;
        LayoutInfoIF info = (LayoutInfoIF)LayoutInfoFactory.getLayoutInfo(FontConstants.DEFAULT_FONT_ID);
        int labelWidth = info.stringWidth("\u7eb8\u5f20\u5c3a\u5bf8(Z):");
		LayoutPanel p = new LayoutPanel("\u7eb8\u5f20\u8bbe\u7f6e", w, h);
		// Placed directly below the range panel: that panel is added at y 130 and is 110 tall, so
		// this one starts at y 240.
		p.addTo(this.contentPanel,0,rangePanel.getY()+rangePanel.getHeight());
		paperSizeCombo=new ComboBox(PrintAttributes.PAPER_NAMES,220);
		MnemonicLabel l = new MnemonicLabel("\u7eb8\u5f20\u5c3a\u5bf8(Z):", 'Z');
		paperSizeCombo.addTo(p, x, y, l, labelWidth+8, this);
		//初始时，把A4纸当作默认纸型
		paperSizeCombo.setSelectedItem(defaultPaperSize);
		y+=26;
		MnemonicLabel l1 = new MnemonicLabel("\u65b9\u5411:");
		l1.addTo(p, x, y);
		x+=l1.getWidth()+8;
		DialogRadioButton portrait=new DialogRadioButton("\u7eb5\u5411(P)",true,'P');
		portrait.addTo(p, x, y);
		x+=portrait.getWidth()+16;
		DialogRadioButton landscape=new DialogRadioButton("\u6a2a\u5411(S)",false,'S');
		landscape.addTo(p, x, y);
		// Index 0 is portrait and 1 is landscape; saveSettings stores this index as the
		// orientation.
		orientationGroup=new RadioGroup(new DialogRadioButton[]{portrait,landscape},this,this);
		orientationGroup.select(0);
    }

    private void loadPrinterSettings()
    {
    	// Prefers the printer stored in the settings. Falls back to the system default when there
    	// are no settings or no stored printer.
    	String defaultPrinter=printSettings!=null&&printSettings.getPrinter()!=null?printSettings.getPrinter():PrinterManager.getDefaultPrinter();
    	printerCombo.setSelectedItem(defaultPrinter);
    	cache=new Hashtable();
    	// Printer details are queried only when LOCAL_MODE is 0. Otherwise the cache starts empty
    	// and the info labels stay blank.
    	if(FontConstants.LOCAL_MODE==0){
        	String[] paperInfo=PrintUtil.loadPaperNames(defaultPrinter);
        	cache.put(defaultPrinter, paperInfo);
        	fillPaperFields(paperInfo);
    	}
    }
	
	private void fillPaperFields(Object[] paperInfo){
        // Expects at least four entries in the order model, port, comment, status, as loaded by
        // loadPaperNames and kept in the cache.
        modelValue.setText((String)paperInfo[0]);
        portValue.setText((String)paperInfo[1]);
        commentValue.setText((String)paperInfo[2]);
        statusValue.setText((String)paperInfo[3]);
	}

    private void addListeners()
    {
        printerCombo.addItemListener(this);
        collateCheck.addItemListener(this);
        pageNumberField.addActionListener(this);
        okButton.addActionListener(this);
    }

	private void updateIcon()
	{
		// Unchecked collate shows icon 1120 and checked shows 1119, so the picture follows the
		// checkbox.
		if(!collateCheck.isSelected()){
			iconLabel.setIcon(IconLoader.getIcon(1120));
		}else{
			iconLabel.setIcon(IconLoader.getIcon(1119));
		}
	}
    
    private void saveSettings()
    {
    	printSettings.setPrinter(printerCombo.getSelectedValue());
    	printSettings.setPageRange(rangeGroup.getSelectedIndex());
    	// The page list is stored only for the page-number option; for all pages or the current
    	// page no list is passed.
    	if(rangeGroup.getSelectedIndex()==2){
    		printSettings.setPageList(pageList);
    	}
    	printSettings.setCopies((int)copiesSpinner.getValue());
    	printSettings.setCollate(collateCheck.isSelected());
    	printSettings.setOrientation(orientationGroup.getSelectedIndex());
    	// Cloned so filling in the chosen size never alters the shared DEFAULT_SIZE array. If the
    	// selected name matches no entry, the default size is what gets saved.
    	double[] size=(double[])PrintAttributes.DEFAULT_SIZE.clone();
    	int rows=PrintAttributes.PAPER_NAMES.length;
    	String selName=paperSizeCombo.getSelectedValue();
    	// Linear search by name: if the selection is entry 5 of PAPER_NAMES, size takes the two
    	// values of PAPER_SIZES[5].
    	for(int i=0;i<rows;i++){
    		if(selName.equals(PrintAttributes.PAPER_NAMES[i])){
    			size[0]=PrintAttributes.PAPER_SIZES[i][0];
    			size[1]=PrintAttributes.PAPER_SIZES[i][1];
    			break;
    		}
    	}
    	printSettings.setPaperSize(size);
    }

    
	public void actionPerformed(ActionEvent e)
    {
		Object source=e.getSource();
		// An action from the page field switches the range to the page-number option, but only if
		// the field holds text; an empty field leaves the selection unchanged.
		if(source==pageNumberField){
			if(rangeGroup.getSelectedIndex()!=2){
				String value=pageNumberField.getText().trim();
				if(value.length()>0)rangeGroup.select(2);
			}
		}else if(source==this.okButton){
			if(checkInput(null)){
				if(pageNumberRadio.isSelected()){
					// Parses text such as 1,3,5-12. A null result means the text could not be
					// parsed: the warning is shown, the field is refocused with its text selected,
					// and the dialog stays open without saving.
					pageList=PrintUtil.loadPageList(false,pageNumberField.getText());
					if(pageList==null){
						SystemMessages.show(this,"w10018");
						pageNumberField.grabFocus();
						pageNumberField.selectAll();
						return;
					}
				}
		        // Settings are saved and the dialog closed before the handler is called, so the
		        // handler receives the final values.
		        saveSettings();
				this.close();
				callback.refresh(printSettings,3,1);
			}
		}
    }

    public void itemStateChanged(ItemEvent itemEvent)
    {
    	Object source=itemEvent.getSource();
    	if(source==this.printerCombo){
    		String printerName=((ComboBox)source).getSelectedValue();
    		// A cache hit reuses earlier details, and a miss in LOCAL_MODE 0 queries the printer
    		// and stores the result. In any other mode with no cache entry, the info labels keep
    		// the previous printer's text.
    		Object[] presetValues=(Object[])cache.get(printerName);
    		if(presetValues==null&&FontConstants.LOCAL_MODE==0){
    			String[] paperInfo=PrintUtil.loadPaperNames(printerName);
    			cache.put(printerName,paperInfo);
    			presetValues=paperInfo;
    		}
    		if(presetValues!=null){
    			fillPaperFields(presetValues);
    		}
    		// The paper list is rebuilt for the new printer and reset to the default size,
    		// dropping any size the user had chosen.
    		PrintAttributes.select(printerCombo.getSelectedValue());
    		paperSizeCombo.removeAllItems();
    		for(String name : PrintAttributes.PAPER_NAMES){
    			paperSizeCombo.addItem(name);
    		}
    		paperSizeCombo.setSelectedItem(defaultPaperSize);
    	}else if(source==collateCheck){
    		updateIcon();
    	}
    }
    
    public void selected(RadioGroup rg,int i){
		if(rg==rangeGroup){
			// Leaving the page-number option clears its text, so a stale range is not parsed
			// later. Choosing that option enables and focuses the field.
			if (i != 2){
				pageNumberField.setText("");
			}else{
				pageNumberField.setEnabled(true);
				pageNumberField.requestFocus();
			}
		}
    }
    
}
