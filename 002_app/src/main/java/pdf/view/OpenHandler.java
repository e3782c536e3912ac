package pdf.view;

import app.ui.ComponentAction;

import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.doors.CellStore;
import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.Application;
import emo.system.ColorScheme;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The PDF application's handler of files (type 0): opens the file (asking its password) in a
 * document window with the viewer, its bookmarks beside it, and the PDF menu, toolbar and keys
 * that the application's data names (4176, 4177, 4179).
 */
public class OpenHandler implements Application {

	private final AppContext context;
	private PdfApplication app;

	public OpenHandler(AppContext context) {
		this.context = context;
	}

	/** Opens the file at path; the view, or null when it wasn't opened. */
	public Object getApplicationInfo(int code, Object path) {
		app = (PdfApplication) context.commands.dispatch(4169, ViewUtils.getPdfFormatId(), null, 0);
		AttributeRef attrs = new CellStore(0);
		ViewUtils.openDocument(context, attrs, (String) path);
		ViewerFrame frame = (ViewerFrame) app.getApplicationInfo(4096, attrs);
		if (frame == null) {
			return null;
		}
		File file = new File((String) path);
		AppWindow win = context.windows.open(new AttributeUtil(context.fileActions, 3, file.getName(), file, ""));
		win.scheme = frame;
		win.application = app;
		win.split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, null, (Component) frame.getViewInfo(17, null));
		win.getContentPane().removeAll();
		win.getContentPane().add(buildToolbar(frame), BorderLayout.NORTH);
		win.getContentPane().add(win.split);
		win.setJMenuBar(buildMenu());
		Map<String, KeyStroke> keys = readKeys(10);
		for (String command : keys.keySet()) {
			win.split.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keys.get(command), command);
			win.split.getActionMap().put(command, action(command));
		}
		win.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				frame.doViewAction(29, null);
			}

			public void internalFrameClosing(InternalFrameEvent e) {
				frame.canClose();
			}

			public void internalFrameClosed(InternalFrameEvent e) {
				frame.doViewAction(31, null);
				ColorScheme next = context.getCurrentScheme();
				if (next != null) {
					next.doViewAction(29, null);
				}
			}
		});
		win.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				frame.doViewAction(14, win);
			}
		});
		win.revalidate();
		frame.doViewAction(29, null);
		return frame;
	}

	private ComponentAction action(String code) {
		return (ComponentAction) app.getApplicationInfo(4162 | Integer.decode(code) << 16, null);
	}

	/** The lines of the application's data at the code's path, each split at its tabs. */
	private List<String[]> read(int code) {
		List<String[]> rows = new ArrayList<>();
		byte[] data = (byte[]) context.loadResource(0, "pdf", null, (String) app.getApplicationInfo(code, null));
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
		return rows;
	}

	/** The keys of the commands (4179: 10 the view's, 11 the menu's), by code. */
	private Map<String, KeyStroke> readKeys(int kind) {
		Map<String, KeyStroke> keys = new HashMap<>();
		for (String[] row : read(4179 | kind << 16)) {
			keys.put(row[0], KeyStroke.getKeyStroke(row[1]));
		}
		return keys;
	}

	/** The menu: a title on a line of its own, then its items indented (code, label[, check]). */
	private JMenuBar buildMenu() {
		JMenuBar bar = new JMenuBar();
		Map<String, KeyStroke> keys = readKeys(11);
		JMenu menu = null;
		for (String[] row : read(4176)) {
			if (!row[0].isEmpty()) {
				bar.add(menu = new JMenu(row[0]));
			} else if (row[1].equals("-")) {
				menu.addSeparator();
			} else {
				JMenuItem item = row.length > 3 ? new JCheckBoxMenuItem() : new JMenuItem();
				item.setAction(action(row[1]));
				item.setText(row[2]);
				item.setAccelerator(keys.get(row[1]));
				menu.add(item);
			}
		}
		return bar;
	}

	/**
	 * The toolbar (code, label[, check]): buttons, and for the page number (0x700D) a field with
	 * "/ total" beside it, for the zoom (294) a box to choose or type it in.
	 */
	private JToolBar buildToolbar(ViewerFrame frame) {
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		for (String[] row : read(4177)) {
			ComponentAction action = row[0].equals("-") ? null : action(row[0]);
			if (action == null) {
				bar.addSeparator();
			} else if (Integer.decode(row[0]) == 0x700D) {
				JTextField field = new JTextField(3);
				field.setMinimumSize(field.getPreferredSize());
				field.setMaximumSize(field.getPreferredSize());
				JLabel total = new JLabel();
				// After a command the field shows the page again, also where it stays the same.
				Runnable show = () -> {
					Object page = action.getValue("value");
					field.setText(page == null ? "" : page.toString());
					field.setEnabled(action.isEnabled());
					total.setText((String) action.getValue(Action.NAME));
				};
				field.addActionListener(e -> {
					action.actionPerformed(e);
					show.run();
				});
				action.addPropertyChangeListener(e -> show.run());
				bar.add(field);
				bar.add(total);
			} else if (Integer.decode(row[0]) == 294) {
				JComboBox<Object> box = new JComboBox<>((Object[]) frame.getViewInfo(8 | 397 << 16, null));
				box.setEditable(true);
				box.setMaximumSize(box.getPreferredSize());
				box.addActionListener(e -> {
					if (e.getActionCommand().equals("comboBoxEdited") || box.isPopupVisible()) {
						action.actionPerformed(e);
						box.getEditor().setItem(action.getValue(Action.NAME));
					}
				});
				action.addPropertyChangeListener(e -> box.getEditor().setItem(action.getValue(Action.NAME)));
				bar.add(box);
			} else {
				AbstractButton button = row.length > 2 ? new JToggleButton() : new JButton();
				button.setAction(action);
				button.setText(row[1]);
				button.setFocusable(false);
				bar.add(button);
			}
		}
		return bar;
	}
}
