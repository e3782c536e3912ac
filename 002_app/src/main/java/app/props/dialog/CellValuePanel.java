/*
 * Declares an empty Swing panel with no fields or methods of its own.
 */
package app.props.dialog;

import javax.swing.JPanel;

public class CellValuePanel extends JPanel
{
}
