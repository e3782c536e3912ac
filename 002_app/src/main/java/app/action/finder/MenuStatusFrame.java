/*
 * Keeps a single always-on-top tracker window and routes trace events to its host. getInstance
 * builds the window on first use; later calls return the same window and ignore their argument.
 * dispatch forwards events only while the window exists. Closing the window clears the instance,
 * so the next getInstance builds a new one.
 */
package app.action.finder;

import app.ui.ScreenUtil;

import emo.system.AppContext;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MenuStatusFrame extends JFrame
{
    private TraceHost traceHost;
    private static MenuStatusFrame sharedInstance;

    public static MenuStatusFrame getInstance(TraceHost traceHost) {
        if (sharedInstance == null) {
            sharedInstance = new MenuStatusFrame(traceHost);
        }
        return sharedInstance;
    }

    public static void dispatch(Object[] args) {
        // Forward only while the frame is open
        if (sharedInstance != null) {
            sharedInstance.traceHost.traceEvent(args);
        }
    }

    private MenuStatusFrame(TraceHost traceHost)
    {
        super("菜单状态跟踪器");

        this.setAlwaysOnTop(true);
        this.traceHost = traceHost;
        layoutWindow();
        show();
    }    

    /**
     * Chooses the panel by isPatched, which may copy the source out of the archive, then centres
     * the packed window in the usable area of the main frame's screen. For example, screen x 0,
     * width 1920, no side insets and a window width of 600 give x0 = 660.
     */
    public void layoutWindow() {
        getContentPane().removeAll();

        if (!traceHost.isPatched()) {
            add(traceHost.createUnpatchedPanel(this));
        } else {
            add(traceHost.createPatchedPanel(this));
        }

        this.pack();
        Frame pFrame = AppContext.getInstance(null).frame;
        int appDesktop = ScreenUtil.getScreenIndex(pFrame);
        Rectangle screen = ScreenUtil.getScreenBounds(appDesktop);
        Insets screenInset = ScreenUtil.getScreenInsets(appDesktop, pFrame);
        int x0 = screen.x + screenInset.left + (screen.width - screenInset.left - screenInset.right - getWidth()) / 2;
        int y0 = screen.y + screenInset.top + (screen.height - screenInset.top - screenInset.bottom - getHeight()) / 2;	
        setLocation(x0, y0);
    }
    
    // Closing the window drops the shared instance
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            sharedInstance.dispose();
            sharedInstance = null;
        }
        super.processWindowEvent(e);
    }

}
