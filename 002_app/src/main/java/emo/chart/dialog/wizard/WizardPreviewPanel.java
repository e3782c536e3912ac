package emo.chart.dialog.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The framed area a chart dialog shows its preview in. */
public class WizardPreviewPanel extends JPanel {

	public WizardPreviewPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/** Drops the preview. */
	public void release() {
		removeAll();
	}
}
