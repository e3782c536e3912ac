/*
 * Builds the fixed 700 by 500 panel used to load test code: a bold, red, read-only wrapping notice
 * with a bold button below it. It creates both widgets and stores them in fields of the owning
 * MaskTraceInstaller, which also receives the button's action events, so the owner must be
 * non-null before construction.
 */
package app.action.finder;

import app.ui.DialogButton;
import app.ui.LayoutPanel;
import app.ui.TextDisplay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * 装载代码界面
 */
class CodeLoadPanel extends LayoutPanel {

	/** 按钮默认宽度 */
	private static final int buttonWidth = 200;

	/** 面板宽度 */
	private static final int panelWidth = 700;
	private static final int panelHeight = 500;

	/** 项目助手文本宽度 */
	private static final int textWidth = 400;
	private static final int textHeight = 100;

	/**
	 * The owner's trackerHelper and patchButton are replaced each time a panel is built.
	 */
	final MaskTraceInstaller owner;

	public CodeLoadPanel(MaskTraceInstaller owner) {
		this.owner = owner;
		setPreferredSize(new Dimension(panelWidth, panelHeight));
		buildContent();
	}

	private void buildContent() {
		// The notice asks for a writable project directory and says the project must be recompiled
		// and rerun after loading for the code to take effect.
		owner.trackerHelper = new TextDisplay("请确认当前工程目录为可写,装载代码以后,重新编译工程，并重新运行EIO才能生效", -1, -1, false);
		owner.trackerHelper.setSpacing(18);
		owner.trackerHelper.setOpaque(false);
		owner.trackerHelper.setLineWrap(true);
		owner.trackerHelper.setAutoSize(true);
		owner.trackerHelper.setEditable(false);
		owner.trackerHelper.setFocusable(false);
		owner.trackerHelper.setForeground(Color.red);

		Font font = owner.trackerHelper.getFont();
		owner.trackerHelper.setFont(new Font(font.getName(), font.getStyle() | Font.BOLD, 20));
		owner.trackerHelper.setPreferredSize(new Dimension(textWidth, textHeight));
		// (700 − 400) / 2 = 150 centres the 400-wide notice horizontally.
		owner.trackerHelper.addTo(this, 150, 150);

		/* 构建应用按钮 */
		owner.patchButton = new DialogButton("---装载测试代码---");
		font = owner.patchButton.getFont();
		owner.patchButton.setFont(new Font(font.getName(), font.getStyle() | Font.BOLD, 20));
		Dimension dimension = owner.patchButton.getPreferredSize();
		add(owner.patchButton);
		// x = 250 centres the 200-wide button, since (700 − 200) / 2 = 250. y is 20 pixels below
		// wherever the notice ended up, so the notice must be added first. The button is twice its
		// preferred height.
		owner.patchButton.setBounds(250, owner.trackerHelper.getY() + owner.trackerHelper.getHeight() + 20, buttonWidth, dimension.height * 2);
		owner.patchButton.addActionListener(owner);

	}

}
