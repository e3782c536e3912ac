/*
 * Read-only view over a word art shape, which ShapeValidator builds from the selected object's
 * pointer shape for the word art option. The shape is kept only when it is a WordArtShape. Each
 * getter then forwards to it, or returns -1, false or null when none was kept. getDefaultHeight,
 * getDefaultWidth and getBoundsFor return fixed values and read nothing.
 */
package app.fenmelix;

import emo.graphics.wordart.WordArtShape;
import emo.interfaces.graphics.IBaseShape;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class WordArtInfoPanel extends JPanel {
    private WordArtShape wordArt;

    public WordArtInfoPanel() {
    }

    // Only word art shapes are kept; any other shape leaves the panel empty.
    public WordArtInfoPanel(IBaseShape shape) {
        // instanceof is false for null, so a null shape also leaves wordArt null without a
        // separate check.
        if (shape instanceof WordArtShape) {
            this.wordArt = (WordArtShape) shape;
        }

    }

    public String getText() {
        return this.wordArt == null ? null : this.wordArt.getText();
    }

    public Font getTextFont() {
        return this.wordArt == null ? null : this.wordArt.getTextFont();
    }

    public int getWordArtType() {
        // -1 means that no word art was kept, since the type is only read from a kept shape.
        return this.wordArt == null ? -1 : this.wordArt.getWordArtType();
    }

    public Point2D getCenterPoint() {
        return this.wordArt == null ? null : this.wordArt.getCenterPoint();
    }

    public Point2D[] getConnectorPoints() {
        return this.wordArt == null ? null : this.wordArt.getConnectorPoints();
    }

    public float getDefaultHeight() {
        // A fixed -1.0F, while getDefaultWidth gives 0.0F; neither value depends on the kept
        // shape.
        return -1.0F;
    }

    public Point2D[] getMorphPoints() {
        return this.wordArt == null ? null : this.wordArt.getMorphPoint();
    }

    public String getShapeName() {
        return this.wordArt == null ? null : this.wordArt.getName();
    }

    public Rectangle2D getRectBounds() {
        return this.wordArt == null ? null : this.wordArt.getRectBounds();
    }

    public GeneralPath getShape() {
        return this.wordArt == null ? null : this.wordArt.getShape();
    }

    public Rectangle2D getBoundsFor(Rectangle rectangle) {
        // Ignores the rectangle and returns null even when a word art shape is kept.
        return null;
    }

    public GeneralPath getShirrShape() {
        return this.wordArt == null ? null : this.wordArt.getShirrShape();
    }

    public Rectangle2D getTextSize() {
        return this.wordArt == null ? null : this.wordArt.getTextSize();
    }

    public float getDefaultWidth() {
        return 0.0F;
    }

    public boolean isChanged() {
        return this.wordArt == null ? false : this.wordArt.isChanged();
    }
}
