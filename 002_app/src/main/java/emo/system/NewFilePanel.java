/*
 * Lists links for creating new files: a heading, then one link per built-in application and per
 * registered application allowed by AppContext.appType, and an extra link when appType is
 * negative. A template heading and one or two template links follow. Every link is bound to
 * resource action 0 with its own command code, the same codes NewMenuBuilder uses without a
 * document (4096 plus the type, 4351 for templates). doLayout stacks the links in 20-pixel rows,
 * and hasBeenAdded and willBeRemoved set action state 0 to 1 and back to 0.
 */
package emo.system;

import app.ui.GraphicsUtil;
import app.ui.MnemonicLabel;
import app.ui.PaneLink;
import app.ui.PanePage;

import emo.ebeans.data.DataValue;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class NewFilePanel
  extends JPanel
  implements PanePage
{
  private AppContext frame;
  private MnemonicLabel newButton;
  private MnemonicLabel templateLabel;
  private PaneLink templateItem;
  private PaneLink onlineTemplateItem;
  /**
   * Link slots in build order; a slot stays null when appType filters its link out or the registry
   * supplies no entry.
   */
  private PaneLink[] items;
  
  public NewFilePanel(AppContext paramAppContext)
  {
    super(null);
    this.frame = paramAppContext;
    newButton = new MnemonicLabel("新建");
    add(newButton);
    
    ResourceContext localResourceContext = paramAppContext.resources;
    Action localAction = (Action) localResourceContext.getAction(0);
    int i = AppContext.appType;
    // k counts registered applications beyond the three built-in ones; the array holds the
    // built-ins, those, and the extra link.
    int k = paramAppContext.getAppCount() - 3;
    
    this.items = new PaneLink[3 + k + 1];
    int j = 0;
    PaneLink locale;
    // A negative appType shows every application; 0, 1 or 2 shows only that built-in one.
    if ((i < 0) || (i == 1))
    {
      locale = new PaneLink(localResourceContext.getText(1091, 6), null, ImageResources.get(1071));
      add(locale);
      locale.bind(localAction, 4097);
      
      this.items[(j++)] = locale;
    }
    if ((i < 0) || (i == 0))
    {
      locale = new PaneLink(localResourceContext.getText(1092, 6), null, ImageResources.get(1069));
      add(locale);
      locale.bind(localAction, 4096);
      
      this.items[(j++)] = locale;
    }
    if ((i < 0) || (i == 2))
    {
      locale = new PaneLink(localResourceContext.getText(1093, 6), null, ImageResources.get(1067));
      add(locale);
      locale.bind(localAction, 4098);
      
      this.items[(j++)] = locale;
    }
    for (int m = 0; m < k; m++)
    {
      // The registry id puts m + 16384 in the upper 16 bits: m = 0 gives 0x40000000, and the
      // link's command 0x1000 | n is 0x40001000.
      int n = m + 16384 << 16;
      if ((i < 0) || (i == n))
      {
        // Key 26 must return a value for the link to appear. Text and icon come from it when it is
        // a DataValue, otherwise from keys 1 and 22.
        Object localObject = AppRegistry.query(null, n, 26, localResourceContext);
        if (localObject != null)
        {
          String str = null;
          Icon localIcon = null;
          if ((localObject instanceof DataValue))
          {
            str = ((DataValue)localObject).getText(0);
            localIcon = ((DataValue)localObject).getIcon(localResourceContext, 0, 0, null);
          }
          if (str == null) {
            str = (String)AppRegistry.query(null, n, 1, localResourceContext);
          }
          if (localIcon == null) {
            localIcon = (Icon)AppRegistry.query(null, n, 22, localResourceContext);
          }
          locale = new PaneLink(GraphicsUtil.formatLabel(str, 3), null, localIcon);
          
          add(locale);
          locale.bind(localAction, 0x1000 | n);
          
          this.items[(j++)] = locale;
        }
      }
    }
    if (i < 0)
    {
      locale = new PaneLink(localResourceContext.getText(1094, 2), null, ImageResources.get(1109));
      add(locale);
      locale.bind(localAction, 4146);
      
      this.items[(j++)] = locale;
    }
    templateLabel = new MnemonicLabel("模板");
    add(templateLabel);
    templateItem = new PaneLink(localResourceContext.getText(1095, 2), null, ImageResources.get(781));
    add(templateItem);
    templateItem.bind(localAction, 4351);
    if (i < 0)
    {
      onlineTemplateItem = new PaneLink(localResourceContext.getText(1096, 2), "浏览星河在线网页上的模板", ImageResources.get(782));
      add(onlineTemplateItem);
      onlineTemplateItem.bind(localAction, 4350);
    }
  }
  
  public JComponent getComponent()
  {
    return this;
  }
  
  /**
   * Four fixed rows plus one per non-null item, 20 pixels each: three built-in links give 7 rows,
   * or 140 pixels.
   */
  public int getMinHeight(int paramInt)
  {
    int i = 4;
    for (int k = this.items.length; k-- > 0;) {
      if (this.items[k] != null) {
        i++;
      }
    }
    return i * 20;
  }
  
  /**
   * After this call items is null, so the panel must not be measured or laid out again.
   */
  public void willBeRemoved()
  {
    this.frame.actions.setState(0, 0);
    
    templateLabel = null;
    newButton = null;
    templateItem = null;
    items = null;
    
    GraphicsUtil.dispose(this);
  }
  
  public void hasBeenAdded()
  {
    this.frame.actions.setState(0, 1);
  }
  
  public Object checkInfo(int paramInt, Object paramObject)
  {
    return null;
  }
  
  /**
   * Headings sit at x 5 and span the width minus 10; links are indented to x 15. j counts placed
   * rows, so null items leave no gap.
   */
  public void doLayout()
  {
    int i = getWidth() - 10;
    int j = 0;
    GraphicsUtil.place(newButton, this, 5, j, i, 20);
    for (int k = 0; k < items.length; k++) {
      if (items[k] != null) {
        GraphicsUtil.place(items[k], this, 15, 20 * ++j, 0, 20);
      }
    }
    GraphicsUtil.place(templateLabel, this, 5, 20 * ++j, i, 20);
    GraphicsUtil.place(templateItem, this, 15, 20 * ++j, 0, 20);
    if (onlineTemplateItem != null) {
      GraphicsUtil.place(onlineTemplateItem, this, 15, 20 * ++j, 0, 20);
    }
  }
}
