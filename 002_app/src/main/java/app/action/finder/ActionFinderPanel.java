/*
 * Swing panel for finding action declarations, read from an action-constants source file, and
 * seeing their enable masks; it also records call stacks in a tree. The constructor sizes the
 * arrays, then initComponents builds the widgets, loads the declaration lines into actionLines and
 * fills menuIds/menuNames from the application's menu data. Text typed in the search field reaches
 * updateStructure, which rebuilds the list and filteredIndices; getSelectedActionIds maps selected
 * rows back through filteredIndices to declaration lines and parses their ids. List selection
 * drives showSelectedDetails on the owner's patchedPanel, addStackTrace appends one caller node
 * per call, and the four checkbox queries write the shared static MaskTraceInstaller.logPrefix.
 */
package app.action.finder;

import base.api.text.event.ContentChangeEvent;
import base.api.text.event.ContentChangeListener;
import app.ui.TextDisplay;
import app.ui.DialogButton;
import app.ui.ListBox;
import app.ui.LayoutPanel;
import app.ui.MnemonicCheckBox;
import app.ui.DialogTextField;
import app.ui.MnemonicLabel;

import emo.ebeans.data.DataValue;
import emo.system.InstallPaths;
import emo.system.AppContext;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class ActionFinderPanel extends LayoutPanel implements ContentChangeListener, ListSelectionListener, ActionListener
{
    private static final String ACTION_ID_START_MARKER = "////Here Start ActionID";
    private static final String ASSIGN_ZERO_SUFFIX = " = 0;";
    private static final String SS_CLASS_MARKER = "b.a3";
    private static final String WP_CLASS_MARKER = "b.a5";
    private static final String PG_CLASS_MARKER = "b.y";
    private static final String COM_CLASS_MARKER = "b.view";
    private static final String APPLICATION_LABEL = "\u6d89\u53ca\u5e94\u7528\u4e3a\uff1a";
    private static final String SS_TYPE = "SS";
    private static final String WP_TYPE = "WP";
    private static final String PG_TYPE = "PG";
    private static final String COM_TYPE = "COM";
    private static final String UNKNOWN_TYPE = "UNKNOW";
    private static final String ACTION_LIB_NAME = "ActionLib";
    private static final String TOOL_PACKAGE = "app.action.finder.";
    private static final int DEFAULT_WIDTH = 700;
    private static final int DEFAULT_HEIGHT = 500;
    private static final int INPUT_FIELD_WIDTH = 200;
    private static final int LIST_WIDTH = 250;
    private static final int TREE_WIDTH_BASE = 400;
    private static final int LIST_HEIGHT = 300;
    /**
     * Size of actionLines before trimming and the most declaration lines loadActionConstants will
     * read.
     */
    private static final int ACTION_COUNT = 821;
    /**
     * Number of menu entries scanned; initComponents visits indices MENU_COUNT-1 down to 0.
     */
    private static final int MENU_COUNT = 1428;
    private static final int CLEAR_BUTTON_WIDTH = 100;
    /**
     * Share of extra panel width given to the action list; the tree gets the remaining share.
     */
    private static final float RESIZE_FACTOR = 0.1F;
    private MnemonicLabel searchLabel;
    private DialogTextField searchField;
    private JScrollPane listScroll;
    private JScrollPane treeScroll;
    private ListBox actionList;
    private JTree stackTree;
    private ListBox auxList;
    private MnemonicLabel maskLabel;
    private TextDisplay detailArea;
    private MnemonicCheckBox disabledBox;
    private MnemonicCheckBox enabledBox;
    private MnemonicCheckBox selectedBox;
    private MnemonicCheckBox unselectedBox;
    private DialogButton clearButton;
    /**
     * For each menu index, the action index of its DataValue; entries that are not DataValue keep
     * 0 with a null name, so the name check in updateStructure skips them.
     */
    private int[] menuIds;
    private String[] menuNames;
    /**
     * Declaration lines with the first four characters of the trimmed line removed; a line's
     * position is the action index that menuIds and filteredIndices refer to.
     */
    private String[] actionLines;
    /**
     * For each row of a filtered list, the actionLines index it shows; it stays empty while the
     * list is unfiltered.
     */
    private Vector filteredIndices;
    private DefaultMutableTreeNode rootNode;
    final MaskTraceInstaller owner;

    public ActionFinderPanel(MaskTraceInstaller owner)
    {
        super();
        this.menuIds = new int[MENU_COUNT];
        this.menuNames = new String[MENU_COUNT];
        // This all-null array stays in place when loadActionConstants returns early, so later
        // lookups must tolerate null entries.
        this.actionLines = new String[ACTION_COUNT];
        this.filteredIndices = new Vector();
        this.owner = owner;
        setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        setLayout(new FlowLayout());
        // Must run after the arrays exist, because it fills actionLines, menuIds and menuNames.
        this.initComponents();
    }

    private void initComponents()
    {
        this.searchLabel = new MnemonicLabel("\u8f93\u5165\u83dc\u5355\u7684ActionID\u53d8\u91cf\u540d \u6216\u8005 \u83dc\u5355\u7684\u6587\u5b57 \u8fdb\u884c\u67e5\u627e:");
        this.add(this.searchLabel);
        this.searchField = new DialogTextField("", INPUT_FIELD_WIDTH);
        // Content changes from this field reach updateStructure, which refilters the list.
        this.searchField.getContent().addContentChangeListener(this);
        this.add(this.searchField);
        // Only the disable option starts checked; the other three start unchecked.
        this.disabledBox = new MnemonicCheckBox("\u8bbe\u7f6e\u4e0d\u53ef\u7528", true, '\0');
        this.enabledBox = new MnemonicCheckBox("\u8bbe\u7f6e\u53ef\u7528", false, '\0');
        this.selectedBox = new MnemonicCheckBox("\u8bbe\u7f6e\u9009\u4e2d", false, '\0');
        this.unselectedBox = new MnemonicCheckBox("\u8bbe\u7f6e\u4e0d\u9009\u4e2d", false, '\0');
        this.disabledBox.setForeground(MaskTraceInstaller.errorColor);
        this.enabledBox.setForeground(MaskTraceInstaller.textColor);
        this.selectedBox.setForeground(MaskTraceInstaller.infoColor);
        this.unselectedBox.setForeground(MaskTraceInstaller.warnColor);
        this.add(this.enabledBox);
        this.add(this.disabledBox);
        this.add(this.selectedBox);
        this.add(this.unselectedBox);
        this.clearButton = new DialogButton("\u6e05\u9664\u6240\u6709\u8bb0\u5f55");
        this.clearButton.addActionListener(this);
        this.add(this.clearButton);
        this.actionList = new ListBox(LIST_WIDTH, LIST_HEIGHT);
        // Mode 2 is multiple-interval selection, so getSelectedActionIds may return several ids.
        this.actionList.setSelectionMode(2);
        // A placeholder; showActionList and showFilteredList replace the height with one derived
        // from the row count.
        this.actionList.setPreferredSize(new Dimension(500, LIST_HEIGHT));
        this.actionList.addListSelectionListener(this);
        this.listScroll = new JScrollPane(this.actionList);
        this.listScroll.setPreferredSize(new Dimension(LIST_WIDTH, LIST_HEIGHT));
        this.add(this.listScroll);
        this.auxList = new ListBox(LIST_WIDTH, LIST_HEIGHT);
        this.auxList.setSelectionMode(2);
        this.auxList.setPreferredSize(new Dimension(LIST_WIDTH, LIST_HEIGHT));
        this.rootNode = new DefaultMutableTreeNode("Stack Trace");
        this.stackTree = new JTree(this.rootNode);
        this.stackTree.setCellRenderer(new ItemTreeCellRenderer());
        this.stackTree.setShowsRootHandles(true);
        this.treeScroll = new JScrollPane(this.stackTree);
        this.add(this.treeScroll);
        this.maskLabel = new MnemonicLabel("Action\u7684\u53ef\u7528\u6807\u5fd7\u63a9\u7801:");
        this.add(this.maskLabel);
        this.detailArea = new TextDisplay();
        this.add(this.detailArea);
        // Loads the declarations before the menu loop, and shows them in the list if reading
        // succeeds.
        this.loadActionConstants();
        // Map each menu entry to the action index it triggers, along with its text
        int count = MENU_COUNT;
        try
        {
            while (count-- > 0)
            {
                Object menuEntry = AppContext.getInstance(null).resources.getMenuData(count, 0);
                if (menuEntry instanceof DataValue)
                {
                    DataValue dataValue = (DataValue) menuEntry;
                    this.menuIds[count] = dataValue.actionIndex;
                    // Entries with a negative action index keep a null name and never match a
                    // search.
                    if (dataValue.actionIndex >= 0)
                    {
                        this.menuNames[count] = dataValue.getText(0);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Lets FlowLayout run, then overrides positions: label on top, field with the four checkboxes
     * and clear button to its right, list and tree side by side below, mask label and detail area
     * under them.
     */
    @Override
    public void doLayout()
    {
        super.doLayout();
        this.searchLabel.setLocation(10, 10);
        this.searchField.setLocation(10, this.searchLabel.getY()
                + this.searchLabel.getPreferredSize().height + 10);
        // The disable box is placed first after the field, although it was added after the enable
        // box.
        this.disabledBox.setBounds(
                this.searchField.getX() + this.searchField.getPreferredSize().width + 10,
                this.searchField.getY(), this.disabledBox.getPreferredSize().width,
                this.disabledBox.getPreferredSize().height);
        this.enabledBox.setBounds(
                this.disabledBox.getX() + this.disabledBox.getPreferredSize().width + 10,
                this.disabledBox.getY(), this.enabledBox.getPreferredSize().width,
                this.enabledBox.getPreferredSize().height);
        this.selectedBox.setBounds(
                this.enabledBox.getX() + this.enabledBox.getPreferredSize().width + 10,
                this.enabledBox.getY(), this.selectedBox.getPreferredSize().width,
                this.selectedBox.getPreferredSize().height);
        this.unselectedBox.setBounds(
                this.selectedBox.getX() + this.selectedBox.getPreferredSize().width + 10,
                this.selectedBox.getY(), this.unselectedBox.getPreferredSize().width,
                this.unselectedBox.getPreferredSize().height);
        this.clearButton
                .setBounds(this.unselectedBox.getX() + this.unselectedBox.getWidth() + 10,
                        this.unselectedBox.getY(), CLEAR_BUTTON_WIDTH,
                        this.clearButton.getPreferredSize().height);
        // Only size beyond 700x500 is shared out; at width 800 the extra 100 gives the list
        // 250+10=260 and the tree 400+90=490.
        int extraWidth = this.getWidth() - DEFAULT_WIDTH;
        int extraHeight = this.getHeight() - DEFAULT_HEIGHT;
        int safeWidth = extraWidth < 0 ? 0 : extraWidth;
        int safeHeight = extraHeight < 0 ? 0 : extraHeight;
        this.listScroll.setBounds(this.searchField.getX(),
                this.searchField.getY() + this.searchField.getHeight() + 10,
                (int) (LIST_WIDTH + safeWidth * RESIZE_FACTOR), LIST_HEIGHT + safeHeight);
        this.treeScroll.setBounds(this.listScroll.getX() + this.listScroll.getWidth() + 20,
                this.listScroll.getY(),
                (int) (TREE_WIDTH_BASE + safeWidth * (1.0F - RESIZE_FACTOR)),
                LIST_HEIGHT + safeHeight);
        this.maskLabel.setLocation(this.listScroll.getX(),
                this.listScroll.getY() + this.listScroll.getHeight() + 10);
        // The detail area spans from the left edge to the tree's right edge and is fixed at 80
        // pixels high.
        this.detailArea.setBounds(this.maskLabel.getX(),
                this.maskLabel.getY() + this.maskLabel.getHeight(),
                this.treeScroll.getX() + this.treeScroll.getWidth(), 80);
    }

    /**
     * Sets the preferred height to cell height times row count so the scroll pane can scroll over
     * every row.
     */
    private void showActionList(String[] items)
    {
        this.actionList.setListData(items);
        int preferredHeight = this.actionList.getFixedCellHeight() * items.length;
        this.actionList.setPreferredSize(new Dimension(this.actionList.getPreferredSize().width,
                preferredHeight));
    }

    /**
     * Same sizing as showActionList, for the Vector built by updateStructure.
     */
    private void showFilteredList(Vector items)
    {
        this.actionList.setListData(items);
        int preferredHeight = this.actionList.getFixedCellHeight() * items.size();
        this.actionList.setPreferredSize(new Dimension(this.actionList.getPreferredSize().width,
                preferredHeight));
    }

    /**
     * Reads declaration lines only if owner.extractFile reports success and the file exists under
     * the install home; otherwise actionLines and the list are left unchanged.
     */
    private void loadActionConstants()
    {
        if (!owner.extractFile("b/j/p/ActionCons.java"))
            return;
        this.actionLines = new String[ACTION_COUNT];
        String installPath = InstallPaths.getHome();
        File file = new File(installPath, "b/j/p/ActionCons.java");
        BufferedReader reader = null;
        int lineCount = 0;
        int markerIndex = 0;
        if (!file.exists())
            return;
        try
        {
            String readLine = null;
            reader = new BufferedReader(new FileReader(file));
            // After the start marker, the first "= 0;" declaration begins the action block;
            // every following line up to the type's closing brace is taken as one action declaration
            while (lineCount < ACTION_COUNT && (readLine = reader.readLine()) != null && !readLine.startsWith("}"))
            {
                // Until the first line is stored, lines are only scanned for the start marker and
                // then for the first line containing the zero assignment.
                if (lineCount <= 0)
                {
                    if (markerIndex == 0 && readLine.contains(ACTION_ID_START_MARKER))
                    {
                        markerIndex = 1;
                    }
                    else if (markerIndex != 0 && readLine.contains(ASSIGN_ZERO_SUFFIX))
                    {
                        // substring(4) drops the first four characters of the trimmed line; "int
                        // EXIT = 17;" becomes "EXIT = 17;". A trimmed line shorter than four
                        // characters throws and ends the read.
                        this.actionLines[lineCount++] = readLine.trim().substring(4);
                    }
                }
                else
                {
                    this.actionLines[lineCount++] = readLine.trim().substring(4);
                }
            }
            // The list is shown only when reading ends without an exception; it holds the lines read.
            this.actionLines = java.util.Arrays.copyOf(this.actionLines, lineCount);
            this.showActionList(this.actionLines);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (reader != null)
                    reader.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Scans from the last line to the first and returns the last line ending in " = id;", or null;
     * for id 17 the suffix " = 17;" does not match "X = 117;" because it starts with a space.
     */
    public String findActionNameById(int actionId)
    {
        String expectedSuffix = new StringBuilder(" = ").append(Integer.toString(actionId))
                .append(";").toString();
        int index = this.actionLines.length;
        while (index-- > 0)
        {
            if (this.actionLines[index] != null && this.actionLines[index].endsWith(expectedSuffix))
            {
                return this.actionLines[index];
            }
        }
        return null;
    }

    /**
     * Returns action ids rather than rows, reusing the selected-index array to hold them.
     */
    public int[] getSelectedActionIds()
    {
        int[] selectedIndices = this.actionList.getSelectedIndices();
        // A list with as many rows as action lines is taken as unfiltered, where the row position
        // already equals the action index.
        boolean filtered = this.actionList.getModel().getSize() != this.actionLines.length;
        for (int i = 0; i < selectedIndices.length; i++)
        {
            if (filtered)
                selectedIndices[i] = ((Integer) this.filteredIndices.get(selectedIndices[i]))
                        .intValue();
            // The id is the value the action's line declares ("EXIT = 17;" gives 17).
            String line = this.actionLines[selectedIndices[i]];
            // The id lies between " = " and the final character; for "EXIT = 17;" indexOf gives 4,
            // so substring(7, 9) yields "17".
            selectedIndices[i] = Integer.parseInt(line.substring(line.indexOf(" = ") + 3, line.length() - 1));
        }
        return selectedIndices;
    }

    /**
     * Besides reporting the box, sets the shared logPrefix when checked; when several boxes are
     * checked, the one queried last decides the prefix, and an unchecked box leaves it unchanged.
     */
    public boolean isDisableSelected()
    {
        boolean selected = this.disabledBox.isSelected();
        if (selected)
            MaskTraceInstaller.logPrefix = "DISABLE:";
        return selected;
    }

    public boolean isEnableSelected()
    {
        boolean selected = this.enabledBox.isSelected();
        if (selected)
            MaskTraceInstaller.logPrefix = "ENABLE:";
        return selected;
    }

    public boolean isSelectSelected()
    {
        boolean selected = this.selectedBox.isSelected();
        if (selected)
            MaskTraceInstaller.logPrefix = "SELECT:";
        return selected;
    }

    public boolean isUnselectSelected()
    {
        boolean selected = this.unselectedBox.isSelected();
        if (selected)
            MaskTraceInstaller.logPrefix = "UNSELECT:";
        return selected;
    }

    /**
     * Uses the ids selected in owner.patchedPanel but resolves names through this panel's
     * actionLines; iterating backwards lists the last selected id first, and an id with no
     * matching line prints as "null".
     */
    public void showSelectedDetails()
    {
        String detailText = "";
        int[] selectedIds = this.owner.patchedPanel.getSelectedActionIds();
        int index = selectedIds.length;
        while (index-- > 0)
        {
            // The id is looked up with the sign bit set; the mask is shown both in hex and through
            // owner.maskToString.
            int mask = AppContext.getInstance(null).actions
                    .getAction(selectedIds[index] | 0x80000000).mask;
            detailText = new StringBuilder(String.valueOf(detailText)).append(
                    this.findActionNameById(selectedIds[index])).append(" 0x")
                    .append(Integer.toHexString(mask)).append(" = ")
                    .append(this.owner.maskToString(mask)).append("\n").toString();
        }
        this.detailArea.setText(detailText);
    }

    /** Lays the trace tree out again for the traces just added. */
    void updateRowHeights()
    {
        this.stackTree.treeDidChange();
    }

    /**
     * Builds one child of the root per call, labelled with the caller text, with one grandchild
     * per recorded stack frame.
     */
    public void addStackTrace(String caller)
    {
        DefaultMutableTreeNode callerNode = new DefaultMutableTreeNode(caller);
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String appType = null;
        int i = 0;
        boolean inApplicationCode = false;
        // Record only the frames below this tool's own classes
        for (i = 0; i < stackTraceElements.length; i++)
        {
            // Once a tool frame has been seen, each later frame outside the tool package becomes a
            // node; later tool frames are skipped, not treated as an end.
            if (inApplicationCode
                    && !stackTraceElements[i].getClassName().startsWith(TOOL_PACKAGE))
            {
                // The first recorded frame whose class name lacks ACTION_LIB_NAME sets the
                // application type, and it is appended to the caller label only once.
                if (appType == null
                        && !stackTraceElements[i].getClassName().contains(ACTION_LIB_NAME))
                {
                    String className = stackTraceElements[i].getClassName();
                    // The markers are tested in this order and the first substring match wins; a
                    // class matching none is tagged UNKNOW.
                    if (className.indexOf("b.a3") > -1)
                    {
                        appType = SS_TYPE;
                    }
                    else if (className.indexOf("b.a5") > -1)
                    {
                        appType = WP_TYPE;
                    }
                    else if (className.indexOf("b.y") > -1)
                    {
                        appType = PG_TYPE;
                    }
                    else if (className.indexOf("b.view") > -1)
                    {
                        appType = COM_TYPE;
                    }
                    else
                    {
                        appType = UNKNOWN_TYPE;
                    }
                    callerNode.setUserObject(new StringBuilder(String.valueOf((String) callerNode
                            .getUserObject())).append(" , ").append("\u6d89\u53ca\u5e94\u7528\u4e3a\uff1a")
                            .append(appType).toString());
                }
                DefaultMutableTreeNode traceNode = new DefaultMutableTreeNode(new StringBuilder(
                        String.valueOf(stackTraceElements[i].getClassName())).append(" . ")
                        .append(stackTraceElements[i].getMethodName()).append(" ,  ")
                        .append(stackTraceElements[i].getLineNumber()).toString());
                callerNode.add(traceNode);
            }
            else if (stackTraceElements[i].getClassName().startsWith(TOOL_PACKAGE))
            {
                inApplicationCode = true;
            }
        }
        DefaultTreeModel treeModel = (DefaultTreeModel) this.stackTree.getModel();
        // Inserting through the model notifies the tree, so the new caller appears as the last
        // child of the root.
        treeModel.insertNodeInto(callerNode, this.rootNode,
                treeModel.getChildCount(this.rootNode));
        // Row 0 is the root, so expanding it keeps every caller node visible.
        this.stackTree.expandRow(0);
    }

    /**
     * Content edits are handled only by updateStructure; this and the next two callbacks do
     * nothing.
     */
    public void changedUpdate(ContentChangeEvent event)
    {
    }

    public void insertUpdate(ContentChangeEvent event)
    {
    }

    public void removeUpdate(ContentChangeEvent event)
    {
    }

    /**
     * Rebuilds filteredIndices and the visible rows from scratch on every change, keeping row i
     * and filteredIndices element i in step.
     */
    public void updateStructure(ContentChangeEvent event)
    {
        this.filteredIndices.removeAllElements();
        // The query is upper-cased but the lines and menu names are not, so a match needs the same
        // case in the text being searched.
        String query = this.searchField.getText().trim().toUpperCase();
        // An empty query restores the full list and leaves filteredIndices empty, matching the
        // unfiltered case of getSelectedActionIds.
        if (query.length() == 0)
        {
            this.showActionList(this.actionLines);
            return;
        }
        Vector filteredItems = new Vector();
        int i;
        for (i = 0; i < this.actionLines.length; i++)
        {
            if (this.actionLines[i] != null && this.actionLines[i].indexOf(query) > -1)
            {
                this.filteredIndices.add(Integer.valueOf(i));
                filteredItems.add(this.actionLines[i]);
            }
        }
        // Menu matches are added after declaration matches; an action found both ways appears
        // twice, each row with its own index.
        for (i = 0; i < this.menuNames.length; i++)
        {
            if (this.menuIds[i] >= 0 && this.menuNames[i] != null
                    && this.menuNames[i].indexOf(query) > -1)
            {
                this.filteredIndices.add(Integer.valueOf(this.menuIds[i]));
                filteredItems.add(this.actionLines[this.menuIds[i]]);
            }
        }
        this.showFilteredList(filteredItems);
    }

    /**
     * Only the clear button is handled: it drops every recorded trace and reloads the model so the
     * tree redraws with just the root.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == this.clearButton)
        {
            this.rootNode.removeAllChildren();
            ((DefaultTreeModel) this.stackTree.getModel()).reload();
            return;
        }
    }

    /**
     * Fires on every selection change and refreshes details through owner.patchedPanel, which
     * reads that panel's own selection.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        this.owner.patchedPanel.showSelectedDetails();
    }
}
