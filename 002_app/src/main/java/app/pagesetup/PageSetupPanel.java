/*
 * Builds a page-setup panel with fixed pixel positions, binds it to a PageSettings object and
 * keeps the two in step through numbered keys. bindSettings must run first: it stores the settings
 * and creates every control, and loadSettings later copies the stored keys into those controls
 * while saveSettings copies them back. Between those calls, actionPerformed and stateChanged write
 * each edit straight into the bound settings, set flag 3 and repaint the preview, so the preview
 * follows the controls as they change. Header and footer distances are stored in one unit and
 * shown in the current display unit through UnitUtil. The multi-page combo drives the most state:
 * an index above 2 shows the lines combo, locks the apply-to combo and can swap the stored page
 * sizes and rotate the four margins.
 */
package app.pagesetup;

import office.document.model.Document2;
import app.util.UnitUtil;
import app.ui.LayoutPanel;
import app.ui.NumberSpinner;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.FontConstants;
import app.ui.ComboBox;
import app.ui.MnemonicCheckBox;
import app.ui.MnemonicLabel;
import app.ui.TitledSeparator;
import app.page.PageSettings;

import emo.system.AppContext;

import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PageSetupPanel extends LayoutPanel implements ActionListener, ChangeListener {

   private AppContext app;
   private BaseDialog frame;
   private PageSettings settings;
   private PreviewPanel preview;

   /**
    * labelX and curY are a running layout cursor shared by all the init methods: each method
    * places its rows at curY and moves it down, so the init order in initAllControls fixes the
    * vertical layout.
    */
   private int labelX;
   private int curY;

   private ComboBox pageStartCombo;
   private MnemonicCheckBox endnoteCheck;
   /**
    * Loaded from key 288; -1 disables the checkbox, and saveSettings then leaves key 288
    * untouched.
    */
   private int endnoteState;
   private ComboBox directionCombo;
   private MnemonicCheckBox firstPageCheck;
   private int firstPageState;
   private MnemonicCheckBox oddEvenCheck;
   private int oddEvenState;
   private NumberSpinner headerSpinner;
   private NumberSpinner footerSpinner;
   private ComboBox alignCombo;
   private ComboBox multiPageCombo;
   private ComboBox linesCombo;
   private DialogButton borderButton;
   private DialogButton lineNumberButton;
   /**
    * Set after the first click on the line-number button, so the settings helper's apply(…, 7, 11)
    * runs only on that first click.
    */
   private boolean lineNumberOpened;
   /**
    * Once true, switching the multi-page combo back above index 2 keeps the user's lines choice
    * instead of resetting it to index 1.
    */
   private boolean linesChanged;
   private ComboBox applyCombo;

   /**
    * Both come from PageMetrics.getLimits: element 0 is the upper bound and element 1 the step for
    * the header and footer spinners.
    */
   private double marginLimit;
   private double marginStep;

   /**
    * Cleared by loadSettings around its own applyCombo selection, so any event that selection
    * raises does not write key 266.
    */
   private boolean listenersEnabled = true;

   FontMetrics fontMetrics = getFontMetrics(FontConstants.defaultFont);

   public PageSetupPanel(AppContext app, BaseDialog frame) {
      this.app = app;
      this.frame = frame;
      setSize(405, 350);
   }

   /**
    * Must be called before loadSettings, saveSettings or any event, because those methods use
    * controls that only exist after initAllControls.
    */
   protected void bindSettings(PageSettings data) {
      this.settings = data;
      initAllControls();
   }

   /**
    * Order matters: initAlignControls reads headerSpinner.getX(), so the margin controls must
    * already be placed, and each step continues from the curY left by the one before.
    */
   private void initAllControls() {
      initLayoutControls();
      initMarginControls();
      initAlignControls();
      initPageNumControls();
      initPreviewPanel();
      initApplyControls();
   }

   private void initLayoutControls() {
      labelX = 8;
      // curY is still 0 on the first build, so the section title sits at the top before the rows
      // start at 20.
      new TitledSeparator("节", 385).addTo(this, labelX, curY);
      labelX += 8;
      curY = 20;

      // Document types 1 and 15 get the extra direction combo; all others get only the start
      // combo, with the endnote checkbox on the row below it.
      if (app.getDocument().getDocType() != 1 && app.getDocument().getDocType() != 15) {
         pageStartCombo = new ComboBox(new String[]{"接续本页", "新建栏", "新建页", "偶数页", "奇数页"}, 98);
         pageStartCombo.addTo(this, labelX, curY, new MnemonicLabel("节的起始位置(R):", 'R'), fontMetrics.stringWidth("节的起始位置(R):") + 8, frame);
         pageStartCombo.addActionListener(this);
         endnoteCheck = new MnemonicCheckBox("取消尾注(U)", this.endnoteState == 2, 'U', frame, this, this.endnoteState == 1);
         curY += 20;
         endnoteCheck.addTo(this, labelX, curY);
      } else {
         // these document types also get a section direction combo
         int i = Math.max(fontMetrics.stringWidth("节的起始位置(R):"), fontMetrics.stringWidth("节的方向(C)"));
         pageStartCombo = new ComboBox(new String[]{"接续本页", "新建栏", "新建页", "偶数页", "奇数页"}, 98);
         pageStartCombo.addTo(this, labelX, curY, new MnemonicLabel("节的起始位置(R):", 'R'), i + 8, frame);
         pageStartCombo.addActionListener(this);
         curY += 20;
         directionCombo = new ComboBox(new String[]{"从右到左", "从左到右"}, 98);
         directionCombo.addTo(this, labelX, curY, new MnemonicLabel("节的方向(C)", 'C'), i + 8, frame);
         directionCombo.addActionListener(this);
         endnoteCheck = new MnemonicCheckBox("取消尾注(U)", this.endnoteState == 2, 'U', frame, this, this.endnoteState == 1);
         // Placed to the right of the direction combo: label width i, combo width 98, plus a 40
         // pixel gap.
         endnoteCheck.addTo(this, labelX + i + 98 + 40, curY);
      }
   }

   private void initMarginControls() {
      // Spinners accept values from 0 up to marginLimit, moving by marginStep.
      double[] limits = PageMetrics.getLimits(app);
      marginLimit = limits[0];
      marginStep = limits[1];
      curY += 20;
      new TitledSeparator("页眉页脚", 385).addTo(this, 8, curY);
      curY += 20;
      firstPageCheck = new MnemonicCheckBox("首页不同(P)", this.firstPageState == 2, 'P', frame, this, this.firstPageState == 1);
      firstPageCheck.addTo(this, labelX, curY);
      oddEvenCheck = new MnemonicCheckBox("奇数页与偶数页不同(O)", this.oddEvenState == 2, 'O', frame, this, this.oddEvenState == 1);
      oddEvenCheck.addTo(this, 192, curY);
      curY += 20;
      new MnemonicLabel("距边界:").addTo(this, 8, curY);
      curY += 20;
      // Stored values are converted to the current display unit. saveSettings and stateChanged
      // convert back with fromDisplayUnit.
      headerSpinner = new NumberSpinner(UnitUtil.toDisplayUnit(app, (float) this.settings.getDouble(519)), marginStep, 98, 2, UnitUtil.currentUnitLabel(), this);
      headerSpinner.setLimit(0.0D, marginLimit, true, false, 0.0D);
      headerSpinner.enableCheck();
      headerSpinner.setupEditor();
      headerSpinner.addTo(this, labelX, curY, new MnemonicLabel("页眉(H):", 'H'), 95, frame);
      curY += 23;
      footerSpinner = new NumberSpinner(UnitUtil.toDisplayUnit(app, (float) this.settings.getDouble(520)), marginStep, 98, 2, UnitUtil.currentUnitLabel(), this);
      footerSpinner.setLimit(0.0D, marginLimit, true, false, 0.0D);
      footerSpinner.setupEditor();
      footerSpinner.enableCheck();
      footerSpinner.addTo(this, labelX, curY, new MnemonicLabel("页脚(F):", 'F'), 95, frame);
   }

   private void initAlignControls() {
      curY += 20;
      new TitledSeparator("页面", 201).addTo(this, 8, curY);
      curY += 20;
      alignCombo = new ComboBox(new String[]{"顶端对齐", "居中", "两端对齐", "底端对齐"}, 98);
      // The label width is headerSpinner.getX() - labelX, so this combo starts at the same x as
      // the spinners above it.
      alignCombo.addTo(this, labelX, curY, new MnemonicLabel("垂直对齐方式(V):", 'V'), headerSpinner.getX() - labelX, frame);
      alignCombo.addActionListener(this);
   }

   private void initPageNumControls() {
      curY += 40;
      new TitledSeparator("页码范围", 201).addTo(this, 8, curY);
      curY += 20;
      multiPageCombo = new ComboBox(new String[]{"普通", "对称页边距", "拼页", "书籍折页", "反向书籍折页"}, 98);
      multiPageCombo.addTo(this, labelX, curY, new MnemonicLabel("多页(M):", 'M'), 95, frame);
      multiPageCombo.addActionListener(this);
      curY += 23;
      linesCombo = new ComboBox(new String[]{"自动", "全部", "4", "8", "12", "16", "20", "24", "28", "32", "36", "40"}, 98);
      linesCombo.addTo(this, labelX, curY, new MnemonicLabel("每册中页数(K):", 'K'), 95, frame);
      linesCombo.addActionListener(this);
      // Each button is as wide as its caption plus 16 pixels, and the border button sits 7 pixels
      // right of the line-number button.
      int i = fontMetrics.stringWidth("行号(N)...") + 16 + 0;
      lineNumberButton = new DialogButton("行号(N)...", 'N');
      lineNumberButton.addTo(this, 8, curY + 20 + 3, i, frame);
      lineNumberButton.addActionListener(this);
      // In mode 3 the line-number button is disabled; loadSettings disables three combos for the
      // same mode.
      if (app.getMode() == 3) {
         lineNumberButton.setEnabled(false);
      }

      i = fontMetrics.stringWidth("边框(B)...") + 16 + 0;
      borderButton = new DialogButton("边框(B)...", 'B');
      borderButton.addTo(this, 8 + lineNumberButton.getWidth() + 7, curY + 20 + 3, i, frame);
      borderButton.addActionListener(this);
   }

   private void initPreviewPanel() {
      preview = new PreviewPanel("预览", 160, 124, settings);
      preview.addTo(this, 219, 126);
   }

   private void initApplyControls() {
      // The apply-to choices come from the list stored under key 777 rather than a fixed array.
      applyCombo = new ComboBox((String[]) this.settings.getList(777), 160);
      applyCombo.addTo(this, 219, 253, new MnemonicLabel("应用于(Y):", 'Y'), -1, frame);
      applyCombo.addActionListener(this);
   }

   /**
    * Copies each stored key into its control without firing the multi-page logic, then refreshes
    * the preview from the same data.
    */
   protected void loadSettings(PageSettings data) {
      this.settings = data;
      this.pageStartCombo.setSelectedIndex(data.getInt(267));
      if (this.directionCombo != null) {
         if (data.getInt(268) != -1) {
            // Direction is stored inverted: combo index 1 is stored as 0 and index 0 as 1, and -1
            // (no value) clears the selection. saveSettings and actionPerformed apply the same
            // mapping in reverse.
            this.directionCombo.setSelectedIndex(data.getInt(268) == 0 ? 1 : 0);
         } else {
            this.directionCombo.setSelectedIndex(-1);
         }
      }

      this.endnoteState = data.getInt(288);
      if (this.endnoteState == -1) {
         this.endnoteCheck.setEnabled(false);
      } else {
         this.endnoteCheck.setState(this.endnoteState);
      }

      this.firstPageState = data.getInt(289);
      this.firstPageCheck.setState(this.firstPageState);
      this.oddEvenState = data.getInt(290);
      this.oddEvenCheck.setState(this.oddEvenState);
      // Double.MIN_VALUE means there is no single value to show
      if (data.getDouble(519) == Double.MIN_VALUE) {
         headerSpinner.setText(null);
      } else {
         headerSpinner.setValue(UnitUtil.toDisplayUnit(app, (float) data.getDouble(519)));
      }
      if (data.getDouble(520) == Double.MIN_VALUE) {
         footerSpinner.setText(null);
      } else {
         footerSpinner.setValue(UnitUtil.toDisplayUnit(app, (float) data.getDouble(520)));
      }
      this.alignCombo.setSelectedIndex(fromStoredAlign(data.getInt(265)));
      // The listener is removed while the index is set, so actionPerformed's multi-page branch
      // (margin rotation, apply-combo locking) does not run on load.
      this.multiPageCombo.removeActionListener(this);
      this.multiPageCombo.setSelectedIndex(data.getInt(269));
      this.multiPageCombo.addActionListener(this);
      // Indexes 3 and 4 show the lines combo, which is restored from key 270 and marked as already
      // chosen.
      if (this.multiPageCombo.getSelectedIndex() > 2) {
         this.linesCombo.setVisible(true);
         this.linesCombo.setSelectedIndex(data.getInt(270));
         this.linesChanged = true;
      } else {
         this.linesCombo.setVisible(false);
      }

      listenersEnabled = false;
      this.applyCombo.setSelectedIndex(data.getInt(266));
      // The apply-to combo is disabled for any stored multi-page value above 2, matching what
      // actionPerformed does when the user picks one.
      if (data.getInt(269) > 2) {
         this.applyCombo.setEnabled(false);
      } else {
         this.applyCombo.setEnabled(true);
      }
      listenersEnabled = true;
      this.preview.setSettings(data);
      if (app.getMode() == 3) {
         applyCombo.setEnabled(false);
         pageStartCombo.setEnabled(false);
         multiPageCombo.setEnabled(false);
      }
      this.preview.repaint();
   }

   // combo order and stored order differ: items 2 and 3 are swapped
   private int toStoredAlign(int index) {
      switch (index) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 2:
         return 3;
      case 3:
         return 2;
      default:
         return 0;
      }
   }

   /**
    * Inverse of toStoredAlign: stored 3 gives index 2, stored 2 gives index 3, and unknown values
    * give 0.
    */
   private int fromStoredAlign(int index) {
      switch (index) {
      case 0:
         return 0;
      case 1:
         return 1;
      case 3:
         return 2;
      case 2:
         return 3;
      default:
         return 0;
      }
   }

   /**
    * Writes every control back to its key and sets flag 3, the flag that every edit also sets.
    */
   protected void saveSettings(PageSettings data) {
      data.setFlag(3, true);
      data.setInt(267, this.pageStartCombo.getSelectedIndex());
      if (this.directionCombo != null) {
         if (this.directionCombo.getSelectedIndex() != -1) {
            data.setInt(268, this.directionCombo.getSelectedIndex() == 1 ? 0 : 1);
         } else {
            data.setInt(268, -1);
         }
      }

      if (this.endnoteState != -1) {
         data.setInt(288, this.endnoteCheck.getState());
      }
      data.setInt(289, this.firstPageCheck.getState());
      data.setInt(290, this.oddEvenCheck.getState());
      // A blank (Double.MIN_VALUE) header or footer value is left as stored rather than
      // overwritten with the spinner's number.
      if (data.getDouble(519) != Double.MIN_VALUE) {
         data.setDouble(519, UnitUtil.fromDisplayUnit(app, (float) headerSpinner.getValue(true)));
      }
      if (data.getDouble(520) != Double.MIN_VALUE) {
         data.setDouble(520, UnitUtil.fromDisplayUnit(app, (float) footerSpinner.getValue(true)));
      }
      data.setInt(265, toStoredAlign(this.alignCombo.getSelectedIndex()));
      data.setInt(269, this.multiPageCombo.getSelectedIndex());
      data.setInt(270, this.linesCombo.getSelectedIndex());
   }

   /**
    * Key 284 names a field waiting for focus: 7 is the header spinner and 8 the footer spinner,
    * and other values focus nothing.
    */
   protected void focusPendingField(PageSettings data) {
      switch (data.getInt(284)) {
      case 7:
         this.headerSpinner.getTextField().requestFocus();
         break;
      case 8:
         this.footerSpinner.getTextField().requestFocus();
      default:
         break;
      }

      // The request is consumed: key 284 is reset to 0 and flag 11 cleared, so it applies only
      // once.
      data.setFlag(11, false);
      data.setInt(284, 0);
   }

   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      // This branch and the border branch cast frame to DocumentDialog, so the panel must sit in
      // one or a ClassCastException follows.
      if (source == lineNumberButton) {
         if (!lineNumberOpened) {
            ((DocumentDialog) this.frame).getSettingsHelper().apply(this.settings, 7, 11);
         }

         new ChartHost((DocumentDialog) this.frame, this.settings);
         lineNumberOpened = true;
         return;
      }
      if (source == borderButton) {
         // A non-null result from the helper sets result code 1 and closes the dialog; the
         // document is refreshed either way.
         if (((DocumentDialog) frame).getSettingsHelper().apply(this.settings, 7, 0) != null) {
            ((DocumentDialog) frame).setResultCode(1);
            ((DocumentDialog) frame).close();
         }

         Document2 document = (Document2) app.getService();
         if (document != null) {
            document.refresh(app);
         }
         return;
      }
      if (source == pageStartCombo) {
         this.settings.setInt(267, this.pageStartCombo.getSelectedIndex());
      } else if (source == directionCombo) {
         if (this.directionCombo.getSelectedIndex() != -1) {
            this.settings.setInt(268, this.directionCombo.getSelectedIndex() == 1 ? 0 : 1);
         } else {
            this.settings.setInt(268, -1);
         }
      } else if (source == alignCombo) {
         this.settings.setInt(265, this.toStoredAlign(this.alignCombo.getSelectedIndex()));
      } else if (source == applyCombo && listenersEnabled) {
         this.settings.setInt(266, this.applyCombo.getSelectedIndex());
      } else if (source != multiPageCombo) {
         if (source == linesCombo) {
            this.settings.setInt(270, this.linesCombo.getSelectedIndex());
            this.linesChanged = true;
         } else if (source == this.endnoteCheck) {
            this.settings.setInt(288, this.endnoteCheck.getState());
         } else if (source == this.firstPageCheck) {
            this.settings.setInt(289, this.firstPageCheck.getState());
         } else if (source == this.oddEvenCheck) {
            this.settings.setInt(290, this.oddEvenCheck.getState());
         }
      } else {
         int multiPage = this.multiPageCombo.getSelectedIndex();
         int oldMultiPage = this.settings.getInt(269);
         // Selecting the already stored index does nothing, not even a preview refresh.
         if (multiPage == oldMultiPage) {
            return;
         }

         this.settings.setInt(269, multiPage);
         // Key 258 becomes 2 only for index 1 in section mode, and 0 for every other non-zero
         // index; index 0 leaves it unchanged.
         if (multiPage != 0) {
            if (multiPage != 1 || !(((DocumentDialog) this.frame).isSectionMode())) {
               this.settings.setInt(258, 0);
            } else {
               this.settings.setInt(258, 2);
            }
         }

         if (multiPage <= 2) {
            this.linesCombo.setVisible(false);
            this.applyCombo.setEnabled(true);
         } else {
            this.linesCombo.setVisible(true);
            // Defaults the lines combo to index 1 the first time it is shown, unless the user
            // already picked a value.
            if (!this.linesChanged) {
               this.linesCombo.setSelectedIndex(1);
            }

            this.applyCombo.setEnabled(false);
            // An index above 2 forces the apply-to combo onto the item "整篇文档" and locks it there.
            this.applyCombo.setSelectedItem("整篇文档");
            // When the settings helper is locked, the section start is cleared in both the combo
            // and key 267.
            if (((DocumentDialog) this.frame).getSettingsHelper().isLocked()) {
               this.pageStartCombo.setSelectedIndex(-1);
               this.settings.setInt(267, -1);
            }

            // when flag 285 is set, swap values 512/513 and rotate the four margins
            if (this.settings.getInt(285) == 1) {
               this.settings.setFlag(2, true);
               this.settings.setInt(285, 0);
               double portrait = this.settings.getDouble(513);
               this.settings.setDouble(513, this.settings.getDouble(512));
               this.settings.setDouble(512, portrait);
               double top = this.settings.getDouble(514);
               double bottom = this.settings.getDouble(515);
               double left = this.settings.getDouble(516);
               double right = this.settings.getDouble(517);
               // For example, with top=1, bottom=2, left=3, right=4 the result is top=3, bottom=4,
               // left=2, right=1.
               this.settings.setDouble(514, left);
               this.settings.setDouble(515, right);
               this.settings.setDouble(517, top);
               this.settings.setDouble(516, bottom);
               // The margins tab shows the turned page once it is built.
               if (((DocumentDialog) this.frame).marginPanel.getComponentCount() != 0) {
                  ((DocumentDialog) this.frame).marginPanel.reload(this.settings);
               }
            }
         }
      }

      // Every handled event ends here: flag 3 is set and the preview repaints from the updated
      // settings.
      this.settings.setFlag(3, true);
      this.preview.setSettings(this.settings);
      this.preview.repaint();
   }

   /**
    * Converts spinner values from the display unit back to the stored unit; any source, including
    * an unrelated one, still refreshes the preview.
    */
   public void stateChanged(ChangeEvent e) {
      Object source = e.getSource();
      if (source == this.headerSpinner) {
         this.settings.setDouble(519, UnitUtil.fromDisplayUnit(app, (float) this.headerSpinner.getValue(true)));
      } else if (source == this.footerSpinner) {
         this.settings.setDouble(520, UnitUtil.fromDisplayUnit(app, (float) this.footerSpinner.getValue(true)));
      }

      this.settings.setFlag(3, true);
      this.preview.setSettings(this.settings);
      this.preview.repaint();
   }

   /**
    * Releases the preview before dropping it; after this call the panel's other methods would hit
    * null fields.
    */
   protected void releaseResources() {
      this.frame = null;
      this.settings = null;
      this.linesCombo = null;
      this.multiPageCombo = null;
      this.alignCombo = null;
      this.directionCombo = null;
      this.pageStartCombo = null;
      this.applyCombo = null;
      this.oddEvenCheck = null;
      this.firstPageCheck = null;
      this.endnoteCheck = null;
      this.footerSpinner = null;
      this.headerSpinner = null;
      if (this.preview != null) {
         this.preview.release();
         this.preview = null;
      }

      this.borderButton = null;
      this.lineNumberButton = null;
   }

   public ComboBox getApplyCombo() {
      return this.applyCombo;
   }

   public ComboBox getPageStartCombo() {
      return this.pageStartCombo;
   }

   public ComboBox getMultiPageCombo() {
      return this.multiPageCombo;
   }

   public DialogButton getLineNumberButton() {
      return this.lineNumberButton;
   }
}
