/*
 * Panel that ShapeValidator builds for the basic-info option; neither constructor sets any field.
 */
package app.fenmelix;

import emo.interfaces.graphics.ISolidObject;

import javax.swing.JPanel;

public class EmptyShapePanel extends JPanel {
    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;
    private int valueE;
    private int valueF;

    public EmptyShapePanel() {
    }

    public EmptyShapePanel(ISolidObject object) {
    }
}
