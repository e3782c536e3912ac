/*
 * Behaves as a plain JPanel; its constructor only runs the implicit super().
 */
package app.ui;

import javax.swing.JPanel;

public class BlankPanel extends JPanel {
    
	public BlankPanel()
    {
    }
}
