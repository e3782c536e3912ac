/*
 * Draws an eight-direction bond-style editor around a central carbon box and turns mouse presses
 * into edits of two arrays: bonds holds one style code per direction (0 top-left, then clockwise
 * to 7 left), and markers holds one check flag per direction at index direction plus one.
 * paintComponent recomputes the box and cell geometry from the current size on every paint and
 * passes it to drawChainLayout or drawElectronicLayout according to mode. hitTest uses hard-coded
 * regions that match that geometry for a 90 by 90 panel. A press increments a bond's style or
 * toggles a marker and sets selectedBond so the pressed cell paints grey; a release clears it.
 * While highlighted is true, every cell is shaded, markers are locked, and checked bonds skip the
 * style that cannot carry a check.
 */
package chem.bondstyle;

import chem.editor.render.BondPainter;
import chem.editor.render.StrokeFactory;
import app.ui.LayoutPanel;
import app.util.ColorUtil;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

/**
 * 共价键样式编辑面板：交互式共价键样式编辑器，负责绘制和鼠标事件处理。
 *
 */
public class BondEditorPanel extends LayoutPanel
{
  /**
   * 方框的坐标和尺寸
   */
  int boxLeft;
  /**
   * The four box fields are rewritten by each paintComponent call, and hitTest reads them, so
   * hit-testing uses the geometry from the most recent paint.
   */
  int boxTop;
  int boxRight;
  int boxBottom;

  /**
   * 面板的尺寸
   */
  int panelWidth;
  /**
   * Copied from getWidth and getHeight during paint; the layout methods use these rather than
   * querying the size again.
   */
  int panelHeight;

  /**
   * 键符的宽和高
   */
  int cellWidth;
  /**
   * The side of each direction cell, equal to the box side minus 4; at 90 by 90 this is 55 - 35 -
   * 4 = 16, the size hitTest's constants assume.
   */
  int cellHeight;

  /**
   * 键的样式数组
   */
  byte[] bonds;

  /**
   * 当前选中的键号
   */
  int selectedBond;

  /**
   * 各键的勾选标记，下标为键号加一，０位置上的值没有意义
   */
  byte[] markers;

  /**
   * 是否处于类型转换模式（此时键符显示为灰色，勾选标记不可更改）
   */
  boolean highlighted;

  /**
   * 键的绘制模式：0 为链状结构，1 为电子式
   */
  int mode;

  /**
   * 创建键样式编辑面板
   */
  public BondEditorPanel(byte[] markers, byte[] bonds, int mode)
  {
    super();

    // -1 means no cell is pressed; pressed values are 1 to 8, the same index used in markers,
    // which the painters compare with i + 1.
    selectedBond = -1;
    //注册鼠标事件
    this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    // Both arrays are kept by reference, so each click edits the caller's arrays directly, and
    // getBonds and getMarkers return those same objects.
    this.bonds = bonds;
    this.markers = markers;
    this.mode = mode;
    this.setBorder(BorderFactory.createLoweredBevelBorder());
  }

  /**
   * 绘制面板
   * @param g Graphics
   */
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    // The stroke and hints are saved here and restored at the end, because both layout methods
    // switch strokes while drawing.
    Stroke oldStroke = g2d.getStroke();
    RenderingHints oldHints = g2d.getRenderingHints();

    g2d.setColor(Color.white);
    g2d.fillRect(0, 0, getWidth(), getHeight());
    panelWidth = getWidth();
    panelHeight = getHeight();
    g.setColor(Color.white);
    // The box is the middle third, inset by 5: at 90 by 90, boxLeft = 30 + 5 = 35 and boxRight =
    // 60 - 5 = 55, and top and bottom are the same.
    boxLeft = panelWidth / 3 + 5;
    boxRight = panelWidth * 2 / 3 - 5;
    boxTop = panelHeight / 3 + 5;
    boxBottom = panelHeight * 2 / 3 - 5;
    cellWidth = boxRight - boxLeft - 4;
    cellHeight = boxBottom - boxTop - 4;

    // Only the inner cell-sized area is filled; the two-pixel border is drawn after the layout, so
    // it stays on top of the bond ends.
    g.fillRect(boxLeft, boxTop, cellWidth, cellHeight);
    g2d.setColor(Color.BLACK);
    if (mode == 0)
    { //绘制链状结构

      drawChainLayout(g2d, oldStroke);
    }
    else
    { //绘制电子式

      drawElectronicLayout(g2d, oldStroke);
    }

    //绘制中间的容器
    g2d.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop);
    // A second rectangle one pixel inside gives the box a two-pixel frame, and the cells repeat
    // the same pattern.
    g2d.drawRect(boxLeft + 1, boxTop + 1, boxRight - boxLeft - 1,
                 boxBottom - boxTop - 1);
    //写入字符C
    FontMetrics fntm = g2d.getFontMetrics(g2d.getFont());
    // The C is centred horizontally by half its character width, and the same half-width is used
    // as the vertical offset to bring the baseline near the centre.
    int oWidth = fntm.charWidth('C');
    g2d.drawString("C", panelWidth / 2 - oWidth / 2,
                   panelHeight / 2 + oWidth / 2);

    g2d.setStroke(oldStroke);
    g2d.setRenderingHints(oldHints);
  }

  /**
   * 电子式模式下绘制键
   * @param g2d Graphics2D
   * @param oldStroke Stroke
   */
  private void drawElectronicLayout(Graphics2D g2d, Stroke oldStroke)
  {
    //绘制电子式
    int space = 4;
    // This is the length of the gap between a cell and the box: at 90 by 90 the top cell ends at y
    // 20 and the box starts at y 35, a gap of 15.
    float arrWidth = 15;
    Stroke backupStroke = StrokeFactory.create(2);

    // Only directions 1, 3, 5 and 7 get a position; the diagonals keep left at 0 and are skipped
    // below. At 90 by 90, cells sit at (37,4), (70,37), (37,70) and (4,37).
    for (int i = 0; i < bonds.length; i++)
    {
      int left = 0, top = 0;
      //计算绘图区域
      if (i == 7)
      {
        left = space;
      }
      else if (i == 1 || i == 5)
      {
        left = (panelWidth - cellWidth) / 2;
      }
      else if (i == 3)
      {
        left = panelWidth - cellWidth - space;
      }
      if (i == 1)
      {
        top = space;
      }
      else if (i == 3 || i == 7)
      {
        top = (panelHeight - cellHeight) / 2;
      }
      else if (i == 5)
      {
        top = panelHeight - cellHeight - space;
      }
      // This works because every positioned cell has left at least space (4), so a 0 can only come
      // from an unpositioned diagonal.
      if (left == 0)
      {
        continue;
      }
      // A cell is shaded while it is pressed or while the whole panel is in highlighted mode.
      if (selectedBond == i + 1 || highlighted)
      {

        g2d.setColor(ColorUtil.rgb(204, 204, 204));
        g2d.fillRect(left, top, cellWidth, cellHeight);
        g2d.setColor(Color.BLACK);
      }
      //显示框
      g2d.drawRect(left, top, cellWidth, cellHeight);
      g2d.drawRect(left + 1, top + 1, cellWidth - 1, cellHeight - 1);
      //绘制勾号
      if (bonds[i] == 2)
      {
        // Style 2 never shows a check, which matches the dialog clearing markers of style-2 bonds
        // on OK.
        ;
      }
      else if (markers[i + 1] == 1)
      {
        g2d.setStroke(backupStroke);
        // For a 16-pixel cell, the check runs from (left+4, top+9) down to (left+7, top+12) and up
        // to (left+12, top+4); vertical offsets also use cellWidth, so square cells are assumed.
        int p1x = left + cellWidth / 12 + 3;
        int p2x = left + cellWidth * 2 / 5 + 1;
        int p3x = left + cellWidth * 11 / 12 - 2;

        int mtop = top + cellWidth / 2 + 1;
        int mbottom = top + cellWidth / 4;
        g2d.drawLine(p1x, mtop, p2x, top + cellWidth * 3 / 4);
        g2d.drawLine(p2x, top + cellWidth * 3 / 4, p3x, mbottom);
        g2d.setStroke(oldStroke);
      }
      //在键符与中心方框之间绘制键
      if (i == 1)
      { //上方
        // Moves top to the cell's bottom edge so the bond spans y 20 to 35 at 90 by 90, ending at
        // boxTop; the last argument is true for the vertical pair and false for the horizontal
        // pair.
        top += cellHeight;
        BondPainter.drawBond(g2d, left, top,
                                               left + cellWidth,
                                               top + arrWidth,
                                               1, bonds[i], true);
      }
      else if (i == 5)
      { //下方
        // The bottom bond spans from 70 - 15 = 55, which is boxBottom, down to the cell top at 70.
        BondPainter.drawBond(g2d, left, top - arrWidth,
                                               left + cellWidth, top, 1,
                                               bonds[i], true);
      }
      else if (i == 7)
      { //左方
        left += cellWidth;
        // The left bond spans x from 4 + 16 = 20 to 35, which is boxLeft.
        BondPainter.drawBond(g2d, space + cellWidth, top,
                                               space + cellWidth + arrWidth,
                                               top + cellWidth, 1, bonds[i],
                                               false);
      }
      else
      { //右方
        // Only direction 3 reaches this branch; it spans x from 70 - 15 = 55, which is boxRight,
        // to the cell at 70.
        BondPainter.drawBond(g2d, left - arrWidth, top, left,
                                               top + cellWidth, 1, bonds[i],
                                               false);
      }
    }
  }

  /**
   * 链状模式下绘制键
   * @param g2d Graphics2D
   * @param oldStroke Stroke
   */
  private void drawChainLayout(Graphics2D g2d, Stroke oldStroke)
  {
    //绘制链模式结构式
    int space = 4;
    // Each row holds x1, y1, x2, y2: row 0 is the centre line, and rows 1 and 2 are the side lines
    // drawn for styles 2 and 3.
    int[][] xy = new int[3][4];
    Stroke backupStroke = StrokeFactory.create(2);
    for (int i = 0; i < bonds.length; i++)
    {
      // Stroke and colour are reset at the start of each direction, so every iteration begins from
      // the same state.
      g2d.setStroke(oldStroke);
      g2d.setColor(Color.black);
      //计算键的坐标
      byte temp = bonds[i];
      if (i == 0)
      {
        // The top-left centre line runs from (2,2) to the box corner. Its side lines, set below,
        // are shifted 4 pixels along x and along y at the outer end and 2 pixels at the box end.
        xy[0][0] = space / 2;
        xy[0][1] = xy[0][0];
        xy[0][2] = boxLeft;
        xy[0][3] = boxTop;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {
          xy[1][0] = space;
          xy[1][1] = 0;
          xy[1][2] = boxLeft + space / 2;
          xy[1][3] = boxTop - space / 2;

          xy[2][0] = 0;
          xy[2][1] = xy[1][0];
          xy[2][2] = boxLeft - space / 2;
          xy[2][3] = boxTop + space / 2;
        }
      }
      else if (i == 1)
      {
        xy[0][0] = panelWidth / 2;
        xy[0][1] = 0;
        xy[0][2] = xy[0][0];
        xy[0][3] = boxTop;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {
          xy[1][0] = panelWidth / 2 - (int) (space * Math.sin(0.785));
          xy[1][1] = 0;
          xy[1][2] = xy[1][0];
          xy[1][3] = xy[0][3];

          xy[2][0] = panelWidth / 2 + (int) (space * Math.sin(0.785));
          xy[2][1] = xy[1][1];
          xy[2][2] = xy[2][0];
          xy[2][3] = xy[0][3];
        }
      }
      else if (i == 2)
      {
        xy[0][0] = panelWidth - space / 2;
        xy[0][1] = space / 2;
        xy[0][2] = boxRight;
        xy[0][3] = boxTop;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = panelWidth - space;
          xy[1][1] = 0;
          xy[1][2] = boxRight - space / 2;
          xy[1][3] = boxTop - space / 2;

          xy[2][0] = panelWidth;
          xy[2][1] = space;
          xy[2][2] = boxRight + space / 2;
          xy[2][3] = boxTop + space / 2;

        }
      }
      else if (i == 3)
      {
        xy[0][0] = boxRight;
        xy[0][1] = panelHeight / 2;
        xy[0][2] = panelWidth;
        xy[0][3] = panelHeight / 2;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = boxRight;
          xy[1][1] = panelHeight / 2 - (int) (space * Math.sin(0.785));
          xy[1][2] = panelWidth;
          xy[1][3] = xy[1][1];

          xy[2][0] = xy[1][0];
          xy[2][1] = panelHeight / 2 + (int) (space * Math.sin(0.785));
          xy[2][2] = panelWidth;
          xy[2][3] = xy[2][1];

        }
      }
      else if (i == 4)
      {
        xy[0][0] = boxRight;
        xy[0][1] = boxBottom;
        xy[0][2] = panelWidth - space / 2;
        xy[0][3] = panelHeight - space / 2;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = panelWidth;
          xy[1][1] = panelHeight - space;
          xy[1][2] = boxRight + space / 2;
          xy[1][3] = boxBottom - space / 2;

          xy[2][0] = panelWidth - space;
          xy[2][1] = panelHeight;
          xy[2][2] = boxRight - space / 2;
          xy[2][3] = boxBottom + space / 2;

        }
      }
      else if (i == 5)
      {
        xy[0][0] = panelWidth / 2;
        xy[0][1] = boxBottom;
        xy[0][2] = panelWidth / 2;
        xy[0][3] = panelHeight;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = panelWidth / 2 - (int) (space * Math.sin(0.785));
          xy[1][1] = panelHeight;
          xy[1][2] = xy[1][0];
          xy[1][3] = boxBottom;

          xy[2][0] = panelWidth / 2 + (int) (space * Math.sin(0.785));
          xy[2][1] = panelHeight;
          xy[2][2] = xy[2][0];
          xy[2][3] = boxBottom;

        }
      }
      else if (i == 6)
      {
        xy[0][0] = space / 2;
        xy[0][1] = panelHeight - space / 2;
        xy[0][2] = boxLeft;
        xy[0][3] = boxBottom;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = 0;
          xy[1][1] = panelHeight - space;
          xy[1][2] = boxLeft - space / 2;
          xy[1][3] = boxBottom - space / 2;

          xy[2][0] = space;
          xy[2][1] = panelHeight;
          xy[2][2] = boxLeft + space / 2;
          xy[2][3] = boxBottom + space / 2;

        }
      }
      else if (i == 7)
      {
        xy[0][0] = 0;
        xy[0][1] = panelHeight / 2;
        xy[0][2] = boxLeft;
        xy[0][3] = panelHeight / 2;
        if (bonds[i] == 2 ||
            bonds[i] == 3)
        {

          xy[1][0] = 0;
          xy[1][1] = panelHeight / 2 - (int) (space * Math.sin(0.785));
          xy[1][2] = boxLeft;
          xy[1][3] = xy[1][1];

          xy[2][0] = 0;
          xy[2][1] = panelHeight / 2 + (int) (space * Math.sin(0.785));
          xy[2][2] = boxLeft;
          xy[2][3] = xy[2][1];

        }
      }
      //绘制键
      if (temp == 1 ||
          temp == 3)
      {
        // Styles are drawn as follows: 1 is the centre line only, 2 is the two side lines plus a
        // grey centre guide, 3 is all three lines, and 0 is only the guide. For styles 0 and 1,
        // rows 1 and 2 still hold values from an earlier direction, but they are drawn only when
        // set in this iteration.
        g2d.drawLine(xy[0][0], xy[0][1], xy[0][2], xy[0][3]);
      }
      if (temp == 2 ||
          temp == 3)
      {
        g2d.drawLine(xy[1][0], xy[1][1], xy[1][2], xy[1][3]);
        g2d.drawLine(xy[2][0], xy[2][1], xy[2][2], xy[2][3]);
      }
      if (temp == 0 ||
          temp == 2)
      {
        g2d.setColor(Color.gray);
        g2d.setStroke(BondPainter.guideStroke);
        g2d.drawLine(xy[0][0], xy[0][1], xy[0][2], xy[0][3]);
        g2d.setColor(Color.black);
        g2d.setStroke(oldStroke);
      }

      // The first placement has no inset and clears a square of cellWidth + space, which erases
      // the line ends under the cell; for direction 0 at 90 by 90 this clears (0,0) at 20 by 20.
      int left = 0, top = 0;
      if (i == 0 || i == 7 || i == 6)
      {
        left = 0;
      }
      else if (i == 1 || i == 5)
      {
        left = panelWidth / 2 - cellWidth / 2;
      }
      else
      {
        left = panelWidth - cellWidth - space;
      }
      if (i == 0 || i == 1 || i == 2)
      {
        top = 0;
      }
      else if (i == 3 || i == 7)
      {
        top = panelHeight / 2 - cellHeight / 2;
      }
      else
      {
        top = panelHeight - cellHeight - space;
      }
      //清除键符区域背景
      g2d.setColor(Color.white);
      g2d.fillRect(left, top, cellWidth + space, cellHeight + space);

      // The second placement adds the 4-pixel inset on the top and left sides, which gives the
      // cell's drawn position.
      if (i == 0 || i == 7 || i == 6)
      {
        left = space;
      }
      else if (i == 1 || i == 5)
      {
        left = panelWidth / 2 - cellWidth / 2;
      }
      else
      {
        left = panelWidth - cellWidth - space;
      }
      if (i == 0 || i == 1 || i == 2)
      {
        top = space;
      }
      else if (i == 3 || i == 7)
      {
        top = panelHeight / 2 - cellHeight / 2;
      }
      else
      {
        top = panelHeight - cellHeight - space;
      }
      //斜向键符向中心方框靠拢
      if (i == 0)
      {
        // Diagonal cells are pulled 7 pixels toward the box, and the new spot is cleared again. At
        // 90 by 90, cell 0 moves to (11,11) and cell 2 to (90 - 16 - 4 - 7 = 63, 11), matching
        // hitTest's 10 + 1 and 63.
        left += 7;
        top += 7;
        g2d.fillRect(left, top, cellWidth, cellHeight);
      }
      else if (i == 2)
      {
        left -= 7;
        top += 7;
        g2d.fillRect(left, top, cellWidth, cellHeight);
      }
      else if (i == 4)
      {
        left -= 7;
        top -= 7;
        g2d.fillRect(left, top, cellWidth, cellHeight);
      }
      else if (i == 6)
      {
        left += 7;
        top -= 7;
        g2d.fillRect(left, top, cellWidth, cellHeight);
      }
      if (selectedBond == i + 1 || highlighted)
      {
        g2d.setColor(ColorUtil.rgb(204, 204, 204));
        g2d.fillRect(left, top, cellWidth, cellHeight);
      }
      g2d.setColor(Color.black);
      g2d.drawRect(left, top, cellWidth, cellHeight);
      g2d.drawRect(left + 1, top + 1, cellWidth - 1, cellHeight - 1);
      if (temp == 0)
      { //类型为0时不绘制勾号
        ;
      }
      else
      { //判断是否需要绘制勾号
        // The check uses the same 16-pixel geometry as the electronic layout, with markers indexed
        // by direction plus one.
        if (markers[i + 1] == 1)
        {
          g2d.setStroke(backupStroke);
          int p1x = left + cellWidth / 12 + 3;
          int p2x = left + cellWidth * 2 / 5 + 1;
          int p3x = left + cellWidth * 11 / 12 - 2;

          int mtop = top + cellWidth / 2 + 1;
          int mbottom = top + cellWidth / 4;
          g2d.drawLine(p1x, mtop, p2x, top + cellWidth * 3 / 4);
          g2d.drawLine(p2x, top + cellWidth * 3 / 4, p3x, mbottom);
          g2d.setStroke(oldStroke);
        }
      }
    }
  }

  /**
   * 当鼠标事件发生时，改变所点击的键样式或勾选标记。
   */
  @Override
  public void processMouseEvent(MouseEvent evt)
  {
    // Only press and release are acted on. A press edits state; a release only clears the pressed
    // shading.
    if (evt.getID() == MouseEvent.MOUSE_PRESSED)
    {
      //按下事件
      int ret = hitTest(evt);
      // A press outside every region returns without repainting.
      if (ret == -1)
      {
        return;
      }
      if (ret < 10)
      {
        if (ret < 0)
        {
          ;
        }
        else
        {
          //改变键
          bonds[ret]++;
          // Chain styles cycle from 0 to 3, for example 3 becomes 4, then 0. In highlighted mode a
          // checked bond that lands on 0 is bumped to 1, so it never takes the style that cannot
          // show a check.
          if (mode == 0)
          {
            bonds[ret] %= 4;
            bonds[ret] += (highlighted && bonds[ret] == 0 &&
                           markers[ret + 1] == 1) ? 1 : 0;
          }
          else
          {
            // Electronic styles cycle from 0 to 7. Under the same condition, 2 is skipped to 3,
            // because style 2 is the one without a check in this mode.
            bonds[ret] %= 8;
            bonds[ret] += (highlighted && bonds[ret] == 2 &&
                           markers[ret + 1] == 1) ? 1 : 0;
          }
        }
      }
      else
      {
        // In highlighted mode, cell presses do nothing, so markers cannot change.
        if (highlighted)
        {
          ;
        }
        else
        { //调整键符
          // Cell codes 11 to 18 become 1 to 8, which is both the markers index and the value the
          // painters compare against i + 1.
          selectedBond = ret - 10;
          // Odd values are diagonal directions, which the electronic layout does not draw, so the
          // toggle and repaint are skipped.
          if (mode == 1 && selectedBond % 2 != 0)
          {
            return; //电子式模式只取水平和垂直方向上的键
          }
          markers[selectedBond] = (markers[selectedBond] == 1) ?
              (byte) 0 : (byte) 1;
        }
      }
      repaint();
    }
    if (evt.getID() == MouseEvent.MOUSE_RELEASED)
    { //放开鼠标按钮时
      // Resetting to -1 removes the grey shading the press added; with nothing pressed, only
      // highlighted mode shades cells.
      selectedBond = -1;
      repaint();
    }

  }

  /**
   * 返回鼠标按下的位置：0-7 为键，11-18 为键符，其他为 -1。
   * @param evt MouseEvent
   * @return int
   */
  private int hitTest(MouseEvent evt)
  {
    // The cell rectangles are hard-coded for a 90 by 90 panel with 16-pixel cells, matching the
    // positions the painters compute at that size. Only the gap bounds read the live box fields.
    if (evt.getID() == MouseEvent.MOUSE_PRESSED)
    {
      int x = evt.getX();
      int y = evt.getY();
      // The eight cells are tested first, clockwise from the top-left; the bond gaps between the
      // cells and the box follow.
      if (x > 10 + 1 && x < 10 + cellWidth + 1 &&
          y > 10 + 1 && y < 10 + cellHeight + 1)
      { //判断左上方的键符
        return 11;
      }
      if (x > 36 + 1 && x < 36 + cellWidth + 1 && y > 4 && y < 4 + cellHeight)
      { //判断正上方的键符
        return 12;
      }
      if (x > 63 && x < 63 + cellWidth && y > 10 + 1 && y < 10 + cellHeight + 1)
      { //判断右上方的键符
        return 13;
      }
      if (x > 70 && x < 70 + cellWidth && y > 36 + 1 && y < 36 + cellHeight + 1)
      { //判断右方的键符
        return 14;
      }
      if (x > 63 && x < 63 + cellWidth && y > 63 && y < 63 + cellHeight)
      { //判断右下方的键符
        return 15;
      }
      if (x > 36 + 1 && x < 36 + cellWidth + 1 && y > 70 &&
          y < 70 + cellHeight)
      { //判断正下方的键符
        return 16;
      }
      if (x > 10 + 1 && x < 10 + cellWidth + 1 && y > 63 && y < 63 + cellHeight)
      { //判断左下方的键符
        return 17;
      }
      if (x > 4 && x < 4 + cellWidth && y > 36 + 1 && y < 36 + cellHeight + 1)
      { //判断左方的键符
        return 18;
      }
      // The diagonal gaps (0, 2, 4, 6) respond only in chain mode, because the electronic layout
      // draws no diagonals. At 90 by 90, gap 0 is x 27 to 35 by y 27 to 35.
      if (mode == 0 && x > 10 + cellWidth + 1 && x < boxLeft &&
          y > 10 + cellHeight + 1 && y < boxTop)
      { //判断键０的位置
        return 0;
      }
      if (x > 36 + 1 && x < 36 + cellWidth + 1 &&
          y > 4 + cellHeight && y < boxTop)
      { //判断键１的位置
        // The bond 1 gap is the strip between the top cell's bottom (y 20) and boxTop (35), across
        // the cell's width.
        return 1;
      }
      if (mode == 0 && x > boxRight && x < 63 &&
          y > 10 + cellHeight + 1 && y < boxTop)
      { //判断键２的位置
        return 2;
      }
      if (x > boxRight && x < 70 &&
          y > 36 + 1 && y < 36 + cellHeight + 1)
      { //判断键３的位置
        return 3;
      }
      if (mode == 0 && x > boxRight && x < 63 &&
          y > boxBottom && y < 63)
      { //判断键４的位置
        return 4;
      }
      if (x > 36 + 1 && x < 36 + cellWidth + 1 &&
          y > boxBottom && y < 70)
      { //判断键５的位置
        return 5;
      }
      if (mode == 0 && x > 10 + cellWidth + 1 && x < boxLeft &&
          y > boxBottom && y < 63)
      { //判断键６的位置
        return 6;
      }
      if (x > 4 + cellWidth && x < boxLeft &&
          y > 36 + 1 && y < 36 + cellHeight + 1)
      { //判断键７的位置
        return 7;
      }

      // A press inside the panel that misses every cell and gap, including the box itself, returns
      // -1.
      return -1; //落在此区域外

    }
    return -1;
  }

  /**
   * Only the reference is replaced; nothing is repainted here, so the caller must repaint, as the
   * dialog does after setting both arrays.
   */
  public void setBonds(byte[] bonds)
  {
    this.bonds = bonds;
  }

  /**
   * Returns the live array that presses modify, not a copy.
   */
  public byte[] getBonds()
  {
    return bonds;
  }

  /**
   * 取出键的勾选标记
   * @return byte[]
   */
  public byte[] getMarkers()
  {
    // The same live array that presses toggle; index 0 is not tied to any direction.
    return markers;
  }

  /**
   * 改变键标记
   * @param markers byte[]
   */
  public void setMarkers(byte[] markers)
  {
    // The new array must have an entry for each direction plus one, because markers are read at
    // index i + 1.
    this.markers = markers;
  }
}
