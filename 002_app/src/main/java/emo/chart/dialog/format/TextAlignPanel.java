/*
 * Builds a chart text format panel whose controls write straight into one shared LabelSettings.
 * Label type 0 gets horizontal and vertical alignment boxes, a label position box for some data
 * labels, and a direction group with a vertical text preview, an angle dial and a degree spinner.
 * Any other label type gets the direction group with an automatic button and, under some axis
 * conditions, an offset spinner. Combo boxes and the automatic button report through
 * actionPerformed, spinners through stateChanged and the dial through a "degree" property change;
 * each angle change clears the automatic flag via setAutoFlag. Focus on the preview starts a
 * thread that blinks its cursor, and losing focus stops it.
 */
package emo.chart.dialog.format;

import emo.chart.model.ChartQuery;
import app.util.ChartMath;
import emo.resource.text.align.AlignmentNames;
import app.ui.BaseDialog;
import app.ui.LayoutPanel;
import app.ui.DialogRadioButton;
import app.ui.NumberSpinner;
import app.ui.TitledSeparator;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.ComboBox;
import app.ui.MnemonicLabel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TextAlignPanel extends LayoutPanel implements ActionListener, ChangeListener, PropertyChangeListener, Runnable, FocusListener {
   private BaseDialog owner;
   private ComboBox horizontalAlign;
   private ComboBox verticalAlign;
   private ComboBox tagPosition;
   private DialogRadioButton autoButton;
   private LayoutPanel directionPanel;
   private MnemonicLabel degreeLabel;
   private TextPreviewPanel previewPanel;
   private DialPanel dialPanel;
   private NumberSpinner degreeSlider;
   private NumberSpinner offsetSlider;
   /**
    * Mirrors the stored text mode: true stands for mode 1, and setAutoFlag keeps both in step.
    */
   private boolean autoFlag;
   /**
    * Non-null only while the blink thread runs; focusGained starts it and focusLost interrupts it
    * and clears it.
    */
   public Thread animThread;
   /**
    * Toggled by the blink thread on each tick and pushed to the preview's cursor visibility.
    */
   private boolean blinkState;
   private LabelSettings settings;

   public TextAlignPanel(BaseDialog p, LabelSettings ls) {
      this(p, ls, 0, false);
   }

   /**
    * l picks the layout: 0 builds the alignment layout, any other value the axis layout;
    * orientation is read only in the offset spinner test, and only together with l equal to 1.
    */
   public TextAlignPanel(BaseDialog p, LabelSettings ls, int l, boolean orientation) {
      this.owner = p;
      this.settings = ls;
      this.buildLayout(l, orientation);
   }

   private void buildLayout(int _labelType, boolean flag) {
      this.setLayout(null);
      // One border object is shared by the preview and the dial.
      BevelBorder border = new BevelBorder(0, Color.gray, Color.black, Color.white, Color.lightGray);
      // These four locals are reused for unrelated values further down: positions, an attribute, a
      // flag, a chart type, a sub type and the rotation.
      int y1;
      int n;
      int h;
      int labelPos;
      if (_labelType == 0) {
         TitledSeparator line = new TitledSeparator("文本对齐", 180);
         line.addTo(this, 10, 10);
         this.horizontalAlign = new ComboBox(AlignmentNames.HORIZONTAL, 150);
         this.horizontalAlign.setSelectedIndex(this.settings.getHorizontalAlign());
         labelPos = 20;
         y1 = 30;
         this.horizontalAlign.addTo(this, labelPos, y1, new MnemonicLabel("水平对齐(H):", 'H'), -1, this.owner);
         this.horizontalAlign.addActionListener(this);
         this.verticalAlign = new ComboBox(AlignmentNames.VERTICAL, 150);
         this.verticalAlign.setSelectedIndex(this.settings.getVerticalAlign());
         labelPos = 20;
         y1 = 80;
         this.verticalAlign.addTo(this, labelPos, y1, new MnemonicLabel("垂直对齐(V):", 'V'), -1, this.owner);
         this.verticalAlign.addActionListener(this);
         // The label position box is offered only for data labels of two object types, and only
         // when the chart and sub type pass the next test; otherwise tagPosition stays null.
         if (this.settings instanceof DataLabelSettings) {
            DataLabelSettings st = (DataLabelSettings)this.settings;
            if (st.getObjectType() == 655360 || st.getObjectType() == 327680) {
               n = this.settings.getChartType();
               h = this.settings.getSubType();
               // Passes for types 0 and 1 with sub type below 3, types 2 to 4, and type 8; for
               // example type 1 with sub type 3 fails, type 4 passes.
               if (n < 2 && h < 3 || n > 1 && n < 5 || n == 8) {
                  String[] s_items = null;
                  // Type 3 gets a four entry list, types 2, 4 and 8 a five entry list, types 0 and
                  // 1 a four entry list at sub type 0 and three entries otherwise; the index order
                  // of these lists is what computeTagPositionIndex and tagPositionFromIndex
                  // translate to and from.
                  if (n != 0 && n != 1) {
                     if (n == 3) {
                        s_items = new String[]{"最佳位置", "数据标记外", "数据标记内", "居中"};
                     } else {
                        s_items = new String[]{"上方", "下方", "居中", "靠左", "靠右"};
                     }
                  } else if (h == 0) {
                     s_items = new String[]{"数据标记外", "数据标记内", "居中", "轴内侧"};
                  } else {
                     s_items = new String[]{"数据标记内", "居中", "轴内侧"};
                  }

                  this.tagPosition = new ComboBox(s_items, 150);
                  this.tagPosition.setSelectedIndex(this.computeTagPositionIndex());
                  this.tagPosition.addTo(this, 20, 140, new MnemonicLabel("标签位置(P):", 'P'), -1, this.owner);
                  this.tagPosition.addActionListener(this);
               }
            }
         }

         this.directionPanel = new LayoutPanel("方向", 130, 191);
         this.directionPanel.addTo(this, 200, 10);
         this.previewPanel = new TextPreviewPanel(this, this.settings);
         this.previewPanel.setBackground(FontConstants.PANEL_BACKGROUND);
         this.previewPanel.setBorder(border);
         GraphicsUtil.place(this.previewPanel, this.directionPanel, 10, 20, 25, 115);
         this.dialPanel = new DialPanel();
         this.dialPanel.setBackground(FontConstants.PANEL_BACKGROUND);
         this.dialPanel.setBorder(border);
         GraphicsUtil.place(this.dialPanel, this.directionPanel, 43, 20, 75, 115);
         this.degreeLabel = new MnemonicLabel("度(D)", 'D');
         GraphicsUtil.place(this.degreeLabel, this.directionPanel, 70, 150, 50, 20);
         this.degreeSlider = new NumberSpinner(0.0, 1.0, 49, 0, null, this);
         // Bounds the degree spinner to -90 through 90, the same range the stored rotation is
         // checked against below.
         this.degreeSlider.setLimit(-90.0, 90.0, true, false, 0.0);
         this.degreeSlider.enableCheck();
         this.degreeSlider.setAngleFormat();
         this.degreeSlider.addTo(this.directionPanel, 10, 150);
         this.degreeSlider.setOwnerDialog(this.owner);
         this.degreeLabel.setLabelFor(this.degreeSlider);
      } else {
         this.directionPanel = new LayoutPanel("方向", 130, 201);
         this.directionPanel.addTo(this, 10, 10);
         this.autoButton = new DialogRadioButton(" 自动(A)", this.settings.isAutoRotate(), 'A');
         this.autoButton.addTo(this.directionPanel, 10, 20);
         this.autoButton.addActionListener(this);
         this.previewPanel = new TextPreviewPanel(this, this.settings);
         this.previewPanel.setBackground(FontConstants.PANEL_BACKGROUND);
         this.previewPanel.setBorder(border);
         GraphicsUtil.place(this.previewPanel, this.directionPanel, 10, 48, 25, 115);
         this.dialPanel = new DialPanel();
         this.dialPanel.setBackground(FontConstants.PANEL_BACKGROUND);
         this.dialPanel.setBorder(border);
         GraphicsUtil.place(this.dialPanel, this.directionPanel, 43, 48, 75, 115);
         this.degreeLabel = new MnemonicLabel("度(D)", 'D');
         GraphicsUtil.place(this.degreeLabel, this.directionPanel, 70, 171, 50, 20);
         this.degreeSlider = new NumberSpinner(0.0, 1.0, 49, 0, null, this);
         this.degreeSlider.setLimit(-90.0, 90.0, true, false, 0.0);
         this.degreeSlider.setOwnerDialog(this.owner);
         this.degreeSlider.setAngleFormat();
         this.degreeSlider.enableCheck();
         this.degreeLabel.setLabelFor(this.degreeSlider);
         this.degreeSlider.addTo(this.directionPanel, 10, 171);
         // Integer.MAX_VALUE means the attribute is not set; then the sub type decides
         y1 = ChartMath.getAttribute(settings.containerId, settings.objectId, 196608, 58, -103, false);
         n = 0;
         if (y1 == Integer.MAX_VALUE) {
            // With no stored attribute, sub types 0 to 5 set the flag n; 6 and above leave it 0.
            if (this.settings.getSubType() < 6) {
               n = 1;
            }
         } else {
            // Takes bit 1 of the attribute: 6 (binary 110) gives 1 and sets n, while 4 (binary
            // 100) gives 0.
            h = y1 >> 1 & 1;
            if (h == 1) {
               n = 1;
            }
         }

         h = 10;
         y1 = 70;
         labelPos = 250;
         // The offset spinner is built only for label type 1 with the flag on a non special axis,
         // for tick label position 2 on a non special axis, or for tick label position 0 when n is
         // set or the axis type is 2; in every other case offsetSlider stays null.
         if (_labelType == 1 && flag && !ChartQuery.isSpecialAxis(this.settings.containerId, this.settings.objectId) || ((AxisSettings)this.settings).tickLabelPosition != 4 && ((AxisSettings)this.settings).tickLabelPosition == 2 && !ChartQuery.isSpecialAxis(this.settings.containerId, this.settings.objectId) || ((AxisSettings)this.settings).tickLabelPosition == 0 && (n != 0 || ChartQuery.getAxisType(this.settings.containerId, this.settings.objectId) == 2)) {
            // Starts from the stored offset and is limited to 0 through 1000.
            this.offsetSlider = new NumberSpinner(this.settings.getOffset(), 20.0, 49, 0, null, this);
            this.offsetSlider.setLimit(0.0, 1000.0, true, true, 100.0);
            this.offsetSlider.enableCheck();
            this.offsetSlider.addTo(this, h, labelPos, new MnemonicLabel("偏移量(O):", 'O'), y1, this.owner);
         }
      }

      // Both layouts wire the preview's focus to the blink thread and the dial's property changes
      // to propertyChange only after every control exists.
      this.previewPanel.addFocusListener(this);
      this.dialPanel.addPropertyChangeListener(this);
      // Text mode 0 only syncs the automatic button, if there is one; mode 1 marks the automatic
      // flag and repaints the preview to show it.
      int b = this.settings.getTextMode();
      if (b == 0) {
         if (this.autoButton != null) {
            this.autoButton.setSelected(this.settings.isAutoRotate());
         }
      } else if (b == 1) {
         this.autoFlag = true;
         this.previewPanel.repaint();
      }

      h = this.settings.getRotation();
      // A stored rotation outside -90 to 90 blanks the spinner and hides the dial's degree, for
      // example 100; a value inside the range, such as 30, goes to both the spinner and the dial.
      if (h < -90 || h > 90) {
         this.degreeSlider.setText(null);
         this.dialPanel.setDegreeVisible(false);
      } else {
         this.degreeSlider.setValue(h);
         this.dialPanel.setDegree(h);
      }
      // The spinner's first value is no turn by hand: the stored text mode stays.
      this.setAutoFlag(b == 1);

   }

   public void actionPerformed(ActionEvent e) {
      Object s = e.getSource();
      // The event source tells which control fired; tagPosition or autoButton may be null in a
      // given layout, so a null field never matches a real source.
      if (s == this.horizontalAlign) {
         this.settings.setHorizontalAlign(this.horizontalAlign.getSelectedIndex());
      } else if (s == this.verticalAlign) {
         this.settings.setVerticalAlign(this.verticalAlign.getSelectedIndex());
      } else if (s == this.tagPosition) {
         int selectedIndex = this.tagPosition.getSelectedIndex();
         // The box index only means something together with the chart and sub type, so it is
         // translated back to a stored position before it is saved.
         int tempTagPosition = this.tagPositionFromIndex(selectedIndex);
         this.settings.setLabelPosition(tempTagPosition);
      } else if (s == this.autoButton) {
         // The automatic button sets text mode 0, resets the angle to 0 on the spinner and dial,
         // and turns on automatic rotation.
         this.setAutoFlag(false);
         this.autoButton.setSelected(true);
         this.previewPanel.repaint();
         this.degreeSlider.setValue(0.0);
         this.dialPanel.setDegree(0);
         // Automatic rotation is set last, so it holds even if the spinner change above runs
         // through stateChanged, which clears it.
         this.settings.setAutoRotate(true);
      }

   }

   public void stateChanged(ChangeEvent e) {
      Object p = e.getSource();
      if (p == this.degreeSlider) {
         // The spinner value is truncated to an int, for example 45.7 becomes 45.
         int viewAngle = (int)this.degreeSlider.getValue();
         // At zero the dial shows the spinner's own text rather than a computed number.
         if (viewAngle == 0) {
            this.dialPanel.setDegreeText(this.degreeSlider.getTextField().getText());
         }

         this.settings.setRotation(viewAngle);
         this.dialPanel.setDegree(viewAngle);
         // Any hand-set angle leaves automatic mode: the text mode goes to 0, and where the button
         // exists automatic rotation is cleared too.
         this.setAutoFlag(false);
         if (this.autoButton != null) {
            this.settings.setAutoRotate(false);
            this.autoButton.setSelected(false);
         }

         this.previewPanel.repaint();
      } else if (p == this.offsetSlider) {
         // The offset is truncated to an int before it is stored.
         int offset = (int)this.offsetSlider.getValue();
         this.settings.setOffset(offset);
      }

   }

   public void propertyChange(PropertyChangeEvent event) {
      // The dial reports a drag as a "degree" property whose new value must be an Integer, or the
      // cast below throws.
      if (event.getPropertyName().equals("degree")) {
         this.setAutoFlag(false);
         this.previewPanel.repaint();
         this.degreeSlider.requestFocus();
         // The angle is read back from the spinner after setValue instead of being taken straight
         // from the event.
         this.degreeSlider.setValue(((Integer)event.getNewValue()).intValue());
         int angle = (int)this.degreeSlider.getValue();
         this.settings.setRotation(angle);
         if (this.autoButton != null) {
            this.settings.setAutoRotate(false);
            this.autoButton.setSelected(false);
         }

         // The spinner text is selected so that typing replaces the angle that was just set.
         this.degreeSlider.selectAll();
      }

   }

   public boolean getAutoFlag() {
      return this.autoFlag;
   }

   public void setAutoFlag(boolean autoState) {
      this.autoFlag = autoState;
      // true stores text mode 1 and false stores 0, the same two values buildLayout reads back.
      this.settings.setTextMode(autoState ? 1 : 0);
   }

   public DialPanel getDialPanel() {
      return this.dialPanel;
   }

   public NumberSpinner getDegreeSlider() {
      return this.degreeSlider;
   }

   public DialogRadioButton getAutoButton() {
      return this.autoButton;
   }

   // Maps the stored label position to the index in the label position combo box.
   private int computeTagPositionIndex() {
      // -1 means no entry; positions of 100 or more return it at once and leave the box without a
      // selection.
      int nIndex = -1;
      int tagPosition = this.settings.getLabelPosition();
      if (tagPosition >= 100) {
         return nIndex;
      } else {
         int chartType = this.settings.getChartType();
         int subType = this.settings.getSubType();
         // Each stored position maps to an entry index according to the chart type's list; for
         // example type 3 with position 8 gives 0, and type 0 with sub type 0 and position 2 gives
         // 3.
         switch(tagPosition) {
         case 0:
            if (chartType == 3) {
               nIndex = 1;
            } else if ((chartType == 0 || chartType == 1) && subType == 0) {
               nIndex = 0;
            }
            break;
         case 1:
            if (chartType == 3) {
               nIndex = 2;
            } else if (chartType == 0 || chartType == 1) {
               if (subType == 0) {
                  nIndex = 1;
               } else if (subType == 1 || subType == 2) {
                  nIndex = 0;
               }
            }
            break;
         case 2:
            if (chartType == 0 || chartType == 1) {
               if (subType == 0) {
                  nIndex = 3;
               } else if (subType == 1 || subType == 2) {
                  nIndex = 2;
               }
            }
            break;
         case 3:
            if (chartType == 3) {
               nIndex = 3;
            } else if (chartType != 2 && chartType != 4 && chartType != 8) {
               if (chartType == 0 || chartType == 1) {
                  if (subType == 0) {
                     nIndex = 2;
                  } else if (subType == 1 || subType == 2) {
                     nIndex = 1;
                  }
               }
            } else {
               nIndex = 2;
            }
            break;
         case 4:
            if (chartType == 2 || chartType == 4 || chartType == 8) {
               nIndex = 0;
            }
            break;
         case 5:
            if (chartType == 2 || chartType == 4 || chartType == 8) {
               nIndex = 1;
            }
            break;
         case 6:
            if (chartType == 2 || chartType == 4 || chartType == 8) {
               nIndex = 3;
            }
            break;
         case 7:
            if (chartType == 2 || chartType == 4 || chartType == 8) {
               nIndex = 4;
            }
            break;
         case 8:
            if (chartType == 3) {
               nIndex = 0;
            }
         }

         // An unmatched position falls back by chart type: types 0 and 1 with sub type 1 or 2 get
         // 1, types 2, 4 and 8 get 4, all others 0; for example type 2 with position 0 matches no
         // case and gets 4.
         if (nIndex < 0) {
            if ((chartType == 0 || chartType == 1) && (subType == 1 || subType == 2)) {
               nIndex = 1;
            } else if (chartType != 2 && chartType != 4 && chartType != 8) {
               nIndex = 0;
            } else {
               nIndex = 4;
            }
         }

         return nIndex;
      }
   }

   // Maps a label position combo box index back to the stored label position.
   private int tagPositionFromIndex(int index) {
      // Stays -1 when the index and chart type have no mapping, and -1 is then what
      // actionPerformed stores.
      int tagPosition = -1;
      int chartType = this.settings.getChartType();
      int subType = this.settings.getSubType();
      // This inverts computeTagPositionIndex; for example type 0 with sub type 1 and index 2 gives
      // position 2, which maps back to index 2.
      switch(index) {
      case 0:
         if (chartType == 3) {
            tagPosition = 8;
         } else if (chartType != 2 && chartType != 4 && chartType != 8) {
            if (chartType == 0 || chartType == 1) {
               if (subType == 0) {
                  tagPosition = 0;
               } else if (subType == 1 || subType == 2) {
                  tagPosition = 1;
               }
            }
         } else {
            tagPosition = 4;
         }
         break;
      case 1:
         if (chartType == 3) {
            tagPosition = 0;
         } else if (chartType != 2 && chartType != 4 && chartType != 8) {
            if (chartType == 0 || chartType == 1) {
               if (subType == 0) {
                  tagPosition = 1;
               } else if (subType == 1 || subType == 2) {
                  tagPosition = 3;
               }
            }
         } else {
            tagPosition = 5;
         }
         break;
      case 2:
         if (chartType == 3) {
            tagPosition = 1;
         } else if (chartType != 2 && chartType != 4 && chartType != 8) {
            if (chartType == 0 || chartType == 1) {
               if (subType == 0) {
                  tagPosition = 3;
               } else if (subType == 1 || subType == 2) {
                  tagPosition = 2;
               }
            }
         } else {
            tagPosition = 3;
         }
         break;
      // Case 3 has no break and runs on into case 4; for types 2, 4 and 8 it has already set 6,
      // and the negative check below keeps it, so only index 4 yields 7.
      case 3:
         if (chartType == 3) {
            tagPosition = 3;
         } else if (chartType != 2 && chartType != 4 && chartType != 8) {
            if ((chartType == 0 || chartType == 1) && subType == 0) {
               tagPosition = 2;
            }
         } else {
            tagPosition = 6;
         }
      case 4:
         if ((chartType == 2 || chartType == 4 || chartType == 8) && tagPosition < 0) {
            tagPosition = 7;
         }
         break;
      }

      return tagPosition;
   }

   public void focusGained(FocusEvent event) {
      // A thread is started only when none is running, so focus gained twice does not start a
      // second blinker.
      if (event.getSource() == this.previewPanel && this.animThread == null) {
         this.animThread = new Thread(this);
         this.animThread.start();
      }

   }

   public void focusLost(FocusEvent event) {
      if (event.getSource() == this.previewPanel) {
         // The lock matches the one in run, so hiding the cursor and interrupting cannot
         // interleave with a blink toggle.
         synchronized (this) {
            this.previewPanel.setCursorVisible(false);
            if (this.animThread != null) {
               this.animThread.interrupt();
               this.animThread = null;
            }
         }
      }

   }

   // Blinks the preview cursor every 500 ms until the thread is interrupted.
   public void run() {
      // Thread.interrupted clears the flag as it tests it, so an interrupt seen here ends the
      // loop.
      while(!Thread.interrupted()) {
         try {
            Thread.sleep(500L);
            synchronized (this) {
               // Checked under the lock: if focusLost interrupted the thread while it waited for
               // the lock, it exits without showing the cursor again after it was hidden.
               if (Thread.currentThread().isInterrupted()) {
                  break;
               }
               this.blinkState = !this.blinkState;
               this.previewPanel.setCursorVisible(this.blinkState);
            }
         } catch (InterruptedException ex) {
            // An interrupt during sleep clears the flag, so it is set again here to let the loop
            // test end the thread.
            Thread.currentThread().interrupt();
         }
      }

   }
}
