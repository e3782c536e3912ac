/*
 * Drives the application's lifecycle: startup, switching between applications, placing external
 * help processes beside the main frames, and shutdown. realMain builds the controller and hands it
 * to AppContext.start; run then either creates a new AppContext or re-shows an existing one, and
 * showFrame finishes one-time setup once initialize has built panels, menus and the window layout.
 * Per-instance state lives in the shared AppContext, mostly as bit flags in modeFlags, globalFlags
 * and the static initArgs. The help bookkeeping is split: the static help processes and macro
 * editor bounds, plus each instance's saved frame bounds, which startHelp fills and closeHelp
 * consumes.
 */
package emo.system;

import base.doc.edit.attr.AttributeHelper;
import base.doc.edit.attr.AttributeNode;
import base.doc.edit.attr.StartupDialog;
import base.task.core.switcher.AppSwitcher;
import base.timer.service.SystemTimer;
import app.ui.BaseDialog;
import app.ui.BorderDefaults;
import app.ui.FontConstants;
import app.ui.MenuSelectionState;
import app.ui.ScreenUtil;
import app.ui.ShutdownHelper;

import emo.doors.AttributeUtil;
import emo.doors.OptionStore;
import emo.ebeans.data.DataUtil;
import emo.enative.ENativeMethods;
import emo.net.UsageStatistics;
import emo.net.onlinediscussion.ChatServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * 系统主控制类。
 * 
 */
public class ControlSystem implements ActionListener, Runnable {

	/**
	 * 是否在 ErrorLog 中。
	 */
	protected static boolean inErrorLog = false;

	//是否检测 CDKEY 值。
	public static final boolean NEED_CHECK_CDKEY = false;

	/**
	 * Set by initialize or run; every other method reads its state through it, so initialize or
	 * run must run first.
	 */
	private AppContext mainControl;
	/**
	 * Launch arguments stored by realMain (unless it is printing) and read by run to pick a
	 * command or the files to open.
	 */
	String[] files;

	protected ControlSystem() {
	}

	/**
	 * 初始化。
	 */
	protected void initialize(AppContext control, Container container) {
		mainControl = control;
		if (!AppContext.embedded) {
			IdleGcThread.ensureStarted();
			IdleGcThread.setFlag(true);
		}
		Frame frame;
		int mode = AppContext.launchMode;
		int sArgs = control.modeFlags;
		// A frame is created here only when no container was supplied and either the launch mode
		// is 0 or bit 2 of modeFlags is set; otherwise the caller's frame is reused.
		if (container == null && (mode == 0 || (sArgs & 2) != 0)) {
			MainFrame mainFrame = new MainFrame(control, 0);
			control.frame = mainFrame;
			frame = mainFrame;
			container = mainFrame.getContentPane();
			if (mode == 0) {
				IdleGcThread.register(mainFrame);
				mainFrame.setFocusTraversalPolicy(app.ui.GraphicsUtil.createFocusPolicy(2));
			}
		} else {
			frame = control.frame;
		}
		String s = null;
		int runMode = AppContext.appMode;
		// A negative appMode means no mode was fixed yet, so the system property is consulted.
		if (runMode < 0) {
			try {
				s = System.getProperty("yozo.run.mode"); //系统属性。
				if (s != null && s.length() > 0) {
					// Only the first character counts: "1" gives 1, while "7" or "x" ('x' - '0' =
					// 72) fall outside 0..2 and become 3, which is resolved further below.
					runMode = s.charAt(0) - '0';
					if (runMode < 0 || runMode >= 3) {
						runMode = 3;
					}
					AppContext.appMode = runMode;
				}
			} catch (Throwable e) {
			}
		}
		int args = AppContext.initArgs;
		// Bit 1 of FontConstants.flags guards this, so the data layer is set up once per process
		// even when several instances start.
		if ((FontConstants.flags & 1) == 0) {
			Object obj = control.resources.getValue(1, 0, null);
			FontConstants.flags |= DataUtil.init(AttributeHelper.getDataSource(), (args & 0x20000) != 0 ? null : InstallPaths
					.getHome(), AutoNoShapesImpl.DIRECT_FIELD_MANAGER, null, obj);
		}
		if (runMode == 3) {
			// Mode 3 asks the context to pick a mode from the raw property string; a null answer
			// leaves -1, meaning no fixed mode.
			Object obj = control.execute(5, s, null, null);
			AppContext.appMode = runMode = (obj != null ? ((Integer) obj).intValue() : -1);
		}
		if (runMode >= 0) {
			// With a fixed mode bit 4 is cleared, and because sArgs is updated too, runTask below
			// is skipped.
			sArgs = control.modeFlags &= ~4;
			control.globalFlags |= 0x20100;
		}
		if (!control.isPluginMode()) {
			AttributeHelper.prepare(control);
		}
		//读使用选项参数。
		OptionStore store = control.options;
		store.load();
		store.loadUserOptions();
		FontConstants.setDefaultFont(control.getEnvironment().getFontName(), control.getEnvironment().getFontSize());
		//是否显示左侧面板。
		boolean b = false;
		int gflags = control.globalFlags;
		// The left panel choice follows a precedence: an explicit launch bit (0x40000) first, then
		// the stored option, then bit 0x200000, and finally on only for launch mode 0; bit
		// 0x800000 turns it off in both launch-bit cases.
		if ((gflags & 0x40000) == 0) {
			if ((args & 0x40000) != 0) {
				b = (args & 0x800000) == 0;
			} else {
				Object obj = store.get(0, 3, 19);
				if (obj == null) {
					if ((args & 0x200000) != 0) {
						b = (args & 0x800000) == 0;
					} else {
						b = (AppContext.launchMode == 0);
					}
				} else {
					b = Boolean.TRUE.equals(obj);
				}
			}
			control.leftPanelShown = b;
		}
		// This dispatch may change globalFlags and initArgs, so both are re-read afterwards.
		control.commands.dispatch(4239, -1, null, 0);
		gflags = control.globalFlags | (gflags & 0x40000);
		// If the dispatch set 0x40000 in globalFlags the panel is forced off.
		if ((gflags & 0x40000) != 0) {
			b = false;
			control.globalFlags = gflags;
		} else if ((args & 0x40000) == 0) {
			//初始参数可能在此期间被修改，重新读取。
			int newArgs = AppContext.initArgs;
			if ((newArgs & 0x40000) != 0
					|| (args & 0x200000) == 0 && (newArgs & 0x200000) != 0) {
				b = (newArgs & 0x800000) == 0;
			}
		}
		control.leftPanelShown = b;
		if (b) {
			control.globalFlags = gflags | 0x400;
			gflags = gflags | 0x400 | 0x10107;
		}
		// gflags carries the extra bits added when the panel is shown, so resources see the final
		// layout.
		control.resources.apply(-1, gflags);

		// Bit 4 starts the external helper program; it was cleared above whenever a run mode is
		// fixed.
		if (((sArgs & 4) != 0)) {
			runTask();
		}

		FrameResizePanel resizePanel = new FrameResizePanel(control); //真正的主面板。
		control.resizePanel = resizePanel;
		JDesktopPane desktopPane = control.desktop;
		control.activeWindow = new ActiveWindow(control, desktopPane);

		//内存管理器 初始化。
		store.initMemory();
		control.memoryManager = new MemoryManager();

		control.actions.register();

		// Built after actions are registered and memory is set up, and before rebuildLayout and
		// menus use it.
		control.windowLayout = new WindowLayout(control, resizePanel, gflags);
		control.windowLayout.load(store.getNotebook(), 1, false);

		//设定是否直接使用鼠标滚轮。
		if (store.get(0, 3, 6) == Boolean.TRUE) {
			control.windows.wheelScroll = true;
		}

		//系统框架窗体。
		if (frame instanceof MainFrame) {
			((MainFrame) frame).applyFlags(-1, gflags);
		}

		resizePanel.rebuildLayout(-1, gflags);

		//内部桌面面板 DesktopPane。
		desktopPane.setBorder(BorderDefaults.desktopBorder);

		//产品名称 productName 的处理。
		String productName = null;
		// Modes 0..2 use fixed product names, higher modes ask resources, and a missing name falls
		// back to StringTable entry 6.
		if (runMode >= 0) {
			if (runMode < 3) {
				productName = runMode == 0 ? "示例表格"
						: runMode == 1 ? "示例文字" : "示例简报";
			} else {
				Object obj = control.resources.getAppInfo(runMode, null, 4185, -1, 0, null);
				if (obj instanceof String) {
					productName = (String) obj;
				}
			}
		}
		control.windows.setProductName(productName != null ? productName : StringTable.get(6));

		//建立菜单条和工具条。
		if ((sArgs & 0x2000) != 0) {
			// Bit 0x2000 reuses the menu state that exitSystem saved into menuState when it closed
			// this instance's windows.
			control.menus.build(-1, gflags, control.menuState);
		} else {
			control.commands.registerAll(-1, false); //登记所有对话框用的命令。
			control.menus.build(-1, gflags, -3);
		}

		// Plugin mode forces the compact layout and attaches the context to environment slots 0, 1
		// and 2.
		if (control.isPluginMode()) {
			control.compact = true;
			control.getEnvironment().attach(control, false, 0);
			control.getEnvironment().attach(control, false, 1);
			control.getEnvironment().attach(control, false, 2);
		}

		//系统主运行面板。
		if (!AppContext.embedded && container != null) {
			container.add(resizePanel);
		}

		// When bit 2 is set the frame is left hidden here; showFrame then runs later from run or
		// showMainFrame.
		if ((sArgs & 2) == 0) {
			showFrame();
			IdleGcThread.setFlag(false);
			control.modeFlags &= ~0x1000;
		}
	}

	/**
	 * 处理浮动按钮。
	 */
	protected boolean checkFloatingBar(Object afterObj, int type) {
		// Returns whether the floating bar event was handled; without a MainFrame the result is
		// simply whether type is negative.
		Frame frame = mainControl.frame;
		if (!(frame instanceof MainFrame)) {
			return type < 0;
		}
		boolean b = frame.isShowing() && (frame.getExtendedState() & Frame.ICONIFIED) == 0;
		// Type 0 with no object resets the shown flag (always on platform 1, elsewhere only when
		// the frame is hidden or iconified) and returns false.
		if (type == 0 && afterObj == null) {
			if (shown != 0) {
				if (FontConstants.platform == 1 || !b) {
					shown = 0;
					if (FontConstants.platform == 1 && mainControl.floatingBar != null) {
						mainControl.floatingBar.setVisible(false);
					}
				}
			}
			if (FontConstants.platform == 1) {
				mainControl.windowLayout.updateFocus(258);
			}
			return false;
		}
		if (!b) { //窗口是隐藏的。
			return false;
		}
		// On platform 1 a positive type is refused when flag bit 0x800 is set or the current
		// active window belongs to another frame.
		if (type != 0 && FontConstants.platform == 1
				&& ((FontConstants.flags & 0x800) != 0
				|| (ActiveWindow.current != null && ActiveWindow.findFrame(ActiveWindow.current, false) != frame))) { //上方已经不再是这个窗口。
			return false;
		}
		if (type < 0) {
			// The bar is created lazily and only once; shown stays 1 until exitSystem or the
			// type-0 branch resets it to 0.
			if (shown == 0 && b && (mainControl.globalFlags & 0x500) == 0) {
				shown = 1;
				FloatingBar bar = mainControl.floatingBar;
				if (bar == null) {
					// Option (0,3,8) is the packed position that exitSystem stores when it closes.
					Object obj = mainControl.options.get(0, 3, 8);
					bar = new FloatingBar(mainControl, frame, mainControl.appIcons, obj instanceof Integer ? ((Integer) obj)
							.intValue() : 0);
					mainControl.floatingBar = bar;
				}
				// Initial argument bit 0x40 keeps the bar created but hidden.
				if ((AppContext.initArgs & 0x40) == 0) {
					bar.setVisible(true);
				}
			}
			mainControl.windowLayout.updateFocus(2);
		} else if (type == 0) {
			// A type of 0 with an object only posts command 4096; positive types return true
			// without acting.
			mainControl.commands.post(4096);
		}
		return true;
	}

	/**
	 * 显示系统框架窗体，并进行一些初始化工作。
	 */
	protected void showFrame() {
		AppContext control = mainControl;
		ENativeMethods.addEIORuningCount();

		// Captured before the steps below set control.initialized, so the later dispatch still
		// runs on the first call.
		boolean isInit = control.initialized;
		Frame frame = control.frame;
		int mode = AppContext.launchMode;
		if (mode == 0) {
			control.modeFlags |= 0x1000;
			// State 2 is set before the frame appears and state -3 after setup, only on the first
			// showing.
			if (!isInit) {
				control.actions.setState(279, 2);
			}
			//插件模式不显示窗口。
			if ((AppContext.initArgs & 0x8000) == 0 && !control.isPluginMode()) {
				frame.setVisible(true);
			}
			ShellMethods.closeSplash();
			ActiveWindow.current = frame;
		}
		if (!isInit) {
			Logger.init();
			if (!AppContext.embedded) {
				control.getEnvironment().init(control);
			}
			// Remote and embedded contexts skip the authorization step and the service start.
			if (!control.remote) {
				if (!AppContext.embedded) {
					isAuthorized(true);
					control.startServices(mode == 0 ? (Component) frame : control.resizePanel, null, null);
				}
			}
			// Must be in place before commands start so internal windows are managed by the
			// WindowManager.
			control.desktop.setDesktopManager(control.windows); //设置内部窗体管理器。
			// Option (0,35,9) enables the chat server, again only for local, non-embedded
			// contexts.
			Object obj = control.options.get(0, 35, 9);
			if (obj != null && ((Boolean) obj).booleanValue()) {
				if (!control.remote && !AppContext.embedded) {
					ChatServer.instance(control);
				}
			}
			control.commands.start(0);
			// Marked initialized before the environment sync starts, so a re-entrant showFrame
			// call skips this block.
			control.initialized = true;
			control.getEnvironment().startSync();
			if (mode == 0) { //主程序
				control.actions.setState(279, -3);
			}
		}

		if (!isInit) {
			control.commands.dispatch(4234, 20, "init", -1);
		}
	}

	/**
	 * 是否得到了程序授权。没有授权时仍可以使用。
	 */
	public boolean isAuthorized(boolean showInfo) {
		// The two numbers come from StringTable entries 4 and 5; unparsable text leaves -1.
		int[] res = { -1, -1 };
		try {
			res[0] = Integer.parseInt(StringTable.get(4));
			res[1] = Integer.parseInt(StringTable.get(5));
		} catch (Throwable thr) {
		}
		// With both values negative a local context returns at once; a remote one still goes on.
		if (res[0] < 0 && res[1] < 0) {
			if (!mainControl.remote) {
				return true;
			}
		}
		// Every path returns true; showInfo only decides whether the authorization step below
		// runs.
		if (!showInfo) {
			return true;
		}

		String appName = StringTable.get(7);

		StringBuilder buffer = new StringBuilder(appName.length());
		for (int i = 0, cnt = appName.length(); i < cnt; i++) {
			char ch = appName.charAt(i);
			// Digits are kept and shifted by 49: '0' becomes 'a' and '9' becomes 'j', while other
			// characters are dropped.
			if (ch >= '0' && ch <= '9') { //只保留数字，并转换成字母。
				buffer.append((char) (ch + 49));
			}
		}
		// Entry 5 takes priority over entry 4 when both are present.
		if (res[1] >= 0) {
			AuthUtil.authorize(mainControl, buffer.toString(), res[1]);
		} else if (res[0] >= 0) {
			AuthUtil.authorizeFor(mainControl.getComponent(), buffer.toString(), res[0]);
		}

		return true;
	}

	/**
	 * 切换应用程序。
	 * @param appID 新应用程序的 id；小于 0 时激活当前应用程序的窗口。
	 */
	public void processAppSwitch(int appID) {
		// Plugin ids are moved into the high range: 3 becomes (3 + 16381) << 16 = 16384 << 16 =
		// 1073741824, the lower bound that defaultApp checks.
		if (appID >= 3) { //插件的应用程序 id。
			appID = (appID + 16381) << 16;
		}
		int curID = mainControl.getAppId(); //原先的应用程序 id。
		// A refused switch, a busy document list or a failed add puts the floating bar's selection
		// back on the current app.
		if (appID >= 0 && appID != curID) {
			if (!mainControl.windows.canSwitch(appID | 0x200)
					|| mainControl.documents.isBusy(null)
					|| !addNewApplication(appID)) {
				if (mainControl.floatingBar != null) {
					mainControl.floatingBar.selectApp(curID);
				}
			}
		} else { //选择同一应用程序时，若存在窗口，切换为非图标的活动窗体。
			// A negative or equal id means re-activate: with no active window a new document is
			// created, an iconified one is restored.
			AppWindow activeWin = mainControl.windows.getActive();
			if (activeWin == null) {
				addNewApplication(curID);
			} else if (activeWin.isIcon()) {
				activeWin.activate();
			}
		}
	}

	/**
	 * 处理浮动按钮的动作。
	 */
	public void actionPerformed(ActionEvent event) {
		// A null event re-activates the current app; otherwise the event id carries the app id
		// chosen on the floating bar.
		if (event == null) {
			processAppSwitch(-1);
		} else if (event.getSource() == mainControl.floatingBar) {
			processAppSwitch(event.getID());
		}
	}

	/**
	 * 添加一个新的应用程序。切换应用程序时用。
	 */
	public boolean addNewApplication(int appID) {
		AppContext control = mainControl;
		boolean b = control.isActive();
		WindowManager manager = control.windows;
		AppWindow win = manager.current;
		// With no current window there is nothing to convert, so the target app simply opens its
		// default.
		if (win == null) {
			return defaultApp(appID, null);
		}

		int baseID = win.appId;
		if (baseID != appID) {
			AttributeUtil attr = win.document;
			// First looks for a window already showing the same document in the target app.
			if ((win = control.windows.find(attr, appID)) == null) {
				// Without one the document is converted in place, after confirmation and only when
				// neither app has the 275 check disabled.
				if (!control.actions.confirm(0)) {
					return false;
				}
				// If either app is disabled for this step a fresh default document is created
				// instead of converting.
				if (control.documents.isDisabled(null, appID, 275)
						|| control.documents.isDisabled(null, baseID, 275)) {
					return defaultApp(appID, null);
				}
				if (!AttributeNode.canConvert(attr, appID)) {
					return false;
				}
				control.documents.convert(attr, appID);
				// After conversion app 0 clears attribute 32 and app 1 clears attribute 64, and
				// the document is marked changed.
				if (appID == 0) {
					attr.setAttribute(32, null);
				} else if (appID == 1) {
					attr.setAttribute(64, null);
				}
				attr.setChanged(true);
				return true;
			}
			// While the context is active it is deactivated around the window activation, and
			// AppSwitcher is prepared first.
			if (b) {
				AppSwitcher.prepare(control, appID);
				control.setActive(false);
			}
			boolean value = win.activate();
			if (b) {
				control.setActive(true);
			}
			return value;
		}
		// Same app: with a command pending the window's border and title are hidden; otherwise it
		// is just selected.
		if (control.commands.pending != null) {
			win.setBorderVisible(false);
			win.setTitleVisible(false);
			if (b) {
				control.setActive(true);
				AppSwitcher.prepare(control, appID);
			}
		} else {
			win.select(true);
		}
		return true;
	}

	/**
	 * 关闭帮助活动窗体，并恢复程序窗口的位置。
	 */
	public void closeHelp(boolean isFirst, boolean destroy) {
		// Launch mode 1 keeps no help processes, so nothing is restored.
		if (AppContext.launchMode == 1) {
			return;
		}
		Process help = isFirst ? screenHelp : contentHelp;
		// destroy is true from exitSystem; getHelp passes false after the process already ended.
		if (destroy && help != null) {
			try {
				help.destroy();
			} catch (Exception ex) {
			}
		}
		if (help == null) {
			return;
		}
		if (isFirst) {
			screenHelp = null;
		} else {
			contentHelp = null;
		}

		int posFlag = 0;
		// Each saved bounds array holds two five-int slots (x, y, width, height, state): slot 0
		// from the first help, slot 5 from a second one started while the first ran.
		if (screenHelp != null || contentHelp != null) { //还有另一个帮助窗体。
			//关闭的不是最后创建的帮助窗体时，先不恢复。
			if (lastHelp != isFirst) {
				return;
			}
			posFlag = 5; //位置延后五个。
		}

		Window win = AppContext.focusedWindow;
		// The macro editor's static bounds are cleared only after the final restore from slot 0.
		restore(AppContext.macroEditor, macroEditorBounds, posFlag);
		if (posFlag == 0) {
			macroEditorBounds = null;
		}

		//恢复各程序主框的位置。
		Vector<AppContext> data = AppContext.instances;
		try {
			// Walks all instances backwards; exceptions stop the loop silently so the focused
			// window is still raised.
			for (int i = data.size(); i-- > 0;) {
				AppContext control = data.get(i);
				AppContext o = control;
				ControlSystem hepler = o.controlSystem;
				int[] bounds = hepler.lastBounds;
				if (bounds == null) {
					continue;
				}
				Frame frame = o.frame;
				if (frame instanceof MainFrame) {
					((MainFrame) frame).helpState = 0;
				}
				// Compact frames saved with state -1 are restored from their bounds; others reset
				// the frame state instead.
				boolean aa = o.compact;
				if (aa) {
					if (bounds[posFlag + 4] >= 0) {
						o.setFrameState(0);
					} else {
						restore(frame, bounds, posFlag);
					}
				} else if (posFlag != 0) {
					restore(frame, bounds, posFlag);
				}
				if (posFlag == 0) {
					hepler.lastBounds = null;
					if (frame instanceof MainFrame) {
						((MainFrame) frame).restoreAfterHelp(aa);
					}
				}
			}
		} catch (Throwable thr) {
		}

		// Bit 2 of ActiveWindow.state suppresses raising the previously focused window.
		if (win != null && (ActiveWindow.state & 2) == 0) {
			win.toFront();
		}
	}

	/**
	 * 恢复指定位置的宏编辑器和所有程序主框。
	 */
	private void restore(Frame frame, int[] bounds, int i) {
		// A zero width marks an unsaved slot, so the frame stays put.
		int width = bounds != null ? bounds[i + 2] : 0;
		if (frame != null && width > 0) {
			frame.setBounds(bounds[i], bounds[i + 1], width, bounds[i + 3]);
			// Only a positive state maximizes; 0 and the compact marker -1 both give a normal
			// frame.
			frame.setExtendedState(bounds[i + 4] > 0 ? Frame.MAXIMIZED_BOTH : Frame.NORMAL);
		}
	}

	/**
	 * 保存程序主框的位置，并把窗体让出屏幕右侧三分之一给帮助窗体。
	 */
	private int[] saveLocation(Frame frame, int[] frameBounds, int i, int number, int x,
			double oneThird, int sy, int h, boolean mainFrame, boolean b) {
		// Returns the array to keep in the caller's field; a null frame leaves it unchanged.
		if (frame == null) {
			return frameBounds;
		}
		if (frameBounds == null) {
			frameBounds = new int[10];
		}

		int[] bounds = frameBounds;
		int posFlag = 0;
		int fx = frame.getX();
		int fy = frame.getY();
		int fw = frame.getWidth();
		int fh = frame.getHeight();
		boolean max = frame.getExtendedState() == Frame.MAXIMIZED_BOTH;
		// State is 1 for maximized, 0 otherwise, and -1 for a compact main frame, which restore
		// treats as normal.
		int max2 = max ? 1 : 0;
		// right is the screen's two-thirds line: screen x 0 and width 1920 give oneThird 640 and
		// right 1280.
		int right = x + (int) (oneThird * 2);
		if (mainFrame) {
			if (frame instanceof MainFrame) {
				((MainFrame) frame).setHelpLayout(max, b ? -1 : 0);
			}
			if (b) {
				max2 = -1;
			}
		}
		if (max && FontConstants.platform == 1) {
			Point location = frame.getLocationOnScreen();
			fx = location.x;
			fy = location.y;
		}
		// The original geometry is saved before any shrinking, so restore puts the frame back
		// exactly.
		bounds[i] = fx;
		bounds[i + 1] = fy;
		bounds[i + 2] = fw;
		bounds[i + 3] = fh;
		bounds[i + 4] = max2;
		// Only frames on the help's screen that reach past the two-thirds line are moved.
		if (number == ScreenUtil.getScreenIndex(frame) && fx + fw > right) {
			if (FontConstants.platform == 1) {
				// On platform 1 a negative y is pulled to 1 and the height shortened: y -4 with
				// height 800 becomes y 1, height 795.
				if (fy < 0) {
					fh += fy - 1;
					fy = 1;
				}
			} else if (max2 < 0) {
				// A compact frame is set to the work area's top and height.
				fy = sy;
				fh = h;
			} else if (max2 > 0) {
				// A maximized frame with negative y loses twice that overhang: y -8, height 1040
				// becomes y 0, height 1024.
				if (fy < 0) {
					fh += (fy * 2);
					fy = 0;
				}
			}
			posFlag = right - fx;
			// The frame is cut to end at the line but never narrower than a third: x 0, width 1920
			// gives width 1280; x 1000, width 900 gives width 640 at x 640.
			if (fw > posFlag) {
				if (posFlag < (int) oneThird) {
					fw = (int) oneThird; //确保窗体宽度不小于三分之一。
					fx = (int) (right - oneThird);
				} else {
					fw = posFlag;
				}
			}
			// Shifts bind tighter than OR, so this packs width | height << 16 with the old height,
			// then the postfix decrement makes setBounds use one less.
			if (frame instanceof MainFrame) {
				((MainFrame) frame).setHelpLayout(max, fw | fh-- << 16);
			}
			// Maximized frames on platform 1 must leave the maximized state or setBounds would not
			// take effect.
			if (max && FontConstants.platform == 1) {
				frame.setExtendedState(Frame.NORMAL);
			}
			frame.setBounds(fx, fy, fw, fh);
		}
		return frameBounds;
	}

	/**
	 * 开始启动帮助活动窗体。返回帮助窗体的位置。
	 */
	public int[] startHelp(Process help, boolean isFirst) {
		int posFlag = 0;
		// If the other help is already running, this save goes to slot 5 so the first save
		// survives.
		if ((isFirst ? contentHelp : screenHelp) != null) {
			posFlag = 5;
		}
		int number = ScreenUtil.getScreenIndex(AppContext.focusedWindow);
		Rectangle bounds = ScreenUtil.getScreenBounds(number);
		int x = bounds.x;
		int w = bounds.width, h = bounds.height;
		// The help gets the right third of the focused window's screen.
		double oneThird = w / 3.0; //帮助窗体占的宽度。
		Insets ins = ScreenUtil.getScreenInsets(number, null);
		int y = ins.top;
		// h becomes the work-area height minus top and bottom insets, while y is the top inset.
		h -= (ins.top + ins.bottom);
		//保存各程序主框的位置。
		Vector<AppContext> data = AppContext.instances;
		try {
			for (int i = data.size(); i-- > 0;) {
				AppContext control = data.get(i);
				AppContext o = control;
				// Instances showing the left panel are not moved.
				if (o.leftPanelShown) {
					continue;
				}
				ControlSystem hepler = o.controlSystem;
				hepler.lastBounds = saveLocation(o.frame, hepler.lastBounds, posFlag, number,
						x, oneThird, y, h, true, o.compact);
			}
		} catch (Throwable thr) {
		}

		macroEditorBounds = saveLocation(AppContext.macroEditor, macroEditorBounds, posFlag, number, x,
				oneThird, y, h, false, false);

		// closeHelp compares this with the closed help to decide whether to restore.
		lastHelp = isFirst;
		if (isFirst) {
			screenHelp = help;
		} else {
			contentHelp = help;
		}

		int[] bounds2;
		// With the left panel shown the help is centred: x 0, width 1920, work height 1040 gives
		// {480, 130, 960, 780}.
		if (AppContext.getInstance(AppContext.focusedWindow).leftPanelShown) {
			bounds2 = new int[] { x + w / 4, y + h / 8, w / 2, h * 6 / 8 };
		} else {
			// Otherwise the right third at full screen height: 1920 by 1080 gives {1280, 0, 640,
			// 1080}.
			bounds2 = new int[] { (int) (x + w - oneThird), 0, (int) oneThird, bounds.height };
		}
		return bounds2;
	}

	/**
	 * 退出系统运行。
	 * 
	 * param exitAll 是否全部退出。
	 */
	protected void exitSystem(boolean exitAll) {
		if (FontConstants.platform == 0) {
			ENativeMethods.setDefaultLoadKeyboardLayouts(); //恢复到默认模式。
		}
		AppContext control = mainControl;
		int args = control.modeFlags;
		// These bits mark a close already in progress; exactly 4096 (bit 0x1000, set while a frame
		// is shown or a file opened) cancels the exit.
		int closeState = args & 0x7000;
		if (closeState != 0) {
			if (closeState == 4096) {
				return;
			}
			control.windowLayout.exitFlags |= 0x2000;
		} else {
			// A normal exit needs confirmation and is refused right after showMainFrame set the
			// reactivated flag.
			if (ActiveWindow.reactivated
					|| !control.actions.confirm(17)) {
				return;
			}
		}
		// A non-zero query on state 15 vetoes only a normal exit.
		if ((control.activeWindow.queryState(15) != 0)
				&& closeState == 0) {
			return;
		}
		// If the error log itself failed, the process exits at once without saving anything.
		if (inErrorLog) { //错误日志产生错误时直接退出。
			ShellMethods.closeShell();
			ENativeMethods.makeGrabTextDisable();
			System.exit(-1);
		}
		MenuSelectionState.clear();
		// A forced close proceeds even if some windows refuse to close.
		if (!control.windows.closeAll(true, true)
				&& closeState == 0) {
			return;
		}

		control.setFrameState(0);
		// Both help processes are destroyed and frames restored before the main frame state is
		// saved.
		closeHelp(true, true); //处理帮助窗体。
		closeHelp(false, true);
		control.menus.close(false, false);

		OptionStore options = control.options;
		options.put(0, 3, 11, control.actions.getList(297, "recentList"));

		Frame frame = control.frame;
		if ((frame instanceof MainFrame) && (control.globalFlags & 1) == 0) {
			((MainFrame) frame).saveState();
		}

		options.putBoolean(0, 3, 6, control.windows.wheelScroll);
		// The position is packed as y << 16 | x; the char cast keeps x's low 16 bits, so x 100, y
		// 50 gives 3276900.
		FloatingBar fb = control.floatingBar;
		if (fb != null) { //保存浮动按钮的位置。
			options.put(0, 3, 8, new Integer(fb.getY() << 16 | (char) fb.getX()));
		}

		control.windowLayout.store();

		AttributeHelper.save(control);

		// File cleanup runs only for a single-instance exit.
		if (!exitAll) {
			base.io.FileUtil.cleanup();
		}
		control.windowLayout.release(-1, null);

		// Menu state is saved for initialize to rebuild with bit 0x2000 when this instance starts
		// again.
		if (closeState != 0 || exitAll) {
			control.menuState = control.menus.save();
			control.windowLayout.clear(0);
			control.resizePanel.removeAll();
		}

		//是否运行 QuickStart。
		boolean quickStart = (args & 4) != 0
				&& ENativeMethods.isQuickStartRunFlagSet();

		// The helper is kept only if it is running and the OS is not one of the two older Windows
		// names.
		if (quickStart
				&& (!ShellMethods.isProgramRun("QuickStart")
				|| System.getProperty("os.name").equalsIgnoreCase("Windows 98")
						|| System.getProperty("os.name").equalsIgnoreCase("Windows Me"))) {
			quickStart = false;
		}

		// remainCompute keeps the process alive: the helper runs or launch bit 0x100 is set.
		boolean remainCompute = quickStart || (AppContext.initArgs & 0x100) != 0;
		AttributeUtil nbAttr = options.getNotebook();
		if (nbAttr != null && nbAttr.hasFile()) {
			File pf = new File(nbAttr.getFilePath());
			try {
				// A path that cannot be made canonical is saved as it stands.
				pf = pf.getCanonicalFile();
			} catch (Throwable thr) {
			}
			// The notebook is always saved but closed only when the process will not stay alive.
			nbAttr.getStore().save(pf, nbAttr);
			if (!remainCompute) {
				nbAttr.close();
			}
		}

		// The frame is disposed on a normal exit, with bit 0x20000, or when all exit; otherwise it
		// is only hidden for reuse.
		if ((closeState == 0 && !remainCompute)
				|| (args & 0x20000) != 0
		                        || exitAll) {
			frame.dispose();
			//统计总的执行时间。
			new UsageStatistics(startTime);
			// A full exit hands shutdown to the environment instead of calling System.exit.
			if (exitAll) {
				control.windowLayout.exitFlags |= 0x2000;
				control.modeFlags |= 0x4000;
				IdleGcThread.unregister(frame);
				control.getEnvironment().exit(control);
				return;
			}
			// Only the standalone, non-embedded main program ends the JVM.
			if (AppContext.launchMode == 0) {
				ShellMethods.closeShell();
				ENativeMethods.makeGrabTextDisable();
				if (!AppContext.embedded) {
					if (AppContext.server != null) {
						AppContext.server.exit();
					}
					System.exit(0);
				}
			}
		} else {
			// Resetting shown lets checkFloatingBar create the bar again on the next show.
			shown = 0; //重新显示浮动按钮。
			ShutdownHelper.cleanup();
			control.commands.updateLayers(0, 0);

			if (remainCompute) {
				ENativeMethods.unlockMemory();
				frame.setVisible(false);
			}
			base.background.worker.TaskRunner.flush();
			IdleGcThread.requestGc(1);
		}
	}

	/**
	 * 显示指定的文件。返回是否打开了指定文件。
	 */
	public boolean showSelectedFile(String filename[]) {
		boolean opened = false;
		// Returns true if at least one name was an existing file; null and empty entries are
		// skipped.
		int sLen = filename != null ? filename.length : 0;
		for (int i = 0; i < sLen; i++) {
			String name = filename[i];
			if (name == null || name.length() == 0) {
				continue;
			}
			// This marker restarts the plugin instead of opening a file.
			if (name.equals("-eio_plugin_force_restart")) { //重启。
				mainControl.execute(20, null, "start", null);
				continue;
			}
			if (FontConstants.platform == 1
					&& name.toLowerCase().startsWith("file://")) {
				name = name.substring("file://".length()); //去掉前面的冗余部分。
			}
			try {
				File file = new File(name);
				// Names that are not plain files are passed through the resolver and the resolved
				// path is used.
				if (!file.isFile()) {
					file = base.io.FileResolver.resolve(file);
					name = file.getPath(); // 新路径。
				}
				if (file.isFile()) {
					defaultApp(-1, name); //展示指定文件。
					opened = true;
				} else {
					// Missing files show message w10729 and the loop moves on; exceptions are
					// logged per file.
					SystemMessages.show("w10729", name, "");
				}
			} catch (Exception ex) {
				Logger.log(ex);
			}
		}
		return opened;
	}

	//帮助活动窗体。
	protected static Process screenHelp, contentHelp;
	//最后创建的是否为屏幕帮助。
	private static boolean lastHelp;
	//创建帮助窗体前保存的窗口位置。
	private int[] lastBounds;
	private static int[] macroEditorBounds;

	//状态条是否显示。
	private boolean statusBarVisible;

	//已经显示浮动按钮。0.无；1.有。
	private int shown;

	/**
	 * 获得系统指定的帮助活动窗体。
	 */
	protected Process getHelp(boolean isFirst) {
		// Returns the help process only while it still runs.
		Process help = isFirst ? screenHelp : contentHelp;
		if (help != null) {
			Component win = ActiveWindow.current;
			try {
				// exitValue throws while the process is alive; if it returns, the ended help is
				// cleared and frames restored.
				help.exitValue(); // 进程未结束时抛出异常。
				closeHelp(isFirst, false); // 进程已结束，要清空。
			} catch (Exception ex) { //引发异常进程存在。
				return help;
			}
			// After clearing, the current active window is raised again.
			if (win != null && win.isShowing()) {
				((Window) win).toFront();
			}
		}
		return null;
	}

	/**
	 * 启动 QuickStart 程序。
	 */
	private static void runTask() {
		try {
			// Runs only on platform 0; any failure is ignored.
			if (FontConstants.platform == 0) {
				StringBuffer sb = new StringBuffer(InstallPaths
						.getHome());
				// Adds a separator only when the home path lacks one, so the path never gets a
				// doubled separator.
				if (sb.charAt(sb.length() - 1) != File.separatorChar) {
					sb.append(File.separatorChar);
				}
				sb.append("System").append(File.separatorChar);
				sb.append("QuickStart.exe");
				Runtime.getRuntime().exec(new String[] { sb.toString() });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 默认动作：打开指定文件，或新建指定应用程序的文稿。
	 */
	protected boolean defaultApp(int appID, String name) {
		AppContext control = mainControl;
		// -1 with a name opens that file; -1 without one falls back to appMode and then the stored
		// option.
		if (appID == -1) {
			if (name != null) {
				// The layout is validated and painted at once so the frame looks complete before
				// opening.
				if (control.frame instanceof JFrame) {
					control.commands.post(16384);
					control.frame.validate();
					JComponent panel = control.resizePanel;
					panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
				}
				control.modeFlags |= 0x1000;
				control.fileActions.open(name, 1, 1, "");
				control.modeFlags &= ~0x1000;
				return true;
			}
			appID = AppContext.appMode;
			if (appID < 0) {
				Object obj = control.options.get(0, 5, 8);
				if (obj instanceof Integer) {
					// The option is stored one higher: a stored 2 gives app 1.
					appID = ((Integer) obj).intValue() - 1;
				}
			}
		}
		// Ids 0..2 and plugin ids from 1073741824 up (unless disabled by check 531) create a new
		// document.
		if (appID >= 0 && appID < 3 || appID >= 1073741824 && !control.documents.isDisabled(null, appID, 531)) {
			try {
				control.fileActions.create(false, appID);
				return true;
			} catch (Exception ex) {
				Logger.log(ex);
				return false;
			}
		}
		// Ids 50, 51 and 101 act but still return false, as do unmatched ids such as -4 or 100.
		if (appID == 50) {
			AttributeUtil attr = new AttributeNode(control).create(null);
			if (attr != null) {
				control.perform(247, attr, null);
			}
		} else if (appID == 51) {
			base.io.FileUtil.open(control,
					new StringBuilder(String.valueOf(control.getWorkspace().getTemplates().getPath()))
					.append(File.separator).append("GovBlank.eit").toString(), 1, false);
		} else if (appID == 101) {
			control.fileActions.showGallery();
		}
		return false;
	}

	/**
	 * 运行程序启动的启动点类。
	 */
	public void run() {
		AppContext control = mainControl;
		// Bit 0x100000 marks a reactivation of an existing context instead of a fresh start.
		if (control != null && (control.modeFlags & 0x100000) != 0) {
			int args = control.modeFlags;
			// Clears both reactivation bits while args keeps the old copy, so bit 0x200000 is
			// still tested below.
			control.modeFlags &= ~0x300000;
			if ((args & 0x4000) == 0) {
				WindowManager manager = control.windows;
				// Bit 0 requests the non-compact layout; the call returns the resulting state,
				// whose bit 0x10 is tested below.
				int layoutState = manager.layerMode == 0 ? 0 : 2;
				if (!control.compact) {
					layoutState |= 1;
				}
				layoutState = control.commands.updateLayers(layoutState,
						layoutState ^ 1);

				// Re-sends action 76 when the status bar selection no longer matches the
				// remembered value, then flips it.
				if (statusBarVisible != control.actions.isSelected(76)) { //状态条的状态发生了变化。
					control.commands.execute(2, 76, 0, null, 0, statusBarVisible ? 0 : 1);
					statusBarVisible = !statusBarVisible;
				}

				//统计可见的非图标窗口个数。
				int n = 0;
				for (int j = manager.windows.length; j-- > 0;) {
					AppWindow window = manager.windows[j];
					if (!window.closed && !window.isIcon()) {
						n++;
					}
				}
				if ((AppContext.initArgs & 0x8000) == 0) {
					control.frame.setVisible(true);
					control.frame.toFront();
				}
				AppWindow win = manager.current;
				// With exactly one visible, non-iconified window it is restored and either
				// arranged or focused.
				if (n == 1) { //仅有一个窗口。
					if (win.isIcon()) {
						win.activate();
					}
					if (!control.compact && (layoutState & 0x10) != 0) {
						manager.arrange();
					} else {
						win.setFocused(true);
					}
				}

				SystemTimer.resume(control);
			}

			// The pending window is cleared even when bit 0x4000 skipped the restore.
			ActiveWindow.pending = null;
			if ((args & 0x200000) != 0) {
				control.setActive(true);
			}
			return;
		}

		// Launch bit 0x100 forwards the files to an existing instance instead of starting another.
		if ((AppContext.initArgs & 0x100) != 0) {
			AppContext o = AppContext.getInstance(null);
			if (o != null) {
				o.controlSystem.showMainFrame();
				o.controlSystem.showSelectedFile(files);
				return;
			}
		}

		String[] filename = files;
		int command = -1;
		int mode = AppContext.launchMode;
		control = new AppContext();
		control.controlSystem = this;
		mainControl = control;
		if (mode == 0 && filename != null && filename.length != 0) {
			// Only the first argument is checked as a command.
			command = argsCommand(filename[0]);
			if (command == -2) {
				if (!isAuthorized(false)) {
					System.exit(0);
				}
			}
		}
		// Flag 2 keeps initialize from showing the frame; 4 is added for a standalone main program
		// not on platform 1, so mode 0 with both gives 0x600.
		int initArgs = 2;
		if (!AppContext.embedded && mode == 0 && FontConstants.platform != 1) {
			initArgs |= 4;
		}
		control.init(null, null, mode | initArgs << 8,
				0);

		// Commands -2 and -3 end startup without showing the frame.
		if (command == -2 || command == -3) {
			IdleGcThread.setFlag(false);
			return;
		}
		showFrame();
		// Pending items from AttributeHelper show a startup dialog after the splash closes.
		if (mode == 0 && AttributeHelper.getPendingItems(control).length > 0) {
			BaseDialog dialog = new StartupDialog(control, true,
					AttributeHelper.getPendingItems(control)); //初始对话框。
			ShellMethods.closeSplash();
			dialog.show();
		}
		// showSelectedFile runs only when no command was given; bit 4 is masked during defaultApp
		// and then restored.
		if (command != -1 || !showSelectedFile(filename)) { //若没有启动文稿。
			int utilFlags = control.modeFlags & 4;
			control.modeFlags &= ~4;
			defaultApp(command, null); //默认动作。
			control.modeFlags |= utilFlags;
		}
		IdleGcThread.setFlag(false);
		control.modeFlags &= ~0x1000;
		// Command 201 only marks the CORBA server as started.
		if (mode == 0 && command == 201) {
			startCORBAServer();
		}
		ENativeMethods.makeGrabTextEnable();
		control.actions.setValue(657, 10, -1, Boolean.TRUE);
		control.actions.setValue(281, 10, -1, Boolean.TRUE);
	}

	/**
	 * 标记 CORBA Server 已启动。
	 */
	private static void startCORBAServer() {
		isCORBAStart = true;
	}

	/** 是否启动了 CORBA Server。 */
	private static boolean isCORBAStart = false;

	/**
	 * 检测接收到的命令是啥。只有一个命令。
	 */
	static int argsCommand(String arg) {
		// Commands are three characters "?c?", such as "?3?" giving 0 or "?q?" giving -2, plus
		// "hid" and "-CORBA"; anything else returns -1 and is treated as a file.
		if (arg.length() == 3) { //排除非命令语句。
			if (arg.charAt(0) == '?' && arg.charAt(2) == '?') {
				char cmd = arg.charAt(1);
				switch (cmd) {
				case '1':
					return 100;
				case '2':
					return 101;
				case '3':
					return 0;
				case '4':
					return 1;
				case '5':
					return 2;
				case '9':
					return 3;
				case '0':
					return -4;
				case '?':
				case 'q':
					return -2;
				default:
					break;
				}
			} else if (arg.equals("hid")) {
				return -3;
			}
		} else if (arg.equals("-CORBA")) {
			return 201; //执行CORBA Server。
		}
		return -1; //无命令，通常为文档名。
	}

	/**
	 * 显示主程序框架。
	 */
	protected void showMainFrame() {
		// Does nothing unless this is the standalone main program with its frame allowed to show.
		if (AppContext.launchMode != 0 ||
				(AppContext.initArgs & 0x8000) != 0) {
			return;
		}

		Frame frame = mainControl.frame;
		if (!frame.isVisible()) {
			// Set before showFrame so exitSystem refuses a normal exit while the frame is being
			// reactivated.
			ActiveWindow.reactivated = true;
			showFrame();
			MenuSelectionState.clear();
			IdleGcThread.setFlag(false);

			frame.setCursor(Cursor.getDefaultCursor());
			mainControl.modeFlags &= ~0x1000;

			ENativeMethods.makeGrabTextEnable();
		}
		// An iconified frame is restored and repainted before focus is moved.
		if (frame.getState() == Frame.ICONIFIED) {
			frame.setState(Frame.NORMAL);
			frame.repaint(); //先画，然后设置焦点。
		}
		// A visible dialog is raised instead of the frame.
		if ((ActiveWindow.current instanceof Dialog) && ActiveWindow.current.isVisible()) { //对话框优先。
			((Window) ActiveWindow.current).toFront();
		} else {
			frame.toFront(); //激活主框架窗体。
		}
	}

	/**
	 * 程序入口。
	 */
	public static void main(String[] args) {
		// Recorded for UsageStatistics when exitSystem disposes the frame.
		startTime = System.currentTimeMillis();
		realMain(args);
	}

	/**
	 * 程序启动的开始时间。
	 */
	private static long startTime;

	/**
	 * 真正的程序入口。参数以 /p 开始时打印其后的文件。
	 */
	public static void realMain(String[] s) {
		ControlSystem system = new ControlSystem();

		boolean flag = false;
		// "/p" with at least one file prints instead of opening; then files stays null.
		if (s != null && s.length > 1 && s[0].equalsIgnoreCase("/p")) {
			flag = true;
		} else {
			system.files = s;
		}
		IdleGcThread.ensureStarted();
		AppContext.start(system);

		if (flag) {
			// Each file is printed while printing is allowed, passing whether more files follow.
			for (int i = 1, cnt = s.length; i < cnt && ShellMethods.canPrint(); i++) {
				emo.file.print.PrintHelper.print(system.mainControl, s[i], i < cnt - 1);
			}
		}
	}

	/**
	 * 收到 socket 命令。
	 */
	public void socketCommand(int commandID, String[] params) {
		switch (commandID) {
		}
	}

}
