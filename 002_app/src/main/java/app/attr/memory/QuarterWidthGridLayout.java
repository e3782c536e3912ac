/*
 * Places components in a row-major grid with equal row heights. The first column gets a quarter of
 * the inner width, and every later column gets three quarters.
 */
package app.attr.memory;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * 报告表格布局管理器。
 * 该布局管理器将首列组件的宽度限制为整体的1/4，其余各列为整体的3/4。
 */
public class QuarterWidthGridLayout extends GridLayout {
	
	/**
	 * 构造报告表格布局管理器。
	 * @param rows 表格行数
	 * @param cols 表格列数
	 */
	QuarterWidthGridLayout(int rows, int cols) {
		super(rows, cols);
	}
	
	/**
	 * 排列容器中的组件。首列宽度为整体的1/4，其余各列宽度为整体的3/4。
	 * @param parent 布局容器
	 */
	@Override
	public void layoutContainer(Container parent) {
		// Holding the AWT tree lock keeps the component count and the sizes steady while the
		// bounds are assigned.
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int ncomponents = parent.getComponentCount();
			int nrows = this.getRows();
			int ncols = this.getColumns();

			if (ncomponents == 0) {
				return;
			}
			if (nrows > 0) {
				// With a fixed row count, the column count is rounded up, e.g. 10 components in 4
				// rows gives (10+3)/4 = 3 columns.
				ncols = (ncomponents + nrows - 1) / nrows;
			} else {
				nrows = (ncomponents + ncols - 1) / ncols;
			}
			int widthWOInsets = parent.getWidth() - (insets.left + insets.right);
			int heightWOInsets = parent.getHeight() - (insets.top + insets.bottom);
			int widthOnComponent = widthWOInsets / 4; // 首列宽度占整体的1/4
			// The division comes before the multiplication. For an inner width of 401, the first
			// column is 100 and each other column is 300.
			int restWidth = widthWOInsets / 4 * 3; // 其余各列宽度均占整体的3/4
			int heightOnComponent = (heightWOInsets - (nrows - 1) * this.getVgap())	/ nrows;

			for (int c = 0, x = insets.left; c < ncols; c++) {
				int w;
				if (c == 0) { // 首列使用窄列宽
					w = widthOnComponent;
				} else {
					w = restWidth;
				}
				for (int r = 0, y = insets.top; r < nrows; r++, y += heightOnComponent + this.getVgap()) {
					// Components are indexed row by row. For 3 columns, the cell at r=1, c=2 takes
					// component 5.
					int i = r * ncols + c;
					if (i < ncomponents) {
						parent.getComponent(i).setBounds(x, y, w, heightOnComponent);
					}
				}
				x += w + this.getHgap();
			}
		}
	}
}
