/*
 * Drives the value-based page of a conditional-format dialog: it shows a value-type combo and a
 * second row of operator and criteria controls, and it converts between those controls and a
 * RangeItem rule. setRule stores the rule and anchor cell, then selects the matching type entry.
 * Selecting a type runs applyCondition, which removes the second row and rebuilds it for that
 * type, filled from the stored rule. checkInput validates what was typed, and fillRule writes the
 * choice back, generating a formula against one anchor cell for text, date, blank and error tests.
 * The updating flag is raised during each rebuild so that events from the new combos do not start
 * another rebuild.
 */
package app.validation.condition;

import app.base.data.DataItem;
import app.calc.ReferenceUtil;
import app.calc.value.ErrorValue;
import app.sheet.core.formula.input.InputParser;
import app.sheet.model.format.RangeItem;
import app.ui.ComboBox;
import app.ui.GraphicsUtil;
import app.ui.MnemonicLabel;
import app.ui.TextBox;

import emo.doors.CellRange;
import emo.doors.names.NamedItem;
import emo.system.SystemMessages;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

public class ValidationPanel extends RulePanelBase implements ActionListener {
   private ComboBox valueTypeBox;
   /**
    * Operator combo for the second row, created again by each build method; it stays null until a
    * number, text or date layout has been built, and fillRule allows for that.
    */
   private ComboBox operatorBox;
   private TextBox criteriaBox;
   /**
    * Holds the upper value for the between and not-between operators. Removing it keeps the
    * instance, so the other methods test its parent and visibility rather than null.
    */
   private TextBox secondCriteriaBox;
   private MnemonicLabel rangeLabel;
   private MnemonicLabel promptLabel;
   /**
    * Rule being edited, possibly null; only a rule whose kind is 4 fills the rebuilt controls.
    */
   private RangeItem rule;
   private ConditionContext context;
   /**
    * Anchor cell and indexes passed to ConditionContext.toText; a negative column or row makes
    * buildFormula use the selected ranges instead.
    */
   private int column;
   private int row;
   private int sheetIndex;
   private int formatIndex;
   /**
    * Set while controls are rebuilt so that actionPerformed ignores any events fired while the new
    * combos are filled and selected.
    */
   private boolean updating;

   /**
    * Builds only the prompt label and the value-type combo; applyCondition adds the second row
    * later. The preferred height ends at 66 (6 + 25 + 35).
    */
   public ValidationPanel(ConditionContext context) {
      this.context = context;
      int x = 10;
      int y = 6;
      this.promptLabel = new MnemonicLabel("只为满足以下条件的单元格设置格式(O):", 'O');
      this.promptLabel.addTo(this, x, y);
      y = y + 25;
      String[] typeItems = new String[]{"单元格值", "特定文本", "发生日期", "空值", "无空值", "错误", "无错误"};
      this.valueTypeBox = new ComboBox(typeItems, 98);
      this.valueTypeBox.setLabel(this.promptLabel);
      this.valueTypeBox.addTo(this, x, y, null, -1, context.owner);
      this.valueTypeBox.setName("Cell Value Box");
      this.valueTypeBox.addActionListener(this);
      y += 35;
      this.setPreferredSize(new Dimension(556, y));
   }

   private void showCriteriaBox() {
      int index = this.operatorBox.getSelectedIndex();
      int x = 216;
      int y = 31;
      // Operators 0 and 1 (between, not between) need two 150-wide boxes with the range label
      // between them; every other operator widens the single box to 330.
      if (index != 0 && index != 1) {
         GraphicsUtil.place(this.criteriaBox, this, x, this.criteriaBox.getY(), 330, 20);
         this.criteriaBox.setVisible(true);
      } else {
         GraphicsUtil.place(this.criteriaBox, this, x, this.criteriaBox.getY(), 150, 20);
         this.criteriaBox.setVisible(true);
         this.rangeLabel.setVisible(true);
         // The second box is reused if it is still in this panel; otherwise removeCriteriaControls
         // has taken it out or it was never built.
         if (this.secondCriteriaBox != null && this.secondCriteriaBox.getParent() == this) {
            this.secondCriteriaBox.setVisible(true);
         } else {
            if (this.secondCriteriaBox == null) {
               String text = "";
               if (this.rule != null && this.rule.getKind() == 4) {
                  Object value = this.rule.getSecondFormula();
                  if (value != null) {
                     text = ConditionContext.toText(value, this.column, this.row, this.context.sheet, this.sheetIndex, this.formatIndex);
                  }
               }

               // A new second box starts with the stored rule's second formula as text. It is
               // added at x 396 (216 + 180), the same position buildNumberConditions uses.
               this.secondCriteriaBox = new TextBox(text, 150, 4112);
               this.secondCriteriaBox.setFormulaInput(true);
               this.secondCriteriaBox.setName("Criteria Box");
            } else {
               this.secondCriteriaBox.setVisible(true);
            }

            x += 180;
            this.secondCriteriaBox.addTo(this, x, y, null, -1, this.context.owner);
            this.revalidate();
            this.repaint();
         }

      }
   }

   /**
    * Hides the range controls so that showCriteriaBox can show again only what the new operator
    * needs.
    */
   private void hideCriteriaBox() {
      this.rangeLabel.setVisible(false);
      this.criteriaBox.setVisible(false);
      if (this.secondCriteriaBox != null) {
         this.secondCriteriaBox.setVisible(false);
      }

   }

   /**
    * Maps a value-type combo index to a rule type code and skips type 1: index 0 stays 0 and
    * indexes 1 to 6 become 2 to 7, so the blank entry at index 3 gives type 4. An unknown index
    * gives -1.
    */
   private int toRuleType(int index) {
      switch(index) {
      case 0:
         return 0;
      case 1:
         return 2;
      case 2:
         return 3;
      case 3:
         return 4;
      case 4:
         return 5;
      case 5:
         return 6;
      case 6:
         return 7;
      default:
         return -1;
      }
   }

   /**
    * Inverse of toRuleType, used by setRule; type 1, or any code outside 0 and 2 to 7, gives -1.
    */
   private int toTypeComboIndex(int type) {
      switch(type) {
      case 0:
         return 0;
      case 2:
         return 1;
      case 3:
         return 2;
      case 4:
         return 3;
      case 5:
         return 4;
      case 6:
         return 5;
      case 7:
         return 6;
      default:
         return -1;
      }
   }

   /**
    * Turns an operator combo index into the stored operator code. Number operators keep 0 to 7,
    * text operators are offset to 22 to 25, and date periods to 26 to 35, so today at index 1
    * becomes 27. Type 4 gives 3 and the other types give -1.
    */
   private int toOperatorCode(int type, int operatorIndex) {
      switch(type) {
      case 0:
         return operatorIndex;
      case 2:
         return 22 + operatorIndex;
      case 3:
         return 26 + operatorIndex;
      case 4:
         return 3;
      default:
         return -1;
      }
   }

   /**
    * Undoes the offsets of toOperatorCode for types 0, 2 and 3; for example, code 24 on a text
    * rule returns index 2. Any other type returns -1.
    */
   private int toOperatorIndex(int type, int operatorCode) {
      switch(type) {
      case 0:
         return operatorCode;
      case 2:
         return operatorCode - 22;
      case 3:
         return operatorCode - 26;
      default:
         return -1;
      }
   }

   /**
    * A change of value type rebuilds the whole second row. A change of operator is handled only
    * for cell-value rules, where it switches between one and two criteria boxes.
    */
   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (!this.updating) {
         int type = this.toRuleType(this.valueTypeBox.getSelectedIndex());
         if (source == this.valueTypeBox) {
            if (type != -1) {
               this.applyCondition(type);
            }
         } else if (type == 0 && source == this.operatorBox) {
            this.hideCriteriaBox();
            this.showCriteriaBox();
            this.revalidate();
            this.repaint();
         }

      }
   }

   /**
    * Stores the rule and anchor. For a rule of the selected kind it selects the combo entry for
    * the rule's type and relies on that entry's action event to reach applyCondition. A null rule
    * or a rule of another kind resets to the cell-value layout.
    */
   @Override
   protected void setRule(RangeItem rule, int selected, int column, int row, int sheetIndex, int formatIndex) {
      this.rule = rule;
      this.column = column;
      this.row = row;
      this.sheetIndex = sheetIndex;
      this.formatIndex = formatIndex;
      if (this.rule != null) {
         if (this.rule.getKind() == selected) {
            this.valueTypeBox.setSelectedIndex(this.toTypeComboIndex(this.rule.getType()));
         } else {
            this.applyCondition(0);
         }
      } else {
         this.applyCondition(0);
      }

   }

   /**
    * Returns true when no criteria box is showing, as for date, blank and error rules. Otherwise
    * the first box must parse. When the second box is visible it must also parse, and both must
    * hold text; if not, the warning is shown and focus moves to an empty box.
    */
   @Override
   protected boolean checkInput() {
      if (this.criteriaBox != null && this.criteriaBox.isVisible() && this.criteriaBox.getParent() == this) {
         if (this.secondCriteriaBox == null) {
            return this.validateCriteria(this.criteriaBox);
         } else if (this.validateCriteria(this.criteriaBox) && (!this.secondCriteriaBox.isVisible() || this.validateCriteria(this.secondCriteriaBox))) {
            if (this.secondCriteriaBox.isVisible()) {
               String text = this.criteriaBox.getInputText();
               boolean empty1 = text == null || text.length() == 0;
               text = this.secondCriteriaBox.getInputText();
               boolean empty2 = text == null || text.length() == 0;
               if (empty1 || empty2) {
                  SystemMessages.show("w10286");
                  // Focus goes to the second box only when the first box has text.
                  if (!empty1) {
                     this.secondCriteriaBox.textField.requestFocus();
                  } else {
                     this.criteriaBox.textField.requestFocus();
                  }

                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Parses the box text as cell input against the sheet's active cell. Empty or whitespace text
    * shows the warning and fails. A null parse result only refocuses the box. An error result
    * passes only when the text starts with @.
    */
   private boolean validateCriteria(TextBox criteriaBox) {
      String criteria = criteriaBox.getInputText();
      if (criteria != null && criteria.trim().length() != 0) {
         Object value = InputParser.parse(criteria, this.context.sheet, this.context.sheet.getActiveRow(), this.context.sheet.getActiveColumn());
         if (value == null) {
            criteriaBox.textField.requestFocus();
            return false;
         } else if (value instanceof ErrorValue) {
            if (criteria.startsWith("@")) {
               return true;
            } else {
               SystemMessages.show("w10286");
               return false;
            }
         } else {
            // When the parser returns the input as a string with a leading apostrophe, the box is
            // rewritten to that form, so input abc becomes 'abc.
            if (value instanceof String && value.equals("'" + criteria)) {
               criteriaBox.setInputText("'" + criteria);
            }

            return true;
         }
      } else {
         SystemMessages.show("w10286");
         return false;
      }
   }

   /**
    * True for a DataItem wrapping a NamedItem, or for a non-empty string that NamedItem.find
    * resolves; false for anything else, including null.
    */
   public static boolean isCellValue(Object value) {
      if (value instanceof DataItem && ((DataItem)value).getValue() instanceof NamedItem) {
         return true;
      } else {
         if (value instanceof String) {
            String text = (String)value;
            if (text == null || text.length() == 0) {
               return false;
            }

            if (NamedItem.find(text) != null) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Kind is always set to 4, and type comes from the value-type combo. Cell-value rules store the
    * typed criteria with outer quotes stripped, plus the second value only for operator codes 0
    * and 1. Text rules keep the raw text and a generated formula. Date, blank and error rules
    * store only a generated formula, and blank and error rules get no operator.
    */
   @Override
   public RangeItem fillRule(RangeItem field) {
      int type = this.toRuleType(this.valueTypeBox.getSelectedIndex());
      field.setKind(4);
      field.setType(type);
      int operatorCode = this.toOperatorCode(type, this.operatorBox == null ? -1 : this.operatorBox.getSelectedIndex());
      switch(type) {
      case 0:
         field.setOperator(operatorCode);
         field.setFirstFormula(this.stripQuotes(this.criteriaBox.getInputText()));
         if (operatorCode == 0 || operatorCode == 1) {
            field.setSecondFormula(this.stripQuotes(this.secondCriteriaBox.getInputText()));
         }
         break;
      case 2:
         field.setOperator(operatorCode);
         String criteria = this.criteriaBox.getInputText();
         field.setText(criteria);
         field.setFirstFormula(this.buildFormula(type, operatorCode, criteria));
         break;
      case 3:
         field.setOperator(operatorCode);
         field.setFirstFormula(this.buildFormula(type, operatorCode, null));
         break;
      case 4:
      case 5:
      case 6:
      case 7:
         field.setFirstFormula(this.buildFormula(type, operatorCode, null));
      }

      return field;
   }

   /**
    * An unknown type returns before revalidating and leaves the current controls in place.
    */
   protected void applyCondition(int ruleType) {
      switch(ruleType) {
      case 0:
         this.buildNumberConditions(ruleType);
         break;
      case 2:
         this.buildTextConditions(ruleType);
         break;
      case 3:
         this.buildDateConditions(ruleType);
         break;
      case 4:
      case 5:
      case 6:
      case 7:
         this.buildBlankConditions(ruleType);
         break;
      default:
         return;
      }

      this.revalidate();
      this.repaint();
   }

   /**
    * The operator index comes from the rule only when its type matches. The first value comes from
    * the rule's text if it has any, otherwise from its first formula when the types match. The
    * second value is read from the second formula whatever the type.
    */
   private void buildNumberConditions(int ruleType) {
      this.updating = true;
      this.removeCriteriaControls(0);
      int index = 0;
      int x = 10;
      int y = 31;
      String value1 = "";
      String value2 = "";
      if (this.rule != null && this.rule.getKind() == 4) {
         int type = this.rule.getType();
         index = ruleType == type ? this.toOperatorIndex(this.rule.getType(), this.rule.getOperator()) : 0;
         if (this.rule.getText() != null && this.rule.getText().length() != 0) {
            value1 = this.rule.getText();
         } else if (type == ruleType) {
            Object value = this.rule.getFirstFormula();
            if (value != null) {
               value1 = ConditionContext.toText(value, this.column, this.row, this.context.sheet, this.sheetIndex, this.formatIndex);
            }
         }

         Object value = this.rule.getSecondFormula();
         if (value != null) {
            value2 = ConditionContext.toText(value, this.column, this.row, this.context.sheet, this.sheetIndex, this.formatIndex);
         }
      }

      String[] options = new String[]{"介于", "未介于", "等于", "不等于", "大于", "小于", "大于或等于", "小于或等于"};
      // Controls sit at x 113 (combo), 216 (first box), 371 (label) and 396 (second box).
      x += 103;
      this.operatorBox = new ComboBox(options, 98);
      this.operatorBox.addTo(this, x, y, null, -1, this.context.owner);
      this.operatorBox.setName("Condition Box");
      this.operatorBox.addActionListener(this);
      x += 103;
      this.operatorBox.setSelectedIndex(index);
      // Between and not between (index 0 or 1) share the row with a second box, so the first box
      // is narrowed to 150.
      int width = index <= 1 ? 150 : 330;
      this.criteriaBox = new TextBox(value1, width, 4112);
      this.criteriaBox.setFormulaInput(true);
      this.criteriaBox.setName("Criteria Box");
      this.criteriaBox.addTo(this, x, y, null, 0, this.context.owner);
      x += 155;
      this.rangeLabel = new MnemonicLabel("到");
      this.rangeLabel.addTo(this, x, y);
      this.rangeLabel.setVisible(index <= 1);
      x += 25;
      if (index <= 1) {
         this.secondCriteriaBox = new TextBox(value2, 150, 4112);
         this.secondCriteriaBox.setFormulaInput(true);
         this.secondCriteriaBox.setName("Criteria Box");
         this.secondCriteriaBox.addTo(this, x, y, null, -1, this.context.owner);
      }

      this.updating = false;
   }

   /**
    * Builds the text-test row with one 330-wide box. Coming from a stored cell-value rule, its
    * first formula is carried over as text; any other kind-4 rule supplies its stored text.
    */
   private void buildTextConditions(int ruleType) {
      this.updating = true;
      this.removeCriteriaControls(0);
      int index = 0;
      int x = 10;
      int y = 31;
      String text = "";
      if (this.rule != null && this.rule.getKind() == 4) {
         int type = this.rule.getType();
         index = ruleType == type ? this.toOperatorIndex(this.rule.getType(), this.rule.getOperator()) : 0;
         if (type == 0) {
            Object value = this.rule.getFirstFormula();
            if (value != null) {
               text = ConditionContext.toText(value, this.column, this.row, this.context.sheet, this.sheetIndex, this.formatIndex);
            }
         } else {
            text = this.rule.getText();
         }
      }

      String[] options = new String[]{"包含", "不包含", "始于", "止于"};
      x += 103;
      this.operatorBox = new ComboBox(options, 98);
      this.operatorBox.addTo(this, x, y, null, -1, this.context.owner);
      this.operatorBox.setName("Condition Box");
      this.operatorBox.addActionListener(this);
      x += 103;
      this.operatorBox.setSelectedIndex(index);
      this.criteriaBox = new TextBox(text, 330, 4112);
      this.criteriaBox.setFormulaInput(true);
      this.criteriaBox.setName("Criteria Box");
      this.criteriaBox.addTo(this, x, y, null, 0, this.context.owner);
      this.updating = false;
   }

   /**
    * Date periods take no typed value, so only the operator combo is built.
    */
   private void buildDateConditions(int ruleType) {
      this.updating = true;
      this.removeCriteriaControls(0);
      int index = 0;
      int x = 10;
      int y = 31;
      if (this.rule != null && this.rule.getKind() == 4) {
         index = ruleType == this.rule.getType() ? this.toOperatorIndex(this.rule.getType(), this.rule.getOperator()) : 0;
      }

      String[] options = new String[]{"昨天", "今天", "明天", "最近7天", "上周", "本周", "下周", "上月", "本月", "下月"};
      x += 103;
      this.operatorBox = new ComboBox(options, 98);
      this.operatorBox.addTo(this, x, y, null, -1, this.context.owner);
      this.operatorBox.setName("Condition Box");
      this.operatorBox.addActionListener(this);
      x += 103;
      this.operatorBox.setSelectedIndex(index);
      this.updating = false;
   }

   /**
    * Blank and error tests have neither operator nor value, so the second row is only cleared.
    */
   private void buildBlankConditions(int ruleType) {
      this.updating = true;
      this.removeCriteriaControls(0);
      this.updating = false;
   }

   /**
    * Mode 0 removes every second-row control, and mode 1 removes only the second box and the range
    * label. Removed boxes are also hidden because they stay referenced, and checkInput and
    * showCriteriaBox check their visibility and parent.
    */
   private void removeCriteriaControls(int mode) {
      if (mode == 0) {
         if (this.operatorBox != null && this.operatorBox.getParent() == this) {
            this.remove(this.operatorBox);
         }

         if (this.criteriaBox != null && this.criteriaBox.getParent() == this) {
            this.remove(this.criteriaBox);
            this.criteriaBox.setVisible(false);
         }

         if (this.secondCriteriaBox != null && this.secondCriteriaBox.getParent() == this) {
            this.remove(this.secondCriteriaBox);
            this.secondCriteriaBox.setVisible(false);
         }

         if (this.rangeLabel != null && this.rangeLabel.getParent() == this) {
            this.remove(this.rangeLabel);
         }
      } else if (mode == 1) {
         if (this.secondCriteriaBox != null && this.secondCriteriaBox.getParent() == this) {
            this.remove(this.secondCriteriaBox);
            this.secondCriteriaBox.setVisible(false);
         }

         if (this.rangeLabel != null && this.rangeLabel.getParent() == this) {
            this.remove(this.rangeLabel);
         }
      }

   }

   /**
    * Strips a leading =" and a trailing quote so that a quoted string formula is stored as plain
    * text; for example ="abc" becomes abc. Text of three characters or fewer, such as ="", is
    * returned unchanged.
    */
   private String stripQuotes(String text) {
      if (text != null && text.length() > 3 && text.charAt(0) == '=' && text.charAt(1) == '"' && text.charAt(text.length() - 1) == '"') {
         text = text.substring(2, text.length() - 1);
      }

      return text;
   }

   /**
    * Generates the rule formula against one cell. That cell is the panel's row and column when
    * both are non-negative. Otherwise it is the smallest start row and the smallest start column
    * over the selected ranges, found by lowering the large starting bounds range by range. minRow
    * carries the row and maxRow the column.
    */
   private String buildFormula(int ruleType, int operatorCode, String criteria) {
      int minRow = 1048575;
      int maxRow = 16383;
      if (this.column >= 0 && this.row >= 0) {
         minRow = this.row;
         maxRow = this.column;
      } else {
         // no cell given: use the top-left corner of the selected ranges
         Vector selections = this.context.sheet.getSelectedRanges();
         Iterator iterator = selections.iterator();

         while(iterator.hasNext()) {
            CellRange range = (CellRange)iterator.next();
            if (range.getStartRow() < minRow) {
               minRow = range.getStartRow();
            }

            if (range.getStartColumn() < maxRow) {
               maxRow = range.getStartColumn();
            }
         }
      }

      // Single-cell reference built from that row and column, inserted into every generated
      // formula.
      String s = ReferenceUtil.toReference(minRow, maxRow, minRow, maxRow);
      switch(ruleType) {
      case 0:
      case 1:
      default:
         break;
      case 2:
         // Text that starts with + or = is used as an expression with that sign dropped. Text that
         // starts with - is used as it is, and anything else is quoted, so abc becomes "abc" and
         // =A1 becomes A1.
         if (!criteria.startsWith("+") && !criteria.startsWith("=")) {
            if (!criteria.startsWith("-")) {
               criteria = "\"" + criteria + "\"";
            }
         } else {
            criteria = criteria.substring(1);
         }

         // Contains and does-not-contain rely on SEARCH raising an error when the text is absent.
         // Begins-with and ends-with compare the LEFT or RIGHT part of the cell, as long as the
         // criteria, so begins with "ab" gives =LEFT(ref,LEN("ab"))="ab".
         switch(operatorCode) {
         case 22:
            criteria = new StringBuffer("=NOT(ISERROR(SEARCH(")
                  .append(criteria)
                  .append(",")
                  .append(s)
                  .append(")))")
                  .toString();
            break;
         case 23:
            criteria = new StringBuffer("=ISERROR(SEARCH(")
                  .append(criteria)
                  .append(",")
                  .append(s)
                  .append("))")
                  .toString();
            break;
         case 24:
            criteria = new StringBuffer("=LEFT(")
                  .append(s)
                  .append(",LEN(")
                  .append(criteria)
                  .append("))=")
                  .append(criteria)
                  .toString();
            break;
         case 25:
            criteria = new StringBuffer("=RIGHT(")
                  .append(s)
                  .append(",LEN(")
                  .append(criteria)
                  .append("))=")
                  .append(criteria)
                  .toString();
         }
         break;
      case 3:
         // Date tests drop the time part with FLOOR or ROUNDDOWN before comparing with TODAY().
         // The last-7-days test accepts a difference of 0 to 6 days, and the week tests shift by
         // WEEKDAY(TODAY()). The month tests compare month and year, using EDATE to step one month
         // back or forward.
         switch(operatorCode) {
         case 26:
            criteria = new StringBuffer("=FLOOR(")
                  .append(s)
                  .append(",1)=TODAY()-1")
                  .toString();
            break;
         case 27:
            criteria = new StringBuffer("=FLOOR(")
                  .append(s)
                  .append(",1)=TODAY()")
                  .toString();
            break;
         case 28:
            criteria = new StringBuffer("=FLOOR(")
                  .append(s)
                  .append(",1)=TODAY()+1")
                  .toString();
            break;
         case 29:
            criteria = new StringBuffer("=AND(TODAY()-FLOOR(")
                  .append(s)
                  .append(",1)<=6,FLOOR(")
                  .append(s)
                  .append(",1)<=TODAY())")
                  .toString();
            break;
         case 30:
            criteria = new StringBuffer("=AND(TODAY()-ROUNDDOWN(")
                  .append(s)
                  .append(",0)>=(WEEKDAY(TODAY())),TODAY()-ROUNDDOWN(")
                  .append(s)
                  .append(",0)<(WEEKDAY(TODAY())+7))")
                  .toString();
            break;
         case 31:
            criteria = new StringBuffer("=AND(TODAY()-ROUNDDOWN(")
                  .append(s)
                  .append(",0)<=WEEKDAY(TODAY())-1,ROUNDDOWN(")
                  .append(s)
                  .append(",0)-TODAY()<=7-WEEKDAY(TODAY()))")
                  .toString();
            break;
         case 32:
            criteria = new StringBuffer("=AND(ROUNDDOWN(")
                  .append(s)
                  .append(",0)-TODAY()>(7-WEEKDAY(TODAY())),ROUNDDOWN(")
                  .append(s)
                  .append(",0)-TODAY()<(15-WEEKDAY(TODAY())))")
                  .toString();
            break;
         case 33:
            criteria = new StringBuffer("=AND(MONTH(")
                  .append(s)
                  .append(")=MONTH(EDATE(TODAY(),0-1)),YEAR(")
                  .append(s)
                  .append(")=YEAR(EDATE(TODAY(),0-1)))")
                  .toString();
            break;
         case 34:
            criteria = new StringBuffer("=AND(MONTH(")
                  .append(s)
                  .append(")=MONTH(TODAY()),YEAR(")
                  .append(s)
                  .append(")=YEAR(TODAY()))")
                  .toString();
            break;
         case 35:
            criteria = new StringBuffer("=AND(MONTH(")
                  .append(s)
                  .append(")=MONTH(EDATE(TODAY(),0+1)),YEAR(")
                  .append(s)
                  .append(")=YEAR(EDATE(TODAY(),0+1)))")
                  .toString();
         }
         break;
      // Blank means the trimmed text has length 0, so a cell holding only spaces counts as blank.
      case 4:
         criteria = new StringBuffer("=LEN(TRIM(").append(s).append("))=0").toString();
         break;
      case 5:
         criteria = new StringBuffer("=LEN(TRIM(").append(s).append("))>0").toString();
         break;
      // Error tests wrap the reference in ISERROR, negated for the no-error type.
      case 6:
         criteria = new StringBuffer("=ISERROR(").append(s).append(")").toString();
         break;
      case 7:
         criteria = new StringBuffer("=NOT(ISERROR(").append(s).append("))").toString();
      }

      // For types 0 and 1 the criteria argument is returned unchanged.
      return criteria;
   }
}
