/*
 * Exposes a color-picker ribbon control by casting the inherited element to ColorElement to read
 * and set its selected color. Wrapping any other element type makes these calls throw
 * ClassCastException, and a null color is ignored.
 */
package application.ribbon;

import application.IApplication;

import office.ribbon.element.ColorElement;
import office.ribbon.element.RibbonElement;

import java.awt.Color;

/**
 * 功能选项卡颜色
 */
public class RibbonColor extends RibbonControl{
	public RibbonColor(IApplication application, Object parent, RibbonElement control) {
		super(application, parent, control);
	}
	/**
	 * 设置颜色
	 * @param color java.awt.Color
	 */
	public void setSelectionColor(Color color){
		if (color == null) {
			return;
		}
		((ColorElement)mControl).setSelectedColor(color);
	}
	/**
	 * 获取当前选择的颜色
	 */
	public Color getSelectionColor(){
		return ((ColorElement)mControl).getSelectedColor();
	}
}
