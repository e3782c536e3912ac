package emo.chart.dialog.format;

import app.chart.handle.ChartHost;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.TabbedPanel;

import emo.chart.control.ChartSettings;
import emo.chart.dialog.wizard.ChartPreview;

import java.awt.Frame;

/**
 * The chart format dialog, opened on a chart view: for its selected series (the first when none
 * is), the series axis tab and the text alignment tab of its data labels. They edit a copy of the
 * chart, which the series axis tab's preview shows; OK gives the chart the copy's settings.
 */
public class ChartFormatDialog extends BaseDialog {
	private final ChartSettings chart, copy;
	private final SeriesAxisPanel axisPanel;
	private final TextAlignPanel alignPanel;

	public ChartFormatDialog(Frame owner, ChartHost view) {
		super(owner, true);
		setTitle("图表格式");
		chart = view.getSettings();
		copy = chart.copy();
		int series = Math.max(0, view.getSelectedSeries());
		LabelSettings labels = copy.labels[series];
		TabbedPanel tabs = new TabbedPanel();
		axisPanel = new SeriesAxisPanel(this, labels, new ChartPreview(copy));
		alignPanel = new TextAlignPanel(this, labels);
		tabs.addTab("坐标轴", axisPanel);
		tabs.addTab("对齐", alignPanel);
		GraphicsUtil.place(tabs, contentPanel, 0, 0, 390, 320);
		okButton = new DialogButton("确定", contentPanel, 224, 328, this);
		cancelButton = new DialogButton("取消", contentPanel, 310, 328, this);
		okButton.addActionListener(e -> {
			chart.take(copy);
			chart.rebuild();
			close();
		});
		init(-1, 390, 356);
	}

	@Override
	protected void extraAction() {
		axisPanel.release();
		copy.unregister();
		if (alignPanel.animThread != null) {
			alignPanel.animThread.interrupt();
		}
	}
}
