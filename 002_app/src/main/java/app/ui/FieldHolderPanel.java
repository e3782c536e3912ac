/*
 * JPanel subclass that only declares private fields for border, paragraph, font, color, theme,
 * shape and view styles, plus a zoom level. It has no constructor or methods, so the references
 * start null and zoomLevel starts at zero.
 */
package app.ui;

import app.doors.arc.ShapeBase;

import core.graphics.shape.model.ShapeModel;

import javax.swing.JPanel;

public class FieldHolderPanel extends JPanel
{
	private base.graphics.geom.BorderStyle leftBorder;
	private base.graphics.geom.BorderStyle rightBorder;
	private base.present.edit.style.ParagraphStyle paraStyle;
	private ShapeModel tabStyle;
	private base.present.edit.style.FontStyle fontStyle;
	private common.office.shape.attr.ShapeItem textStyle;
	private base.present.edit.style.ColorStyle colorStyle;
	private core.theme.palette.ColorScheme pageStyle;
	private ShapeBase drawStyle;
	private base.render.view.ShapeView shapeView;
	private int zoomLevel;

}
