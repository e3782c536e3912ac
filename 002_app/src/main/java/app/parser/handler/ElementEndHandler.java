package app.parser.handler;

import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;

import app.parser.util.ErrorLog;

/**
 * the handler that processes an element when it ends
 */
final class ElementEndHandler implements ElementHandler {
    /** the parser */
    final PageParser parser;

    /**
     * Constructor
     * @param parser
     */
    ElementEndHandler(PageParser parser) {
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
            // Each element starts at column 0. rowIndex advances by rowStep only after
            // processElement returns normally.
            parser.columnIndex=0;

            parser.processElement(path.getCurrent());
            parser.rowIndex=parser.rowIndex+parser.rowStep;
        } catch(Exception e) {
            // Errors are logged and not rethrown, so an element that fails leaves rowIndex
            // unchanged.
            ErrorLog.log(e);
        }

    }

}//end of ElementEndHandler
