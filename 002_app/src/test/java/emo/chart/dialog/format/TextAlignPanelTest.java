package emo.chart.dialog.format;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.BaseDialog;

import emo.chart.control.ChartSettings;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.FocusEvent;

import org.junit.jupiter.api.Test;

/** The text alignment tab's preview: its caret blinks while it has the focus. */
class TextAlignPanelTest {

	@Test
	void focusLostStopsTheBlinkAndStandsAloneWithoutOne() throws Exception {
		Thread[] blink = new Thread[1];
		EventQueue.invokeAndWait(() -> {
			ChartSettings chart = new ChartSettings(null, 0, 0, 0, 0, 0);
			TextAlignPanel panel = new TextAlignPanel(new BaseDialog((Frame) null, false), new DataLabelSettings(chart, 0));
			Component preview = null;
			for (Component c : panel.getComponents()) {
				for (Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new Component[0]) {
					preview = k instanceof TextPreviewPanel ? k : preview;
				}
			}
			// lost with no blink running (the focus never came)
			panel.focusLost(new FocusEvent(preview, FocusEvent.FOCUS_LOST));
			panel.focusGained(new FocusEvent(preview, FocusEvent.FOCUS_GAINED));
			blink[0] = panel.animThread;
			panel.focusLost(new FocusEvent(preview, FocusEvent.FOCUS_LOST));
			assertNull(panel.animThread);
		});
		blink[0].join(10000); // the blink ends on its thread once it sees the interrupt
		assertTrue(blink[0].isInterrupted() || !blink[0].isAlive());
	}
}
