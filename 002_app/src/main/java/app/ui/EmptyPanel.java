/*
 * Plain JPanel subclass that adds no fields or behavior of its own.
 */
package app.ui;

import javax.swing.JPanel;

public class EmptyPanel extends JPanel
{

}
