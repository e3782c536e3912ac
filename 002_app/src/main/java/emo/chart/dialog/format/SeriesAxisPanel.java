/*
 * Lets the user choose whether a series is drawn on the primary or the secondary axis, with a
 * chart preview underneath. The constructor places the preview and then builds two radio buttons,
 * preselected from the label settings' axis group. A pick updates the settings, points the
 * preview's chart settings at the same object, refreshes and rebuilds that chart, and repaints.
 * release drops the references and releases the preview panel, so the panel is not meant to be
 * used after it.
 */
package emo.chart.dialog.format;

import emo.chart.control.ChartSettings;
import emo.chart.dialog.wizard.ChartPreview;
import emo.chart.dialog.wizard.WizardPreviewPanel;
import app.util.ChartMath;
import app.ui.BaseDialog;
import app.ui.LayoutPanel;
import app.ui.DialogRadioButton;
import app.ui.GraphicsUtil;
import app.ui.RadioGroup;
import app.ui.RadioGroupListener;

public class SeriesAxisPanel extends LayoutPanel implements RadioGroupListener {
   private LayoutPanel seriesGroup;
   private DialogRadioButton primaryAxisBox;
   private DialogRadioButton secondaryAxisBox;
   private RadioGroup axisSelector;
   private LabelSettings settings;
   private WizardPreviewPanel wizardPanel;
   private ChartPreview wizardModel;

   public SeriesAxisPanel(BaseDialog owner, LabelSettings settings, ChartPreview wizardModel) {
      this.setLayout(null);
      this.setBorder(null);
      this.wizardModel = wizardModel;
      this.wizardPanel = new WizardPreviewPanel();
      this.wizardPanel.add(wizardModel);
      GraphicsUtil.place(this.wizardPanel, this, 10, 116, 356, 155);
      this.settings = settings;
      this.buildUi(owner);
   }

   private void buildUi(BaseDialog owner) {
      this.seriesGroup = new LayoutPanel("系列绘制在", 140, 70);
      GraphicsUtil.place(this.seriesGroup, this, 10, 10, 140, 70);
      this.primaryAxisBox = new DialogRadioButton("主坐标轴(P)", false, 'P');
      GraphicsUtil.place(this.primaryAxisBox, this.seriesGroup, 3, 20, 140, 20);
      this.secondaryAxisBox = new DialogRadioButton("次坐标轴(S)", false, 'S');
      GraphicsUtil.place(this.secondaryAxisBox, this.seriesGroup, 3, 40, 140, 20);
      // The group gets this panel as its listener, which is how a pick reaches selected.
      this.axisSelector = new RadioGroup(new DialogRadioButton[]{this.primaryAxisBox, this.secondaryAxisBox}, owner, this);
      // The buttons show the stored axis group even when they are disabled just below.
      this.axisSelector.select(this.settings.getAxisGroup());
      // When the axis is not selectable, both buttons are greyed out but keep the stored choice
      // visible.
      if (!this.settings.axisSelectable) {
         this.primaryAxisBox.setEnabled(false);
         this.secondaryAxisBox.setEnabled(false);
      }

   }

   public WizardPreviewPanel getWizardPanel() {
      return this.wizardPanel;
   }

   public void selected(RadioGroup lastSelectedPanel, int kind) {
      this.settings.setAxisGroup(kind);
      // The object id is copied before the refresh so that refreshChart and rebuild work on the
      // object being edited, not whatever the preview held before.
      this.wizardModel.getChartSettings().objectId = this.settings.objectId;
      ChartSettings cs = this.wizardModel.getChartSettings();
      ChartMath.refreshChart(cs.containerId, cs.objectId, true);
      // Rebuild follows the refresh so the preview's chart settings pick up the new axis group
      // before the repaint.
      cs.rebuild();
      this.repaint();
   }

   public void release() {
      if (this.seriesGroup != null) {
         this.seriesGroup = null;
      }

      this.primaryAxisBox = null;
      this.primaryAxisBox = null;
      this.seriesGroup = null;
      // The preview panel gets its own release call before its reference is dropped.
      if (this.wizardPanel != null) {
         this.wizardPanel.release();
         this.wizardPanel = null;
      }

      this.axisSelector = null;
      this.wizardModel = null;
      this.settings = null;
   }
}
