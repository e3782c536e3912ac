package emo.system;

import static emo.system.Start.button;
import static emo.system.Start.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.NumberSpinner;

import emo.system.saveoptions.OptionsDialog;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tools > Options, the save page: its settings kept, the timed save, the file associations. */
class OptionsTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
		System.clearProperty("office.home");
		System.clearProperty("office.fileassociate");
	}

	@Test
	void savePageSettingsAreKeptAcrossStartsAndTimedSaveSavesChangedDocuments() throws Exception {
		Path file = Files.writeString(dir.resolve("a.txt"), "one");
		AppContext c = Start.main(file.toString());
		AppWindow win = Start.until(() -> c.windows.getActive());
		OptionsDialog d = open(c);
		SwingUtilities.invokeAndWait(() -> {
			button(d, "总是创建备份文件(R)").doClick();
			button(d, "定时保存时间间隔(I):").doClick();
			find(d, NumberSpinner.class).setValue(1);
			((JTextComponent) win.getView()).setText("two");
		});
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		Start.until(() -> !d.isDisplayable());
		for (int i = 0; i < 140 && !Files.readString(file).equals("two\n"); i++) {
			Thread.sleep(500); // the timed save comes a minute later
		}
		assertEquals("two\n", Files.readString(file));
		Start.exit(c);
		AppContext next = Start.main();
		OptionsDialog again = open(next);
		assertTrue(button(again, "总是创建备份文件(R)").isSelected());
		assertEquals(1.0, find(again, NumberSpinner.class).getValue());
	}

	@Test
	void intervalOutOfRangeIsRefused() throws Exception {
		AppContext c = Start.main();
		OptionsDialog d = open(c);
		SwingUtilities.invokeAndWait(() -> {
			button(d, "定时保存时间间隔(I):").doClick();
			find(d, NumberSpinner.class).getTextField().setText("121");
		});
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		assertEquals("请输入 1 到 120 之间的数值。", Start.answer(JOptionPane.OK_OPTION));
		Start.answered();
		assertTrue(d.isDisplayable());
		assertEquals(null, c.options.get(0, 9, 30 + AppContext.appType)); // the interval isn't stored
	}

	@Test
	void openWithBoxChangesTheDesktopAssociationThroughTheTool() throws Exception {
		Path repo = Path.of(System.getProperty("user.dir")).getParent();
		Path desk = dir.resolve("desk");
		System.setProperty("office.fileassociate", repo.resolve("stubs/fileassociate/sandbox") + " " + desk + " "
				+ repo.resolve("003_part/target/classes"));
		AppContext c = Start.main();
		OptionsDialog d = open(c);
		AbstractButton doc = button(d, "doc 和 docx");
		assertTrue(!doc.isSelected());
		SwingUtilities.invokeAndWait(doc::doClick);
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		Start.until(() -> !d.isDisplayable());
		Path home;
		try (Stream<Path> s = Files.walk(desk.resolve("usr/local"))) {
			home = s.filter(p -> p.endsWith("Mimelnk")).findFirst().get().getParent();
		}
		assertTrue(Files.exists(home.resolve("System/.msfilelink-writer.conf")));
		System.setProperty("office.home", home.toString());
		assertTrue(button(open(c), "doc 和 docx").isSelected());
	}

	/** Opens Tools > Options from the main window's menu. */
	private static OptionsDialog open(AppContext c) throws Exception {
		SwingUtilities.invokeLater(() -> {
			for (int i = 0; i < c.frame.getJMenuBar().getMenuCount(); i++) {
				JMenu menu = c.frame.getJMenuBar().getMenu(i);
				if (menu.getText().equals("工具")) {
					((JMenuItem) menu.getMenuComponent(0)).doClick();
				}
			}
		});
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof OptionsDialog && w.isShowing()) {
					return (OptionsDialog) w;
				}
			}
			return null;
		});
	}
}
