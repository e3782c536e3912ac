package emo.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.doors.arc.ArcShape;
import app.fenmelix.ShapeInfoPanel;
import app.menu.PanelDialog;
import app.ui.BaseDialog;
import app.ui.MnemonicCheckBox;
import app.ui.SelectionPanel;
import base.present.control.PresentationView;
import office.draw.shape.ShapeObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A presentation's shapes, drawn, changed, read by the verify panels, saved and opened again. */
class ShapesTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	/** Insert > Shapes > Arc, then a drag from slide point (x0, y0) to (x1, y1); returns the arc's object. */
	static ShapeObject drawArc(AppContext c, PresentationView view, int x0, int y0, int x1, int y1) throws Exception {
		EventQueue.invokeAndWait(() -> {
			item(c.frame.getJMenuBar(), "1839104").doClick();
			drag(view, x0, y0, x1, y1);
		});
		return (ShapeObject) view.getSelectedObjects()[0];
	}

	private static void drag(PresentationView view, int x0, int y0, int x1, int y1) {
		int g = PresentationView.GAP;
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, g + x0, g + y0, 1, false, 1));
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, g + x1, g + y1, 1, false, 1));
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, g + x1, g + y1, 1, false, 1));
	}

	private static JMenuItem item(MenuElement menu, String code) {
		for (MenuElement e : menu.getSubElements()) {
			JMenuItem found = e instanceof JMenuItem && !(e instanceof JMenu) && code.equals(((JMenuItem) e).getActionCommand())
					? (JMenuItem) e : item(e, code);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void arcIsDrawnAdjustedFlippedSavedAndOpenedAgain() throws Exception {
		AppContext c = Start.main("?5?");
		AppWindow win = Start.until(() -> c.windows.getActive());
		PresentationView view = (PresentationView) win.getView();
		// A quarter of the ellipse centred on (200,136), 240 by 192, from its top to its right end.
		ShapeObject o = drawArc(c, view, 200, 40, 320, 136);
		ArcShape arc = (ArcShape) o.getShapeByPointer();
		assertEquals(90, arc.getStartAngle());
		assertEquals(0, arc.getEndAngle());
		EventQueue.invokeAndWait(() -> {
			drag(view, 200, 40, 96, 88); // the angle handles to 150 and -60 degrees
			drag(view, 320, 136, 260, 219);
			drag(view, 320, 129, 60, 129); // the right side over the left one
		});
		assertEquals(150, arc.getStartAngle(), 0.5);
		assertEquals(-60, arc.getEndAngle(), 0.5);
		assertTrue(o.isHorizontalFlip());

		Path file = dir.resolve("a.eio");
		EventQueue.invokeAndWait(() -> {
			c.fileActions.save(file.toFile(), win.document);
			c.fileActions.open(file.toString(), 1, 1, "");
		});
		AppWindow again = Start.until(() -> c.windows.getActive() != win ? c.windows.getActive() : null);
		ShapeObject o2 = again.document.shapes.get(0);
		ArcShape arc2 = (ArcShape) o2.getShapeByPointer();
		assertEquals(arc.getStartAngle(), arc2.getStartAngle());
		assertEquals(arc.getEndAngle(), arc2.getEndAngle());
		assertTrue(o2.isHorizontalFlip());
		assertEquals(o.getRectBounds().getX(), o2.getRectBounds().getX(), 0.01);
		assertEquals(o.getRectBounds().getHeight(), o2.getRectBounds().getHeight(), 0.01);
		assertEquals(arc.getCenterX(), arc2.getCenterX(), 0.01);
	}

	/** The component of the type in a window that shows, once there is one. */
	private static <T> T showing(Class<T> type) throws Exception {
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type) : null;
				if (found != null) {
					return found;
				}
			}
			return null;
		});
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			T found = find(k, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Ticks the boxes of the dialog that shows whose texts start so, then presses its OK. */
	private static void choose(String... boxes) throws Exception {
		BaseDialog dialog = showing(BaseDialog.class);
		EventQueue.invokeAndWait(() -> {
			for (String box : boxes) {
				for (MnemonicCheckBox b : all(dialog, MnemonicCheckBox.class)) {
					if (b.getText().startsWith(box)) {
						b.setSelected(true);
					}
				}
			}
			dialog.okButton.doClick();
		});
	}

	private static <T> List<T> all(Component c, Class<T> type) {
		List<T> list = new ArrayList<>();
		if (type.isInstance(c)) {
			list.add(type.cast(c));
		}
		for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			list.addAll(all(k, type));
		}
		return list;
	}

	/** The panel the panel dialog that shows holds; its OK closes it. */
	private static <T> T panel(Class<T> type) throws Exception {
		PanelDialog dialog = showing(PanelDialog.class);
		T panel = find(dialog, type);
		EventQueue.invokeLater(() -> dialog.okButton.doClick());
		return panel;
	}

	@Test
	void keyEightAndShapeValidationReadTheSelectedShape() throws Exception {
		AppContext c = Start.main("?5?");
		PresentationView view = (PresentationView) Start.until(() -> c.windows.getActive()).getView();
		ShapeObject o = drawArc(c, view, 40, 40, 160, 136);
		Start.keys(c, KeyEvent.VK_8);
		choose("当前简报文档属性", "自选图形属性");
		SelectionPanel selection = panel(SelectionPanel.class); // the slide selection
		assertEquals(1, selection.getSelectionCount());
		assertEquals("0 ", selection.getSelectedIndexText());
		assertEquals(120, selection.getSelectionWidth());
		assertEquals(160, selection.getEndPosition());
		choose("自选图形的一般属性"); // bit 63: the shape validation of the first selected shape
		ShapeInfoPanel info = panel(ShapeInfoPanel.class);
		assertEquals(96, info.shapeHeight());
		assertArrayEquals(o.getShapeByPointer().getMorphPoint(), info.getMorphPoints());
		assertEquals("弧形 1", info.getSolidName());
	}
}
