package b.common.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/** A pane an application shows beside its documents' views (the PDF bookmarks). */
public class SidePanel extends JPanel {

	public SidePanel() {
		super(new BorderLayout());
		setPreferredSize(new Dimension(180, 200));
	}
}
