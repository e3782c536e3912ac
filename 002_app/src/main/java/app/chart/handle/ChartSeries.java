package app.chart.handle;

import emo.chart.control.ChartSettings;
import emo.chart.dialog.format.ChartFormatDialog;
import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/** The chart view as its series' shapes read it, over a sheet: a click selects what lies under it. */
public class ChartSeries extends ChartHost {

	public ChartSeries(ChartSettings settings) {
		super(settings);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				select(e.getPoint());
			}
		});
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		if (w != getWidth() || h != getHeight()) {
			bars.clear();
		}
		super.setBounds(x, y, w, h);
	}

	/**
	 * A sheet's chart command: 3 inserts a chart of the selected range (of the cells in use when one
	 * cell is selected) over the sheet, in the shape the user chooses; 4 opens the format dialog on
	 * the selected chart (the last one inserted when none is selected).
	 */
	public static void command(int command, JTable table, SheetInfo sheet, Frame frame) {
		if (command == 3) {
			CellRange range = sheet.getCommandRange();
			String[] shapes = { "方柱", "棱锥", "圆锥", "圆柱" };
			Object shape = range == null ? null
					: JOptionPane.showInputDialog(frame, "柱体形状:", "插入图表", JOptionPane.QUESTION_MESSAGE, null, shapes, shapes[0]);
			if (shape == null) {
				return;
			}
			ChartSettings chart = new ChartSettings(sheet, range.getStartRow(), range.getStartColumn(), range.getEndRow(), range.getEndColumn(),
					java.util.Arrays.asList(shapes).indexOf(shape));
			sheet.charts.add(chart);
			sheet.addTableModelListener(e -> {
				chart.refresh();
				chart.rebuild();
			});
			ChartSeries view = new ChartSeries(chart);
			Rectangle cell = table.getCellRect(range.getStartRow(), range.getEndColumn() + 1, true);
			table.add(view);
			view.setBounds(cell.x + 8, cell.y, 480, 320);
			table.repaint();
		} else {
			ChartSeries view = null;
			for (Component c : table.getComponents()) {
				if (c instanceof ChartSeries && (view == null || view.getChartType() == NONE || ((ChartSeries) c).getChartType() != NONE)) {
					view = (ChartSeries) c;
				}
			}
			if (view != null) {
				new ChartFormatDialog(frame, view).setVisible(true);
			}
		}
	}
}
