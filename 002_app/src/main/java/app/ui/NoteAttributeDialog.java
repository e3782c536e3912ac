package app.ui;

import emo.system.AppContext;

import javax.swing.JPanel;

/** Adds nothing to JPanel, as EmptyPanel; the context is not kept. AttributeDialogs shows it for its choice. */
public class NoteAttributeDialog extends JPanel
{
	public NoteAttributeDialog(AppContext context)
	{
	}
}
