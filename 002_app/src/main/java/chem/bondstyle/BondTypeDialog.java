/*
 * Hosts a BondEditorPanel with OK and Cancel buttons, adds a BondLegendPanel for the electronic
 * style, and shows itself from its constructor. The three-argument constructor starts a new style
 * from defaults built in buildControls. The five-argument constructor edits the given arrays with
 * the panel in highlighted mode. On OK, actionPerformed takes the panel's arrays and clears
 * markers that the chosen style cannot show; any other button sets resultBonds to null. Callers
 * then read the results through the getters.
 */
package chem.bondstyle;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.MnemonicLabel;
import app.ui.ToolButton;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 显示交互式的键样式编辑器。
 *
 */
public class BondTypeDialog
    extends BaseDialog
    implements ActionListener
{
  /**
   * 最终的键样式
   */
  private byte[] resultBonds;
  private byte[] resultMarkers;

  /**
   * 交互式键样式编辑器
   */
  private BondEditorPanel bondPanel;
  private int dialogHeight;
  private int contentHeight;
  /**
   * Static, so the value each init call returns is kept and passed to the next dialog's init call.
   */
  private static int layoutId;

  /**
   * 新建键样式的对话框
   * @param frame Frame
   * @param modal boolean
   * @param style int
   */
  public BondTypeDialog(Frame frame, boolean modal, int style)
  {
    // A nonzero mark selects new-style mode; only zero versus nonzero is tested.
    this(frame, modal, null, null, 1, style);
  }

  /**
   * 转换给定键样式的对话框
   * @param frame Frame
   * @param modal boolean
   * @param bonds byte[]
   * @param markers byte[]
   * @param style int
   */
  public BondTypeDialog(Frame frame, boolean modal, byte[] bonds, byte[] markers,
                        int style)
  {
    this(frame, modal, bonds, markers, 0, style);
  }

  /**
   * 创建交互式键样式对话框。
   * @param frame Frame
   * @param modal boolean
   * @param bonds byte[]
   * @param markers byte[]
   * @param mark int
   * @param style int
   */
  public BondTypeDialog(Frame frame, boolean modal, byte[] bonds, byte[] markers,
                        int mark, int style)
  {

    super(frame, modal);
    // New-style titles are set before layout; conversion titles are set after buildControls below.
    if (mark != 0)
    { //新建键样式
      if (style == 0)
      {
        setTitle("链状结构类型");
      }
      else
      {
        setTitle("电子式类型");
      }
    }
    this.setSize(245, 195);
    this.setResizable(false);
    //组件排列
    buildControls(style);
    // This must run after buildControls, which creates bondPanel. The given arrays replace the
    // defaults, and because the panel keeps references, edits land in the caller's own arrays.
    if (mark == 0)
    { //转换给定的键样式
      if (style == 0)
      {
        setTitle("链状结构类型转换");
      }
      else
      {
        setTitle("电子式类型转换");
      }
      resultBonds = bonds;
      resultMarkers = markers;
      bondPanel.setBonds(resultBonds);
      bondPanel.setMarkers(resultMarkers);
      bondPanel.highlighted = true;
      bondPanel.repaint();
    }
    // For a modal dialog, show blocks until the dialog closes, so the constructor returns only
    // after the user has chosen and the getters are ready.
    this.show();
  }

  private void buildControls(int style)
  {

    dialogHeight = 194;
    int h = 1;
    if (style == 0)
    {
      // Chain defaults: every direction has style 2 and every marker is set.
      bondPanel = new BondEditorPanel(
          new byte[] {
          1, 1, 1, 1, 1, 1, 1, 1, 1},
          new byte[] {
          2, 2, 2, 2, 2, 2, 2, 2},
          style);
    }
    else
    {
      // Markers 2, 4, 6 and 8 check directions 1, 3, 5 and 7, the four the electronic layout
      // draws; every bond starts at style 0.
      byte markers[] = new byte[9];
      markers[0] = 1;
      markers[2] = 1;
      markers[4] = 1;
      markers[6] = 1;
      markers[8] = 1;
      bondPanel = new BondEditorPanel(markers, new byte[8],
                                      style);
    }

    int startY = 0, edge = 0, btnWidth = 120, btnHeight = 10;
    // 90 by 90 is the size that BondEditorPanel's hard-coded hit regions are laid out for.
    GraphicsUtil.place(bondPanel, contentPanel, edge, startY,
                                        90, 90);

    okButton = new DialogButton("确定", contentPanel, btnWidth, btnHeight,
                                           this);
    okButton.addActionListener(this);
    // Cancel sits below OK, at 10 + OK height + 10.
    btnHeight += (okButton.getHeight() + 10);
    cancelButton = new DialogButton("取消", contentPanel, btnWidth, btnHeight,
                                            this);
    cancelButton.addActionListener(this);
    int textEdge = 2;
    // The description starts 5 pixels below the editor panel.
    int textStartY = bondPanel.getHeight() + 5;
    MnemonicLabel desc;
    dialogHeight = 194;
    if (style == 0)
    { //链状结构
      desc = new MnemonicLabel("单击键线可以改变键线类型。",
                                         contentPanel, textEdge,
                                         textStartY, dialogHeight,
                                         20 * h);
    }
    else
    {
      desc = new MnemonicLabel("单击点或叉号改变类型。", contentPanel,
                                         textEdge, textStartY,
                                         dialogHeight, 20 * h);
    }

    // Content height is the editor's 90 plus the label, and the electronic legend adds 46 more.
    contentHeight = 90 + desc.getHeight();
    if (style != 0)
    { //电子式的图例
      BondLegendPanel legend = new BondLegendPanel();
      for (ToolButton b : legend.getBondButtons())
      { // 按钮透明，露出其下的图例
        // Unfilled buttons let the legend samples painted beneath them show through.
        b.setContentAreaFilled(false);
      }
      GraphicsUtil.place(legend, contentPanel, textEdge, contentHeight, 160, 46);
      contentHeight += 46;
    }

    //调整对话框的尺寸
    layoutId = init(layoutId,
                                               dialogHeight, contentHeight);

  }

  public void actionPerformed(ActionEvent evt)
  {

    if (evt.getSource() == okButton)
    {
      // These are the panel's live arrays, so the markers are cleared in place.
      resultBonds = bondPanel.getBonds();
      resultMarkers = bondPanel.getMarkers();
      // A chain bond of style 0, or an electronic bond of style 2, cannot show a check, so its
      // marker at index i + 1 is cleared to match what was drawn.
      for (int i = 0; i < resultBonds.length; i++)
      {
        if (bondPanel.mode == 0)
        {
          resultMarkers[i + 1] = (resultBonds[i] == 0) ?
              (byte) 0 : resultMarkers[i + 1];
        }
        else
        {
          resultMarkers[i + 1] = (resultBonds[i] == 2) ?
              (byte) 0 : resultMarkers[i + 1];
        }
      }
    }
    else
    {
      // Any source other than OK, including Cancel, leaves resultBonds null to signal no result;
      // resultMarkers is left as it was.
      resultBonds = null;
    }
    close();

  }

  /**
   * Null after Cancel, and also null in new-style mode until OK is pressed.
   */
  public byte[] getResultBonds()
  {
    return resultBonds;
  }

  /**
   * In new-style mode this is null until OK; in conversion mode it is the caller's array from the
   * start.
   */
  public byte[] getResultMarkers()
  {
    return resultMarkers;
  }

}
