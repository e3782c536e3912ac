package app.pagesetup;

import app.page.PageSettings;
import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicCheckBox;

/**
 * The line numbers of the layout tab (行号...): whether the section's lines are numbered in the
 * left margin, key 292 (the box's state, 2 numbered). OK writes it into the tab's settings.
 */
public class ChartHost extends BaseDialog {

	private static int state;

	public ChartHost(DocumentDialog owner, PageSettings settings) {
		super(owner, true);
		setTitle("行号");
		MnemonicCheckBox numbered = new MnemonicCheckBox("添加行号(L)", settings.getInt(292) == 2, 'L', this);
		numbered.addTo(contentPanel, 8, 10);
		okButton = new DialogButton("确定", contentPanel, 60, 44, this);
		cancelButton = new DialogButton("取消", contentPanel, 140, 44, this);
		okButton.addActionListener(e -> {
			settings.setInt(292, numbered.getState());
			settings.setFlag(3, true);
			close();
		});
		state = init(state, 220, 72);
		setVisible(true);
	}
}
