/*
 * When a matched element ends, resets the parser's shared column to zero, passes the element to
 * its content processing, then advances the row by its step, logging any exception instead of
 * propagating it.
 */
package app.parser.handler;

import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;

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
	 * @see org.dom4j.ElementHandler#onStart(org.dom4j.ElementPath)
	 */
	public void onStart(ElementPath path) {
	}
	
	/* 
	 * @see org.dom4j.ElementHandler#onEnd(org.dom4j.ElementPath)
	 */
	public void onEnd(ElementPath path) {
		try {
			parser.columnIndex=0;
			parser.processContent(path.getCurrent(),true);
			// Skipped if processing throws, so a failed element leaves the row unchanged.
			parser.rowIndex=parser.rowIndex+parser.rowStep;
		} catch(Exception e) {
			ErrorLog.log(e);
		}
	}

}
