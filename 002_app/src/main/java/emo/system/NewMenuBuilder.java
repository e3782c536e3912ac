/*
 * Builds the entries of a new-file menu as ToolButtons and assigns their command codes. Without a
 * document, each command is 4096 plus its type and goes to resource action 0. With a document, a
 * NewMenuBuilder holding that document becomes the listener and receives raw type codes. On a
 * click it opens the template dialog for 4351, and for any other command asks the AppContext to
 * create a file of that type. lookupText separately maps a packed code to an entry of the
 * CodeNames tables.
 */
package emo.system;

import base.text.lookup.tables.CodeNames;
import app.ui.FontConstants;
import app.ui.ToolButton;

import emo.doors.AttributeUtil;
import emo.ebeans.data.DataValue;
import emo.file.io.newbook.NewDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class NewMenuBuilder
  implements ActionListener
{
  private AppContext frame;
  private AttributeUtil document;
  private int index;
  
  // The bits above the low seven select the name table, the low seven bits the entry.
  public static String lookupText(int paramInt1, int paramInt2)
  {
    // 98*128 + 5 = 12549 returns group98Names[5]. Groups 114 to 119 reuse the tables of 98 to 103,
    // and any other group, negative codes included, gives null.
    int i = paramInt1 & 0x7F;
    switch (paramInt1 >> 7)
    {
    case 98: 
    case 114: 
      return CodeNames.group98Names[i];
    case 99: 
    case 115: 
      return CodeNames.group99Names[i];
    case 100: 
    case 116: 
      return CodeNames.group100Names[i];
    case 101: 
    case 117: 
      return CodeNames.group101Names[i];
    case 102: 
    case 118: 
      return CodeNames.group102Names[i];
    case 103: 
    case 119: 
      return CodeNames.group103Names[i];
    case 96: 
      return CodeNames.group96Names[i];
    case 97: 
      return CodeNames.group97Names[i];
    case 128: 
      return CodeNames.group128Names[i];
    }
    return null;
  }
  
  /**
   * paramBoolean1 enables the application and template buttons; when it is false, i stays 0 and
   * only the optional extra item can appear. In the bit set i, 0x1, 0x2 and 0x4 stand for built-in
   * types 0, 1 and 2, and 0x8 for registered applications. A negative paramInt follows appType (-1
   * sets all bits), 0 to 2 selects that type, and a larger value is resolved in the registry,
   * whose key 1299 then decides whether templates are offered.
   */
  public static Object[] buildNewMenuItems(AppContext paramAppContext, AttributeUtil paramAttributeUtil, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    int i = 0;
    if (paramBoolean1)
    {
      if (paramInt < 0) {
        i = AppContext.appType < 0 ? -1 : 1 << AppContext.appType;
      } else if (paramInt < 3) {
        i = 1 << paramInt;
      } else {
        i = 8;
    
        paramInt = AppRegistry.resolveApp(paramAttributeUtil, paramInt);
   
  
        paramBoolean1 = AppRegistry.query(null, paramInt, 1299, null) == null;
      }
    }
    ResourceContext localResourceContext = paramAppContext.resources;
    
    // j shifts commands into resource action 0's range and stays 0 when a document is given.
    int j = 0;
    
    Object localObject1 = null;
    if (paramAttributeUtil == null)
    {
      localObject1 = localResourceContext.getAction(0);
      j = 4096;
    }
    else
    {
      NewMenuBuilder localNewMenuBuilder = new NewMenuBuilder();
      localNewMenuBuilder.document = paramAttributeUtil;
      localNewMenuBuilder.frame = paramAppContext;
      localNewMenuBuilder.index = paramInt;
      localObject1 = localNewMenuBuilder;
    }
    ArrayList localArrayList = new ArrayList();
    
    boolean bool = true;
    if ((i & 0x2) != 0) {
      localArrayList.add(ToolButton.create("新建文字处理(D)", 'D', j + 1, (ActionListener)localObject1));
    }
    if ((i & 0x1) != 0)
    {
      Object localObject2 = ToolButton.create("新建电子表格(S)", 'S', j + 0, (ActionListener)localObject1);
      
      localArrayList.add(localObject2);
      // With a document for which app info 4104 exists, the type 0 button is disabled. When it is
      // the only application, the template button is disabled as well.
      if ((paramAttributeUtil != null) && (localResourceContext.getAppInfo(0, null, 4104, -1, 0, paramAttributeUtil) != null))
      {
        ((ToolButton)localObject2).setEnabled(false);
        if (i == 1) {
          bool = false;
        }
      }
    }
    if ((i & 0x4) != 0) {
      localArrayList.add(ToolButton.create("新建简报制作(P)", 'P', j + 2, (ActionListener)localObject1));
    }
    Object localObject2 = null;
    if ((i & 0x8) != 0)
    {
      // One registered button for a specific paramInt above 0; otherwise every registry entry, but
      // only when option bit 0x40 is set, else none.
      int k = 0;
      if (paramInt > 0) {
        k = 1;
      } else if ((FontConstants.options & 0x40) != 0) {
        k = AppRegistry.count();
      }
      for (int m = 0; m < k; m++)
      {
        // While iterating, each id is rebuilt as (m + 16384) << 16, for example 0x40000000 for m =
        // 0.
        if ((k > 1) || (paramInt < 0)) {
          paramInt = (m + 16384 << 16);
        }
        // An entry is skipped when key 275 (with a document) or key 531 (without one) returns a
        // value, or when no label is found.
        if (AppRegistry.query(null, paramInt, paramAttributeUtil != null ? 275 : 531, null) == null)
        {
          localObject2 = AppRegistry.query(null, paramInt, 28, localResourceContext);
          if (localObject2 != null)
          {
            String str = null;
            char c = '\000';
            if ((localObject2 instanceof DataValue))
            {
              str = ((DataValue)localObject2).getText(0);
              c = ((DataValue)localObject2).mnemonic;
            }
            if (str == null) {
              str = (String)AppRegistry.query(null, paramInt, 1, localResourceContext);
            }
            if (str != null) {
              localArrayList.add(ToolButton.create(str, c, j + paramInt, (ActionListener)localObject1));
            }
          }
        }
      }
    }
    if (paramBoolean1)
    {
      // The template command 4351 is never offset by j.
      localObject2 = ToolButton.create("根据模板新建(T)...", 'T', 4351, (ActionListener)localObject1);
      
      localArrayList.add(localObject2);
      ((ToolButton)localObject2).setEnabled(bool);
    }
    if (paramBoolean2)
    {
      // The null entry goes in before the extra item only when buttons precede it.
      if (localArrayList.size() > 0) {
        localArrayList.add(null);
      }
      localObject2 = DataValue.createItem(Integer.valueOf(2), localResourceContext, 0, 16387, 4096);
      
      localArrayList.add(localObject2);
    }
    return localArrayList.toArray();
  }
  
  /**
   * Instances made by buildNewMenuItems always hold a document, so the command is a raw type code
   * or 4351.
   */
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    int i = ((ToolButton)paramActionEvent.getSource()).command;
    AppContext localAppContext = this.frame;
    if (i == 4351)
    {
      new NewDialog(localAppContext, localAppContext.getDialogParent(), true, "新建", this.index, this.document, null);
    }
    else
    {
      localAppContext.createNew(this.document, i);
    }
  }
}
