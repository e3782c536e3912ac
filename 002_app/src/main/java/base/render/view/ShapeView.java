package base.render.view;

/** A view that shows shapes and edits them. */
public interface ShapeView
{
	/** Whether a shape is being drawn, moved or sized. */
	boolean isEditing();
}
