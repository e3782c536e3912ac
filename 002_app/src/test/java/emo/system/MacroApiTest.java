package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.IApplication;
import application.doors.Sheet;
import application.event.ApplicationEvent;
import application.exceptions.MacroRunException;
import application.resource.ErrorResource;
import application.ribbon.RibbonControl;
import application.ribbon.RibbonTab;

import emo.doors.OptionStore;
import emo.ebeans.data.DataValue;
import emo.system.b4.ExtraPanel;
import emo.system.b4.ItemBar;
import emo.system.b4.ToolbarPanel;
import emo.system.toolbar.ToolbarSection;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The macro API on the running program: its ribbon, keys, events and sheet rows. */
class MacroApiTest {

	private AppContext c;

	@BeforeEach
	void start() throws Exception {
		OptionStore options = new OptionStore();
		options.put(0, 3, 2, 8); // the title bar and ribbon the program draws
		options.save();
		c = Start.main("?3?");
		Start.until(() -> c.windows.getActive());
	}

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	/** The ribbon's groups of the active tab, once there are n. */
	private ToolbarSection[] groups(int n) throws Exception {
		return Start.until(() -> {
			for (Component k : ((ToolbarPanel) c.decoration).getComponents()) {
				if (k instanceof ExtraPanel && ((ExtraPanel) k).getComponentCount() == n) {
					Component[] g = ((ExtraPanel) k).getComponents();
					return java.util.Arrays.copyOf(g, n, ToolbarSection[].class);
				}
			}
			return null;
		});
	}

	@Test
	void aTabGroupAndButtonAddedShowAndTheButtonAndItsKeyWriteRows() throws Exception {
		groups(3);
		SwingUtilities.invokeAndWait(() -> {
			IApplication app = IApplication.getApplication();
			RibbonTab tab = app.getRibbonTabs().appendTab(200, "宏");
			RibbonControl button = tab.getGroups().addGroupAfterByID(-1, 201, "行").getControls().addControl(0, 202, -1, "写行");
			button.setAction(10, new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					Sheet.getActiveAuxSheet().setRowObject(new Object[] { "宏", 1 });
				}
			});
			button.binding(KeyEvent.VK_F9, 0);
			app.getRibbonTabs().getTab("开始").getGroups().getGroup("插入").setVisible(false);
		});
		assertEquals(2, groups(2).length); // the start tab without its hidden group
		ItemBar bar = Start.until(() -> {
			for (Component k : ((ToolbarPanel) c.decoration).getComponents()) {
				if (k instanceof ItemBar && ((ItemBar) k).items.length == 3) {
					return (ItemBar) k;
				}
			}
			return null;
		});
		assertEquals("宏", bar.items[2].item.content);
		SwingUtilities.invokeAndWait(() -> bar.activate(0x1000 | 2)); // as a click on the tab
		ToolbarSection group = groups(1)[0];
		AbstractButton button = Start.until(() -> group.getComponentCount() > 0 ? (AbstractButton) group.getComponent(0) : null);
		assertEquals("写行", button.getText());
		SwingUtilities.invokeAndWait(button::doClick);
		Component table = ((javax.swing.JScrollPane) c.windows.getActive().getContentPane().getComponent(0)).getViewport().getView();
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("宏", c.table.getCellValue(0, 0));
		assertEquals("宏", c.table.getCellValue(1, 0));
		assertEquals("宏\t1\n宏\t1", c.windows.getActive().document.text); // what a save writes
	}

	/** The popup's items' texts once one shows. */
	private static java.util.List<String> popupTexts() throws Exception {
		app.ui.PopupMenuPane popup = Start.until(() -> javax.swing.MenuSelectionManager.defaultManager().getSelectedPath().length > 0
				? (app.ui.PopupMenuPane) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0] : null);
		java.util.List<String> texts = new java.util.ArrayList<>();
		for (Component k : popup.getComponents()) {
			if (k instanceof AbstractButton) {
				texts.add(((AbstractButton) k).getText());
			}
		}
		SwingUtilities.invokeAndWait(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
		return texts;
	}

	@Test
	void quickAccessAndFileMenuCommandsShowInTheirMenus() throws Exception {
		groups(3);
		SwingUtilities.invokeAndWait(() -> {
			IApplication app = IApplication.getApplication();
			app.getRibbonQAB().addShardedControl(-1, 9 << 16 | 298);
			app.getFileMenu().getControls().appenControl(9 << 16 | 299);
		});
		ToolbarPanel bar = (ToolbarPanel) c.decoration;
		AbstractButton menu = Start.until(() -> {
			for (Component k : bar.getComponents()) {
				if (k instanceof AbstractButton && "≡".equals(((AbstractButton) k).getText())) {
					return (AbstractButton) k;
				}
			}
			return null;
		});
		SwingUtilities.invokeLater(menu::doClick);
		assertEquals("保存", popupTexts().get(5));
		Start.until(() -> bar.handleCommand(12, 0, null) != null); // the title shows the application
		SwingUtilities.invokeLater(() -> {
			bar.dispatchEvent(new java.awt.event.MouseEvent(bar, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 20, 36, 1, false, 1));
			bar.dispatchEvent(new java.awt.event.MouseEvent(bar, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 20, 36, 1, false, 1));
		});
		assertEquals("另存为...", popupTexts().get(3));
	}

	@Test
	void aCallNamingNoGroupOrTabGetsItsErrorAndAResetTakesBackATabsText() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			IApplication app = IApplication.getApplication();
			RibbonTab start = app.getRibbonTabs().getTab("开始");
			MacroRunException e = assertThrows(MacroRunException.class, () -> start.getGroups().addGroupAfterByID(999, 201, "行"));
			assertEquals(ErrorResource.CONSTANTS_NOT_EXSIT + 999, e.getMessage());
			e = assertThrows(MacroRunException.class, () -> app.getRibbonTabs().addTabBeforeByID(999, 200, "宏"));
			assertEquals(ErrorResource.CONSTANTS_NOT_EXSIT + 999, e.getMessage());
			assertNull(app.getRibbonTabs().getTab("无"));
			start.setText("首页");
			start.reset();
			assertEquals("开始", start.getText());
			RibbonTab empty = app.getRibbonTabs().appendTab(210, "空");
			assertEquals(211, empty.getGroups().addGroupAfterByIndex(0, 211, "行").getID()); // the first group of a tab without any
		});
	}

	@Test
	void aListenerKeepsAClosingWorkbookOpenAndHearsCellsChange() throws Exception {
		java.util.List<String> heard = new java.util.ArrayList<>();
		SwingUtilities.invokeAndWait(() -> IApplication.getApplication().addListener(e -> {
			ApplicationEvent a = (ApplicationEvent) e;
			heard.add(a.getType() + " " + a.getAddress());
			a.setCancel(a.getType() == ApplicationEvent.BEFORE_CLOSE_WORKBOOK);
		}));
		AppWindow win = c.windows.getActive();
		SwingUtilities.invokeAndWait(() -> {
			c.table.setValueAt("1", 2, 1);
			win.doDefaultCloseAction();
		});
		assertTrue(heard.contains(ApplicationEvent.WORKSHSEET_VALUE_CHANGED + " B3"), heard.toString());
		assertTrue(heard.contains(ApplicationEvent.BEFORE_CLOSE_WORKBOOK + " null"), heard.toString());
		assertTrue(win.isShowing());
		assertEquals(win, c.windows.getActive());
	}

	@Test
	void controlsAreFoundAndGivenIconsWhateverTheirCase() throws Exception {
		File icon = new File(System.getProperty("java.io.tmpdir"), "Macro.PNG");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, 2), "png", icon);
		SwingUtilities.invokeAndWait(() -> {
			application.ribbon.RibbonGroup group = IApplication.getApplication().getRibbonTabs().getTab("开始").getGroups().getGroup("文件");
			group.getControls().addControl(0, 203, -1, "Macro");
			group.findControl("MAC").setIcon(icon.getPath());
		});
		DataValue added = (DataValue) ((emo.ebeans.data.ItemDescriptor) c.resources.getMenuData(9 << 16 | 11, 0)).getChildren()[3];
		assertEquals(icon.getPath(), added.image);
		for (int i = 0; i < 100 && groups(3)[1].getComponentCount() < 4; i++) {
			Thread.sleep(50);
		}
		assertEquals("Macro", ((AbstractButton) groups(3)[1].getComponent(3)).getText());
		icon.delete();
	}
}
