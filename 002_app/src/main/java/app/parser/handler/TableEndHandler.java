package app.parser.handler;

import org.dom4jyz.Element;
import org.dom4jyz.ElementHandler;
import org.dom4jyz.ElementPath;

import app.style.CellStyle;
import app.parser.util.ErrorLog;

/**
 * the handler for elements whose ancestor at depth 2 may be a TABLE
 */
final class TableEndHandler implements ElementHandler {
	/** the parser */  
	final PageParser parser;

	/**
	 * Constructor
	 * @param parser
	 */
	TableEndHandler(PageParser parser) {
		super();
		this.parser=parser;
	}
	
	/* 
	 * @see org.dom4jyz.ElementHandler#onStart(org.dom4jyz.ElementPath)
	 */
	public boolean onStart(ElementPath path) {
		return false;
	}
	
	/* 
	 * @see org.dom4jyz.ElementHandler#onEnd(org.dom4jyz.ElementPath)
	 */
	public boolean onEnd(ElementPath path) {
		try {
			// Only a TABLE at depth 2 supplies a style. The name check is case-sensitive, and any
			// other ancestor passes a null style to processTable.
			Element parent=path.getElement(2);
			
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
		return true;
	}

}
