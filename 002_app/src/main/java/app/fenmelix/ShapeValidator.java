/*
 * Runs the verification flow. It records the first selected object and its pointer shape in static
 * fields, asks the user which checks to run, and then opens one titled panel dialog for each set
 * bit. Afterwards it clears the stored selection. Each FLAG constant is one option bit, and
 * createPanel turns a bit into a panel built from the stored selection. captureSelection must run
 * before any createPanel call, because the panels read the static fields when they are
 * constructed.
 */
package app.fenmelix;

import app.menu.PanelDialog;

import emo.interfaces.graphics.IBaseShape;
import emo.interfaces.graphics.IShapeMediator;
import emo.interfaces.graphics.ISolidObject;
import emo.system.AppContext;

import java.awt.Frame;

import javax.swing.JPanel;

public class ShapeValidator {
    static final long FLAG_GENERAL = 1L;
    static final long FLAG_WORDART = 2L;
    static final long FLAG_TEXTBOX = 4L;
    static final long FLAG_SIGNATURE = 8L;
    static final long FLAG_COMMENT = 16L;
    static final long FLAG_FORMULA_BRANCH = 32L;
    static final long FLAG_FORMULA_LEAF = 64L;
    /**
     * Basic info is bit 62 (1L << 62) and container is bit 63 (1L << 63, equal to Long.MIN_VALUE).
     * Both sit at the top of the long, well apart from the low option bits.
     */
    static final long FLAG_BASIC_INFO = 4611686018427387904L;
    static final long FLAG_CONTAINER = -9223372036854775808L;
    /**
     * Titles are indexed by option, not by bit order: bits 1 to 16 use indices 0 to 4, basic info
     * uses 5, container 6, formula branch 7 and formula leaf 8.
     */
    private static final String[] MESSAGES = new String[]{"仅可验证选中的自选图形的一般属性", "仅可验证选中的艺术字的特殊属性", "仅可验证选中的文本框的的特殊属性", "仅可验证选中的电子签章的特殊属性", "仅可验证选中的注释的特殊属性", "仅验证选中自选图形对象的基本信息的属性", "仅可验证选中自选图形对象的容器的属性", "验证选中的公式编辑器中分枝节点的属性", "验证选中的公式编辑器中叶子节点的属性"};
    /**
     * Shared by captureSelection, createPanel and the final reset in showValidation; they hold a
     * selection only during one showValidation call.
     */
    private static ISolidObject selectedObject;
    private static IBaseShape selectedShape;

    // Lets the user pick options, then shows one panel per checked option for the current selection.
    public static void showValidation(Frame frame, AppContext context) {
        // The selection is read before the options dialog opens, so every panel built afterwards
        // sees that same object.
        captureSelection(context);
        long flags = VerifyOptionsDialog.showDialog(frame);
        // Each bit is tested on its own, so one dialog result can open several panels in turn,
        // always in this order; a mask of 0 opens none.
        if ((flags & 1L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(1L), MESSAGES[0]);
        }

        if ((flags & 2L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(2L), MESSAGES[1]);
        }

        if ((flags & 4L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(4L), MESSAGES[2]);
        }

        if ((flags & 8L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(8L), MESSAGES[3]);
        }

        if ((flags & 16L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(16L), MESSAGES[4]);
        }

        if ((flags & 32L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(32L), MESSAGES[7]);
        }

        if ((flags & 64L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(64L), MESSAGES[8]);
        }

        if ((flags & 4611686018427387904L) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(4611686018427387904L), MESSAGES[5]);
        }

        // The container bit makes the mask negative, which is why the test is != 0 rather than >
        // 0.
        if ((flags & Long.MIN_VALUE) != 0L) {
            PanelDialog.showPanelTitled(frame, createPanel(Long.MIN_VALUE), MESSAGES[6]);
        }

        // Clearing here means the next call starts from null unless captureSelection finds a
        // selection.
        selectedObject = null;
        selectedShape = null;
    }

    private static void captureSelection(AppContext context) {
        IShapeMediator mediator = context.getShapeMediator();
        if (mediator != null) {
            ISolidObject[] selectedObjects = mediator.getSelectedObjects();
            if (selectedObjects != null && selectedObjects.length > 0) {
                // A null first entry leaves selectedShape null as well, so the shape-based panels
                // then show nothing.
                selectedObject = selectedObjects[0];
                if (selectedObject != null) {
                    selectedShape = selectedObject.getShapeByPointer();
                }
            }
        }

    }

    // Returns null for options that have no panel.
    private static JPanel createPanel(long flag) {
        // Bits 4, 16, 32 and 64 reach the final branch and get null. ShapeInfoPanel,
        // ShapeDetailPanel and EmptyShapePanel receive the object, while WordArtInfoPanel and
        // BaseShapeInfoPanel receive its pointer shape.
        if (flag == 1L) {
            return new ShapeInfoPanel(selectedObject);
        } else if (flag == 2L) {
            return new WordArtInfoPanel(selectedShape);
        } else if (flag == 8L) {
            return new ShapeDetailPanel(selectedObject);
        } else if (flag == 4611686018427387904L) {
            return new EmptyShapePanel(selectedObject);
        } else {
            return flag == Long.MIN_VALUE ? new BaseShapeInfoPanel(selectedShape) : null;
        }
    }
}
