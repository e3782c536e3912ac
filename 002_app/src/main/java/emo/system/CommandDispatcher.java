package emo.system;

import app.pagesetup.DocumentDialog;

import base.present.control.PresentationView;
import emo.system.saveoptions.EmbeddedOptionsDialog;
import emo.system.saveoptions.OptionsDialog;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.ProcessBuilder.Redirect;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes the codes the program sends to the applications registered for them in providers.txt
 * (one "code class" a line; a class that isn't there is left out), and runs the commands of the
 * main window.
 */
public class CommandDispatcher {

	/** The command being run, null between commands. */
	public Object pending;
	private final AppContext context;
	private final Map<Integer, List<Application>> providers = new HashMap<>();
	private final List<Integer> posted = new ArrayList<>();
	private boolean started;
	private final chem.bondstyle.BondStyles bondStyles = new chem.bondstyle.BondStyles();

	public CommandDispatcher(AppContext context) {
		this.context = context;
		Map<String, Application> made = new HashMap<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				CommandDispatcher.class.getResourceAsStream("providers.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] s = line.trim().split("\\s+");
				if (s.length < 2 || s[0].startsWith("#")) {
					continue;
				}
				Application app = made.get(s[1]);
				if (app == null && !made.containsKey(s[1])) {
					try {
						app = (Application) Class.forName(s[1]).getConstructor(AppContext.class).newInstance(context);
					} catch (ClassNotFoundException ex) {
					} catch (ReflectiveOperationException ex) {
						Logger.log(ex);
					}
					made.put(s[1], app);
				}
				if (app != null) {
					providers.computeIfAbsent(Integer.valueOf(s[0]), k -> new ArrayList<>()).add(app);
				}
			}
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	/** Sends code (with param in the high 16 bits) to its applications; the first answer wins. */
	public Object dispatch(int code, int param, Object data, int flags) {
		for (Application app : providers.getOrDefault(code, List.of())) {
			Object obj = app.getApplicationInfo(code | param << 16, data);
			if (obj != null) {
				return obj;
			}
		}
		return null;
	}

	/** Makes the commands of the dialogs and menus known: the menus are built from them. */
	public void registerAll(int type, boolean b) {
		context.actions.register();
	}

	/** From here on posted commands run; those posted before run now. */
	public void start(int type) {
		started = true;
		for (Integer code : posted) {
			post(code);
		}
		posted.clear();
	}

	/** Runs the command after the events already queued. */
	public void post(int code) {
		if (!started) {
			posted.add(code);
		} else {
			EventQueue.invokeLater(() -> execute(0, code, 0, null, 0, 0));
		}
	}

	/** The window layers (bit 0: full frame, 1: layered windows) stay as asked. */
	public int updateLayers(int state, int old) {
		return state;
	}

	/**
	 * Runs a command: 4096 + app a new document (4146 an attribute document), 4351 one from a
	 * template, 4350 the online templates, 0 the New pane (value: 1 shown), 297 open, 298 save, 299 save as, 300 a word
	 * document's page setup (app.pagesetup.DocumentDialog), 4410 + n a
	 * spreadsheet command (AppWindow.sheetCommand), 17 exit, 76 the status bar (value: 1 shown),
	 * 4300 the options, 4107 help, a shape's type (1839104 the arc) the drag that inserts one, 20 cut,
	 * 21 copy, 22 paste, 338 the clipboard pane, 340 clearing the clipboard.
	 */
	public void execute(int type, int code, int a, Object data, int b, int value) {
		pending = code;
		try {
			if (code >= 4096 && code < 4099 || code == 4146) {
				context.createNew(null, code - 4096);
			} else if (code == 4351) {
				new emo.file.io.newbook.NewDialog(context, context.getDialogParent(), true, "新建", -1, null, null);
			} else if (code == 4350 && dispatch(4350, -1, null, 0) == null) {
				SystemMessages.show("w4350");
			} else if (code == 0) {
				context.panels.setShowing(0, value != 0);
			} else if (code == 297) {
				context.fileActions.choose();
			} else if (code == 4400 || code == 4401) {
				bondStyles.edit(context.frame, code - 4400);
			} else if (code >= 4410 && code < 4415 && context.windows.getActive() != null) {
				context.windows.getActive().sheetCommand(code - 4410, context.frame);
			} else if (code == 17) {
				context.controlSystem.exitSystem(false);
			} else if (code == 300 && context.getService() != null) {
				new DocumentDialog(context);
			} else if (code == 298 || code == 299) {
				context.fileActions.save(code == 299);
			} else if (code == 1839104 && context.getActiveView() instanceof PresentationView) {
				((PresentationView) context.getActiveView()).beginInsert(code);
			} else if (code == 76) {
				context.edges.getEdge(2).setVisible(value != 0);
				context.actions.setState(76, value);
			} else if (code == 4300) {
				if (context.isPluginMode()) {
					new EmbeddedOptionsDialog(context);
				} else {
					new OptionsDialog(context);
				}
			} else if (code == 4107) {
				help();
			} else if ((code >= 20 && code <= 22 || code == 340) && context.getClipBoard() != null) {
				if (code == 22) {
					office.tools.ui.clipboard.ClipboardPane.paste(context, context.getClipBoard().getClip(context));
				} else if (code == 340) {
					context.getClipBoard().clear(context);
				} else {
					office.tools.ui.clipboard.ClipboardPane.copy(context, code == 20);
				}
			} else if (code == 338) {
				context.panels.setShowing(4, true);
			} else if (office.ribbon.element.RibbonElement.perform(context, code)) {
				// an action a macro registered ran
			} else if (context.windows.getActive() != null && context.windows.getActive().application != null) {
				// The commands of a document an application opened itself go to its handler of commands.
				context.windows.getActive().application.runHandler(context, 2, code, data);
			}
		} finally {
			pending = null;
		}
	}

	/**
	 * Starts the help program (system property office.help, else Help/help beside the program)
	 * unless it runs: startHelp moves the main windows out of the screen's right third and gives
	 * the help's bounds, which it reads as "x y width height" from its input; when it ends,
	 * getHelp finds it ended and closeHelp puts the windows back.
	 */
	private void help() {
		ControlSystem system = context.controlSystem;
		if (system.getHelp(true) != null) {
			return;
		}
		try {
			Process help = new ProcessBuilder(System.getProperty("office.help", InstallPaths.getHome()
					+ File.separator + "Help" + File.separator + "help")).inheritIO().redirectInput(Redirect.PIPE).start();
			int[] b = system.startHelp(help, true);
			try (Writer out = new OutputStreamWriter(help.getOutputStream())) {
				out.write(b[0] + " " + b[1] + " " + b[2] + " " + b[3] + "\n");
			}
			help.onExit().thenRun(() -> EventQueue.invokeLater(() -> system.getHelp(true)));
		} catch (IOException ex) {
			Logger.log(ex);
		}
	}

	/** An event of the program: sent to the applications registered for its code. */
	public void fire(int code, Object data) {
		dispatch(code, -1, data, 0);
	}
}
