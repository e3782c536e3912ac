package app.parser.handler;

import org.dom4jyz.ElementHandler;
import org.dom4jyz.ElementPath;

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

        return true;
    }

}//end of ElementEndHandler
