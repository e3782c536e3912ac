package app.pagesetup;

import app.page.PageSettings;
import app.page.model.GridBuilder;
import app.page.model.GridInfo;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.LayoutPanel;
import app.ui.MnemonicLabel;
import app.ui.NumberSpinner;
import app.ui.TabbedPanel;
import app.util.UnitUtil;

import emo.doors.AttrConstants;
import emo.doors.AttributeRef;
import emo.file.print.PrintAttributes;
import emo.system.AppContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import office.document.model.Document2;

/**
 * The word processing page setup (File > Page Setup) on the current document's section: its
 * margins, layout and document grid tabs. The section's page setup (the word processing row of the
 * document's page-setup table) is read into one PageSettings the tabs share: the row's page size,
 * margins, gutter, header and footer under keys 512 to 520 and its orientation flag under 285, the
 * tabs' other keys in the row's columns of their numbers. OK checks the grid tab's values, writes
 * them back into the row and lays the document out anew.
 */
public class DocumentDialog extends BaseDialog implements ActionListener {

	private static final int[] COLUMNS = {PrintAttributes.PAPER_WIDTH, PrintAttributes.PAPER_HEIGHT,
			PrintAttributes.TOP_MARGIN, PrintAttributes.BOTTOM_MARGIN, PrintAttributes.LEFT_MARGIN,
			PrintAttributes.RIGHT_MARGIN, PrintAttributes.GUTTER_MARGIN, PrintAttributes.HEADER_MARGIN,
			PrintAttributes.FOOTER_MARGIN};
	/** The tabs' whole-number keys the row keeps, and what a section starts with: one column, a line grid. */
	private static final int[] INT_KEYS = {258, 265, 266, 267, 268, 269, 270, 275, 276, 288, 289, 290, 291, 292};
	private static final int[] INT_DEFAULTS = {0, 0, 0, 2, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0};
	/** The character and line pitch, their least, the body text's pitch and the largest line pitch. */
	private static final int[] SIZE_KEYS = {521, 522, 526, 527, 528, 529};
	private static final double[] SIZE_DEFAULTS = {10.5, 15.6, 9.6, 14.4, 10.5, 15.6};

	private static int state;
	private final AppContext app;
	private final Document2 document;
	private final AttributeRef setups;
	private final int row;
	final PageSettings settings = new PageSettings();
	final PageSetupPanel layoutPanel;
	final TextLayoutPanel gridPanel;
	public final MarginPanel marginPanel;
	private int resultCode;

	public DocumentDialog(AppContext app) {
		super(app.frame, true);
		this.app = app;
		setTitle("页面设置");
		document = (Document2) app.getService();
		setups = document.source.getAttributeRef(AttrConstants.PAGE_SETUP);
		row = document.getSectionRow();
		read();
		marginPanel = new MarginPanel();
		layoutPanel = new PageSetupPanel(app, this);
		layoutPanel.bindSettings(settings);
		layoutPanel.loadSettings(settings);
		gridPanel = new TextLayoutPanel(app, this);
		gridPanel.loadSettings(settings);
		TabbedPanel tabs = new TabbedPanel();
		tabs.add("页边距", marginPanel);
		tabs.add("版式", layoutPanel);
		tabs.add("文档网格", gridPanel);
		tabs.setSelectedIndex(1);
		// a tab shows the settings as the others left them: the grid its limits from the margins
		tabs.addChangeListener(e -> {
			if (tabs.getSelectedComponent() == gridPanel) {
				marginPanel.save();
				gridPanel.reloadSettings(settings);
			} else if (tabs.getSelectedComponent() == marginPanel) {
				marginPanel.reload(settings);
			}
		});
		tabs.setBounds(0, 0, 415, 385);
		contentPanel.add(tabs);
		okButton = new DialogButton("确定", contentPanel, 255, 393, this);
		cancelButton = new DialogButton("取消", contentPanel, 335, 393, this);
		okButton.addActionListener(this);
		state = init(state, 415, 419);
		setVisible(true);
	}

	private void read() {
		for (int i = 0; i < COLUMNS.length; i++) {
			Object v = setups.getAttribute(row, COLUMNS[i]);
			settings.setDouble(512 + i, v instanceof Number ? ((Number) v).doubleValue() : 0);
		}
		Object flags = setups.getAttribute(row, PrintAttributes.FLAGS);
		settings.setInt(285, flags instanceof Integer ? (Integer) flags & 1 : 0);
		for (int i = 0; i < INT_KEYS.length; i++) {
			Object v = setups.getAttribute(row, INT_KEYS[i]);
			settings.setInt(INT_KEYS[i], v instanceof Integer ? (Integer) v : INT_DEFAULTS[i]);
		}
		for (int i = 0; i < SIZE_KEYS.length; i++) {
			Object v = setups.getAttribute(row, SIZE_KEYS[i]);
			settings.setDouble(SIZE_KEYS[i], v instanceof Double ? (Double) v : SIZE_DEFAULTS[i]);
		}
		Object grid = setups.getAttribute(row, 778);
		settings.setObject(778, grid instanceof GridInfo ? grid : GridBuilder.create((float) settings.getDouble(512),
				(float) settings.getDouble(516), (float) settings.getDouble(517), (float) settings.getDouble(513),
				(float) settings.getDouble(514), (float) settings.getDouble(515), settings.getInt(275), settings.getInt(291),
				settings.getInt(258), (float) settings.getDouble(518), null));
		settings.setObject(777, new String[] {"整篇文档", "插入点之后"});
	}

	/** Writes the settings as they stand into the section's row; a size the tabs left without one value stays. */
	private void write() {
		for (int i = 0; i < COLUMNS.length; i++) {
			if (settings.getDouble(512 + i) != Double.MIN_VALUE) {
				setups.setAttribute(row, COLUMNS[i], settings.getDouble(512 + i));
			}
		}
		Object flags = setups.getAttribute(row, PrintAttributes.FLAGS);
		setups.setAttribute(row, PrintAttributes.FLAGS, (flags instanceof Integer ? (Integer) flags & ~1 : 0)
				| settings.getInt(285) & 1);
		for (int key : INT_KEYS) {
			setups.setAttribute(row, key, settings.getInt(key));
		}
		for (int key = 521; key <= 522; key++) {
			if (settings.getDouble(key) != Double.MIN_VALUE) {
				setups.setAttribute(row, key, settings.getDouble(key));
			}
		}
		setups.setAttribute(row, 778, settings.getObject(778));
	}

	/** The dialog applies its own settings. */
	public DocumentDialog getSettingsHelper() {
		return this;
	}

	/**
	 * Runs a page-setup command (7) for a button of a tab (0 borders and the drawing grid, 11 line
	 * numbers, 12 fonts): the settings as they stand go into the section, which is laid out anew.
	 * No command here closes the dialog: null.
	 */
	public Object apply(PageSettings s, int command, int part) {
		write();
		document.refresh(app);
		return null;
	}

	/** The dialog sets up one section, so the section start is never locked to no value. */
	public boolean isLocked() {
		return false;
	}

	/** The dialog sets up the current section. */
	public boolean isSectionMode() {
		return true;
	}

	/** The result the dialog closes with: 1 after OK, else 0. */
	public void setResultCode(int code) {
		resultCode = code;
	}

	public void actionPerformed(ActionEvent e) {
		if (gridPanel.validateInput()) {
			return;
		}
		layoutPanel.saveSettings(settings);
		gridPanel.commitCellSizes();
		gridPanel.saveSettings(settings);
		marginPanel.save();
		apply(settings, 7, 0);
		resultCode = 1;
		close();
	}

	protected void extraAction() {
		layoutPanel.releaseResources();
		gridPanel.releaseComponents();
	}

	/** The margins tab: top, bottom, left and right, in the program's unit (keys 514 to 517). */
	public class MarginPanel extends LayoutPanel {

		private final NumberSpinner[] fields = new NumberSpinner[4];

		MarginPanel() {
			String[] labels = {"上(T):", "下(B):", "左(L):", "右(R):"};
			for (int i = 0; i < 4; i++) {
				fields[i] = new NumberSpinner(0, PageMetrics.getLimits(app)[1], 98, 2, UnitUtil.currentUnitLabel(), null);
				fields[i].setLimit(0, PageMetrics.getLimits(app)[0], true, false, 0);
				fields[i].enableCheck();
				fields[i].addTo(this, 16 + i / 2 * 190, 20 + i % 2 * 28, new MnemonicLabel(labels[i], labels[i].charAt(2)), 50,
						DocumentDialog.this);
			}
			reload(settings);
		}

		public void reload(PageSettings s) {
			for (int i = 0; i < 4; i++) {
				fields[i].setValue(UnitUtil.toDisplayUnit(app, (float) s.getDouble(514 + i)));
			}
		}

		void save() {
			for (int i = 0; i < 4; i++) {
				settings.setDouble(514 + i, UnitUtil.fromDisplayUnit(app, (float) fields[i].getValue()));
			}
		}
	}
}
