package emo.system.saveoptions;

import emo.system.AppContext;

/** The options of the program run as another program's plug-in: the save page without the send and open settings. */
public class EmbeddedOptionsDialog extends OptionsDialog {

	public EmbeddedOptionsDialog(AppContext owner) {
		super(owner);
	}
}
