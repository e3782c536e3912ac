/*
 * Shows the character formatting of one attribute set in a reflective property panel. The
 * constructor takes the formatter from the app context's model. refresh or setTarget then chooses
 * the attribute set, and each getWP or isWP getter asks the formatter about that set. refresh
 * chooses by panel title: it reads either the input attributes or the attributes of the element at
 * the caret, so the title must be set before refresh runs. loadMethods lists this class's own
 * declared methods, which ReflectPanel turns into "name = value" lines.
 */
package app.props.tree.panels;

import app.props.tree.AttributeTree;
import office.common.style.attr.TextAttributes;
import office.document.model.Document2;
import office.text.format.TextFormatter;

import java.awt.Color;
import java.lang.reflect.Method;

/**
 * 字符属性
 */
public class CharacterPanel extends ReflectPanel {
    /**
     * Fetched once at construction; every getter delegates to it.
     */
    TextFormatter formatter;
    /**
     * The attribute set every getter queries; it stays null until refresh or setTarget supplies
     * one.
     */
    private TextAttributes textRange;

    public CharacterPanel() {
        formatter = AttributeTree.getAppContext().getModel()
            .getFormatter();
    }


    @Override
    public void refresh() {
        String title = getTitle();
        // A title matching neither string leaves textRange unchanged.
        if (title.equals("输入属性")) 
            textRange = AttributeTree.getAppContext().getInputAttributes();
        else if (title.equals("光标处字符属性")) {
            Document2 document = AttributeTree.getAppContext();
            // Reads the attributes of the model element at the current caret offset, so the result
            // follows the caret each time refresh runs.
            textRange = document.getModel()
                .getElementAt(document.getCaretOffset()).getAttributes();
        }
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        // Any other target is still stored by the superclass, but textRange keeps its previous
        // value.
        if (target instanceof TextAttributes) 
            textRange = (TextAttributes)target;
    }

    @Override
    public Method[] loadMethods() {
        try {
            methods = getClass().getDeclaredMethods();
        } catch (Exception e) {
            return null;
        }
        return methods;
    }
    
    public String getWPText() {
        return formatter.getText(textRange);
    }
    
    /**
     * 字体属性
     * 
     */
    public String getWPFontName() {
        return formatter.getFontName(textRange);        
    }

    public int getWPFontSize() {
        // The cast truncates toward zero: a size of 10.5 is shown as 10.
        return (int)formatter.getFontSize(textRange);        
    }
    
    public boolean isWPBold() {
        return formatter.isBold(textRange);        
    }
    
    public boolean isWPItalic() {
        return formatter.isItalic(textRange);        
    }

    /**
     * 颜色属性
     */
    public int getWPColorIndex() {
        return formatter.getColorIndex(textRange);
    }
    
    public Color getWPColor() {
        return formatter.getColor(textRange);
    }
    
    /**
     * 字体特效
     */
    public boolean isWPUnderline() {
        return formatter.isUnderline(textRange); 
    }
    
    public boolean isWPStrike() {
        return formatter.isStrike(textRange); 
    }
    
    public boolean isWPDoubleLine() {
        return formatter.isDoubleLine(textRange); 
    }
    
    public float getWPSpacing() {
        return formatter.getSpacing(textRange); 
    }
}
