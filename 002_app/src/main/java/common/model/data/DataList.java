package common.model.data;

/** An entry of a shape's attribute data: its code, object, value and data. */
public interface DataList
{
	int getCode();

	Object getObject();

	Object getValue();

	Object getData();
}
