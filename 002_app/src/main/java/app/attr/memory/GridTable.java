package app.attr.memory;

import emo.doors.AttributeLibrary;
import emo.doors.IdCodec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JTable;

/**
 * 显示报告表格的JTable。该表格需要自定义显示，因此继承JTable。
 * @see #paint(Graphics)
 */
public class GridTable extends JTable {
	
	/**
	 * 构造报告表格设置。构造表格的同时将对数据模型进行关联。
	 * @param grid 报告表格对象，用于保存查询信息对表格显示的控制
	 * @param library 要查阅的类别库
	 */
	public GridTable(AttrFrame grid, AttributeLibrary library) {
		// The table model is built from the library, and the grid only controls display.
		this.setModel(new GridDataModel(library));
		this.grid = grid;
	}
	
	/**
	 * 取得报告表格对象。报告表格保存了类别查询等信息对表格显示的控制。
	 * @return 与该表格关联的报告表格对象
	 */
	public AttrFrame getGrid() {
		return this.grid;
	}

	/**
	 * 设置表格的视图模式。0不画线，2时递归收集关联单元格的连线。
	 * @param mode 视图模式
	 */
	public void setMode(int mode) {
		// Changing the mode rebuilds the overlay and its lines at once.
		this.mode = mode;
		this.refreshOverlay();
	}
	
	/**
	 * 重绘组件。连线由覆盖层单独绘制。
	 * @param g 绘制环境
	 * @see #paintOverlay(Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	/**
	 * 以新覆盖层替换旧覆盖层，重新收集选中单元格的连线。
	 */
	public void refreshOverlay() {
		// The overlay is sized to the table's current size. It is not opaque, so the cells show
		// through beneath the lines.
		if (this.overlay != null) {
			this.remove(this.overlay);
		}
		this.overlay = new OverlayLabel(this);
		this.add(this.overlay);
		this.overlay.setSize(this.getWidth(), this.getHeight());
		this.overlay.setOpaque(false);
		// The list is cleared first, so only lines from the current selection remain.
		this.highlights.clear();
		this.collectHighlights(this.getSelectedRow(), this.getSelectedColumn());
	}

	/**
	 * 覆盖层对表格进行绘制。覆盖层大小与表格等大，放置在表格之上，因此绘制痕迹透明。
	 * 这一层用于绘制从起点单元格到其关联单元格的指引线。
	 * @param g 绘制环境
	 */
	public void paintOverlay(Graphics g) {
		
		// 视图模式为0时不画线。
		if (mode == 0) {
			return;
		}
		
		Color penColor = g.getColor();
		
		// Entries come in groups of four: start row, start column, target row, target column.
		int l = this.highlights.size();
		if (l > 0) {
			for(int i = 0; i < l; i += 4) {
				int row = (Integer)this.highlights.get(i);
				int col = (Integer)this.highlights.get(i + 1);
				int codeWithttt = (Integer)this.highlights.get(i + 2);
				int key = (Integer)this.highlights.get(i + 3);
				
				// 按目标行所属组别选择画线颜色
				g.setColor(
						GridDataModel.isGroupA(codeWithttt) ? 
								ColorScheme.paletteRed : 
						GridDataModel.isGroupB(codeWithttt) ? 
								ColorScheme.paletteBlue : 
								ColorScheme.paletteMagenta
					);
				int sx = this.getCellCenterX(row, col);
				int sy = this.getCellCenterY(row, col);
				// The target row is the 16-bit type code and the target column is the decoded id.
				int ex = this.getCellCenterX(codeWithttt, key);
				int ey = this.getCellCenterY(codeWithttt, key);
				g.drawLine(sx, sy, ex, ey);
				// Three parallel lines give a line 3 pixels wide. A dot 10 pixels across marks the
				// target centre.
				g.drawLine(sx - 1, sy, ex - 1, ey);
				g.drawLine(sx + 1, sy, ex + 1, ey);
				g.fillOval(ex - 5, ey - 5, 10, 10);
			}
			// The caller's pen colour is restored.
			g.setColor(penColor);
		}
	}

	/**
	 * 获取（绝对）表格单元格中心点的横坐标位置。
	 * @param row 单元格所在的行
	 * @param col 单元格所在的列
	 * @return 单元格中心点横坐标
	 */
	private int getCellCenterX(int row, int col) {
		Rectangle r = this.getCellRect(row, col, true);
		return r.x + (r.width / 2);
	}

	/**
	 * 获取（绝对）表格单元格中心点的纵坐标位置。
	 * @param row 单元格所在的行
	 * @param col 单元格所在的列
	 * @return 单元格中心点纵坐标
	 */
	private int getCellCenterY(int row, int col) {
		Rectangle r = this.getCellRect(row, col, true);
		return r.y + (r.height / 2);
	}

	/**
	 * 收集该单元格的连线。只处理A、B组行中首列之后的非空单元格。
	 * @param row 单元格所在的行
	 * @param col 单元格所在的列
	 */
	private void collectHighlights(int row, int col) {
		// getCell returns null outside the table, so a selection of -1 ends here.
		Object cellObject = ((GridDataModel)this.getModel()).getCell(row, col);
		if (cellObject == null || !(cellObject instanceof short[])) {
			return;
		}
		if (!(GridDataModel.isGroupA(row) || GridDataModel.isGroupB(row))) {
			// 只处理A、B组的行
			return;
		}
		if (col < 1) {
			// 首列为名称列，不画线
			return;
		}
		short[] attrs = (short[])cellObject;
		if (attrs.length <= 0) {
			return;
		}
		this.addHighlights(attrs, row, col);
	}
	
	/**
	 * 将单元格包括的特属性所指向的单元格加入连线列表。
	 * @param attrs 需要处理的单元格数据，每3项为1组
	 * @param tr 起点单元格所在的行
	 * @param tc 起点单元格所在的列
	 */
	private void addHighlights(short[] attrs, int tr, int tc) {
		int l = attrs.length;
		// The data is read in triples. A triple is skipped when its code is not positive or its id
		// decodes to Integer.MAX_VALUE.
		for(int i = 0; i < l; i += 3) {
			int t = AttrTable.attrCode(attrs[i]);
			if (t > 0) {
				int tid = IdCodec.decodeInt(attrs[i + 1], attrs[i + 2]);
				if (tid != Integer.MAX_VALUE) {
					// 记录起点单元格与目标单元格
					this.highlights.add(tr);
					this.highlights.add(tc);
					this.highlights.add(toUnsignedLow16(t));
					this.highlights.add(tid);
					// In mode 2 each target cell not yet collected is followed in turn, and the same
					// checks in collectHighlights apply to it.
					if (this.mode == 2 && !isCollected(toUnsignedLow16(t), tid)) {
						collectHighlights(toUnsignedLow16(t), tid);
					}
				}
			}
		}
	}

	/**
	 * 判断该单元格是否已作为起点单元格收集过连线。
	 * @param row 单元格所在的行
	 * @param col 单元格所在的列
	 * @return 已收集时为true
	 */
	private boolean isCollected(int row, int col) {
		for (int i = 0; i < this.highlights.size(); i += 4) {
			if (((Integer)this.highlights.get(i)).intValue() == row
					&& ((Integer)this.highlights.get(i + 1)).intValue() == col) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 取整数的低16位（无符号）。
	 * @param value 原值
	 * @return 低16位的值
	 */
	public static int toUnsignedLow16(int value) {
		// For example, -1 becomes 65535.
		return value & 0xffff;
	}
	
	/**
	 * 报告表格模型。
	 * @see #GridTable(AttrFrame, AttributeLibrary)
	 * @see #getGrid()
	 */
	private AttrFrame grid;
	
	/**
	 * 覆盖层，用于绘制额外的指引线。
	 * @see #refreshOverlay()
	 * @see #paintOverlay(Graphics)
	 */
	private OverlayLabel overlay;
	
	/**
	 * 高亮显示指引线点。
	 * list组装方式为每4项1组，依次是：
	 * <ol><li>起点单元行</li>
	 * <li>起点单元列</li>
	 * <li>目标单元行</li>
	 * <li>目标单元列</li></ol>
	 * @see #refreshOverlay()
	 */
	private ArrayList highlights = new ArrayList();
	
	/**
	 * 视图模式。为0时不画线，为2时递归收集关联单元格的连线。
	 */
	private int mode;
}
