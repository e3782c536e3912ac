package app.ui;

import javax.swing.JPanel;

/** Adds nothing to JPanel, as EmptyPanel. AttributeDialogs shows it for its choice. */
public class ParagraphAttributeDialog extends JPanel
{
}
