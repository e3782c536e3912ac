/*
 * Builds and drives a page-setup tab where the user picks text direction, column count and a grid
 * mode, then edits characters per line with their cell width and lines per page with their cell
 * height. loadSettings reads margins, grid spacings and cell sizes from a PageSettings object and
 * runs updateMargins to derive the usable text area and the count limits. It builds the controls
 * only after that, because the spinners are seeded from those derived counts. Spinner changes and
 * Enter presses go to onSpinnerChanged, which keeps each count and its matching cell size in step
 * using sync flags and -1 override fields. saveSettings and commitCellSizes write the edited
 * values back, and releaseComponents drops listeners and references once the tab is discarded.
 */
package app.pagesetup;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicLabel;
import app.ui.DialogRadioButton;
import app.ui.FontConstants;
import app.ui.ComboBox;
import app.ui.LayoutPanel;
import app.ui.MnemonicCheckBox;
import app.ui.RadioGroup;
import app.ui.RadioGroupListener;
import app.ui.NumberSpinner;
import app.ui.TitledSeparator;
import office.document.model.Document2;
import app.page.PageSettings;
import app.page.model.GridBuilder;
import app.page.model.GridInfo;
import app.util.UnitUtil;

import emo.file.print.PrintMetrics;
import emo.file.print.PrinterInfo;
import emo.file.print.PrinterManager;
import emo.system.AppContext;
import emo.system.SystemMessages;

import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel listens to itself for combo and button actions, Enter presses in spinner text fields,
 * spinner value changes and radio-group selections. Every one of these events lands in
 * actionPerformed, onSpinnerChanged or selected, and all of them share the mutable fields declared
 * below.
 */
public class TextLayoutPanel extends LayoutPanel implements ActionListener, KeyListener, ChangeListener, RadioGroupListener {

    private AppContext app;
    private BaseDialog parentDialog;
    private PageSettings settings;

    private int columnX;
    private int rowY;
    private int labelWidth;

    /**
     * Measures label and button texts in the dialog font, so that the label column and the button
     * widths fit their strings; releaseComponents sets it to null.
     */
    FontMetrics metrics = getFontMetrics(FontConstants.dialogFont);

    private PreviewPanel preview;
    private ComboBox applyToBox;

    /**
     * Set from setting 291 and from the direction radio index; 0 and 4 take the horizontal
     * branches of computeMarginSpace and updateMargins, every other value takes a vertical branch.
     */
    private int layoutMode;

    private DialogRadioButton horizontalRadio;
    private DialogRadioButton verticalRadio;
    private RadioGroup directionGroup;

    private NumberSpinner columnSpinner;
    private int columns;
    private GridInfo gridData;

    private DialogRadioButton noGridRadio;
    private DialogRadioButton rowGridRadio;
    private DialogRadioButton specifiedRowColRadio;
    private DialogRadioButton textAlignRadio;
    private RadioGroup gridGroup;

    private NumberSpinner rowSpinner;
    private NumberSpinner widthSpinner;
    private NumberSpinner pageRowsSpinner;
    private NumberSpinner pageWidthSpinner;

    private MnemonicLabel rowRangeLabel;
    private MnemonicLabel pageRangeLabel;

    private MnemonicCheckBox useDefaultWidthBox;
    private DialogButton drawGridButton;
    private DialogButton fontSettingsButton;

    /**
     * gridMode is the gridGroup index 0 to 3 and chooses which spinners applyMode enables;
     * lastGridMode holds the mode at the last commit, so commitCellSizes rewrites sizes when only
     * the mode changed.
     */
    private int gridMode;
    private int lastGridMode = 1;
    /**
     * rowCount, cellWidth, pageRowCount and cellHeight are the values derived from the document
     * and page; committedWidth and committedHeight hold the sizes last written by commitCellSizes.
     */
    private int rowCount;
    private float cellWidth;
    private int pageRowCount;
    private float cellHeight;
    private float maxCellHeight;
    private float committedWidth;
    private float committedHeight;

    /**
     * maxRows is the count at minimum cell width, maxRowCount is the row spinner's current upper
     * bound and can differ in grid mode 3 or with the default width on.
     */
    private int maxRows;
    private int maxRowCount = 1;
    private int minRowCount = 1;
    private float minCellWidth;
    private int maxPageRows = 1;
    private float minCellHeight;
    /**
     * The override fields hold the user's edited values; -1 means nothing edited yet, and readers
     * then fall back to cellWidth, cellHeight, rowCount or pageRowCount.
     */
    private float cellWidthOverride = -1.0F;
    private float cellHeightOverride = -1.0F;
    private int rowCountOverride = -1;
    private int pageRowOverride = -1;
    /**
     * autoMinRows and maxRowsWhenAuto bound the row spinner while useDefaultWidth is on; both are
     * recomputed by updateMargins from defaultWidth.
     */
    private int autoMinRows;
    private int maxRowsWhenAuto;
    private boolean useDefaultWidth;

    private float defaultWidth;
    /**
     * availableWidth is the length of one line and availableHeight the depth across lines; for
     * vertical layouts updateMargins derives availableWidth from the page height instead.
     */
    private float availableWidth;
    private float availableHeight;

    private float leftMargin;
    private float rightMargin;
    /**
     * The -1 values mark margins not yet read; readMarginValues leaves them untouched while
     * setting 295 is 1.
     */
    private float topMargin = -1.0F;
    private float bottomMargin = -1.0F;
    private float pageWidth = -1.0F;
    private float pageHeight = -1.0F;
    private int marginMode = -1;
    private float indent = -1.0F;

    private boolean multiColumn;
    /**
     * Each sync flag is raised while a handler sets another spinner's value, so the change event
     * that call fires does not re-enter onSpinnerChanged and recompute the first spinner from a
     * rounded value.
     */
    private boolean syncingPageRows;
    private boolean syncingPageWidth;
    private boolean syncingRowCount;
    private boolean syncingWidth;
    /**
     * Same value as the 1584 literal used as the upper bound of both cell-size spinners and in
     * every range check of those sizes.
     */
    private static final int MAX_SIZE = 1584;
    /**
     * skipLayoutRefresh stops the next direction selection from turning the page; comboReady is
     * false while reloadSettings sets the combo, so that programmatic change is not stored back.
     */
    private boolean skipLayoutRefresh;
    private boolean comboReady = true;
    private boolean comboChanged;
    /**
     * pendingHeight keeps a user height across loadFromDocument calls; -1 means none is pending.
     */
    private float pendingHeight = -1.0F;
    /**
     * Sum of the grid's spacings, subtracted from the page length before cells are fitted; 0 when
     * there is no grid or no spacing array.
     */
    private float totalSpacing;
    private boolean useDefaultMargins;
    private boolean disabled;

    /**
     * Only stores references; no control exists until loadSettings runs, so every handler depends
     * on loadSettings having been called first.
     */
    public TextLayoutPanel(AppContext app, BaseDialog parentDialog) {
        this.app = app;
        this.parentDialog = parentDialog;
        this.setSize(405, 350);
    }

    /**
     * The order is required: margins and grid spacing feed updateMargins, cell sizes and columns
     * feed its divisions, and the disabled flag must be set before it because updateMargins
     * returns early when disabled. refresh is false here since refreshControls would touch
     * spinners that buildControls has not created yet.
     */
    protected void loadSettings(PageSettings settings) {
        this.settings = settings;
        this.readMarginValues();
        this.readGridData();
        this.readLayoutValues();
        this.updateDisabledState();
        this.updateMargins(this.pageWidth, this.pageHeight, this.topMargin, this.bottomMargin, this.leftMargin, this.rightMargin, this.marginMode, this.indent, true, false);
        this.buildControls();
    }

    /**
     * Width, override and committed value all start equal to setting 521 (heights to 522), so
     * commitCellSizes sees no change until the user edits something. A column count of 0 becomes
     * 1, keeping the per-column divisions finite.
     */
    private void readLayoutValues() {
        this.minCellWidth = UnitUtil.round((float) this.settings.getDouble(526));
        this.minCellHeight = UnitUtil.round((float) this.settings.getDouble(527));
        this.defaultWidth = UnitUtil.round((float) this.settings.getDouble(528));
        this.maxCellHeight = UnitUtil.round((float) this.settings.getDouble(529));
        this.gridMode = this.settings.getInt(276);
        this.lastGridMode = this.gridMode;
        this.cellWidthOverride = this.cellWidth = this.committedWidth = (float) this.settings.getDouble(521);
        this.cellHeightOverride = this.cellHeight = this.committedHeight = (float) this.settings.getDouble(522);
        this.columns = this.settings.getInt(275);
        if (this.columns == 0) {
            this.columns = 1;
        }

        this.multiColumn = this.columns > 1;
    }

    /**
     * The panel is disabled when there is no grid object, when setting 295 is 1, or when the
     * column count, lastGridMode or either stored cell size holds its marker value. While
     * disabled, applyMode, updateMargins, checkWidthLimits and clampSpinners all return at once.
     */
    public boolean updateDisabledState() {
        if (this.gridData != null && this.settings.getInt(295) != 1 && this.columns != Integer.MIN_VALUE && this.lastGridMode != -1 && this.settings.getDouble(521) != Double.MIN_VALUE && this.settings.getDouble(522) != Double.MIN_VALUE) {
            this.disabled = false;
        } else {
            this.disabled = true;
        }

        return this.disabled;
    }

    /**
     * A missing grid or a null spacing array leaves the total at 0, so the full page length is
     * then available to cells.
     */
    private void readGridData() {
        this.gridData = (GridInfo) this.settings.getObject(778);
        float total = 0.0F;
        if (this.gridData != null) {
            float[] fs = this.gridData.getSpacings();
            if (fs != null) {
                for (int index = 0; index < fs.length; ++index) {
                    total += fs[index];
                }
            }
        }

        this.totalSpacing = total;
    }

    /**
     * While setting 295 is 1, the margin and page fields keep whatever they held before, including
     * the -1 starting values; marginMode and layoutMode are read in every case.
     */
    private void readMarginValues() {
        this.useDefaultMargins = this.settings.getInt(295) == 1;
        if (!this.useDefaultMargins) {
            this.leftMargin = UnitUtil.round((float) this.settings.getDouble(516));
            this.rightMargin = UnitUtil.round((float) this.settings.getDouble(517));
            this.pageWidth = UnitUtil.round((float) this.settings.getDouble(512));
            this.topMargin = UnitUtil.round((float) this.settings.getDouble(514));
            this.bottomMargin = UnitUtil.round((float) this.settings.getDouble(515));
            this.pageHeight = UnitUtil.round((float) this.settings.getDouble(513));
            this.indent = UnitUtil.round((float) this.settings.getDouble(518));
        }

        this.marginMode = this.settings.getInt(258);
        this.layoutMode = this.settings.getInt(291);
    }

    /**
     * Each builder continues from the rowY left by the one before, so this order fixes the
     * vertical layout. buildRowControls ends with applyMode, which touches every spinner and the
     * check box, so it must run after the other grid and character builders.
     */
    private void buildControls() {
        this.buildDirectionControls();
        this.buildGridControls();
        this.buildCharControls();
        this.buildRowControls();
        this.buildPreview();
        this.buildApplyCombo();
    }

    /**
     * rowY is still 0 here, so the first separator sits at the top edge. labelWidth is the widest
     * of five label strings plus 8 pixels, and every spinner row uses it so that all fields line
     * up.
     */
    private void buildDirectionControls() {
        this.columnX = 8;
        (new TitledSeparator("\u6587\u5b57\u6392\u5217", 385)).addTo(this, this.columnX, this.rowY);
        this.columnX += 8;
        this.rowY = 20;
        (new MnemonicLabel("\u65b9\u5411:")).addTo(this, this.columnX, this.rowY);
        this.labelWidth = Math.max(Math.max(Math.max(this.metrics.stringWidth("\u65b9\u5411:"), this.metrics.stringWidth("\u680f\u6570(C):")), Math.max(this.metrics.stringWidth("\u6bcf\u884c(E):"), this.metrics.stringWidth("\u6bcf\u9875(R):"))), this.metrics.stringWidth("\u8de8\u5ea6(I):")) + 8;
        this.horizontalRadio = new DialogRadioButton("\u6c34\u5e73(Z)", true, 'Z');
        this.horizontalRadio.addTo(this, this.columnX + this.labelWidth - 3, this.rowY);
        this.verticalRadio = new DialogRadioButton("\u5782\u76f4(V)", true, 'V');
        this.verticalRadio.addTo(this, 192, this.rowY);
        this.directionGroup = new RadioGroup(new DialogRadioButton[] {this.horizontalRadio, this.verticalRadio}, this.parentDialog, this);
        this.directionGroup.select(0);
        this.rowY += 20;
        this.columnSpinner = new NumberSpinner(this.columns, 1.0D, 90);
        // The spinner accepts only 1 to 4, so a larger stored count or the marker value is shown
        // as an empty field instead of a number out of range.
        if (this.columns > 4 || this.columns == Integer.MIN_VALUE) {
            this.columnSpinner.getTextField().setText("");
        }

        this.columnSpinner.setupEditor();
        this.columnSpinner.enableCheck();
        this.columnSpinner.addTo(this, this.columnX, this.rowY, new MnemonicLabel("\u680f\u6570(C):", 'C'), this.labelWidth, this.parentDialog);
        this.columnSpinner.setLimit(1.0D, 4.0D, false, false, 1.0D);
        this.columnSpinner.getTextField().addKeyListener(this);
        this.columnSpinner.addChangeListener(this);
    }

    /**
     * The button order in the group array gives gridMode 0 to 3 through selected(): no grid, lines
     * only, lines and characters, then text snapped to characters.
     */
    private void buildGridControls() {
        this.rowY += 20;
        (new TitledSeparator("\u7f51\u683c", 385)).addTo(this, 8, this.rowY);
        this.rowY += 20;
        this.noGridRadio = new DialogRadioButton("\u65e0\u7f51\u683c(N)", true, 'N');
        this.noGridRadio.addTo(this, this.columnX, this.rowY);
        this.specifiedRowColRadio = new DialogRadioButton("\u6307\u5b9a\u884c\u548c\u5b57\u7b26\u7f51\u683c(H)", false, 'H');
        this.specifiedRowColRadio.addTo(this, 192, this.rowY);
        this.rowY += 20;
        this.rowGridRadio = new DialogRadioButton("\u53ea\u6307\u5b9a\u884c\u7f51\u683c(O)", false, 'O');
        this.rowGridRadio.addTo(this, this.columnX, this.rowY);
        this.textAlignRadio = new DialogRadioButton("\u6587\u5b57\u5bf9\u9f50\u5b57\u7b26\u7f51\u683c(X)", false, 'X');
        this.textAlignRadio.addTo(this, 192, this.rowY);
        this.rowY += 20;
        this.gridGroup = new RadioGroup(new DialogRadioButton[] {this.noGridRadio, this.rowGridRadio, this.specifiedRowColRadio, this.textAlignRadio}, this.parentDialog, this);
        this.gridGroup.select(0);
    }

    /**
     * The row spinner's bounds come from the minRowCount and maxRowCount that updateMargins
     * computed in loadSettings, and the range label shows the same pair.
     */
    private void buildCharControls() {
        (new TitledSeparator("\u5b57\u7b26", 192)).addTo(this, 8, this.rowY);
        this.rowY += 20;
        this.rowSpinner = new NumberSpinner(this.rowCount, 1.0D, 90);
        this.rowSpinner.setupEditor();
        this.rowSpinner.addTo(this, this.columnX, this.rowY, new MnemonicLabel("\u6bcf\u884c(E):", 'E'), this.labelWidth, this.parentDialog);
        this.rowSpinner.setLimit(1.0D, this.maxRowCount, true, false, 1.0D);
        this.rowSpinner.setAutoAdjust(true);
        this.rowSpinner.addChangeListener(this);
        this.rowSpinner.getTextField().addKeyListener(this);
        this.rowRangeLabel = new MnemonicLabel("(1-100)");
        this.rowRangeLabel.addTo(this, this.columnX + this.labelWidth + this.rowSpinner.getWidth() + 0, this.rowY);
        this.rowRangeLabel.setText("(" + this.minRowCount + '-' + this.maxRowCount + ')');
        this.rowY += 23;
        this.widthSpinner = new NumberSpinner(UnitUtil.round(this.cellWidth), 1.0D, 90, 2, UnitUtil.currentUnitLabel(), this);
        this.widthSpinner.setupEditor();
        this.widthSpinner.addTo(this, this.columnX, this.rowY, new MnemonicLabel("\u8de8\u5ea6(I):", 'I'), this.labelWidth, this.parentDialog);
        // Lowers the minimum to the loaded width so that value is not rejected by the limit; for
        // example, with a minimum of 10.5 and a cell width of 10, the minimum becomes 10.
        if (this.minCellWidth > UnitUtil.round(this.cellWidth)) {
            this.minCellWidth = UnitUtil.round(this.cellWidth);
        }

        this.widthSpinner.setLimit(this.minCellWidth, 1584.0D, true, false, this.minCellWidth);
        this.widthSpinner.setAutoAdjust(true);
        this.widthSpinner.addChangeListener(this);
        this.widthSpinner.getTextField().addKeyListener(this);
        this.rowY += 23;
        this.useDefaultWidthBox = new MnemonicCheckBox("\u4f7f\u7528\u9ed8\u8ba4\u8de8\u5ea6(A)", false, 'A', this.parentDialog);
        this.useDefaultWidthBox.addTo(this, this.columnX, this.rowY);
        this.useDefaultWidthBox.addActionListener(this);
        // The default-width box is enabled only in grid mode 2 with a single column; applyMode and
        // the column handler apply the same rule later.
        if (this.gridMode == 2) {
            this.useDefaultWidthBox.setEnabled(!this.multiColumn);
        }

        this.rowY += 20;
    }

    /**
     * Mirrors the character section for lines per page: pageRowsSpinner holds the count and
     * pageWidthSpinner holds the line cell height.
     */
    private void buildRowControls() {
        (new TitledSeparator("\u884c", 192)).addTo(this, 8, this.rowY);
        this.rowY += 20;
        this.pageRowsSpinner = new NumberSpinner(this.pageRowCount, 1.0D, 90);
        this.pageRowsSpinner.setupEditor();
        this.pageRowsSpinner.addTo(this, this.columnX, this.rowY, new MnemonicLabel("\u6bcf\u9875(R):", 'R'), this.labelWidth, this.parentDialog);
        this.pageRowsSpinner.setLimit(1.0D, this.maxPageRows, true, false, 1.0D);
        this.pageRowsSpinner.setAutoAdjust(true);
        this.pageRowsSpinner.addChangeListener(this);
        this.pageRowsSpinner.getTextField().addKeyListener(this);
        this.pageRangeLabel = new MnemonicLabel("(1-100)");
        this.pageRangeLabel.addTo(this, this.columnX + this.labelWidth + this.pageRowsSpinner.getWidth() + 0, this.rowY);
        this.pageRangeLabel.setText("(1-" + this.maxPageRows + ')');
        this.rowY += 23;
        this.pageWidthSpinner = new NumberSpinner(UnitUtil.round(this.cellHeight), 1.0D, 90, 2, UnitUtil.currentUnitLabel(), this);
        this.pageWidthSpinner.setupEditor();
        this.pageWidthSpinner.addTo(this, this.columnX, this.rowY, new MnemonicLabel("\u8de8\u5ea6(T):", 'T'), this.labelWidth, this.parentDialog);
        // As with the character width, the minimum height is lowered to the loaded height so that
        // the starting value passes the limit.
        if (this.minCellHeight > UnitUtil.round(this.cellHeight)) {
            this.minCellHeight = UnitUtil.round(this.cellHeight);
        }

        if (this.minCellHeight > 1584.0F) {
            this.pageWidthSpinner.setLimit(-1049.1D, 1584.0D, true, false, this.minCellHeight);
        } else {
            this.pageWidthSpinner.setLimit(this.minCellHeight, 1584.0D, true, false, this.minCellHeight);
        }

        this.pageWidthSpinner.setAutoAdjust(true);
        this.pageWidthSpinner.addChangeListener(this);
        this.pageWidthSpinner.getTextField().addKeyListener(this);
        this.rowY += 20;
        // Each button is as wide as its text plus 16 pixels, but never narrower than 74; the
        // second button starts 7 pixels to the right of the first.
        int width = Math.max(74, this.metrics.stringWidth("\u7ed8\u56fe\u7f51\u683c(W)...") + 16 + 0);
        this.drawGridButton = new DialogButton("\u7ed8\u56fe\u7f51\u683c(W)...", 'W');
        this.drawGridButton.addTo(this, 8, this.rowY + 20 + 3, width, this.parentDialog);
        this.drawGridButton.addActionListener(this);
        width = Math.max(74, this.metrics.stringWidth("\u5b57\u4f53\u8bbe\u7f6e(F)...") + 16 + 0);
        this.fontSettingsButton = new DialogButton("\u5b57\u4f53\u8bbe\u7f6e(F)...", 'F');
        this.fontSettingsButton.addTo(this, 8 + this.drawGridButton.getWidth() + 7, this.rowY + 20 + 3, width, this.parentDialog);
        this.fontSettingsButton.addActionListener(this);
        // Applies the loaded grid mode's enable states; updateLimits is false because the limits
        // were just set by the builders above.
        this.applyMode(this.gridMode, false);
    }

    /**
     * The first half sets which controls are editable for the mode. Modes 0, 1 and 3 also clear
     * useDefaultWidth and untick the box, while mode 2 keeps the user's choice and re-enables the
     * column spinner only when default width is off.
     */
    private void applyMode(int mode, boolean updateLimits) {
        if (this.disabled) {
            return;
        }
        if (mode == 0) {
            this.rowSpinner.setEnabled(false);
            this.widthSpinner.setEnabled(false);
            this.useDefaultWidthBox.setEnabled(false);
            this.pageRowsSpinner.setEnabled(false);
            this.pageWidthSpinner.setEnabled(false);
            this.useDefaultWidth = false;
            this.useDefaultWidthBox.setSelected(this.useDefaultWidth);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
        } else if (mode == 1) {
            this.rowSpinner.setEnabled(false);
            this.widthSpinner.setEnabled(false);
            this.useDefaultWidthBox.setEnabled(false);
            this.pageRowsSpinner.setEnabled(true);
            this.pageWidthSpinner.setEnabled(true);
            this.useDefaultWidth = false;
            this.useDefaultWidthBox.setSelected(this.useDefaultWidth);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
        } else if (mode == 2) {
            this.rowSpinner.setEnabled(true);
            this.widthSpinner.setEnabled(true);
            this.useDefaultWidthBox.setEnabled(true);
            this.pageRowsSpinner.setEnabled(true);
            this.pageWidthSpinner.setEnabled(true);
            this.useDefaultWidthBox.setEnabled(!this.multiColumn);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
        } else if (mode == 3) {
            this.rowSpinner.setEnabled(true);
            this.widthSpinner.setEnabled(false);
            this.useDefaultWidthBox.setEnabled(false);
            this.pageRowsSpinner.setEnabled(true);
            this.pageWidthSpinner.setEnabled(false);
            this.useDefaultWidth = false;
            this.useDefaultWidthBox.setSelected(this.useDefaultWidth);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
        }

        // Only selected() passes true. Mode 3 fits the cell width exactly to the line so that no
        // space is left over; the other modes restore the usual bounds and fill any override still
        // at -1.
        if (updateLimits) {
            this.minRowCount = 1;
            if (mode == 3) {
                if (this.parentDialog.getFocusOwner() == this.widthSpinner.getTextField()) {
                    float value = (float) this.widthSpinner.getValue(true);
                    if (value != Float.NaN && value >= this.minCellWidth && value <= 1584.0F) {
                        // The 0.0045 lets a quotient that lands just under a whole number through
                        // float error still round to it. With availableWidth 400, a width of 10.5
                        // and one column: 38.095 truncates to 38 rows, and the width becomes 400 /
                        // 38 = 10.526.
                        this.rowCountOverride = Math.max(this.minRowCount, (int) (this.availableWidth / value / this.columns + 0.0045D));
                        if (this.rowCountOverride > this.maxRowCount) {
                            this.rowCountOverride = this.maxRowCount;
                        }

                        this.cellWidthOverride = this.availableWidth < 0.0F ? this.defaultWidth : this.availableWidth / this.rowCountOverride / this.columns;
                        this.widthSpinner.setValue(UnitUtil.round(this.cellWidthOverride));
                        this.rowSpinner.setValue(this.rowCountOverride);
                        this.cellWidth = this.cellWidthOverride;
                    }
                } else {
                    // Without focus in the width field, the row count is what the user controls,
                    // so the width is derived from it instead of the other way round.
                    float value = (float) this.widthSpinner.getValue(true);
                    if (Float.isNaN(value) || value < this.minCellWidth || value > 1584.0F) {
                        return;
                    }

                    int newRows = (int) this.rowSpinner.getValue(true);
                    if (this.rowSpinner.getValue(true) != Double.NaN && newRows >= this.minRowCount && newRows <= this.maxRowCount) {
                        this.rowCountOverride = newRows;
                        if (this.rowCountOverride > this.maxRowCount) {
                            this.rowCountOverride = this.maxRowCount;
                        }

                        this.cellWidthOverride = this.availableWidth < 0.0F ? this.defaultWidth : this.availableWidth / this.rowCountOverride / this.columns;
                        this.widthSpinner.setValue(UnitUtil.round(this.cellWidthOverride));
                        this.cellWidth = this.cellWidthOverride;
                    }
                }

                // In mode 3 the upper bound is the count at the default width; with availableWidth
                // 400, a default of 10.5 and one column that is 38.
                this.maxRowCount = Math.max(this.minRowCount, (int) (this.availableWidth / this.defaultWidth / this.columns + 0.0045D));
            } else {
                // Outside mode 3 the bound depends on the default-width box: maxRowsWhenAuto when
                // it is ticked, maxRows otherwise.
                this.maxRowCount = this.useDefaultWidth ? this.maxRowsWhenAuto : this.maxRows;
                if (this.rowCountOverride == -1) {
                    this.rowCountOverride = this.rowCount;
                }

                if (this.cellWidthOverride == -1.0F) {
                    this.cellWidthOverride = this.cellWidth;
                }

                if (this.pageRowOverride == -1) {
                    this.pageRowOverride = this.pageRowCount;
                }

                if (this.cellHeightOverride == -1.0F) {
                    this.cellHeightOverride = this.cellHeight;
                }
            }

            this.rowRangeLabel.setText("(" + this.minRowCount + '-' + this.maxRowCount + ')');
            this.rowSpinner.setLimit(this.minRowCount, this.maxRowCount, true, false, 1.0D);
        }
    }

    /**
     * Entry point for both change events and Enter presses. Each branch recomputes the partner
     * value from the spinner that changed; the sync flags stop the partner's own change event from
     * coming back here. Values outside the current limits are ignored and leave all state
     * unchanged.
     */
    private void onSpinnerChanged(NumberSpinner spinner) {
        if (spinner == this.rowSpinner && !this.syncingRowCount) {
            int newRows = (int) this.rowSpinner.getValue(true);
            if (newRows < this.minRowCount || newRows > this.maxRowCount) {
                return;
            }
            // An emptied row field is refilled with the default count: autoMinRows when default
            // width is on, or otherwise the count that fits at defaultWidth, capped at
            // maxRowCount.
            if (this.rowSpinner.getTextField().getText().trim().length() == 0) {
                if (this.useDefaultWidth) {
                    newRows = this.autoMinRows;
                } else {
                    newRows = Math.max(this.minRowCount, (int) (this.availableWidth / this.defaultWidth / this.columns + 0.0045D));
                }

                this.syncingRowCount = true;
                if (newRows > this.maxRowCount) {
                    newRows = this.maxRowCount;
                }

                this.rowSpinner.setValue(newRows);
                this.syncingRowCount = false;
            }

            this.rowCountOverride = newRows;
            // Without default width the cell width follows the count, so that count × width ×
            // columns fills availableWidth. With default width the width stays fixed and the far
            // margin absorbs the rest, which checkWidthLimits writes back.
            if (!this.useDefaultWidth) {
                this.cellWidthOverride = this.availableWidth < 0.0F ? this.defaultWidth : this.availableWidth / this.rowCountOverride / this.columns;
                if ((float) this.widthSpinner.getValue(true) != this.cellWidthOverride) {
                    this.syncingWidth = true;
                    this.widthSpinner.setValue(UnitUtil.round(this.cellWidthOverride));
                    this.settings.setDouble(521, this.cellWidthOverride);
                    this.cellWidth = this.cellWidthOverride;
                    this.syncingWidth = false;
                }
            } else {
                this.checkWidthLimits();
                this.preview.setSettings(this.settings);
                this.preview.repaint();
            }
        } else if (spinner == this.widthSpinner && !this.syncingWidth) {
            float width = (float) this.widthSpinner.getValue(true);
            // An emptied width field restores the derived width and count and blanks the row
            // field, with the row branch suppressed so it does not refill that field.
            if (this.widthSpinner.getTextField().getText().trim().length() == 0) {
                this.cellWidthOverride = this.cellWidth;
                this.rowCountOverride = this.rowCount;
                this.syncingRowCount = true;
                this.rowSpinner.getTextField().setText("");
                this.syncingRowCount = false;
                return;
            }

            if (Float.isNaN(width)) {
                return;
            }

            if (width < this.minCellWidth || width > 1584.0F) {
                return;
            }

            this.cellWidthOverride = width;
            this.settings.setDouble(521, this.cellWidthOverride);
            this.cellWidth = this.cellWidthOverride;
            // The row count is the number of whole cells of this width that fit per column. For
            // example, 400 / 12 / 1 + 0.0045 truncates to 33, capped at maxRowCount.
            this.rowCountOverride = Math.max(this.minRowCount, (int) (this.availableWidth / width / this.columns + 0.0045D));
            if (this.rowCountOverride > this.maxRowCount) {
                this.rowCountOverride = this.maxRowCount;
            }

            if (this.rowCountOverride != (int) this.rowSpinner.getValue(true)) {
                this.syncingRowCount = true;
                this.rowSpinner.setValue(this.rowCountOverride);
                this.syncingRowCount = false;
            }
        } else if (spinner == this.pageRowsSpinner && !this.syncingPageRows) {
            // An emptied line count resets the height to the minimum and takes as many lines as
            // fit at it. For example, 700 / 18 gives 38, capped at maxPageRows.
            if (this.pageRowsSpinner.getTextField().getText().trim().length() == 0) {
                this.cellHeightOverride = this.minCellHeight;
                this.pageRowOverride = Math.max(1, (int) (this.availableHeight / this.cellHeightOverride + 0.0045D));
                if (this.pageRowOverride > this.maxPageRows) {
                    this.pageRowOverride = this.maxPageRows;
                }

                this.syncingPageRows = true;
                this.pageRowsSpinner.setValue(this.pageRowOverride);
                this.syncingPageRows = false;
            } else {
                int newPageRows = (int) this.pageRowsSpinner.getValue(true);
                if (newPageRows < 1 || newPageRows > this.maxPageRows) {
                    return;
                }

                this.pageRowOverride = newPageRows;
                // The height never drops below the minimum: 700 / 40 = 17.5, but with a minimum of
                // 18 the height stays 18.
                this.cellHeightOverride = Math.max(this.minCellHeight, this.availableHeight / newPageRows);
            }

            // Pushes the new height into pageWidthSpinner, which holds the line height, and stores
            // it under setting 522.
            if ((float) this.pageWidthSpinner.getValue(true) != this.cellHeightOverride) {
                this.syncingPageWidth = true;
                this.pageWidthSpinner.setValue(UnitUtil.round(this.cellHeightOverride));
                this.settings.setDouble(522, this.cellHeightOverride);
                this.cellHeight = this.cellHeightOverride;
                this.syncingPageWidth = false;
            }
        } else if (spinner == this.pageWidthSpinner && !this.syncingPageWidth) {
            // An emptied height field restores the derived height and count and blanks the
            // line-count field, with the line-count branch suppressed.
            if (this.pageWidthSpinner.getTextField().getText().trim().length() == 0) {
                this.cellHeightOverride = this.cellHeight;
                this.pageRowOverride = this.pageRowCount;
                this.syncingPageRows = true;
                this.pageRowsSpinner.getTextField().setText("");
                this.syncingPageRows = false;
                return;
            }

            float height = (float) this.pageWidthSpinner.getValue(true);
            if (Float.isNaN(height)) {
                return;
            }

            if (height < this.minCellHeight) {
                return;
            }

            if (height > 1584.0F) {
                return;
            }

            // The count is the number of lines of this height that fit: 700 / 20 + 0.0045
            // truncates to 35, capped at maxPageRows.
            this.pageRowOverride = Math.max(1, (int) (this.availableHeight / height + 0.0045D));
            if (this.pageRowOverride > this.maxPageRows) {
                this.pageRowOverride = this.maxPageRows;
            }

            this.cellHeightOverride = height;
            this.settings.setDouble(522, this.cellHeightOverride);
            this.cellHeight = this.cellHeightOverride;
            if (this.pageRowOverride != (int) this.pageRowsSpinner.getValue(true)) {
                this.syncingPageRows = true;
                this.pageRowsSpinner.setValue(this.pageRowOverride);
                this.syncingPageRows = false;
            }
        } else if (spinner == this.columnSpinner) {
            // A count above 4 is ignored entirely; a count below 1 becomes 1.
            int newColumns = (int) this.columnSpinner.getValue(true);
            if (newColumns > 4) {
                return;
            }

            this.columns = newColumns;
            if (this.columns < 1) {
                this.columns = 1;
            }

            // A new column count changes the grid, so the grid is rebuilt from the current page
            // metrics and stored under setting 778. Its spacing is then re-read, and updateMargins
            // reruns with refresh so that the limits and spinners follow the new per-column line
            // length.
            this.readMarginValues();
            GridInfo newGridData = GridBuilder.create(this.pageWidth, this.leftMargin, this.rightMargin, this.pageHeight, this.topMargin, this.bottomMargin, this.columns, this.layoutMode, this.marginMode, this.indent, this.gridData);
            this.settings.setObject(778, newGridData);
            this.readGridData();
            this.updateMargins(this.pageWidth, this.pageHeight, this.topMargin, this.bottomMargin, this.leftMargin, this.rightMargin, this.marginMode, this.indent, true, true);
            this.multiColumn = this.columns > 1;
            if (this.gridMode == 2) {
                this.useDefaultWidthBox.setEnabled(!this.multiColumn);
            } else {
                this.useDefaultWidthBox.setEnabled(false);
            }

            // Only while the spinner reports state 0 is the count stored under setting 275 and
            // shown in the preview.
            if (this.columnSpinner.getState() == 0) {
                this.settings.setInt(275, this.columns);
                this.preview.setSettings(this.settings);
                this.preview.repaint();
            }
        }

    }

    /**
     * The preview reads the same PageSettings object that the handlers modify; each handler that
     * changes it calls setSettings and repaint.
     */
    private void buildPreview() {
        this.preview = new PreviewPanel("\u9884\u89c8", 160, 124, this.settings);
        this.preview.addTo(this, 219, 126);
    }

    private void buildApplyCombo() {
        // The combo's items come from the string array stored under setting 777; actionPerformed
        // stores the chosen index under setting 266.
        this.applyToBox = new ComboBox((String[]) this.settings.getObject(777), 160);
        this.applyToBox.addTo(this, 219, 253, new MnemonicLabel("\u5e94\u7528\u4e8e(Y):", 'Y'), -1, this.parentDialog);
        this.applyToBox.addActionListener(this);
    }

    /**
     * Unlike loadSettings, it does not re-read cell sizes, grid mode or columns, so the panel's
     * current values are pushed back into the existing controls. refresh is true because the
     * spinners already exist.
     */
    protected void reloadSettings(PageSettings settings) {
        this.settings = settings;
        this.readMarginValues();
        this.readGridData();
        this.updateDisabledState();
        this.updateMargins(this.pageWidth, this.pageHeight, this.topMargin, this.bottomMargin, this.leftMargin, this.rightMargin, this.marginMode, this.indent, true, true);
        this.directionGroup.select(this.mapAlignment(this.layoutMode));
        this.gridGroup.select(this.gridMode);
        this.rowSpinner.setValue(this.rowCount);
        this.pageRowsSpinner.setValue(this.pageRowCount);
        this.widthSpinner.setValue(UnitUtil.round(this.cellWidth));
        this.pageWidthSpinner.setValue(UnitUtil.round(this.cellHeight));
        // When disabled, every count and size control is disabled and both count spinners show 1.
        if (this.disabled) {
            this.rowSpinner.setValue(1.0D);
            this.rowSpinner.setEnabled(false);
            this.pageRowsSpinner.setValue(1.0D);
            this.pageRowsSpinner.setEnabled(false);
            this.widthSpinner.setEnabled(false);
            this.pageWidthSpinner.setEnabled(false);
            this.useDefaultWidthBox.setEnabled(false);
        }

        this.columnSpinner.setValue(this.columns);
        if (this.columns > 4 || this.columns == Integer.MIN_VALUE) {
            this.columnSpinner.getTextField().setText("");
        }

        // comboReady is cleared so that the index set here is not treated as a user choice by
        // actionPerformed. The combo stays enabled only while setting 269 is at most 2.
        this.comboReady = false;
        this.applyToBox.setSelectedIndex(settings.getInt(266));
        if (settings.getInt(269) > 2) {
            this.applyToBox.setEnabled(false);
        } else {
            this.applyToBox.setEnabled(true);
        }

        this.comboReady = true;
        this.preview.setSettings(settings);
        this.preview.repaint();
    }

    /**
     * Writes direction, columns and grid mode, and sets flag 5. A size is written only when the
     * override differs from the stored value, and then the rounded spinner value is written rather
     * than the override.
     */
    protected void saveSettings(PageSettings target) {
        target.setFlag(5, true);
        target.setInt(291, this.layoutMode);
        target.setInt(275, this.columns);
        target.setInt(276, this.gridMode);
        if (this.cellWidthOverride != (float) target.getDouble(521)) {
            target.setDouble(521, UnitUtil.round((float) this.widthSpinner.getValue()));
        }

        if (this.cellHeightOverride != (float) target.getDouble(522)) {
            target.setDouble(522, UnitUtil.round((float) this.pageWidthSpinner.getValue()));
        }

    }

    /**
     * Clears flag 5 and sets setting 284 to 0.
     */
    protected void resetSettings(PageSettings target) {
        target.getInt(284);
        target.setFlag(5, false);
        target.setInt(284, 0);
    }

    /**
     * Dispatches on the event source. Both buttons first validate, then commit through
     * commitSettings and show the dialog again, because a successful apply in commitSettings hides
     * it.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == this.applyToBox && this.comboReady) {
            // The first combo event only sets comboChanged; each later one also sets
            // skipLayoutRefresh, so the next direction change does not turn the page.
            if (!this.comboChanged) {
                this.comboChanged = true;
            } else {
                this.skipLayoutRefresh = true;
            }

            this.settings.setInt(266, this.applyToBox.getSelectedIndex());
        } else if (source == this.fontSettingsButton) {
            // validateInput returns true when a value is invalid, and in that case nothing is
            // committed.
            if (this.validateInput()) {
                return;
            }

            this.commitSettings();
            DocumentDialog dialog = (DocumentDialog) this.parentDialog;
            // Applies with code 12; a non-null result means the document's sizes changed, so the
            // panel reloads them from the settings.
            if (dialog.getSettingsHelper().apply(this.settings, 7, 12) != null) {
                this.loadFromDocument();
            }

            dialog.setVisible(true);
        } else if (source == this.drawGridButton) {
            if (this.validateInput()) {
                return;
            }

            this.commitSettings();
            // The drawing grid is shown only when the application is in mode 1 and its service is
            // a non-null Document2.
            if (this.app.getMode() == 1) {
                Document2 document = (Document2) this.app.getService();
                if (document != null) {
                    document.showDrawingGrid(this.app);
                }
            }

            ((DocumentDialog) this.parentDialog).setVisible(true);
        } else if (source == this.useDefaultWidthBox) {
            // Ticking the box fixes the cell width to defaultWidth and bounds the count by
            // autoMinRows and maxRowsWhenAuto. The upper bound is never below the lower, so with
            // autoMinRows 4 and maxRowsWhenAuto 3 the range is 4 to 4.
            this.useDefaultWidth = this.useDefaultWidthBox.isSelected();
            this.widthSpinner.setEnabled(!this.useDefaultWidth);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
            float width;
            if (this.useDefaultWidth) {
                this.cellWidthOverride = this.defaultWidth;
                this.minRowCount = this.autoMinRows;
                this.maxRowCount = this.maxRowsWhenAuto < this.autoMinRows ? this.autoMinRows : this.maxRowsWhenAuto;
            } else {
                // Unticking keeps the spinner's width as the override; the count bound becomes
                // maxRows, or the fit at defaultWidth in grid mode 3.
                width = (float) this.widthSpinner.getValue(true);
                if (width != Float.NaN && width >= this.minCellWidth && width <= 1584.0F) {
                    this.cellWidthOverride = UnitUtil.round(width);
                }

                this.minRowCount = 1;
                this.maxRowCount = this.gridMode != 3 ? this.maxRows : Math.max(this.minRowCount, (int) (this.availableWidth / this.defaultWidth / this.columns + 0.0045D));
            }

            this.rowRangeLabel.setText("(" + this.minRowCount + '-' + this.maxRowCount + ')');
            this.rowSpinner.setLimit(this.minRowCount, this.maxRowCount, true, false, this.minRowCount);
            // Pulls the current count into the new range before recomputing it.
            if (this.rowSpinner.getValue(true) > this.maxRowCount) {
                this.rowSpinner.setValue(this.maxRowCount);
                this.rowCountOverride = this.maxRowCount;
            } else if (this.rowSpinner.getValue(true) < this.minRowCount) {
                this.rowSpinner.setValue(this.minRowCount);
                this.rowCountOverride = this.minRowCount;
            }

            if (!this.useDefaultWidth) {
                width = (float) this.widthSpinner.getValue(true);
                if (Float.isNaN(width)) {
                    return;
                }

                // A width wider than the line is capped at availableWidth, so at least one cell
                // fits per column.
                if (width > this.availableWidth) {
                    width = this.availableWidth;
                }

                int newRows = Math.max(this.minRowCount, (int) (this.availableWidth / width / this.columns + 0.0045D));
                if (newRows > this.maxRowCount) {
                    newRows = this.maxRowCount;
                }

                this.rowSpinner.setValue(newRows);
                this.rowCountOverride = newRows;
            }

            // With the new width or count, the remainder of the line is checked and written as the
            // far margin before the preview repaints.
            this.checkWidthLimits();
            this.preview.setSettings(this.settings);
            this.preview.repaint();
        }

    }

    /**
     * Both callers check validateInput before calling, so its result is not used here. In grid
     * mode 2 default width is turned off and the width spinner is set to defaultWidth, so the
     * committed values are a plain width and count.
     */
    private void commitSettings() {
        this.validateInput();
        if (this.gridMode == 2 && this.useDefaultWidth) {
            this.useDefaultWidth = false;
            this.useDefaultWidthBox.setSelected(this.useDefaultWidth);
            this.widthSpinner.setEnabled(!this.useDefaultWidth);
            this.columnSpinner.setEnabled(!this.useDefaultWidth);
            this.widthSpinner.setValue(UnitUtil.round(this.defaultWidth));
        }

        this.commitCellSizes();
        this.saveSettings(this.settings);
        // Setting 257 is saved before apply and restored afterwards, so apply cannot leave a
        // different value behind. Events are disabled during apply.
        int mode = this.settings.getInt(257);
        this.app.setEventsEnabled(false);
        DocumentDialog dialog = (DocumentDialog) this.parentDialog;
        // Applies with code 7 and 0; a non-null result ends the dialog with result code 2.
        if (dialog.getSettingsHelper().apply(this.settings, 7, 0) != null) {
            dialog.setResultCode(2);
            dialog.setVisible(false);
        }

        this.app.setEventsEnabled(true);
        this.settings.setInt(257, mode);
    }

    /**
     * Runs after an apply that changed the document: the new stored sizes become both the defaults
     * and the current sizes, and all counts and limits are rederived from them. If the count
     * overflows the maximum, the width falls back to defaultWidth.
     */
    private void loadFromDocument() {
        float previousHeight = this.cellHeight;
        float previousMaxHeight = this.maxCellHeight;
        this.defaultWidth = this.cellWidth = this.committedWidth = (float) this.settings.getDouble(521);
        this.maxCellHeight = this.cellHeight = this.committedHeight = (float) this.settings.getDouble(522);
        this.rowCount = Math.max(this.minRowCount, (int) (this.availableWidth / this.cellWidth / this.columns + 0.0045D));
        this.minCellWidth = UnitUtil.round((float) this.settings.getDouble(526));
        this.maxRowCount = this.maxRows = Math.max(1, (int) (this.availableWidth / this.minCellWidth / this.columns + 0.0045D));
        if (this.rowCount > this.maxRowCount) {
            this.cellWidth = (float) (1.0D * this.defaultWidth);
            this.rowCount = this.maxRowCount;
        } else if (this.rowCount < 1) {
            this.rowCount = 1;
        }

        this.rowCountOverride = this.rowCount;
        this.cellWidthOverride = this.cellWidth;
        // A user height that differed from the maximum is remembered in pendingHeight, and the
        // larger of it and the new height wins. For example, previous height 20 and maximum 18
        // make pendingHeight 20, so a new height of 16 stays 20.
        if (previousMaxHeight != previousHeight || this.pendingHeight != -1.0F) {
            if (previousMaxHeight != previousHeight) {
                this.pendingHeight = previousHeight;
            }

            if (this.pendingHeight > this.cellHeight) {
                this.cellHeight = this.pendingHeight;
            }
        }

        // The line count is recomputed from the chosen height, then clamped to 1 and to
        // maxPageRows; on overflow the height falls back to maxCellHeight.
        this.pageRowCount = (int) (this.availableHeight / this.cellHeight + 0.0045D);
        this.minCellHeight = UnitUtil.round((float) this.settings.getDouble(527));
        this.maxPageRows = Math.max(1, (int) (this.availableHeight / this.minCellHeight + 0.0045D));
        if (this.pageRowCount > this.maxPageRows) {
            this.cellHeight = this.maxCellHeight;
            this.pageRowCount = this.maxPageRows;
        } else if (this.pageRowCount < 1) {
            this.pageRowCount = 1;
        }

        this.pageRowOverride = this.pageRowCount;
        this.refreshControls();
    }

    /**
     * Pushes the derived state into the spinners, labels and limits. An override that is not -1
     * wins over the derived value, and each count is read back from its spinner so that the field
     * and the spinner agree.
     */
    private void refreshControls() {
        this.minRowCount = this.useDefaultWidth ? this.autoMinRows : 1;
        // The row bound matches applyMode and the default-width handler: maxRowsWhenAuto when the
        // box is ticked, the fit at defaultWidth in mode 3, otherwise maxRows.
        this.maxRowCount = this.useDefaultWidth ? this.maxRowsWhenAuto : (this.gridMode != 3 ? this.maxRows : Math.max(this.minRowCount, (int) (this.availableWidth / this.defaultWidth / this.columns + 0.0045D)));
        this.rowSpinner.setValue(this.rowCountOverride != -1 ? this.rowCountOverride : this.rowCount);
        this.rowCount = (int) this.rowSpinner.getValue(true);
        if (!this.useDefaultWidth) {
            this.widthSpinner.setValue(UnitUtil.round(this.cellWidthOverride != -1.0F ? this.cellWidthOverride : this.cellWidth));
        }

        this.rowSpinner.setLimit(this.minRowCount, this.maxRowCount, true, false, 1.0D);
        this.rowRangeLabel.setText("(" + this.minRowCount + '-' + this.maxRowCount + ')');
        this.widthSpinner.setLimit(this.minCellWidth, 1584.0D, true, false, this.minCellWidth);
        this.pageWidthSpinner.setValue(UnitUtil.round(this.cellHeight));
        this.cellHeightOverride = this.cellHeight;
        this.pageRowsSpinner.setValue(this.pageRowOverride != -1 ? this.pageRowOverride : this.pageRowCount);
        this.pageRowCount = (int) this.pageRowsSpinner.getValue(true);
        this.pageRowsSpinner.setLimit(1.0D, this.maxPageRows, true, false, 1.0D);
        this.pageRangeLabel.setText("(1-" + this.maxPageRows + ')');
        // The same minimum-height branch as buildRowControls, so a reload sets the same height
        // limit the builder did.
        if (this.minCellHeight > 1584.0F) {
            this.pageWidthSpinner.setLimit(-1049.1D, 1584.0D, true, false, this.minCellHeight);
        } else {
            this.pageWidthSpinner.setLimit(this.minCellHeight, 1584.0D, true, false, this.minCellHeight);
        }

        this.repaint();
    }

    // Space left on the far side of the text area; with the default width this is what remains after the cells.
    private double computeMarginSpace() {
        // Indent is subtracted only when marginMode matches the axis: 0 for horizontal lines, 1
        // for vertical. With default width, pageWidth 595, spacing 0, left 90, 40 cells of 10.5
        // and no indent, the spare is 595 − 90 − 420 = 85.
        double spare;
        if (this.layoutMode == 0 || this.layoutMode == 4) {
            spare = 0.0D;
            spare = this.rowSpinner != null && this.useDefaultWidth ? (float) (1.0D * (this.pageWidth - this.totalSpacing - this.leftMargin - (this.marginMode == 0 ? this.indent : 0.0F) - (float) this.rowSpinner.getValue(true) * (this.cellWidthOverride == -1.0F ? this.cellWidth : this.cellWidthOverride))) : this.rightMargin;
            return spare;
        } else if (this.layoutMode == 2) {
            spare = 0.0D;
            spare = this.rowSpinner != null && this.useDefaultWidth ? (float) (1.0D * (this.pageHeight - this.totalSpacing - this.bottomMargin - (this.marginMode == 1 ? this.indent : 0.0F) - (float) this.rowSpinner.getValue(true) * (this.cellWidthOverride == -1.0F ? this.cellWidth : this.cellWidthOverride))) : this.topMargin;
            return spare;
        } else {
            spare = 0.0D;
            spare = this.rowSpinner != null && this.useDefaultWidth ? (float) (1.0D * (this.pageHeight - this.totalSpacing - this.topMargin - (this.marginMode == 1 ? this.indent : 0.0F) - (float) this.rowSpinner.getValue(true) * (this.cellWidthOverride == -1.0F ? this.cellWidth : this.cellWidthOverride))) : this.bottomMargin;
            return spare;
        }
    }

    // Recomputes the available text area and the row and character limits derived from the page metrics.
    private void updateMargins(double newWidth, double newHeight, double newTop, double newBottom, double newLeft, double newRight, int newMarginMode, double newIndent, boolean forceRecalc, boolean refresh) {
        // Each axis is recomputed only when one of its inputs differs from the stored value or
        // forceRecalc is true. The new values are stored at the end, so a repeat call with the
        // same arguments does nothing unless forced.
        if (this.disabled) {
            return;
        }

        float offsetX = 0.0F;
        float offsetY = 0.0F;
        // The printer's imageable offsets are fetched only on platform 0. Otherwise both offsets
        // stay 0.
        if (FontConstants.platform == 0) {
            // Only the first printer orientation is used; orientation 1 or 4 sets bit 2 before the
            // printable area is queried. Sizes are passed in hundredths of a millimetre.
            String paperSize = PrinterManager.getDefaultPrinter();
            int bits = this.settings.getInt(285);
            int[] paperInfo = new PrinterInfo(this.app, this.app.frame).getOrientations(paperSize);
            int orientation = 1;
            if (paperInfo != null && paperInfo.length > 0) {
                orientation = paperInfo[0];
            }

            if (orientation == 1 || orientation == 4) {
                bits |= 2;
            }

            float[] printImageable = PrintMetrics.getPrintableArea(paperSize, this.settings.getInt(257), (int) (UnitUtil.toMillimeters((float) newWidth) * 100.0D), (int) (UnitUtil.toMillimeters((float) newHeight) * 100.0D), bits, this.settings.getInt(259));
            if (printImageable != null && printImageable.length > 0) {
                offsetX = printImageable[2];
                offsetY = printImageable[3];
            }
        }

        // Vertical layouts fit cells along the page height, so availableWidth comes from height
        // and the top and bottom margins. availableHeight comes from the page width.
        if (this.layoutMode != 0 && this.layoutMode != 4) {
            if (this.pageHeight != (float) newHeight || this.topMargin != (float) newTop || this.bottomMargin != (float) newBottom || this.marginMode != newMarginMode || this.indent != (float) newIndent || forceRecalc) {
                // The page height is halved when setting 285 is 1 and setting 269 is at least 2;
                // the width branches do the same for setting 285 equal to 0.
                if (this.settings.getInt(285) == 1 && this.settings.getInt(269) >= 2) {
                    newHeight /= 2.0D;
                }

                // With default width on, the stored far margin is used instead of the new one,
                // because that margin is derived from the cells rather than entered.
                this.availableWidth = (float) (newHeight - this.totalSpacing - newTop - (this.useDefaultWidth ? this.bottomMargin : newBottom));
                this.availableWidth -= newMarginMode == 1 ? (float) newIndent : 0.0F;
                this.maxRows = Math.max(1, (int) (this.availableWidth / this.minCellWidth / this.columns + 0.0045D));
                this.maxRowCount = this.maxRows;
                if (!this.useDefaultWidth) {
                    if (forceRecalc) {
                        this.rowCount = (int) (this.availableWidth / this.cellWidth / this.columns + 0.0045D);
                        // When the fitted count exceeds the maximum, the cell width falls back to
                        // defaultWidth and the count takes the maximum; a count below 1 becomes 1.
                        if (this.rowCount > this.maxRowCount) {
                            this.cellWidth = (float) (1.0D * this.defaultWidth);
                            this.rowCount = this.maxRowCount;
                        } else if (this.rowCount < 1) {
                            this.rowCount = 1;
                        }
                    }

                    this.rowCountOverride = (int) (this.availableWidth / (this.cellWidthOverride != -1.0F ? this.cellWidthOverride : this.cellWidth) / this.columns + 0.0045D);
                    if (this.rowCountOverride > this.maxRowCount) {
                        this.cellWidthOverride = this.defaultWidth;
                        this.rowCountOverride = this.maxRowCount;
                    } else if (this.rowCountOverride < 1) {
                        this.rowCountOverride = 1;
                    }
                }

                // The printer's vertical offset is also taken off before the length is divided by
                // defaultWidth, truncated, then integer-divided by columns.
                this.maxRowsWhenAuto = (int) (((float) (newHeight - this.totalSpacing - newTop - (newMarginMode == 1 ? newIndent : 0.0D)) - offsetY) / this.defaultWidth) / this.columns;
                this.autoMinRows = this.computeMinColumns(this.defaultWidth);
                this.pageHeight = (float) newHeight;
                this.topMargin = (float) newTop;
                this.bottomMargin = this.useDefaultWidth ? this.bottomMargin : (float) newBottom;
                this.marginMode = newMarginMode;
                this.indent = (float) newIndent;
            }

            if (this.pageWidth != (float) newWidth || this.leftMargin != (float) newLeft || this.marginMode != newMarginMode || this.indent != (float) newIndent || this.rightMargin != (float) newRight || forceRecalc) {
                if (this.settings.getInt(285) == 0 && this.settings.getInt(269) >= 2) {
                    newWidth /= 2.0D;
                }

                this.availableHeight = (float) (newWidth - newLeft - newRight);
                this.availableHeight -= newMarginMode == 0 ? (float) newIndent : 0.0F;
                this.maxPageRows = Math.max(1, (int) (this.availableHeight / this.minCellHeight + 0.0045D));
                if (forceRecalc) {
                    this.pageRowCount = (int) (this.availableHeight / this.cellHeight + 0.0045D);
                    if (this.pageRowCount > this.maxPageRows) {
                        this.cellHeight = this.maxCellHeight;
                        this.pageRowCount = this.maxPageRows;
                    } else if (this.pageRowCount < 1) {
                        this.pageRowCount = 1;
                    }
                }

                this.pageRowOverride = (int) (this.availableHeight / (this.cellHeightOverride != -1.0F ? this.cellHeightOverride : this.cellHeight) + 0.0045D);
                if (this.pageRowOverride > this.maxPageRows) {
                    this.pageRowOverride = this.maxPageRows;
                } else if (this.pageRowOverride < 1) {
                    this.pageRowOverride = 1;
                }

                this.pageWidth = (float) newWidth;
                this.leftMargin = (float) newLeft;
                this.rightMargin = (float) newRight;
                this.marginMode = newMarginMode;
                this.indent = (float) newIndent;
            }
        } else {
            // Horizontal layouts fit cells along the page width; this mirrors the vertical branch,
            // using the left and right margins and the printer's horizontal offset.
            if (this.pageWidth != (float) newWidth || this.leftMargin != (float) newLeft || this.marginMode != newMarginMode || this.indent != (float) newIndent || this.rightMargin != (float) newRight || forceRecalc) {
                if (this.settings.getInt(285) == 0 && this.settings.getInt(269) >= 2) {
                    newWidth /= 2.0D;
                }

                this.availableWidth = (float) (newWidth - this.totalSpacing - newLeft - (this.useDefaultWidth ? this.rightMargin : newRight));
                this.availableWidth -= newMarginMode == 0 ? (float) newIndent : 0.0F;
                this.maxRows = Math.max(1, (int) (this.availableWidth / this.minCellWidth / this.columns + 0.0045D));
                this.maxRowCount = this.maxRows;
                if (!this.useDefaultWidth) {
                    if (forceRecalc) {
                        this.rowCount = (int) (this.availableWidth / this.cellWidth / this.columns + 0.0045D);
                        if (this.rowCount > this.maxRowCount) {
                            this.cellWidth = (float) (1.0D * this.defaultWidth);
                            this.rowCount = this.maxRowCount;
                        } else if (this.rowCount < 1) {
                            this.rowCount = 1;
                        }
                    }

                    this.rowCountOverride = (int) (this.availableWidth / (this.cellWidthOverride != -1.0F ? this.cellWidthOverride : this.cellWidth) / this.columns + 0.0045D);
                    if (this.rowCountOverride > this.maxRowCount) {
                        this.cellWidthOverride = this.defaultWidth;
                        this.rowCountOverride = this.maxRowCount;
                    } else if (this.rowCountOverride < 1) {
                        this.rowCountOverride = 1;
                    }
                }

                // For example: (595 − 0 − 90 − 0 − 12) / 10.5 = 46.95, which truncates to 46, and
                // integer division by one column gives 46.
                this.maxRowsWhenAuto = (int) (((float) (newWidth - this.totalSpacing - newLeft - (newMarginMode == 0 ? newIndent : 0.0D)) - offsetX) / this.defaultWidth) / this.columns;
                this.autoMinRows = this.computeMinColumns(this.defaultWidth);
                this.pageWidth = (float) newWidth;
                this.leftMargin = (float) newLeft;
                this.rightMargin = this.useDefaultWidth ? this.rightMargin : (float) newRight;
                this.marginMode = newMarginMode;
                this.indent = (float) newIndent;
            }

            if (this.pageHeight != (float) newHeight || this.topMargin != (float) newTop || this.bottomMargin != (float) newBottom || this.marginMode != newMarginMode || this.indent != (float) newIndent || forceRecalc) {
                if (this.settings.getInt(285) == 1 && this.settings.getInt(269) >= 2) {
                    newHeight /= 2.0D;
                }

                this.availableHeight = (float) (newHeight - newTop - newBottom);
                this.availableHeight -= newMarginMode == 1 ? (float) newIndent : 0.0F;
                this.maxPageRows = Math.max(1, (int) (this.availableHeight / this.minCellHeight + 0.0045D));
                if (forceRecalc) {
                    this.pageRowCount = (int) (this.availableHeight / this.cellHeight + 0.0045D);
                    if (this.pageRowCount > this.maxPageRows) {
                        this.cellHeight = this.maxCellHeight;
                        this.pageRowCount = this.maxPageRows;
                    } else if (this.pageRowCount < 1) {
                        this.pageRowCount = 1;
                    }
                }

                this.pageRowOverride = (int) (this.availableHeight / (this.cellHeightOverride != -1.0F ? this.cellHeightOverride : this.cellHeight) + 0.0045D);
                if (this.pageRowOverride > this.maxPageRows) {
                    this.pageRowOverride = this.maxPageRows;
                } else if (this.pageRowOverride < 1) {
                    this.pageRowOverride = 1;
                }

                this.pageHeight = (float) newHeight;
                this.topMargin = (float) newTop;
                this.bottomMargin = (float) newBottom;
                this.marginMode = newMarginMode;
                this.indent = (float) newIndent;
            }
        }

        // refresh is false only on the first call from loadSettings, before the spinners exist.
        if (refresh) {
            this.refreshControls();
        }

    }

    /**
     * Returns true when input is invalid: a spinner range error found by clampSpinners counts
     * first, otherwise a far-margin spare outside its bounds.
     */
    public boolean validateInput() {
        return this.clampSpinners() ? true : !this.checkWidthLimits();
    }

    /**
     * Returns true when the spare is usable, and in that case also writes it back. A spare below 0
     * or above the first value of PageMetrics.getLimits, in display units, shows message w10327
     * with the range 0 to that maximum and returns false.
     */
    private boolean checkWidthLimits() {
        if (this.disabled) {
            return true;
        }

        float width = UnitUtil.toDisplayUnit(this.app, (float) this.computeMarginSpace());
        int pointUnit = this.app.getPreferences().getUnit();
        double maxWidth = PageMetrics.getLimits(this.app)[0];
        String unitName;
        if (!(width < 0.0F) && !(width > maxWidth)) {
            // A positive spare becomes the far margin: 517 for horizontal, 514 for layout 2, 515
            // otherwise, with flag 2 set. A spare of exactly 0 writes nothing but still passes.
            if (width > 0.0F) {
                if (this.layoutMode != 0 && this.layoutMode != 4) {
                    if (this.layoutMode == 2) {
                        this.settings.setDouble(514, UnitUtil.fromDisplayUnit(this.app, width));
                    } else {
                        this.settings.setDouble(515, UnitUtil.fromDisplayUnit(this.app, width));
                    }
                } else {
                    this.settings.setDouble(517, UnitUtil.fromDisplayUnit(this.app, width));
                }

                this.settings.setFlag(2, true);
            }

            return true;
        } else {
            unitName = UnitUtil.unitLabel(pointUnit);
            SystemMessages.show(this.parentDialog, "w10327", NumberSpinner.formatValue(0, 0.0D).concat(unitName).concat(NumberSpinner.formatValue(0, maxWidth)).concat(unitName), "");
            return false;
        }
    }

    // Ceiling of 36 divided by the given cell width.
    private int computeMinColumns(float width) {
        // For example, a width of 10.5 gives 3.43, which rounds up to 4; a width of 12 gives
        // exactly 3 and stays 3.
        float ratio = 36.0F / width;
        int columnsCount = (int) ratio;
        if (ratio > columnsCount) {
            ++columnsCount;
        }

        return columnsCount;
    }

    /**
     * Settings 530, 531, 293 and 294 and flag 18 are cleared first, so only sizes that changed in
     * this commit are reported. A size counts as changed when its override is set and it differs
     * from the last commit or the grid mode changed.
     */
    public void commitCellSizes() {
        float newWidth = this.cellWidthOverride != -1.0F ? this.cellWidthOverride : this.cellWidth;
        float newHeight = this.cellHeightOverride != -1.0F ? this.cellHeightOverride : this.cellHeight;
        this.settings.setFlag(18, false);
        this.settings.setDouble(530, Double.MIN_VALUE);
        this.settings.setDouble(531, Double.MIN_VALUE);
        this.settings.setInt(293, Integer.MIN_VALUE);
        this.settings.setInt(294, Integer.MIN_VALUE);
        if (this.cellWidthOverride != -1.0F && (newWidth != this.committedWidth || this.gridMode != this.lastGridMode)) {
            // When halving and rounding agree with rounding and halving, half the width is stored
            // with 2 beside it; otherwise the full width is stored with 1.
            if (UnitUtil.round(newWidth) / 2.0F == UnitUtil.round(newWidth / 2.0F)) {
                this.settings.setDouble(530, newWidth / 2.0F);
                this.settings.setInt(294, 2);
            } else {
                this.settings.setDouble(530, newWidth);
                this.settings.setInt(294, 1);
            }

            this.cellWidthOverride = newWidth;
            this.cellWidth = this.cellWidthOverride;
            this.committedWidth = newWidth;
            this.settings.setFlag(18, true);
        }

        if (this.cellHeightOverride != -1.0F && (newHeight != this.committedHeight || this.gridMode != this.lastGridMode)) {
            if (UnitUtil.round(newHeight) / 2.0F == UnitUtil.round(newHeight / 2.0F)) {
                this.settings.setDouble(531, newHeight / 2.0F);
                this.settings.setInt(293, 2);
            } else {
                this.settings.setDouble(531, newHeight);
                this.settings.setInt(293, 1);
            }

            this.cellHeightOverride = newHeight;
            this.cellHeight = this.cellHeightOverride;
            this.committedHeight = newHeight;
            this.settings.setFlag(18, true);
        }

        // Updated last so that the next commit compares against this one.
        this.lastGridMode = this.gridMode;
    }

    /**
     * Checks the row count, width, line count and height in that order; the first one out of range
     * gets a range message and the method returns true. The message is shown as whole numbers for
     * counts and in the current unit for sizes.
     */
    protected boolean clampSpinners() {
        if (this.disabled) {
            return false;
        } else {
            int status = -1;
            int fixRows = UnitUtil.checkRange(this.maxRowCount, this.minRowCount, this.rowSpinner, true);
            if (fixRows > 0) {
                UnitUtil.showRangeError(this.parentDialog, this.maxRowCount, this.minRowCount, this.rowSpinner, null, fixRows, true);
                return true;
            } else {
                fixRows = UnitUtil.checkRange(1584.0F, this.minCellWidth, this.widthSpinner, true);
                if (fixRows > 0) {
                    UnitUtil.showRangeError(this.parentDialog, 1584.0F, this.minCellWidth, this.widthSpinner, UnitUtil.currentUnitLabel(), fixRows, false);
                    return true;
                } else {
                    fixRows = UnitUtil.checkRange(this.maxPageRows, 1.0F, this.pageRowsSpinner, true);
                    if (fixRows > 0) {
                        UnitUtil.showRangeError(this.parentDialog, this.maxPageRows, 1.0F, this.pageRowsSpinner, null, fixRows, true);
                        return true;
                    } else {
                        fixRows = UnitUtil.checkRange(1584.0F, this.minCellHeight, this.pageWidthSpinner, true);
                        if (fixRows > 0) {
                            // When the minimum height is above 1584 the spinner was given a
                            // different lower limit, so a range failure here is not reported.
                            if (this.minCellHeight > 1584.0F) {
                                return false;
                            } else {
                                UnitUtil.showRangeError(this.parentDialog, 1584.0F, this.minCellHeight, this.pageWidthSpinner, UnitUtil.currentUnitLabel(), fixRows, false);
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps layoutMode to a direction radio index: 2 and 3 give 1, 4 gives 0, and every other value
     * passes through unchanged.
     */
    private int mapAlignment(int alignment) {
        if (alignment != 2 && alignment != 3) {
            return alignment == 4 ? 0 : alignment;
        } else {
            return 1;
        }
    }

    public void keyTyped(KeyEvent event) {
    }

    /**
     * Enter commits a typed value at once instead of waiting for the spinner's own change event;
     * other keys do nothing.
     */
    public void keyPressed(KeyEvent event) {
        NumberSpinner parent = (NumberSpinner) ((JComponent) event.getSource()).getParent();
        // Key code 10 is KeyEvent.VK_ENTER. The listener is added only to spinner text fields, so
        // the source's parent is always a NumberSpinner.
        if (event.getKeyCode() == 10) {
            this.onSpinnerChanged(parent);
        }

    }

    public void keyReleased(KeyEvent event) {
    }

    public void stateChanged(ChangeEvent event) {
        // Every registered change source is a NumberSpinner, so the cast holds.
        this.onSpinnerChanged((NumberSpinner) event.getSource());
    }

    /**
     * Grid selections set gridMode and recompute limits through applyMode. Direction selections
     * store the mode in setting 291 and then either turn the page or just recompute the text area.
     */
    public void selected(RadioGroup group, int index) {
        if (group == this.gridGroup) {
            this.gridMode = index;
            this.applyMode(index, true);
        }

        if (group == this.directionGroup) {
            this.layoutMode = index;
            this.settings.setInt(291, index);
            if (!this.settings.getFlag(15) && !this.skipLayoutRefresh) {
                // The page is turned only when flag 15 is false, no combo change asked to skip,
                // and setting 269 is 0, 1 or 2.
                if (this.settings.getInt(269) == 0 || this.settings.getInt(269) == 1 || this.settings.getInt(269) == 2) {
                    // Turn the page: toggle orientation and swap the page size and margins.
                    this.settings.setFlag(2, true);
                    this.settings.setInt(285, this.settings.getInt(285) == 0 ? 1 : 0);
                    double tmp = this.settings.getDouble(512);
                    this.settings.setDouble(512, this.settings.getDouble(513));
                    this.settings.setDouble(513, tmp);
                    // After these swaps top holds the old left, left the old top, bottom the old
                    // right and right the old bottom. The branch below then swaps one pair, so in
                    // orientation 1 the new top is the old right and the new bottom is the old
                    // left.
                    tmp = this.settings.getDouble(514);
                    this.settings.setDouble(514, this.settings.getDouble(516));
                    this.settings.setDouble(516, tmp);
                    tmp = this.settings.getDouble(515);
                    this.settings.setDouble(515, this.settings.getDouble(517));
                    this.settings.setDouble(517, tmp);
                    if (this.settings.getInt(285) == 1) {
                        tmp = this.settings.getDouble(514);
                        this.settings.setDouble(514, this.settings.getDouble(515));
                        this.settings.setDouble(515, tmp);
                    } else {
                        tmp = this.settings.getDouble(516);
                        this.settings.setDouble(516, this.settings.getDouble(517));
                        this.settings.setDouble(517, tmp);
                    }

                    this.readMarginValues();
                    this.readGridData();
                    // The margin panel is reloaded only once it has components, so it shows the
                    // swapped margins.
                    if (((DocumentDialog) this.parentDialog).marginPanel.getComponentCount() != 0) {
                        ((DocumentDialog) this.parentDialog).marginPanel.reload(this.settings);
                    }
                }
            } else {
                // Without a page turn the page is unchanged, but the fitting axis is not, so the
                // text area and limits are recomputed with refresh.
                this.readMarginValues();
                this.updateMargins(this.pageWidth, this.pageHeight, this.topMargin, this.bottomMargin, this.leftMargin, this.rightMargin, this.marginMode, this.indent, true, true);
            }

            // The skip request applies to one direction change only.
            this.skipLayoutRefresh = false;
            this.preview.setSettings(this.settings);
            this.preview.repaint();
        }

    }

    /**
     * Change listeners are removed from all five spinners before the fields are cleared. After
     * this every handler would meet null fields, so the panel must not receive further events.
     */
    protected void releaseComponents() {
        this.columnSpinner.removeChangeListener(this);
        this.rowSpinner.removeChangeListener(this);
        this.widthSpinner.removeChangeListener(this);
        this.pageRowsSpinner.removeChangeListener(this);
        this.pageWidthSpinner.removeChangeListener(this);
        this.pageWidthSpinner = null;
        this.pageRowsSpinner = null;
        this.widthSpinner = null;
        this.rowSpinner = null;
        this.columnSpinner = null;
        this.textAlignRadio = null;
        this.specifiedRowColRadio = null;
        this.rowGridRadio = null;
        this.noGridRadio = null;
        this.verticalRadio = null;
        this.horizontalRadio = null;
        this.gridGroup = null;
        this.directionGroup = null;
        this.parentDialog = null;
        this.settings = null;
        this.rowRangeLabel = null;
        this.pageRangeLabel = null;
        this.useDefaultWidthBox = null;
        this.applyToBox = null;
        this.metrics = null;
        if (this.preview != null) {
            this.preview.release();
            this.preview = null;
        }

        this.drawGridButton = null;
        this.fontSettingsButton = null;
    }

}
