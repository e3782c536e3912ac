package emo.interfaces.graphics;

import base.render.view.ShapeView;

/** What stands between a document's view and its shapes: the objects selected and the view. */
public interface IShapeMediator
{
	/** The selected objects, null for none. */
	ISolidObject[] getSelectedObjects();

	ShapeView getView();
}
