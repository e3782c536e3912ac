/*
 * Shows a panel, laid out in absolute coordinates, for save options, default formats, file
 * locations and open-with choices, all backed by the owner's DocSettings. buildUi must run before
 * anything else: it calls loadSettings to copy current values into private snapshot fields, builds
 * controls seeded from those fields, and registers the panel as their listener. actionPerformed,
 * mousePressed and popupMenuCanceled react to edits by enabling, forcing or reverting dependent
 * controls, or by choosing a folder for one file-location row. saveSettings compares the controls
 * with the snapshot and writes most values only when they differ, mirroring most of them to
 * OptionsSync while the frame is visible. In sub mode the send-type combo and the open-options
 * section are never loaded, built, saved or released.
 */
package emo.system.saveoptions;

import app.ui.MnemonicCheckBox;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.ListBox;
import app.ui.FontConstants;
import app.ui.ComboBox;
import app.ui.LayoutPanel;
import app.ui.MnemonicLabel;
import app.ui.NumberSpinner;
import app.ui.TitledSeparator;
import app.shell.dialog.file.FileChooserDialog;
import app.shell.dialog.file.ExtensionFilter;
import base.list.render.FileListCellRenderer;
import base.sync.remote.options.OptionsSync;
import base.util.FeatureSwitch;
import base.util.TextFormat;

import emo.commonkit.font.AppFontMetrics;
import emo.commonkit.font.FontCache;
import emo.doors.settings.DocSettings;
import emo.system.AppContext;
import emo.system.SystemMessages;
import emo.system.SystemAccess;

import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SaveOptionsPanel extends LayoutPanel implements ActionListener, MouseListener, PopupMenuListener {

    /**
     * 主程序窗口
     */
    private AppContext owner;

    /**
     * True when the parent dialog is an EmbeddedOptionsDialog; every method tests it before
     * touching the send-type combo or the open-with controls.
     */
    boolean isSubMode;

    /**
     * Holds a label with its three-character mnemonic suffix; buildUi cuts the suffix off, so
     * "(C)" is dropped before the text is passed to messages.
     */
    private String closePromptText = "关闭文件时提示保存永中Office 文件(C)";

    private String saveAsOriginalText = "读入 Microsoft Office 文件默认保存为原格式(S)";

    /**
     * Set at the end of buildUi; release uses it to know whether the listeners were ever added.
     */
    boolean initialized;

    /**
     * One header per file-location row; index i here, in fileTypePaths and in the list model
     * always names the same row, and each list item is header plus newline plus path.
     */
    static final String[] listPrefixes = { "打开文件\n", "用户模板\n", "图片文件\n", "声音文件\n", "电影文件\n" };

    BaseDialog parent;

    private TitledSeparator sectionLabel;

    private MnemonicCheckBox
	 alwaysBackupCheck, promptPropsCheck, runMacroCheck, autoCompressCheck,
	 closePromptCheck, keepOriginalFormatCheck, timedSaveCheck, extraCheck;

    ComboBox defaultSendCombo;
    private ComboBox defaultSaveCombo;
    private MnemonicCheckBox currentDocOnlyCheck;
    private NumberSpinner intervalSpinner;
    private ListBox fileTypeList;
    private DefaultListModel fileListModel;
    private DialogButton modifyButton;

    private TitledSeparator openOptionsLabel;
    private MnemonicCheckBox openXlsCheck, openPptCheck, openPptCheck2, openRtfCheck;

    private String[] fileTypePaths = new String[listPrefixes.length];

    /**
     * Snapshot of the values read by loadSettings; saveSettings treats a control as changed only
     * when it differs from its field here.
     */
    private boolean backupOn, promptProps, runMacro, autoCompress, closePrompt,
	 keepOriginalFormat, currentDocOnly, timedSave, unusedFlag;
    private int intervalMinutes, selectedFileIndex, defaultSendType, defaultSaveType, lastSaveType;

    private boolean openXlsOn, openDocOn, openPptOn, openRtfOn;
    /**
     * Starts true, so applyDefaultSaveType does nothing until the combo handler clears it for a
     * deferred change.
     */
    private boolean ignoreSaveChange = true;
    /**
     * Set when the save-type popup is canceled and cleared by the next combo action event.
     */
    private boolean popupCanceled;

    /**
     * Builds no controls; buildUi must be called before any other method.
     */
    public SaveOptionsPanel(AppContext owner, BaseDialog baseDialog) {
        this.owner = owner;

        parent = baseDialog;
        isSubMode = parent instanceof EmbeddedOptionsDialog;
    }

    private void loadSettings() {
	DocSettings docSets = owner.getDocSettings();
	
	backupOn = docSets.isAlwaysBackup();
	promptProps = docSets.isPromptProperties();
	runMacro = docSets.isSaveMacro();
	autoCompress = docSets.isAutoCompress();
	// Timed save and its interval are read per document through getDocId, while the other options
	// are read without a document key.
	timedSave = docSets.isTimedSave(owner.getDocId());
	intervalMinutes = docSets.getSaveInterval(owner.getDocId());
	if (!isSubMode) {
	    defaultSendType = docSets.getDefaultSendType();
	}
	defaultSaveType = docSets.getDefaultSaveType();
	closePrompt = docSets.isClosePrompt();
	keepOriginalFormat = docSets.isKeepOriginalFormat();
	currentDocOnly = docSets.isSendCurrentOnly();
	fileListModel = new DefaultListModel();
	final int length = listPrefixes.length;
	// Row 0 comes from getOpenFilePath, while rows 1 to 4 come from getFilePath(index + 1); for
	// example row 2 reads key 3. chooseFileLocation writes back with the same offset.
	fileTypePaths[0] = docSets.getOpenFilePath();
	for (int index = 1; index < length; index++)
	    fileTypePaths[index] = docSets.getFilePath(index+1);
	for (int index = 0; index < length; index++)
	    fileListModel.addElement(listPrefixes[index].concat(fileTypePaths[index]));
	if (!isSubMode) {
	    // With appType -1 three open-with flags are read, for indices 0, 1 and 2; otherwise only
	    // openXlsOn is read, using appType itself as the index.
	    if (AppContext.appType == -1) {
		openXlsOn = docSets.isOpenWith(owner, 0);
		openDocOn = docSets.isOpenWith(owner, 1);
		openPptOn = docSets.isOpenWith(owner, 2);
	    } else
		openXlsOn = docSets.isOpenWith(owner, AppContext.appType);

	    // 是否打开 .rtf 文件
	    openRtfOn = docSets.isOpenRtf(owner);

	}
    }

    protected void buildUi() {
	// 使用绝对坐标布局
	setLayout(null);

	// Must precede control creation, since every control is seeded from the snapshot fields.
	loadSettings();
	
	int logicalX1 = 16;
	int logicalY = 0;
	int secondColumnX = OptionsDialog.contentWidth / 2;
	int preferredInnerWidth = OptionsDialog.contentWidth - logicalX1;
	FontMetrics fm = (AppFontMetrics) FontCache.getMetrics(FontConstants.defaultFont);

	sectionLabel = new TitledSeparator("保存选项", OptionsDialog.contentWidth - 8);
	sectionLabel.addTo(this, 8, logicalY);

	// The second column starts at half the content width, or further right if the wider
	// first-column label plus 52 pixels would overlap it.
	int colWidth = 52
		 + Math.max(fm.stringWidth("总是创建备份文件(R)"),
			    fm.stringWidth("保存宏运行文件(E)"));
	secondColumnX = Math.max(secondColumnX, colWidth);

	logicalY += 20;
	alwaysBackupCheck = new MnemonicCheckBox("总是创建备份文件(R)", backupOn, 'R', parent);
	alwaysBackupCheck.addTo(this, logicalX1, logicalY);
	promptPropsCheck = new MnemonicCheckBox("提示保存文件属性(T)", promptProps, 't', parent);
	promptPropsCheck.addTo(this, secondColumnX, logicalY);

	logicalY += 20;
	runMacroCheck = new MnemonicCheckBox("保存宏运行文件(E)", runMacro, 'e', parent);
	runMacroCheck.addTo(this, logicalX1, logicalY);
	autoCompressCheck = new MnemonicCheckBox("自动进行文件压缩(A)", autoCompress, 'A', parent);
	autoCompressCheck.addTo(this, secondColumnX, logicalY);

	logicalY += 20;
	timedSaveCheck = new MnemonicCheckBox("定时保存时间间隔(I):", timedSave, 'I', parent);
	timedSaveCheck.addActionListener(this);
	timedSaveCheck.addTo(this, logicalX1, logicalY);
	// 间隔分钟
	intervalSpinner = new NumberSpinner(intervalMinutes, 1, 60);
	// setLimit receives 1 to 120, the same range that validateInterval checks.
	intervalSpinner.setLimit(1.0, 120.0, true, false, intervalMinutes);
	int offset = timedSaveCheck.getWidth() + logicalX1;
	// The spinner sits at the second column unless the checkbox runs past it, in which case it
	// goes 8 pixels after the checkbox.
	intervalSpinner.addTo(this, (offset > secondColumnX ? offset + 8 : secondColumnX), logicalY, null, 0, parent);
	intervalSpinner.setEnabled(timedSave);
	MnemonicLabel unitLabel = new MnemonicLabel("分钟(U)", 'U');
	// The unit label is placed 60 pixels past the spinner's left edge plus an 8-pixel gap.
	unitLabel.addTo(this, intervalSpinner.getX() + 60 + 8, logicalY);
	unitLabel.setLabelFor(intervalSpinner);




	logicalY += 20;
	sectionLabel = new TitledSeparator("默认格式", OptionsDialog.contentWidth - 8);
	sectionLabel.addTo(this, 8, logicalY);
	logicalY += 20;
	keepOriginalFormatCheck = new MnemonicCheckBox("读入 Microsoft Office 文件默认保存为原格式(S)", keepOriginalFormat, 'S', parent);
	keepOriginalFormatCheck.addTo(this, logicalX1, logicalY);

	String msoOffice = AppContext.appType != -1 ? "Microsoft Office 格式(A)" : "全部 Microsoft Office 格式(*.doc;*.xls;*.ppt)(A)", 
			     allFile = AppContext.appType != -1 ? "永中Office 格式和 Microsoft Office 格式(I)" : "永中Office 格式和全部 Microsoft Office 格式(I)";
	// Each text loses its last three characters, the mnemonic in parentheses, so it can be used in
	// messages and in the send combo without a mnemonic.
	closePromptText = closePromptText.substring(0, closePromptText.length() - 3);
	saveAsOriginalText = saveAsOriginalText.substring(0, saveAsOriginalText.length() - 3);
	String eioText = "永中Office 格式(*.eio)(E)".substring(0, "永中Office 格式(*.eio)(E)".length() - 3),
	       msoOfficeStr = msoOffice.substring(0, msoOffice.length() - 3),
	       allFileStr = allFile.substring(0, allFile.length() - 3),
	       adobePdf = "Adobe PDF 格式(*.pdf)(P)".substring(0, "Adobe PDF 格式(*.pdf)(P)".length() - 3),
	       versInfo = "版式信息方式(T)".substring(0, "版式信息方式(T)".length() - 3);
	// formats has six entries and feeds the send combo; comboFormats feeds the save combo and has
	// four entries when the UOF switch is on, two otherwise.
	final String[] formats = { eioText, msoOfficeStr, allFileStr, adobePdf, versInfo, "按照用户选择类型" },
		       comboFormats;
	if (FeatureSwitch.isUofEnabled()) {
	    comboFormats = new String[] { "永中Office 文件(*.eio)", "Microsoft Office 文件(*.doc;*.xls;*.ppt)",
			        "中文办公软件格式(*.uof)", "中文软件标准格式 2.0 (*.uot; *.uos; *.uop)"};
	} else {
	    comboFormats = new String[] { "永中Office 文件(*.eio)", "Microsoft Office 文件(*.doc;*.xls;*.ppt)"};
	}
	logicalY += 20;
	// Width is 40 plus the widest of formats[0] to formats[4]; the sixth entry is not measured.
	// Both combos use this width and their labels get the rest of the content width.
	int comboWidth = 40 + Math.max(fm.stringWidth(formats[0]),
					Math.max(fm.stringWidth(formats[1]), 
						  Math.max(fm.stringWidth(formats[2]),
							   Math.max(fm.stringWidth(formats[3]),
								    fm.stringWidth(formats[4])))));
	int labelWidth = OptionsDialog.contentWidth - logicalX1 - comboWidth;

	defaultSaveCombo = new ComboBox(comboFormats, comboWidth);
	defaultSaveCombo.addTo(this, logicalX1, logicalY, new MnemonicLabel("默认保存类型(D):", 'D'), labelWidth, parent);

	logicalY += 23;
	closePromptCheck = new MnemonicCheckBox("关闭文件时提示保存永中Office 文件(C)", closePrompt, 'C', parent);
	closePromptCheck.addTo(this, logicalX1, logicalY);

	logicalY += 23;
	if (!isSubMode) {
	    defaultSendCombo = new ComboBox(formats, comboWidth);
	    defaultSendCombo.addTo(this, logicalX1, logicalY, new MnemonicLabel("默认发送类型(Y):", 'y'), labelWidth, parent);
	    logicalY += 23;
	}

	currentDocOnlyCheck = new MnemonicCheckBox("仅发送当前文档(O)", currentDocOnly, 'O', parent);
	currentDocOnlyCheck.addTo(this, logicalX1, logicalY);

	logicalY += 20;
	new MnemonicLabel("修改位置").addTo(this, logicalX1 + preferredInnerWidth / 2, logicalY);
	modifyButton = new DialogButton("修改(M)...", 'M');
	modifyButton.addTo(this, OptionsDialog.contentWidth - 74, logicalY - 6 - 0, parent);

	// The list is 13 * 6 = 78 pixels tall; the 101-pixel step below moves past it.
	fileTypeList = new ListBox(fileListModel, preferredInnerWidth, 13 * 6, false);
	fileTypeList.setCellRenderer(new FileListCellRenderer());
	fileTypeList.disableDoubleClick();
	fileTypeList.addTo(this, logicalX1, logicalY, new MnemonicLabel("文件类型(F)", 'f'), -1, parent);

	if (!isSubMode) {
	    logicalY += 101;
	    openOptionsLabel = new TitledSeparator("打开选项", OptionsDialog.contentWidth - 8);
	    openOptionsLabel.addTo(this, 8, logicalY);
	    logicalY += 20;

	    // flag becomes true for appType 1 and for the all-apps branch, and only then is an rtf
	    // checkbox built.
	    boolean flag = false;
	    if (AppContext.appType == 0) {
		openXlsCheck = new MnemonicCheckBox("用永中表格打开 xls 和 xlsx 文件(N)", openXlsOn, 'N', parent);
	    } else if (AppContext.appType == 1) {
		flag = true;
		openXlsCheck = new MnemonicCheckBox("用永中文字打开 doc 和 docx 文件(N)", openXlsOn, 'N', parent);
	    } else if (AppContext.appType == 2) {
		openXlsCheck = new MnemonicCheckBox("用永中简报打开 ppt 和 pptx 文件(N)", openXlsOn, 'N', parent);
	    } else {
		flag = true;
		// In the all-apps branch openXlsCheck holds the xls choice, openPptCheck2 the ppt choice
		// and openPptCheck the doc choice, matching openXlsOn, openPptOn and openDocOn.
		openXlsCheck = new MnemonicCheckBox("用永中Office 打开 xls 和 xlsx 文件(X)", openXlsOn, 'X', parent);
		openPptCheck2 = new MnemonicCheckBox("用永中Office 打开 ppt 和 pptx 文件(P)", openPptOn, 'P', parent);
		openPptCheck = new MnemonicCheckBox("用永中Office 打开 doc 和 docx 文件(N)", openDocOn, 'N', parent);
	    }
	    openXlsCheck.addTo(this, 16, logicalY);
	    // openPptCheck is non-null only after the all-apps branch, which also creates
	    // openPptCheck2.
	    if (openPptCheck != null) {
		logicalY += 20;
		openPptCheck2.addTo(this, 16, logicalY);
		logicalY += 20;
		openPptCheck.addTo(this, 16, logicalY);
		openPptCheck.addActionListener(this);
		openPptCheck2.addActionListener(this);
	    }



	    if (flag) {
		logicalY += 20;
		if (AppContext.appType == 1) {
		    openRtfCheck = new MnemonicCheckBox("用永中文字打开 rtf 文件(L)", openRtfOn, 'L', parent);
		} else {
		    openRtfCheck = new MnemonicCheckBox("用永中Office 打开 rtf 文件(L)", openRtfOn, 'L', parent);
		}
		openRtfCheck.addTo(this, 16, logicalY);
		openRtfCheck.addActionListener(this);
	    }
	    // Initial selections are made before this panel listens to the combos, so they never reach
	    // actionPerformed.
	    defaultSendCombo.setSelectedIndex(defaultSendType);
	    openXlsCheck.addActionListener(this);
	}
	// With a single app type these two options are shown but cannot be changed.
	if (AppContext.appType != -1) {
	    keepOriginalFormatCheck.setEnabled(false);
	    currentDocOnlyCheck.setEnabled(false);
	}
	runMacroCheck.setEnabled(true);
	defaultSaveCombo.setSelectedIndex(defaultSaveType);
	// On load the close prompt is editable for any save type other than 0, or when keep original
	// format is on.
	closePromptCheck.setEnabled(defaultSaveType != 0 || keepOriginalFormat);

	// Listeners
	fileTypeList.addMouseListener(this);
	modifyButton.addActionListener(this);
	fileTypeList.setSelectedIndex(0);
	keepOriginalFormatCheck.addActionListener(this);
	defaultSaveCombo.addActionListener(this);
	defaultSaveCombo.addPopupMenuListener(this);

	initialized = true;
    }

    /**
     * Returns false only when the user moved the send type to index 4 and the message call
     * returned something other than 0; an unchanged type or any other index passes. Needs the send
     * combo, so it applies outside sub mode only.
     */
    protected boolean checkSendType() {
	int ret = defaultSendCombo.getSelectedIndex();
	if (defaultSendType != ret && ret == 4) {
	    if (SystemMessages.show("w51073") == 0) {
		return true;
	    } else
	    return false;
	}
	return true;
    }

    /**
     * Applies a save-type change deferred by actionPerformed. The flag is set back first, so a
     * second call does nothing until the combo handler clears it again. Index 0 forces the close
     * prompt on and leaves it editable only if keep original format is checked; any other index
     * enables it and shows a message carrying closePromptText.
     */
    protected void applyDefaultSaveType() {
	if (ignoreSaveChange) {
	    return;
	}
	ignoreSaveChange = true;
	int ret = defaultSaveCombo.getSelectedIndex();
	if (ret < 0) {
	    return;
	}

	lastSaveType = ret;

	boolean check = ret == 0;
	
	closePromptCheck.setEnabled(!check);
	if (check) {
	    closePromptCheck.setEnabled(keepOriginalFormatCheck.isSelected());
	    closePromptCheck.setSelected(true);
	} else {
	    SystemMessages.show(parent, "w10973", closePromptText, "");
	}
    }

    /**
     * Runs SaveOptionsTask with this panel on a new thread, so the caller does not wait for it.
     */
    protected void runAsync() {
	Thread th = new Thread(new SaveOptionsTask(this));
	th.start();
    }
    
    /**
     * Each checkbox is compared with its snapshot and written only when different.
     * Send-current-only, timed save and the interval are written to DocSettings alone and are not
     * passed to OptionsSync.
     */
    protected void saveSettings() {
	DocSettings docSets = owner.getDocSettings();
	
	// Apply the settings
	boolean test = alwaysBackupCheck.isSelected();
	if (backupOn != test) {
	    docSets.setAlwaysBackup(test);
	    if (owner.isFrameVisible())
		OptionsSync.setAlwaysBackup(test);
	}

	test = promptPropsCheck.isSelected();
	if (promptProps != test) {
	    docSets.setPromptProperties(owner, test);
	    if (owner.isFrameVisible())
		OptionsSync.setPromptProperties(test);
	}

	test = runMacroCheck.isSelected();
	if (runMacro != test) {
	    docSets.setSaveMacro(test);
	    if (owner.isFrameVisible())
		OptionsSync.setSaveMacro(test);
	}

	test = autoCompressCheck.isSelected();
	if (autoCompress != test) {
	    docSets.setAutoCompress(test);
	    if (owner.isFrameVisible())
		OptionsSync.setAutoCompress(test);
	}

	test = closePromptCheck.isSelected();
	if (closePrompt != test) {
	    docSets.setClosePrompt(test);
	    if (owner.isFrameVisible())
		OptionsSync.setClosePrompt(test);
	}

	test = currentDocOnlyCheck.isSelected();
	if (currentDocOnly != test) {
	    docSets.setSendCurrentOnly(test);
	    owner.isFrameVisible();
	}

	test = keepOriginalFormatCheck.isSelected();
	if (keepOriginalFormat != test) {
	    docSets.setKeepOriginalFormat(test);
	    if (owner.isFrameVisible())
		OptionsSync.setKeepOriginalFormat(test);
	}

	int index = defaultSaveCombo.getSelectedIndex();
	if (defaultSaveType != index) {
	    docSets.setDefaultSaveType(index);
	    if (owner.isFrameVisible()) {
		OptionsSync.setDefaultSaveType(index);
	    }
	}

	if (!isSubMode) {
	    index = defaultSendCombo.getSelectedIndex();
	    if (defaultSendType != index) {
		docSets.setDefaultSendType(index);
		if (owner.isFrameVisible()) {
		    OptionsSync.setDefaultSendType(index);
		}
	    }
	    
	    // setOpenWith is called whether or not anything changed, with a changed flag made by XOR;
	    // for example openXlsOn true and the box now clear gives true ^ false = true with new
	    // value false. Each call also carries the rtf changed flag and value.
	    test = openXlsCheck.isSelected();
	    boolean rtfTest = openRtfCheck != null ? openRtfCheck.isSelected() : false;
	    if (AppContext.appType == -1) {
		docSets.setOpenWith(owner, openXlsOn ^ test, test, 0, openRtfOn ^ rtfTest, rtfTest);
		test = openPptCheck.isSelected();
		docSets.setOpenWith(owner, openDocOn ^ test, test, 1, openRtfOn ^ rtfTest, rtfTest);
		test = openPptCheck2.isSelected();
		docSets.setOpenWith(owner, openPptOn ^ test, test, 2, openRtfOn ^ rtfTest, rtfTest);
	    } else {
		docSets.setOpenWith(owner, openXlsOn ^ test, test, AppContext.appType, openRtfOn ^ rtfTest, rtfTest);
	    }
	    
	    // OptionsSync gets whatever test last held: the ppt box in all-apps mode, the single
	    // open-with box otherwise.
	    if (owner.isFrameVisible()) {
		OptionsSync.setOpenWith(test);
	    }
	}

	test = timedSaveCheck.isSelected();
	if (timedSave != test) {
	    docSets.setTimedSave(owner.getDocId(), test);
	    owner.isFrameVisible();
	}

	// The interval is saved only while the spinner is enabled, that is while timed save is
	// checked, and the value is cast to int.
	if (intervalSpinner.isEnabled()) {
	    index = (int)intervalSpinner.getValue();
	    if (intervalMinutes != index) {
		docSets.setSaveInterval(owner.getDocId(), index);
		owner.isFrameVisible();
	    }
	}

    }

    /**
     * Relies on a selected list row, which buildUi sets to row 0. Opens a directory chooser at
     * that row's path; on a choice it updates the array and the list item and writes the path to
     * settings at once, using key 0 for row 0 and row + 1 for the rest, as loadSettings reads
     * them. Returns true only when a folder was chosen.
     */
    protected boolean chooseFileLocation() {
	// Open the file chooser
	selectedFileIndex = fileTypeList.getSelectedIndex();
	FileChooserDialog chooser = new FileChooserDialog(owner, parent, fileTypePaths[selectedFileIndex], true);
	chooser.setFileFilter(new ExtensionFilter("    ", "All EIO files"));
	chooser.setCurrentPath(fileTypePaths[selectedFileIndex]);
	chooser.setCaption("修改位置");
	chooser.prepare();
	chooser.useDirectorySelection(); // 目录选择
	chooser.show();
	File file = chooser.getChosenFile();
        chooser.release();

	if (file != null) {
	    fileTypePaths[selectedFileIndex] = file.toString();
	    fileListModel.setElementAt(listPrefixes[selectedFileIndex].concat(
		fileTypePaths[selectedFileIndex]), selectedFileIndex);
	    String temp = fileTypePaths[selectedFileIndex];
	    if (selectedFileIndex == 0) {
		owner.getDocSettings().setFilePath(temp, selectedFileIndex);
		if (owner.isFrameVisible()) {
		    OptionsSync.setFilePath(temp, selectedFileIndex);
		}
	    } else {
		owner.getDocSettings().setFilePath(temp, selectedFileIndex + 1);
		if (owner.isFrameVisible()) {
		    OptionsSync.setFilePath(temp, selectedFileIndex + 1);
		}
	    }
	    return true;
	}
	return false;
    }

    /**
     * Passes whenever the spinner is disabled. With dialog true the check is delegated to the
     * parent, which must then be an OptionsDialog; otherwise checkNumberRange runs here with the
     * same 1 to 120 bounds.
     */
    protected boolean validateInterval(boolean dialog) {
	if (intervalSpinner.isEnabled()) {
	    if (!dialog)
		return checkNumberRange(intervalSpinner, 1, 120, false);
	    else {
		OptionsDialog diag = (OptionsDialog)parent;
		return diag.validateRange(intervalSpinner, 1, 120, false);
	    }
	}
	return true;
    }

    /**
     * Rejects text containing a decimal point, or a NaN value unless empty is allowed and the text
     * is empty; then rejects values outside min to max inclusive. For example "2.5" gets the first
     * message, "0" gets the range message for 1 to 120, and "" with empty false gets the first
     * message. On failure the text is selected, a message is shown, focus returns to the spinner
     * and false is returned.
     */
    private boolean checkNumberRange(NumberSpinner spinner, int min, int max, boolean empty) {
	String text = spinner.getTextField().getText().trim();
	float currvalue = (float)spinner.getValue(true);
	if (text.indexOf('.') > -1 || (String.valueOf(currvalue).trim().equals("NaN")
			&& (text.length() > 0 || !empty))) {
	    spinner.getTextField().selectAll();
	    SystemMessages.show("w10085");
	    spinner.requestFocus();
	    return false;
	}
	if (currvalue > max || currvalue < min) {
	    spinner.getTextField().selectAll();
	    SystemMessages.show("w10327", TextFormat.range(min, max), "");
	    spinner.requestFocus();
	    return false;
	}
	return true;
    }

    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();
	if (source == modifyButton) {
	    // The new path is stored at once, so canceling cannot undo it and the cancel button is
	    // relabeled.
	    if (chooseFileLocation())
		parent.cancelButton.setText("关闭");
	} else if (source == keepOriginalFormatCheck) {
	    boolean check = keepOriginalFormatCheck.isSelected();
	    if (check) {
		SystemMessages.show(parent, "w10997", saveAsOriginalText, closePromptText);
	    }
	    // With save type 0 the close prompt follows this box: clearing it forces the close prompt
	    // on and disables it, while checking it makes the close prompt editable again.
	    if (defaultSaveCombo.getSelectedIndex() == 0) {
		if (!check) {
		    closePromptCheck.setSelected(!check);
		}
		closePromptCheck.setEnabled(check);
	    }
	} else if (source == defaultSaveCombo) {
	    // An event while the popup is still open with no modifiers, or right after a cancel, only
	    // clears ignoreSaveChange so applyDefaultSaveType can apply it later; nothing changes now.
	    if (popupCanceled || defaultSaveCombo.isPopupVisible() && evt.getModifiers() == 0) {
		ignoreSaveChange = false;
		popupCanceled = false;
		return;
	    }
	    // Applies the change now and sets the flag, so a later applyDefaultSaveType call does
	    // nothing.
	    ignoreSaveChange = true;
	    int index = defaultSaveCombo.getSelectedIndex();
	    if (index < 0) {
		return;
	    }
	    lastSaveType = index;

	    boolean check = index == 0;
	    
	    closePromptCheck.setEnabled(!check);
	    if (check) {
		closePromptCheck.setEnabled(keepOriginalFormatCheck.isSelected());
		closePromptCheck.setSelected(true);
	    } else {
		SystemMessages.show(parent, "w10973", closePromptText, "");
	    }
	    
	} else if (source == timedSaveCheck) {
	    intervalSpinner.setEnabled(timedSaveCheck.isSelected());
	} else if ((source == openXlsCheck || source == openRtfCheck || source == openPptCheck || source == openPptCheck2) && FontConstants.platform == 1 && !SystemAccess.canChangeFileAssociation()) {
	    SystemMessages.show(parent, "w11440");
	    openXlsCheck.setSelected(openXlsOn);
	    if (openRtfCheck != null) {
		openRtfCheck.setSelected(openRtfOn);
	    }
	    if (openPptCheck != null) {
		openPptCheck.setSelected(openDocOn);
		openPptCheck2.setSelected(openPptOn);
	    }
	}
    }

    public void mouseClicked(MouseEvent evt) {
    }

    /**
     * A press with click count 2 on the list opens the chooser for the selected row, then makes
     * the modify button the default and focuses it.
     */
    public void mousePressed(MouseEvent evt) {
	if (evt.getClickCount() == 2) {
	    if (chooseFileLocation())
		parent.cancelButton.setText("关闭");
	    modifyButton.makeDefault(parent);
	    modifyButton.requestFocus();
	}
    }

    public void mouseReleased(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }
    
    /**
     * Marks the cancel so the next combo action defers instead of applying.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
	popupCanceled = true;
    }

    /**
     * 对该组件占用的所有资源进行释放处理。
     */
    @Override
    public void release() {
	// Listeners exist only after buildUi, so they are removed only when initialized is set.
	if (initialized) {
	    fileTypeList.removeMouseListener(this);
	    modifyButton.removeActionListener(this);
	}

	parent = null;
	sectionLabel = null;
	alwaysBackupCheck = null;
	promptPropsCheck = null;
	runMacroCheck = null;
	autoCompressCheck = null;
	closePromptCheck = null;
	keepOriginalFormatCheck = null;
	extraCheck = null;
	if (defaultSaveCombo != null) {
	    defaultSaveCombo.removePopupMenuListener(this);
	    defaultSaveCombo = null;
	}
	// These fields are created only outside sub mode.
	if (!isSubMode) {
	    defaultSendCombo = null;
	    openOptionsLabel = null;
	    openXlsCheck = null;
	    openRtfCheck = null;
	}
	fileTypeList = null;
	fileListModel = null;
	modifyButton = null;
	fileTypePaths = null;
    }

}
