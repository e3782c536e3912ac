package emo.system;

import app.dialog.sumifs.DialogOwner;
import app.validation.condition.ConditionContext;
import app.wp.view.DocumentView;
import application.IApplication;
import application.event.ApplicationEvent;

import emo.doors.AttributeUtil;
import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableModel;

import office.document.model.Document2;
import office.editor.control.CopyMarker;
import office.editor.control.EditorControl;

/**
 * A document's window in the desktop. Its view follows the document's application: a grid of
 * cells (0, spreadsheet), a page of text (1, word processing) or a column of slides (2,
 * presentation), one line of the document a row, a paragraph or a slide.
 */
public class AppWindow extends JInternalFrame implements EditorControl {

	public int appId;
	public AttributeUtil document;
	public boolean closed;
	/** The view and the application of a document an application opened itself (a PDF). */
	public ColorScheme scheme;
	public emo.ebeans.data.PathItem application;
	/** Such a document's side pane (left) and view (right). */
	public javax.swing.JSplitPane split;
	private Component view;
	private final CopyMarker copyMarker = new CopyMarker();

	public AppWindow(AttributeUtil document) {
		super(document.getName(), true, true, true, true);
		this.document = document;
		document.view = this;
		setView();
		setSize(640, 420);
		// A macro's listener may keep the document open.
		addVetoableChangeListener(e -> {
			if (IS_CLOSED_PROPERTY.equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue())
					&& !IApplication.fire(document, ApplicationEvent.BEFORE_CLOSE_WORKBOOK, null)) {
				throw new PropertyVetoException(ApplicationEvent.class.getName(), e);
			}
		});
	}

	/** Builds the view for the document's application, again after a conversion. */
	void setView() {
		appId = document.appId;
		getContentPane().removeAll();
		if (appId == 0) {
			SheetInfo model = document.getSheetTable().getSheets().get(0);
			model.setText(document.text);
			model.addTableModelListener(e -> {
				StringBuilder sb = new StringBuilder();
				int last = model.getRowCount();
				while (last > 0 && rowText(model, last - 1).isEmpty()) {
					last--;
				}
				for (int r = 0; r < last; r++) {
					sb.append(r > 0 ? "\n" : "").append(rowText(model, r));
				}
				document.setText(sb.toString());
				if (e.getFirstRow() >= 0 && e.getColumn() >= 0) {
					IApplication.fire(document, ApplicationEvent.WORKSHSEET_VALUE_CHANGED, app.calc.ReferenceUtil.toReference(e.getFirstRow(), e.getColumn(), e.getLastRow(), e.getColumn()));
				}
			});
			JTable table = new JTable(model);
			table.setSelectionModel(model.rows);
			table.getColumnModel().setSelectionModel(model.columns);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setCellSelectionEnabled(true);
			javax.swing.event.ListSelectionListener selected = e -> {
				AppContext context = AppContext.getInstance(this);
				if (context != null) {
					context.selectedObject = model.getComment(model.getActiveRow(), model.getActiveColumn());
					if (!e.getValueIsAdjusting()) {
						IApplication.fire(document, ApplicationEvent.WORKSHSEET_SELECTION_CHANGE, app.calc.ReferenceUtil.toReference(model.getActiveRow(), model.getActiveColumn(), model.getActiveRow(), model.getActiveColumn()));
					}
				}
			};
			model.rows.addListSelectionListener(selected);
			model.columns.addListSelectionListener(selected);
			view = table;
		} else if (appId == 1) {
			DocumentView area = new DocumentView(new Document2(document));
			area.refresh(); // its margins, from its section's page setup
			area.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					document.setText(area.getText());
				}

				public void removeUpdate(DocumentEvent e) {
					document.setText(area.getText());
				}

				public void changedUpdate(DocumentEvent e) {
				}
			});
			view = area;
		} else {
			view = new base.present.control.PresentationView(document);
		}
		for (int k = 0; k < 3; k++) { // the Edit menu's keys (cut 20, copy 21, paste 22): through the clipboard manager
			int code = 20 + k;
			((javax.swing.JComponent) view).getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ctrl " + "XCV".charAt(k)), "clip" + code);
			((javax.swing.JComponent) view).getActionMap().put("clip" + code, new javax.swing.AbstractAction() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					AppContext.getInstance(AppWindow.this).commands.execute(0, code, 0, null, 0, 0);
				}
			});
		}
		getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
		revalidate();
	}

	private static String rowText(TableModel model, int r) {
		StringBuilder sb = new StringBuilder();
		int last = model.getColumnCount();
		while (last > 0 && (model.getValueAt(r, last - 1) == null || "".equals(model.getValueAt(r, last - 1)))) {
			last--;
		}
		for (int c = 0; c < last; c++) {
			Object v = model.getValueAt(r, c);
			sb.append(c > 0 ? "\t" : "").append(v != null ? v : "");
		}
		return sb.toString();
	}

	/**
	 * A spreadsheet's command on its selection: 0 a conditional-format rule, 1 the conditional-sum
	 * wizard over the selected range (the cells in use when one cell is selected), 2 a comment on
	 * the active cell. Other documents have none.
	 */
	public void sheetCommand(int command, Frame frame) {
		if (appId != 0) {
			return;
		}
		SheetInfo sheet = document.getSheetTable().getSheets().get(0);
		JTable table = (JTable) view;
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		int row = sheet.getActiveRow(), column = sheet.getActiveColumn();
		if (command == 0) {
			new ConditionContext(frame, sheet).show();
		} else if (command == 1) {
			CellRange range = sheet.getCommandRange();
			if (range == null || range.getRowCount() < 2) {
				SystemMessages.show("w10286");
				return;
			}
			new DialogOwner(frame, sheet, range).setVisible(true);
		} else if (command >= 3) {
			app.chart.handle.ChartSeries.command(command, table, sheet, frame);
		} else {
			String note = JOptionPane.showInputDialog(frame, "\u6279\u6ce8:");
			if (note != null) {
				sheet.setComment(row, column, note, System.getProperty("user.name"));
				AppContext.getInstance(this).selectedObject = sheet.getComment(row, column);
			}
		}
	}

	/** The document it shows. */
	public AttributeUtil getAttributes() {
		return document;
	}

	/** The kind of its document: its application (1 word processing). */
	public int getDocType() {
		return appId;
	}

	/** The view: the table, text area or slide column. */
	public Component getView() {
		return view;
	}

	/** Shows or hides the side pane left of the view, where the window has one. */
	public void setSideVisible(boolean visible) {
		if (split != null && split.getLeftComponent() != null) {
			split.getLeftComponent().setVisible(visible);
			split.setDividerLocation(split.getLeftComponent().getPreferredSize().width);
		}
	}

	/** Brings the window up from an icon and selects it. */
	public boolean activate() {
		try {
			setIcon(false);
			setSelected(true);
			return true;
		} catch (PropertyVetoException ex) {
			return false;
		}
	}

	public void select(boolean b) {
		try {
			setSelected(b);
		} catch (PropertyVetoException ex) {
		}
	}

	public void setFocused(boolean b) {
		if (b) {
			view.requestFocusInWindow();
		}
	}

	public void setBorderVisible(boolean b) {
		setBorder(b ? javax.swing.UIManager.getBorder("InternalFrame.border") : null);
	}

	public void setTitleVisible(boolean b) {
		((BasicInternalFrameUI) getUI()).getNorthPane().setVisible(b);
	}

	/** 2: the style changed. */
	public void update(int type, Object data) {
		SwingUtilities.updateComponentTreeUI(this);
	}

	public EditorControl getEditor() {
		return this;
	}

	public CopyMarker getCopyMarker() {
		return copyMarker;
	}
}
