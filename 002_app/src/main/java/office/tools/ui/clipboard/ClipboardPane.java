package office.tools.ui.clipboard;

import base.present.control.PresentationView;

import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.Logger;
import emo.system.link.ClipItem;
import emo.system.link.IClipBoard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import office.document.model.DocumentManager;
import office.editor.sheet.clip.SheetClip;

/**
 * The clipboard pane (side pane 4): the clipboard manager's items, newest first, each by its text;
 * one pastes into the current document (double-click or Paste), Clear empties the clipboard. Copy,
 * cut and paste of the current document go through here, by its kind.
 */
public class ClipboardPane extends JDialog {

	private final AppContext context;
	final DefaultListModel<String> model = new DefaultListModel<>();
	final JList<String> list = new JList<>(model);

	public ClipboardPane(AppContext context) {
		super(context.frame, "\u526a\u8d34\u677f", false);
		this.context = context;
		JButton paste = new JButton("\u7c98\u8d34"), clear = new JButton("\u5168\u90e8\u6e05\u7a7a");
		paste.addActionListener(e -> pasteSelected());
		clear.addActionListener(e -> context.getClipBoard().clear(context));
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					pasteSelected();
				}
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(paste);
		buttons.add(clear);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		setSize(260, 360);
		setLocationRelativeTo(context.frame);
		update();
	}

	/** Lists the clipboard's items again. */
	public void update() {
		IClipBoard clip = context.getClipBoard();
		model.clear();
		for (int i = 0, n = clip.getClipAmount(); i < n; i++) {
			ClipItem item = clip.getClipString(context, i);
			model.addElement(item == null || item.getTooltip() == null ? "" : item.getTooltip());
		}
	}

	private void pasteSelected() {
		if (list.getSelectedIndex() >= 0) {
			paste(context, context.getClipBoard().getClip(context, list.getSelectedIndex()));
		}
	}

	/** The items changed: the pane of the context lists them again. */
	public static void refresh(AppContext context) {
		context.panels.send(4, 16386, null);
	}

	/** Copies (or cuts) the current document's selection to the clipboard. */
	public static void copy(AppContext context, boolean cut) {
		AppWindow win = context.windows.getActive();
		if (win != null && win.appId == 0) {
			SheetClip.copy(context, cut);
		} else if (win != null && win.appId == 1) {
			DocumentManager.copy(context, cut);
		} else if (win != null && win.getView() instanceof PresentationView) {
			try {
				((PresentationView) win.getView()).copy(context, cut);
			} catch (IOException ex) {
				Logger.log(ex);
			}
		}
	}

	/** Pastes the item into the current document. */
	public static void paste(AppContext context, ClipItem item) {
		AppWindow win = context.windows.getActive();
		if (win != null && win.appId == 0) {
			SheetClip.paste(context, item);
		} else if (win != null && win.appId == 1) {
			DocumentManager.paste(context, item);
		} else if (win != null && win.getView() instanceof PresentationView) {
			try {
				((PresentationView) win.getView()).paste(item);
			} catch (IOException ex) {
				Logger.log(ex);
			}
		}
	}
}
