package app.parser.handler;

import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;

import office.format.CellStyle;
import app.parser.util.ErrorLog;

/**
 * the handler for elements whose ancestor at depth 3 may be a TABLE
 */
final class NestedTableEndHandler implements ElementHandler {
	/** the parser */
	final PageParser parser;

	/**
	 * Constructor
	 * @param parser
	 */
	NestedTableEndHandler(PageParser parser) {
		super();
		this.parser=parser;
	}
	
	/* 
	 * @see org.dom4j.ElementHandler#onStart(org.dom4j.ElementPath)
	 */
	public void onStart(ElementPath path) {
	}
	
	/* 
	 * @see org.dom4j.ElementHandler#onEnd(org.dom4j.ElementPath)
	 */
	public void onEnd(ElementPath path) {
		try {
			// Only a TABLE at depth 3 supplies a style. The name check is case-sensitive, and any
			// other ancestor passes a null style to processTable.
			Element parent=path.getElement(3);
			
			CellStyle tableStyle=null;
			if(parent.getName().equals("TABLE"))
				tableStyle=parser.getTableStyle(parent);

			//reset
			parser.columnIndex=0;

			parser.processTable(path.getCurrent(),tableStyle,true);
			// Skipped when processTable throws, so a failed element adds no row.
			parser.rowIndex=parser.rowIndex+parser.rowStep;
		} catch(Exception e) {
			ErrorLog.log(e);
		}
	}

}
