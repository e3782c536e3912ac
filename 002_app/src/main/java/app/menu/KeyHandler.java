/*
 * Debug shortcut dispatcher: handleKeyPress finds the AppContext of the event's source and maps
 * single keys to debug tools, dialogs and table or selection actions for that context. Some tools
 * act only when the context's frame equals the one from AppContext.getInstance(null), and some
 * also depend on the context's mode. Classes absent at build time are loaded by name through
 * reflection. getActiveFrame gives other debug dialogs a default owner.
 */
package app.menu;

import app.ui.AttributeDialogs;
import app.action.finder.HeapStatusDialog;
import app.action.finder.MaskTraceInstaller;
import app.action.finder.MenuStatusFrame;
import app.action.finder.PropertyLibDialog;
import app.props.dialog.PropertyCheck;
import app.props.dialog.StyleManagerDialog;
import app.attr.ValidationPanels;
import app.util.NoOpHelper;

import emo.system.AppContext;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

/**
 * 调试用快捷键处理
 */
public class KeyHandler
{

    private KeyHandler() {
    }

    /**
     * 主窗口处于模式 1 时, 打开属性检查对话框
     */
    public static void dispatchTrigger(AppContext appContext)
    {
        Frame frame = appContext.frame;
        // Only acts for the context whose frame matches AppContext.getInstance(null); in mode 1 it
        // opens the property check dialog, and any other mode does nothing.
        if(AppContext.getInstance(null).frame == frame)
        {
            switch(appContext.getMode())
            {
                case 1:
                    PropertyCheck.openDialog(appContext.frame, appContext);
                    break;
                default:
                    break;
            }
        }
    }

    public static void handleKeyPress(KeyEvent e)
    {

        Object source = e.getSource();
        AppContext appContext = AppContext.getInstance(source);
        int isCtrlDown = e.getModifiers() & 0x3;
        // Shift and Ctrl bits are shifted above the key code, so any key held with either of them
        // matches no case; e.g. Ctrl+Z gives 0x5A | (2 << 16) = 0x2005A, while Alt is not masked
        // and Alt+Z still matches VK_Z.
        int key = e.getKeyCode() | (isCtrlDown << 16);

        switch(key)
        {
            case KeyEvent.VK_SEMICOLON:
                (new AppContext()).openWindow(null, null, 0, 0);
                break;
            case KeyEvent.VK_K:
                MenuStatusFrame.getInstance(new MaskTraceInstaller());
                break;
            case KeyEvent.VK_9:
                dispatchTrigger(appContext);
                break;
            case KeyEvent.VK_8:

                // Modes 0, 1 and 2 each open a different check for the matching frame's context;
                // other contexts only reset NoOpHelper.
                if(AppContext.getInstance(null).frame == appContext.frame)
                {
                    switch (appContext.getMode()) {
                        case 0:
                            AttributeDialogs.showAttributeDialogs(appContext.frame, appContext);
                            break;
                        case 1:
                            PropertyCheck.validateSelected(appContext.frame, appContext);
                            break;
                        case 2:
                            ValidationPanels.showValidationPanels(appContext.frame, appContext);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    NoOpHelper.reset();
                }

                break;

            case KeyEvent.VK_0:

                new HeapStatusDialog(appContext.frame);
                break;

            case KeyEvent.VK_5:
                // The viewer class is found by name at runtime, and any failure, including the
                // class being absent, is silently ignored.
                try {
                    Class<?> viewerClass = Class
                            .forName("debug.ViewDebuger");
                    viewerClass
                            .getConstructor(new Class[]
                                    { AppContext.class }).newInstance(
                            new Object[]
                                    { appContext });
                } catch(Exception e2) {
                }
                break;
            case KeyEvent.VK_6:
                try {
                    Class<?> browserClass = Class
                            .forName("d.DoorsBrowser");
                    // The static open method is looked up by reflection and passed the current
                    // context; errors are swallowed, as for the key above.
                    Method openBrowser = browserClass.getMethod("open",
                            new Class<?>[]
                                    { AppContext.class });
                    //通过目前的上下文打开浏览器
                    openBrowser.invoke(null,
                            new Object[]
                                    { appContext });

                } catch(Exception e2) {
                }
                break;
            case KeyEvent.VK_7:
                new PropertyLibDialog(appContext.frame);
                break;
            case KeyEvent.VK_S:
                // The style manager opens only in mode 1.
                if(appContext.getMode() == 1)
                {
                    new StyleManagerDialog(appContext.frame, appContext, true);
                }
                break;
            case KeyEvent.VK_Z:
                ActionViewer.openViewer(appContext);
                break;
            case KeyEvent.VK_COMMA:
                appContext.selection.selectRange(-1, false);
                break;
            case KeyEvent.VK_PERIOD:
                // 从最后一行开始逐行删除
                int[] rowHeights = appContext.table.rowHeights;
                // A null rowHeights array counts as no rows; rows are removed from the last one
                // down, so each remaining row keeps its index while the loop runs.
                int row = (rowHeights == null) ? 0 : rowHeights.length;
                while(row-- > 0)
                {
                    appContext.table.removeRow(row);
                }
                break;
            case KeyEvent.VK_P:
                new ReportPageSetupDialog(appContext.frame, appContext);
                break;
            case KeyEvent.VK_R:
                appContext.openWindow(null, null, -2, 0);
                break;
        }
    }

    /**
     * Used as the default owner frame when a debug dialog is given none.
     */
    static Frame getActiveFrame() {
        return AppContext.getInstance(null).frame;
    }

}
