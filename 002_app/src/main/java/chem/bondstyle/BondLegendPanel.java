/*
 * Paints five bond-style samples in two rows using BondPainter's left and right halves, beneath
 * six 20-pixel ToolButtons that the owning dialog makes transparent. The button grid (x 3, 55,
 * 107; y 1 and 26) follows the drawing origins (x 1, 53, 105; y 1 and 26) with a 2-pixel shift, so
 * a change to one grid needs the same change to the other.
 */
package chem.bondstyle;

import chem.editor.render.BondPainter;
import app.ui.LayoutPanel;
import app.ui.ToolButton;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * 显示键样式的工具栏。
 *
 */
public class BondLegendPanel
    extends LayoutPanel
{
  /**
   * Six buttons are created and handed out through getBondButtons; this class adds no listeners to
   * them.
   */
  private ToolButton[] bondButtons = new ToolButton[6];

  public BondLegendPanel()
  {
    for (int i = 0; i < 6; i++)
    {
      bondButtons[i] = new ToolButton();
    }

    int startX = 3, startY = 1;
    bondButtons[0].setBounds(startX, startY, 20, 20);
    // The 52-pixel step equals wid * 2 in paintComponent, so each button stays over its sample.
    startX += 52;
    bondButtons[1].setBounds(startX, startY, 20, 20);
    startX += 52;
    bondButtons[2].setBounds(startX, startY, 20, 20);

    startX = 3;
    // The 25-pixel row step matches hei + 5 in paintComponent.
    startY += 25;
    bondButtons[3].setBounds(startX, startY, 20, 20);
    startX += 52;
    bondButtons[4].setBounds(startX, startY, 20, 20);
    startX += 52;
    bondButtons[5].setBounds(startX, startY, 20, 20);
    for (int i = 0; i < 6; i++)
    {
      add(bondButtons[i]);
    }

  }

  /**
   * 实现工具栏绘图
   * @param g Graphics
   */
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // Each sample is 26 by 20. The left part spans x to x + 6 (26 / 4), the right part spans x +
    // 19 to x + 26, and the last argument is the style code.
    int wid = 26, hei = 20;
    int startX = 1, startY = 1;
    Graphics2D g2d = (Graphics2D) g;
    //第一行：样式5、0、1
    BondPainter.drawLeftPart(g2d, startX, startY, startX + wid / 4, startY + hei,
                                    1.0f, 5);
    BondPainter.drawRightPart(g2d, startX + wid * 3 / 4, startY,
                                         startX + wid, startY + hei, 1.0f,
                                         5);
    // The samples advance by 52, giving origins 1, 53 and 105 in the first row.
    startX += wid * 2;
    BondPainter.drawLeftPart(g2d, startX, startY, startX + wid / 4, startY + hei,
                                    1.0f, 0);
    BondPainter.drawRightPart(g2d, startX + wid * 3 / 4, startY,
                                         startX + wid, startY + hei, 1.0f,
                                         0);
    startX += wid * 2;
    BondPainter.drawLeftPart(g2d, startX, startY, startX + wid / 4, startY + hei,
                                    1.0f, 1);
    BondPainter.drawRightPart(g2d, startX + wid * 3 / 4, startY,
                                         startX + wid, startY + hei, 1.0f,
                                         1);

    startX = 1;
    // The second row starts 25 lower, at y 26, and shows styles 4 and 3.
    startY += (hei + 5);
    //第二行：样式4、3
    BondPainter.drawLeftPart(g2d, startX, startY, startX + wid / 4, startY + hei,
                                    1.0f, 4);
    BondPainter.drawRightPart(g2d, startX + wid * 3 / 4, startY,
                                         startX + wid, startY + hei, 1.0f,
                                         4);
    startX += wid * 2;
    BondPainter.drawLeftPart(g2d, startX, startY, startX + wid / 4, startY + hei,
                                    1.0f, 3);
    BondPainter.drawRightPart(g2d, startX + wid * 3 / 4, startY,
                                         startX + wid, startY + hei, 1.0f,
                                         3);

  }

  /**
   * Returns the internal array itself, so the caller can restyle the same buttons this panel has
   * added.
   */
  public ToolButton[] getBondButtons()
  {
    return bondButtons;
  }
}
