package app.ui;

import javax.swing.JTabbedPane;

/** A dialog's tabbed pane; add(panel, title) adds a tab. */
public class TabbedPanel extends JTabbedPane implements Placeable {

    public TabbedPanel() {
        setFont(FontConstants.dialogFont);
    }
}
