package app.model.layout.column;

/** What lays out a document's text columns. */
public interface ColumnHandler
{
	/** The column holds an object in line, to be laid out anew. */
	void markColumn(int column);
}
