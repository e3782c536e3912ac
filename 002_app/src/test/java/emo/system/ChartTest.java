package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.chart.handle.ChartHost;
import app.chart.handle.ChartSeries;
import app.ui.BaseDialog;
import app.ui.ComboBox;
import app.ui.DialogRadioButton;

import emo.chart.control.ChartSettings;
import emo.chart.dialog.format.DialPanel;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.IntPredicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** 3D column charts over a sheet: inserted on a range, clicked, formatted. */
class ChartTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	/** A new spreadsheet with three series of four quarters, the range selected. */
	private static JTable sales(AppContext c, String south) throws Exception {
		AppWindow win = Start.until(() -> c.windows.getActive());
		JTable table = (JTable) win.getView();
		String[][] cells = { { "", "Q1", "Q2", "Q3", "Q4" }, { "north", "5", "7", "-3", "6" }, south.split(","), { "east", "6", "3", "5", "2" } };
		EventQueue.invokeAndWait(() -> {
			for (int r = 0; r < cells.length; r++) {
				for (int k = 0; k < 5; k++) {
					table.setValueAt(cells[r][k], r, k);
				}
			}
			table.changeSelection(0, 0, false, false);
			table.changeSelection(3, 4, false, true);
		});
		return table;
	}

	private static void menu(AppContext c, int code) throws Exception {
		JMenuItem item = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> ("" + code).equals(i.getActionCommand()));
		EventQueue.invokeAndWait(() -> c.windows.getActive().activate());
		EventQueue.invokeLater(item::doClick);
	}

	/** Insert > Chart, the shape chosen where the insert asks; the chart view that shows. */
	private static ChartSeries insert(AppContext c, JTable table, String shape) throws Exception {
		int before = table.getComponentCount();
		menu(c, 4413);
		JOptionPane pane = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				JOptionPane p = w instanceof JDialog && w.isShowing() ? Start.find(w, JOptionPane.class, o -> true) : null;
				if (p != null) {
					return p;
				}
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> {
			pane.setInputValue(shape);
			pane.setValue(JOptionPane.OK_OPTION);
		});
		return Start.until(() -> table.getComponentCount() > before ? (ChartSeries) table.getComponent(before) : null);
	}

	private static BufferedImage paint(Component view) throws Exception {
		BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> view.paint(img.getGraphics()));
		return img;
	}

	/** The first point, row by row, whose colour passes the test; null for none. */
	private static Point find(BufferedImage img, IntPredicate rgb) {
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				if (rgb.test(img.getRGB(x, y) & 0xffffff)) {
					return new Point(x, y);
				}
			}
		}
		return null;
	}

	private static int count(BufferedImage img, int rgb) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				n += (img.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
			}
		}
		return n;
	}

	private static final IntPredicate RED = rgb -> (rgb >> 16) > 150 && (rgb >> 8 & 255) < 110 && (rgb & 255) < 110;

	/** A point inside a shape of the second series (the first red one, a little lower). */
	private static Point red(ChartHost view) throws Exception {
		Point p = find(paint(view), RED);
		return new Point(p.x, p.y + 4);
	}

	private static int click(ChartHost view, Point p) throws Exception {
		EventQueue.invokeAndWait(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false)));
		return view.getChartType();
	}

	@Test
	void insertChartDrawsEachShapeOfTheRange() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = sales(c, "south,2,8,4,9");
		for (String shape : new String[] { "方柱", "棱锥", "圆锥", "圆柱" }) {
			ChartSeries view = insert(c, table, shape);
			ChartSettings chart = view.getSettings();
			assertEquals(chart, c.table.charts.lastElement());
			assertEquals(3, chart.getSeriesCount());
			assertEquals(4, chart.getCategoryCount());
			assertEquals(-3.0, chart.values[0][2]);
			assertEquals("Q4", chart.categoryNames[3]);
			BufferedImage img = paint(view);
			// the walls, and a shape of each series in its colour
			assertTrue(find(img, rgb -> rgb == 0xe8e8e8) != null, shape);
			assertTrue(find(img, rgb -> (rgb & 255) > 150 && (rgb >> 16) < 110) != null, shape);
			assertTrue(find(img, RED) != null, shape);
		}
		assertEquals(4, c.table.charts.size());
	}

	@Test
	void aTitleInTheCornerLeavesAFirstColumnOfNumbersInTheChart() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = sales(c, "south,2,8,4,9");
		EventQueue.invokeAndWait(() -> {
			table.setValueAt("季", 0, 0);
			for (int r = 1; r < 4; r++) {
				table.setValueAt(String.valueOf(r), r, 0);
			}
		});
		ChartSettings chart = insert(c, table, "方柱").getSettings();
		assertEquals(3, chart.getSeriesCount());
		assertEquals(5, chart.getCategoryCount());
		assertEquals(1.0, chart.values[0][0]);
	}

	@Test
	void clicksSelectSeriesWallAndGridline() throws Exception {
		AppContext c = Start.main("?3?");
		ChartSeries view = insert(c, sales(c, "south,2,8,4,9"), "方柱");
		BufferedImage img = paint(view);
		assertEquals(ChartHost.SERIES, click(view, red(view)));
		assertEquals(1, view.getSelectedSeries());
		// the selected series' handles show
		assertTrue(count(paint(view), 0) > count(img, 0) + 50);
		// down the middle: the top gridline (the back wall's top edge), then, away from it, the wall
		int x = view.getWidth() / 2, y = 0;
		while ((img.getRGB(x, y) & 0xffffff) == 0xffffff) {
			y++;
		}
		assertEquals(ChartHost.VALUE_GRID, click(view, new Point(x, y)));
		int wall = y;
		while (wall < y + 40 && click(view, new Point(x, wall)) != ChartHost.WALLS) {
			wall++;
		}
		assertTrue(wall > y + 4 && wall < y + 40);
		assertEquals(ChartHost.NONE, click(view, new Point(2, 2)));
	}

	@Test
	void formatChartMovesSeriesToSecondaryAxisAndTurnsItsLabels() throws Exception {
		AppContext c = Start.main("?3?");
		ChartSeries view = insert(c, sales(c, "south,20,80,40,90"), "圆柱");
		ChartSettings chart = view.getSettings();
		assertEquals(100.0, chart.getAxisGroup().getValueAxis(0).getMaximum());
		click(view, red(view));
		menu(c, 4414);
		BaseDialog dialog = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof BaseDialog && w.isShowing()) {
					return (BaseDialog) w;
				}
			}
			return null;
		});
		EventQueue.invokeAndWait(() -> {
			Start.find(dialog, DialogRadioButton.class, b -> b.getText().startsWith("次坐标轴")).doClick();
			Start.find(dialog, ComboBox.class, b -> true).setSelectedIndex(0);
		});
		// the preview shows the series moved, the chart not yet
		assertEquals(0, chart.axisGroups[1]);
		DialPanel dial = Start.find(dialog, DialPanel.class, d -> true);
		EventQueue.invokeAndWait(() -> dial.dispatchEvent(new MouseEvent(dial, MouseEvent.MOUSE_PRESSED, 0, 0, 40, dial.getHeight() / 2 - 30, 1, false)));
		EventQueue.invokeAndWait(() -> Start.find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick());
		assertEquals(1, chart.axisGroups[1]);
		assertEquals(100.0, chart.getAxisGroup().getValueAxis(1).getMaximum());
		assertEquals(8.0, chart.getAxisGroup().getValueAxis(0).getMaximum());
		assertEquals(45, chart.labels[1].getRotation());
		assertEquals(0, chart.labels[1].getHorizontalAlign());
		assertEquals(0, chart.labels[0].getRotation());
	}
}
