package app.parser.handler;

import org.dom4jyz.ElementHandler;
import org.dom4jyz.ElementPath;

import app.parser.util.ErrorLog;

/**
 * simple end handler
 */
final class SimpleEndHandler implements ElementHandler {
	/** the parser */
	final PageParser parser;

	/**
	 * Constructor
	 * @param parser
	 */
	SimpleEndHandler(PageParser parser) {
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
			// Each element starts at column 0. The row advances by rowStep only if processContent
			// returns without throwing.
			parser.columnIndex=0;
			parser.processContent(path.getCurrent(),true);
			parser.rowIndex=parser.rowIndex+parser.rowStep;
		} catch(Exception e) {
			// Logged, not rethrown.
			ErrorLog.log(e);
		}
		return true;
	}

}
