package emo.system;

import app.relay.KeyComboListener;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The program's main window. Closing it asks the control system to exit; its bounds and state are
 * kept in option (0,3,1) from one run to the next.
 */
public class MainFrame extends JFrame {

	public AppContext context;

	/** The help layout: 0 none, -1 compact, else width | height << 16 left to the frame. */
	public int helpState;

	// The press point and bounds a resize or move starts from, and the border region dragged.
	private Point pressPoint;
	private Rectangle pressBounds;
	private int region = -1;
	// The bounds and state before help moved the frame.
	private Rectangle boundsBeforeHelp;
	private boolean maximizedBeforeHelp, movedByHelp;

	public MainFrame(AppContext context, int type) {
		this.context = context;
		new KeyComboListener(); // the debug keys: Alt+9, 7, 9, then a key
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(1000, 700);
		setLocationRelativeTo(null);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				MainFrame.this.context.controlSystem.exitSystem(false);
			}

			public void windowActivated(WindowEvent e) {
				MainFrame.this.context.controlSystem.checkFloatingBar(null, -1);
			}

			public void windowIconified(WindowEvent e) {
				MainFrame.this.context.controlSystem.checkFloatingBar(null, 0);
			}
		});
		addWindowStateListener(e -> {
			if (context.decoration != null) {
				context.decoration.handleCommand(1, e.getNewState(), null);
			}
		});
	}

	/** Every 200 ms: nothing moves on its own here. */
	void tick() {
	}

	/** Once a second when idle: the title and the status bar follow the current document. */
	void idleUpdate() {
		EventQueue.invokeLater(() -> {
			String title = context.windows.getTitle();
			JLabel status = (JLabel) context.edges.getEdge(2);
			if (!status.getText().equals(" " + title)) {
				setTitle(title);
				status.setText(" " + title);
			}
			if (context.decoration != null) { // the title bar the program draws
				context.decoration.handleCommand(0, 0, title);
				context.decoration.handleCommand(1, getExtendedState(), null);
				context.decoration.handleCommand(3, context.getAppId(), null);
			}
		});
	}

	/**
	 * On the first call the bounds and state saved at the last exit come back, and the frame is
	 * drawn by the program itself (customFrame) when the stored style (option (0,3,2)) is 8.
	 */
	void applyFlags(int oldFlags, int flags) {
		Object obj = context.options.get(0, 3, 1);
		if (oldFlags < 0 && !isDisplayable()) {
			context.customFrame = Integer.valueOf(8).equals(context.options.get(0, 3, 2));
			setUndecorated(context.customFrame);
		}
		if (oldFlags < 0 && obj instanceof int[]) {
			int[] b = (int[]) obj;
			setBounds(b[0], b[1], b[2], b[3]);
			setExtendedState(b[4]);
		}
		setTitle(context.windows.getTitle());
	}

	void saveState() {
		Rectangle r = getBounds();
		context.options.put(0, 3, 1, new int[] { r.x, r.y, r.width, r.height, getExtendedState() });
	}

	/** Help starts: state 0 (-1 compact) before the frame is moved, then the size left to it. */
	void setHelpLayout(boolean maximized, int state) {
		if (state <= 0 && boundsBeforeHelp == null) {
			boundsBeforeHelp = getBounds();
			maximizedBeforeHelp = maximized;
		}
		movedByHelp |= state > 0;
		helpState = state;
	}

	/** Help has ended: a frame it moved gets its bounds back (closeHelp puts a compact one back). */
	void restoreAfterHelp(boolean compact) {
		if (movedByHelp && !compact) {
			setBounds(boundsBeforeHelp);
			setExtendedState(maximizedBeforeHelp ? MAXIMIZED_BOTH : NORMAL);
		}
		boundsBeforeHelp = null;
		movedByHelp = false;
		helpState = 0;
		validate();
	}

	/**
	 * Resizes from a border: a java.awt.Cursor resize type starts, -1 with an event drags, -1
	 * without one ends.
	 */
	void resizeFrom(int type, MouseEvent e) {
		if (e == null) {
			pressPoint = null;
			return;
		}
		if (type >= 0) {
			region = type;
			pressPoint = e.getLocationOnScreen();
			pressBounds = getBounds();
			return;
		}
		if (pressPoint == null) {
			return;
		}
		Point p = e.getLocationOnScreen();
		int dx = p.x - pressPoint.x, dy = p.y - pressPoint.y;
		Rectangle r = new Rectangle(pressBounds);
		if (region == 6 || region == 4 || region == 10) { // west side
			r.x += dx;
			r.width -= dx;
		} else if (region == 7 || region == 5 || region == 11) { // east side
			r.width += dx;
		}
		if (region == 6 || region == 7 || region == 8) { // north side
			r.y += dy;
			r.height -= dy;
		} else if (region == 4 || region == 5 || region == 9) { // south side
			r.height += dy;
		}
		setBounds(r);
	}

	/** The custom title bar's mouse: -2 press, -1 drag moves the window. */
	public void dispatchMouse(int type, MouseEvent e) {
		if (type == -2) {
			pressPoint = e.getLocationOnScreen();
			pressBounds = getBounds();
		} else if (pressPoint != null && e != null) {
			Point p = e.getLocationOnScreen();
			setLocation(pressBounds.x + p.x - pressPoint.x, pressBounds.y + p.y - pressPoint.y);
		}
	}

	/** The current document; null for none. */
	public emo.doors.AttributeUtil getActiveBinder() {
		AppWindow win = context.windows.getActive();
		return win != null ? win.document : null;
	}
}
