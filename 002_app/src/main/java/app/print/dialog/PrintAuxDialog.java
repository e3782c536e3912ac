/*
 * Print dialog variant that holds a PrintSession, releases it when the extraAction hook runs, then
 * drops the reference.
 */
package app.print.dialog;

import app.print.core.job.PrintSession;

import emo.file.print.PrintBaseDialog;

import java.awt.Frame;

public class PrintAuxDialog extends PrintBaseDialog
{
	private PrintSession settings;

	public PrintAuxDialog(Frame owner, PrintSession settings)
	{
		super(owner, null);
		this.settings = settings;
	}
	
	@Override
	protected void extraAction()
	{
		settings.release();
		settings = null;
	}

}
