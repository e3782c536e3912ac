/*
 * Lets the user view, copy and delete styles between two style sources side by side, each shown as
 * a scope combo box above a style list, while a StyleService built from the AppContext reads and
 * changes the actual style data. The constructor lays everything out, loads both sides, attaches
 * listeners, makes the first selections and then shows itself. Selecting rows in a list makes that
 * list activeList, the source for copy and delete; this clears the other list's selection and
 * rewrites both labels and the copy button's arrow. leftFile and rightFile hold the open paths,
 * and null marks a closed side; most enablement checks test this. Closing asks the service for
 * consent, both from the close button and from the window's own close event.
 */
package app.props.dialog;

import office.document.model.Document2;
import app.shell.dialog.file.ExtensionFilter;
import app.shell.dialog.file.FileChooserDialog;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.FontConstants;
import app.ui.MnemonicLabel;
import app.ui.ComboBox;
import app.ui.ListBox;
import app.ui.TextDisplay;
import app.ui.TitledSeparator;
import app.ui.window.ManagedWindow;
import app.wp.core.DocumentFactory;
import app.wp.edit.style.StyleService;
import app.wp.view.DocumentView;

import emo.system.AppContext;

import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StyleManagerDialog extends BaseDialog
        implements ActionListener, ListSelectionListener, ItemListener {
    /**
     * Static, so the value init returns at the end of initComponents is passed back into init by
     * the next instance of this dialog.
     */
    private static int windowState;
    private ListBox leftList;
    private ListBox rightList;
    private DialogButton copyLeftButton;
    private DialogButton deleteButton;
    private DialogButton closeLeftButton;
    private DialogButton closeRightButton;
    private DialogButton closeButton;
    private ComboBox leftCombo;
    private ComboBox rightCombo;
    private TextDisplay descriptionArea;
    private MnemonicLabel leftLabel;
    private MnemonicLabel rightLabel;
    private DefaultComboBoxModel leftModel;
    private DefaultComboBoxModel rightModel;
    /**
     * The list that last received a non-empty selection; it is the source for copy and delete and
     * decides which label reads "在" and which reads "到". Null until valueChanged first runs.
     */
    private ListBox activeList;
    private String selectedName;
    /**
     * Paths of the files open on each side, as returned by StyleService.getFile; null marks a
     * closed side and is tested by the enablement and label code.
     */
    private String leftFile;
    private String rightFile;
    /**
     * Set as a side effect of displayName to the last path it was given.
     */
    private File currentFile;
    private StyleService styleService;
    /**
     * Set after every copy or delete and read when the close button closes the dialog.
     */
    private boolean modified;
    /**
     * True while the close button closes the dialog after the service agreed, so
     * processWindowEvent does not ask canClose a second time.
     */
    private boolean confirmed;
    private AppContext context;

    /**
     * The StyleService is created before initComponents because that method reads both file paths
     * from it.
     */
    public StyleManagerDialog(Frame parent, AppContext ctx, boolean opener) {
        super(parent, opener);
        context = ctx;
        styleService = new StyleService(ctx);
        setTitle("样式管理器");

        initComponents();
        setResizable(false);
        this.show();
    }

    /**
     * Lays out two 200-pixel lists with a button column between them, then the combos, file
     * buttons, description area and close button, tracking the vertical position in yPos; it
     * attaches listeners only after the lists are filled and then makes the first selections.
     */
    private void initComponents() {
        leftFile = styleService.getFile(true);
        rightFile = styleService.getFile(false);

        leftList = new ListBox(200, 95);
        // Labels longer than 31 characters are cut to their first 30, which can drop the trailing
        // "(I):".
        String leftPrefix = "在 " + displayName(leftFile) + " 中(I):";
        if (leftPrefix.length() > 31) {
            leftPrefix = leftPrefix.substring(0, 30);
        }
        leftLabel = new MnemonicLabel(leftPrefix, 'I');
        leftLabel.setDisplayedMnemonicIndex(leftLabel.getText().toUpperCase().lastIndexOf(73));
        FontMetrics fm = getFontMetrics(FontConstants.dialogFont);
        // The button column is as wide as the widest of the three captions plus 16 pixels of
        // padding, so the middle buttons share one width.
        int buttonWidth = 16 + Math.max(
                Math.max(fm.stringWidth("复制(C)"), fm.stringWidth("删除(D)")),
                fm.stringWidth("重命名(R)..."));
        leftList.addTo(contentPanel, 0, 0, leftLabel, -1, this);

        copyLeftButton = new DialogButton("复制(C)", 'C', contentPanel, 204, 20, buttonWidth, this);
        deleteButton = new DialogButton("删除(D)", 'D', contentPanel, 204, 48, buttonWidth, this);

        rightList = new ListBox(200, 95);
        String rightPrefix = "到 " + displayName(rightFile) + "(O):";
        if (rightPrefix.length() > 31) {
            rightPrefix = rightPrefix.substring(0, 30);
        }
        rightLabel = new MnemonicLabel(rightPrefix, 'O');
        rightLabel.setDisplayedMnemonicIndex(rightLabel.getText().toUpperCase().lastIndexOf(79));
        // The right list starts after the 200-pixel left list, a 4-pixel gap, the button column
        // and another 4 pixels; with a buttonWidth of 80 that is x = 288.
        rightList.addTo(contentPanel, 208 + buttonWidth, 0, rightLabel, -1, this);

        int yPos = 118;
        leftModel = new DefaultComboBoxModel();
        rightModel = new DefaultComboBoxModel();
        leftCombo = new ComboBox(leftModel, 200);
        rightCombo = new ComboBox(rightModel, 200);

        leftCombo.addTo(contentPanel, 0, yPos, new MnemonicLabel("样式的有效范围(V):", 'V'), -1, this);
        rightCombo.addTo(contentPanel, 208 + buttonWidth, yPos, new MnemonicLabel("样式的有效范围(B):", 'B'), -1, this);

        yPos += 46;
        // Both file buttons share this width, and x = (200 - width) / 2 centers each under its
        // list: a width of 96 gives x = 52 on the left and 208 + 80 + 52 = 340 on the right when
        // buttonWidth is 80.
        int fileButtonWidth = 16 + Math.max(fm.stringWidth("打开文件(E)..."), fm.stringWidth("关闭文件(E)"));
        closeLeftButton = new DialogButton("关闭文件(F)", 'F', contentPanel, (200 - fileButtonWidth) / 2, yPos, fileButtonWidth, this);
        closeRightButton = new DialogButton("关闭文件(E)", 'E', contentPanel, 208 + buttonWidth + (200 - fileButtonWidth) / 2, yPos, fileButtonWidth, this);

        // Spans both lists, the button column and the two 4-pixel gaps; with buttonWidth 80 this
        // is 488.
        int totalWidth = 400 + buttonWidth + 8;
        yPos += 28;
        new TitledSeparator("说明", totalWidth).addTo(contentPanel, 0, yPos);

        yPos += 20;
        descriptionArea = new TextDisplay("", totalWidth, 50, true);
        descriptionArea.setBackground(contentPanel.getBackground());
        descriptionArea.setLineWrap(true);
        descriptionArea.setEditable(false);
        descriptionArea.setBackground(contentPanel.getBackground());
        descriptionArea.addTo(contentPanel, 0, yPos, null, 0, this);
        descriptionArea.setFocusable(false);

        // 50 is the description height, and 22 plus 8 leave room for the close button row; yPos
        // ends at 118 + 46 + 28 + 20 + 80 = 292, and the close button sits 22 above that, 74
        // pixels in from the right edge.
        int controlBarHeight = 50 + 22 + 8;
        yPos += controlBarHeight;

        closeButton = new DialogButton("关闭");
        closeButton.addTo(contentPanel, totalWidth - 74, yPos - 22, this);

        // Explicit tab order: down the left column, through the middle buttons, down the right
        // column, then the close button.
        leftList.setNextFocusableComponent(leftCombo);
        leftCombo.setNextFocusableComponent(closeLeftButton);
        closeLeftButton.setNextFocusableComponent(copyLeftButton);
        copyLeftButton.setNextFocusableComponent(deleteButton);
        deleteButton.setNextFocusableComponent(rightList);
        rightList.setNextFocusableComponent(rightCombo);
        rightCombo.setNextFocusableComponent(closeRightButton);
        closeRightButton.setNextFocusableComponent(closeButton);

        // Fetched before loading and applied to the left combo once listeners are attached, so its
        // item event repopulates the left list.
        String lastUsedStyle = styleService.getLastStyle();
        // Runs before addListeners, so filling the models triggers none of this class's handlers.
        refreshLists();
        addListeners();
        // Right is selected before left, so valueChanged for the left list runs last: activeList
        // ends as leftList, and updateLabels clears the right list's selection.
        rightList.setSelectedIndex(0);
        leftList.setSelectedIndex(0);
        leftCombo.setSelectedItem(lastUsedStyle);
        closeButton.requestFocus();

        windowState = init(windowState, totalWidth, yPos);
    }

    private void addListeners() {
        leftList.addListSelectionListener(this);
        rightList.addListSelectionListener(this);
        leftCombo.addItemListener(this);
        rightCombo.addItemListener(this);
        copyLeftButton.addActionListener(this);
        deleteButton.addActionListener(this);
        closeLeftButton.addActionListener(this);
        closeRightButton.addActionListener(this);
        closeButton.addActionListener(this);
    }

    /**
     * The two file buttons use their own caption to tell whether their side is open (close
     * caption) or closed (open caption).
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        if (source == closeButton) {
            // Set before asking canClose so the window closing event raised during close is let
            // through; reset when the service refuses, which leaves the dialog open.
            confirmed = true;
            if (!styleService.canClose()) {
                confirmed = false;
                return;
            }
            close();
            // Only reached after a copy or delete has happened while the dialog was open.
            if (modified) {
                final Document2 doc = DocumentFactory.createDocument();
                doc.getOwner().detach(doc);
            }
            // The window kept in context.windows under key 256 is refreshed when it is a
            // DocumentView, so it shows styles changed here.
            ManagedWindow win = context.windows.get(256);
            if (win != null && win instanceof DocumentView) {
                ((DocumentView) win).refresh();
            }
        } else if (source == closeLeftButton) {
            // Matching the close caption means the left side is open; any other caption takes the
            // open branch.
            if (closeLeftButton.getText().equals("关闭文件(F)")) {
                // A refused close leaves the list, label and caption unchanged.
                if (!closeFile(closeLeftButton, false)) {
                    return;
                }
                // If the right list has rows, selecting its first one makes it the active list, so
                // labels and buttons follow the side that is still open.
                if (rightFile != null) {
                    rightList.setSelectedIndex(0);
                }
                leftLabel.setText("");
                leftList.setListData(new Vector());
                closeLeftButton.setText("打开文件(F)...");
                copyLeftButton.setText("复制(C)");
                // With one side closed there is no copy target, so copy is disabled and its arrow
                // removed.
                copyLeftButton.setEnabled(false);
            } else {
                // The side is reloaded only when the service reports that the chosen file opened.
                if (chooseAndOpen(closeLeftButton)) {
                    openLeftFile();
                }
            }
        } else if (source == closeRightButton) {
            if (closeRightButton.getText().equals("关闭文件(E)")) {
                if (!closeFile(closeRightButton, false)) {
                    return;
                }
                if (leftFile != null) {
                    leftList.setSelectedIndex(0);
                }
                rightLabel.setText("");
                rightList.setListData(new Vector());
                closeRightButton.setText("打开文件(E)...");
                copyLeftButton.setText("复制(C)");
                copyLeftButton.setEnabled(false);
            } else {
                if (chooseAndOpen(closeRightButton)) {
                    openRightFile();
                }
            }
        } else if (source == copyLeftButton) {
            copySelected();
        } else if (source == deleteButton) {
            deleteSelected();
        }
    }

    /**
     * Reloads the left combo and list, rereads the left path from the service and relabels it;
     * when the right side is also open it re-evaluates copy and shows a left-to-right arrow if
     * copying is allowed.
     */
    private void openLeftFile() {
        loadLeftStyles();
        // Read after loading, so the label shows the newly opened file rather than the path from
        // before.
        leftFile = styleService.getFile(true);
        String label = "到 " + displayName(leftFile) + "(O):";
        leftLabel.setText(label);
        leftLabel.setDisplayedMnemonic('O');
        if (rightLabel.isVisible()) {
            updateLabels();
            if (rightFile != null) {
                leftList.setSelectedIndex(0);
            }
        }
        // With no right file, selecting row 0 is what makes the left list active.
        if (rightFile == null) {
            leftList.setSelectedIndex(0);
        }
        closeLeftButton.setText("关闭文件(F)");
        if (rightFile != null) {
            updateCopyButton();
            if (copyLeftButton.isEnabled()) {
                copyLeftButton.setText("复制(C)>>");
            }
        }
    }

    /**
     * Mirrors openLeftFile for the right side, with a right-to-left arrow on the copy button.
     */
    private void openRightFile() {
        loadRightStyles();
        rightFile = styleService.getFile(false);
        String label = "到 " + displayName(rightFile) + "(O):";
        rightLabel.setText(label);
        rightLabel.setDisplayedMnemonic('O');
        if (leftLabel.isVisible()) {
            updateLabels();
            if (leftFile != null) {
                rightList.setSelectedIndex(0);
            }
        }
        if (leftFile == null) {
            rightList.setSelectedIndex(0);
        }
        closeRightButton.setText("关闭文件(E)");
        if (leftFile != null) {
            updateCopyButton();
            if (copyLeftButton.isEnabled()) {
                copyLeftButton.setText("<<复制(C)");
            }
        }
    }

    /**
     * Asks the service to confirm closing one side and, if it agrees, clears that side's path,
     * combo model and selection; with all set, the right button clears the left side too, while
     * the left button clears nothing. Returns false on refusal so the caller keeps the UI as it
     * was.
     */
    private boolean closeFile(DialogButton button, boolean all) {
        if (button == closeLeftButton) {
            if (!styleService.confirmClose(true)) {
                return false;
            }
            if (!all) {
                leftFile = null;
                leftModel.removeAllElements();
                leftList.clearSelection();
            }
        } else {
            if (!styleService.confirmClose(false)) {
                return false;
            }
            if (all) {
                leftFile = null;
                leftModel.removeAllElements();
                leftList.clearSelection();
            }
            rightFile = null;
            rightList.clearSelection();
            rightModel.removeAllElements();
        }
        // Once both sides are closed nothing can be copied or deleted, so both buttons are
        // disabled and the description is cleared.
        if (leftFile == null && rightFile == null) {
            copyLeftButton.setEnabled(false);
            deleteButton.setEnabled(false);
            descriptionArea.setText("");
        }
        return true;
    }

    /**
     * Copies the active list's selected names to the other side through copyStyles, whose flag is
     * true when copying from the left.
     */
    private void copySelected() {
        String target;
        // The target scope is read from the opposite combo; populateList only checks it for null,
        // so an empty opposite combo skips refreshing the destination list.
        if (activeList == leftList) {
            target = (String) rightCombo.getSelectedItem();
        } else {
            target = (String) leftCombo.getSelectedItem();
        }
        ListBox source = activeList;
        Object[] selected = source.getSelectedValues();
        int[] indices = source.getSelectedIndices();
        String[] names = new String[selected.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) selected[i];
        }
        styleService.copyStyles(names, activeList == leftList);
        // Reapplies the indices captured before the copy to the source list.
        source.setSelectedIndices(indices);
        ListBox dest = activeList == leftList ? rightList : leftList;
        // The last argument is true when the destination is the left list, matching populateList's
        // side flag.
        populateList(dest, target, activeList == rightList);
        modified = true;
    }

    /**
     * Deletes the active list's selected names, refreshes the affected lists, then tries to keep a
     * sensible selection in the active list.
     */
    private void deleteSelected() {
        int[] indices = activeList.getSelectedIndices();
        String selected;
        String other;
        ListBox otherList;
        if (activeList == leftList) {
            selected = (String) leftCombo.getSelectedItem();
            other = (String) rightCombo.getSelectedItem();
            otherList = rightList;
        } else {
            selected = (String) rightCombo.getSelectedItem();
            other = (String) leftCombo.getSelectedItem();
            otherList = leftList;
        }
        ListBox active = activeList;
        Object[] selected2 = active.getSelectedValues();
        String[] names = new String[selected2.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) selected2[i];
        }
        styleService.deleteStyles(names, activeList == leftList);
        populateList(activeList, selected, activeList == leftList);
        // When both combos show the same entry, the other list shows the same scope, so it is
        // reloaded too.
        if (other != null && selected.equals(other)) {
            populateList(otherList, other, otherList == leftList);
        }
        // Runs only when the refresh left nothing selected although names were selected before the
        // delete.
        if (active != null && (active.getSelectedValues() == null || active.getSelectedValues().length < 1) && selected2 != null && selected2.length > 0) {
            int[] newSelection = new int[selected2.length];
            if (selected2 != null && selected2.length > 0) {
                for (int i = 0; i < selected2.length; i++) {
                    // Each old value is reselected if it is still listed; its index, or -1 if it
                    // was deleted, is collected and the set is then applied at once.
                    active.setSelectedValue(selected2[i], true);
                    newSelection[i] = active.getSelectedIndex();
                }
                active.setSelectedIndices(newSelection);
            }
            if ((active.getSelectedValues() == null || active.getSelectedValues().length < 1) && indices != null && indices.length > 0) {
                // Falls back to the row above the first old index, clamped to 0: deleting row 3
                // selects row 2, while deleting row 1 or row 0 selects row 0.
                active.setSelectedIndex(indices[0] - 1 > 0 ? indices[0] - 1 : 0);
            }
        }
        modified = true;
    }

    public void valueChanged(ListSelectionEvent evt) {
        ListBox source = (ListBox) evt.getSource();
        // Empty selections return early; this also stops the clearSelection that updateLabels
        // performs on the other list from re-entering here and taking over activeList.
        if (source.getModel().getSize() <= 0) {
            return;
        }
        Object[] selected = source.getSelectedValues();
        if (selected.length == 0) {
            return;
        }
        // Several selected styles have no single description, so the area is cleared.
        if (selected.length > 1) {
            showDescription(source, null);
        } else {
            showDescription(source, (String) source.getSelectedValue());
        }
        activeList = source;
        updateButtons();
        updateLabels();
    }

    /**
     * A combo change fires for both the deselected and the selected item; both refill the matching
     * list from the currently selected item and select its first row, so the result is the same.
     * The item is null once the model has been emptied.
     */
    public void itemStateChanged(ItemEvent evt) {
        ComboBox source = (ComboBox) evt.getSource();
        String selected = (String) source.getSelectedItem();
        if (selected == null) {
            return;
        }
        if (source == leftCombo) {
            populateList(leftList, selected, true);
            leftList.setSelectedIndex(0);
        } else if (source == rightCombo) {
            populateList(rightList, selected, false);
            rightList.setSelectedIndex(0);
        }
    }

    /**
     * Returns only the last path component, e.g. "/docs/report.eio" gives "report.eio"; null gives
     * "", so a closed side shows just the prefix. Also stores the File in currentFile.
     */
    private String displayName(String path) {
        if (path == null) {
            return "";
        }
        currentFile = new File(path);
        return currentFile.getName();
    }

    private void refreshLists() {
        loadLeftStyles();
        loadRightStyles();
    }

    /**
     * A null array from loadStyleNames is treated as empty. Adding the first element to an empty
     * DefaultComboBoxModel selects it, which fires itemStateChanged once listeners are attached.
     */
    private void loadLeftStyles() {
        leftModel.removeAllElements();
        String[] names = styleService.loadStyleNames(true);
        for (int i = 0; names != null && i < names.length; i++) {
            leftModel.addElement(names[i]);
        }
        // populateList uses the name only as a null guard, so a side with no scope names keeps its
        // old list rows.
        if (names != null && names.length > 0) {
            populateList(leftList, names[0], true);
        }
    }

    private void loadRightStyles() {
        rightModel.removeAllElements();
        String[] names = styleService.loadStyleNames(false);
        for (int i = 0; names != null && i < names.length; i++) {
            rightModel.addElement(names[i]);
        }
        if (names != null && names.length > 0) {
            populateList(rightList, names[0], false);
        }
    }

    /**
     * Replaces the list's rows with styleService.listStyles(includeModel) and returns them;
     * callers pass true for the left list. templateName is only a guard: null returns null and
     * leaves the list untouched.
     */
    private String[] populateList(ListBox list, String templateName, boolean includeModel) {
        if (templateName == null) {
            return null;
        }
        String[] styleNames = styleService.listStyles(includeModel);
        list.setListData(styleNames);
        return styleNames;
    }

    /**
     * A null style clears the area; otherwise the text comes from the service for the side that
     * owns the list.
     */
    private void showDescription(ListBox list, String style) {
        if (style == null) {
            descriptionArea.setText("");
            return;
        }
        if (list == leftList) {
            String desc = styleService.getDescription(style, true);
            descriptionArea.setText(desc);
        } else {
            String desc = styleService.getDescription(style, false);
            descriptionArea.setText(desc);
        }
    }

    /**
     * The chosen file goes straight to openFile for the side of the button pressed, and its result
     * decides whether the caller reloads that side.
     */
    private boolean chooseAndOpen(DialogButton button) {
        File selected = showFileDialog("打开", "打开(O)", 'O');
        if (button == closeLeftButton) {
            return styleService.openFile(selected, true);
        } else {
            return styleService.openFile(selected, false);
        }
    }

    /**
     * Adds an all-files filter first, then eio, eit, doc and rtf filters, with eio preselected;
     * the chosen file is read before the chooser is released.
     */
    private File showFileDialog(String title, String approveText, char mnemonic) {
        FileChooserDialog chooser = new FileChooserDialog(context, this, 8);
        chooser.setCaption(title);
        ExtensionFilter allFilter = new ExtensionFilter("*", "所有文件");
        chooser.clearFilters();
        chooser.addFilter(allFilter);

        ExtensionFilter eioFilter = new ExtensionFilter("eio", "Brightdesk 文件");
        chooser.addFilter(eioFilter);
        chooser.setFileFilter(eioFilter);
        chooser.setApproveButton(approveText, mnemonic);

        chooser.addFilter(new ExtensionFilter("eit", "Brightdesk 模板文件"));
        chooser.addFilter(new ExtensionFilter("doc", "Microsoft Word 文件"));
        chooser.addFilter(new ExtensionFilter("rtf", "RTF 格式"));

        chooser.show();
        File result = chooser.getChosenFile();
        chooser.release();
        return result;
    }

    /**
     * Delete is enabled when at least one side has a file and either list has a selected row.
     */
    private void updateButtons() {
        if (leftFile == null && rightFile == null) {
            deleteButton.setEnabled(false);
        } else if (leftList.getSelectedIndex() < 0 && rightList.getSelectedIndex() < 0) {
            deleteButton.setEnabled(false);
        } else if (leftFile != null && rightFile != null) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(true);
        }

        // If the active side has no file or no selected scope, returns here and leaves the copy
        // button as it was.
        if (activeList == leftList) {
            if (leftFile == null) return;
            String selected = (String) leftCombo.getSelectedItem();
            if (selected == null) return;
        } else {
            if (rightFile == null) return;
            String selected = (String) rightCombo.getSelectedItem();
            if (selected == null) return;
        }

        // A locked active side cannot lose styles, so delete is disabled.
        if (styleService.isLocked(activeList == leftList)) {
            deleteButton.setEnabled(false);
        }

        updateCopyButton();
    }

    /**
     * Copy needs a scope selected on both sides and is disabled, with its plain caption, when both
     * sides are locked or when the destination, the side opposite activeList, is locked. When
     * enabled, the arrow caption is left for updateLabels and the open methods to set.
     */
    private void updateCopyButton() {
        String leftSelected = (String) leftCombo.getSelectedItem();
        String rightSelected = (String) rightCombo.getSelectedItem();
        if (leftSelected != null && rightSelected != null) {
            boolean leftLocked = styleService.isLocked(true);
            boolean rightLocked = styleService.isLocked(false);
            if (leftLocked && rightLocked) {
                copyLeftButton.setEnabled(false);
                copyLeftButton.setText("复制(C)");
                return;
            } else if (activeList == rightList && leftLocked) {
                copyLeftButton.setEnabled(false);
                copyLeftButton.setText("复制(C)");
                return;
            } else if (activeList == leftList && rightLocked) {
                copyLeftButton.setEnabled(false);
                copyLeftButton.setText("复制(C)");
                return;
            } else {
                copyLeftButton.setEnabled(true);
            }
        } else {
            copyLeftButton.setEnabled(false);
            copyLeftButton.setText("复制(C)");
        }
    }

    private void updateLabels() {
        if (activeList == leftList) {
            if (leftFile != null) {
                String text = "在 " + displayName(leftFile) + " 中(I):";
                leftLabel.setText(text);
                leftLabel.setDisplayedMnemonic('I');
                leftLabel.setDisplayedMnemonicIndex(text.toUpperCase().lastIndexOf(73));
                leftLabel.setLabelFor(leftList);
            } else {
                leftLabel.setText("");
            }
            if (rightFile != null) {
                String text = "到 " + displayName(rightFile) + "(O):";
                rightLabel.setText(text);
                rightLabel.setDisplayedMnemonic('O');
                rightLabel.setDisplayedMnemonicIndex(text.toUpperCase().lastIndexOf(79));
                rightLabel.setLabelFor(rightList);
            } else {
                rightLabel.setText("");
            }
            rightList.clearSelection();
            if (copyLeftButton.isEnabled()) {
                copyLeftButton.setText("复制(C)>>");
            }
        } else if (activeList == rightList) {
            if (rightFile != null) {
                String text = "在 " + displayName(rightFile) + " 中(N):";
                rightLabel.setText(text);
                rightLabel.setDisplayedMnemonic('N');
                rightLabel.setDisplayedMnemonicIndex(text.toUpperCase().lastIndexOf(78));
                rightLabel.setLabelFor(rightList);
            } else {
                rightLabel.setText("");
            }
            if (leftFile != null) {
                String text = "到 " + displayName(leftFile) + "(O):";
                leftLabel.setText(text);
                leftLabel.setDisplayedMnemonic('O');
                leftLabel.setDisplayedMnemonicIndex(text.toUpperCase().lastIndexOf(79));
                leftLabel.setLabelFor(leftList);
            } else {
                leftLabel.setText("");
            }
            leftList.clearSelection();
            if (copyLeftButton.isEnabled()) {
                copyLeftButton.setText("<<复制(C)");
            }
        }
    }

    public void setSelectedName(String name) {
        selectedName = name;
    }

    /**
     * Checks a name against the active side's styles through checkName.
     */
    protected boolean isValidName(String name) {
        return styleService.checkName(name, activeList == leftList);
    }

    /**
     * Returning without calling super swallows the event, so the window stays open; a close
     * already confirmed by the close button skips the second check.
     */
    @Override
    protected void processWindowEvent(WindowEvent evt) {
        // 201 is WINDOW_CLOSING; the style service may veto it
        if (evt.getID() == 201 && !confirmed && !styleService.canClose()) {
            return;
        }
        super.processWindowEvent(evt);
    }

    /**
     * Empties both combo models before dropping them and clears every widget, path and the service
     * reference, so none of the handlers here can do useful work afterwards.
     */
    @Override
    protected void extraAction() {
        rightList = null;
        leftList = null;
        closeButton = null;
        closeRightButton = null;
        closeLeftButton = null;
        deleteButton = null;
        copyLeftButton = null;
        rightCombo = null;
        leftCombo = null;
        descriptionArea = null;
        rightLabel = null;
        leftLabel = null;
        leftModel.removeAllElements();
        leftModel = null;
        rightModel.removeAllElements();
        rightModel = null;
        activeList = null;
        rightFile = null;
        leftFile = null;
        selectedName = null;
        currentFile = null;
        styleService = null;
    }
}
