/*
 * Hosts a frame's top bar, bottom bar and content component and, for a standard frame, its four
 * edge components, and sets all their bounds itself in doLayout because the panel has no layout
 * manager. rebuildLayout creates the two bars on the first call. Later calls switch between the
 * edge components and a decoration created by class name when the custom-frame setting changes. In
 * custom-frame mode with a border, mouse events near the border pick a resize cursor and forward
 * press, drag and release to the owning MainFrame. invalidate arms IdleGcThread's idle countdown,
 * and updateUIStyle passes a style change on to windows, side pane, menus, edges and owned
 * windows.
 */
package emo.system;

import app.ui.ColorTable;
import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.LayoutPanel;
import app.ui.StyleAware;

import emo.ebeans.data.BeanFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class FrameResizePanel
  extends JPanel
  implements StyleAware
{
  private AppContext frame;
  /**
   * Set by doLayout only while the frame draws its own 6-pixel border; while it is null the mouse
   * methods do no resize handling.
   */
  private MainFrame resizeWindow;
  /**
   * Cursor type captured when the left button went down over a border region; -1 when no resize
   * drag is under way.
   */
  private int pressedRegion;
  /**
   * Cursor type under the pointer from the last move or enter; -1 outside the border or after the
   * pointer exits.
   */
  private int cursorRegion;
  
  public FrameResizePanel(AppContext frame)
  {
    // No layout manager, so every child's bounds come from doLayout.
    super(null);
    this.frame = frame;
    applyStyle(-1);
    
    // Unless frame option bit 0x8 is set, the panel registers with FontConstants for style
    // changes, reloading the style first when bit 0x4 is set.
    if ((frame.frameOptions & 0x8) == 0)
    {
      if ((frame.frameOptions & 0x4) != 0) {
        FontConstants.reloadStyle();
      }
      FontConstants.register(this);
    }
  }
  
  /**
   * paramInt1 below zero means the first build, which creates both bars; otherwise paramInt1 is
   * the previous option word and paramInt2 the new one. The rebuild runs only when bit 0x400
   * differs between them: 0x400 against 0 rebuilds, while 0x401 against 0x400 returns.
   */
  protected void rebuildLayout(int paramInt1, int paramInt2)
  {
    if ((paramInt1 >= 0) && (((paramInt1 ^ paramInt2) & 0x400) == 0)) {
      return;
    }
    // Clears any hover or press region, since the children and the border are about to change.
    this.pressedRegion = (this.cursorRegion = -1);
    
    AppContext localAppContext = this.frame;
    
    LayoutPanel localLayoutPanel1;
    LayoutPanel localLayoutPanel2;
    
    if (paramInt1 >= 0)
    {
      // Everything is removed and then re-added below, so each rebuild adds the children in the
      // same order as the first build.
      removeAll();
      localLayoutPanel1 = (LayoutPanel)localAppContext.topBar;
      localLayoutPanel2 = (LayoutPanel)localAppContext.bottomBar;
   
    
      applyStyle(paramInt2);
    
      revalidate();
    }
    else
    {
      localAppContext.topBar = (localLayoutPanel1 = new LayoutPanel(304));
      localLayoutPanel1.setRequestFocusEnabled(false);
      localAppContext.bottomBar = (localLayoutPanel2 = new LayoutPanel(256));
      localLayoutPanel2.setRequestFocusEnabled(false);
    }
    FrameEdges localEdges = localAppContext.edges;
    // Standard frame: an existing decoration is taken out of the top bar and sent command 5. Edges
    // 0 and 2 then go to the front of the two bars, and edges 1 and 3 go directly into this panel.
    if (!localAppContext.customFrame)
    {
      Object localObject = localAppContext.decoration;
      if (localObject != null)
      {
        localAppContext.decoration = null;
        localLayoutPanel1.remove(((CommandTarget)localObject).build());
        ((CommandTarget)localObject).handleCommand(5, 0, null);
      }
      localLayoutPanel1.add(localEdges.getEdge(0), 0);
      localLayoutPanel2.add(localEdges.getEdge(2), 0);
      
      add(localEdges.getEdge(1));
      add(localEdges.getEdge(3));
    }
    else
    {
      // Custom frame: on a rebuild, edges 0 and 2 left in the bars by an earlier standard build
      // are taken out.
      if (paramInt1 >= 0)
      {
        localLayoutPanel1.remove(localEdges.getEdge(0));
        localLayoutPanel2.remove(localEdges.getEdge(2));
      }
      try
      {
        // Any Throwable from loading or creating the decoration is ignored, and the top bar then
        // lacks the decoration's component.
        localAppContext.decoration = ((CommandTarget)BeanFactory.create(Class.forName("emo.system.b4.ToolbarPanel"), AppContext.class, localAppContext, null, true));
     
       
        if (paramInt1 >= 0) {
          localAppContext.windows.setText("");
        }
        localLayoutPanel1.add(((CommandTarget)localAppContext.decoration).build(), 0);
        setBackground(ColorTable.frameBackground);
      }
      catch (Throwable localThrowable) {}
      // Enables the mouse and mouse-motion event masks (16 | 32), so processMouseEvent and
      // processMouseMotionEvent receive events even with no listener attached.
      enableEvents(48L);
    }
    add(localLayoutPanel2);
    add(localLayoutPanel1);
    
    add(localAppContext.content);
  }
  
  /**
   * In custom-frame mode the decoration paints the panel, with width in the low 16 bits and height
   * above them: 800x600 packs to 800 | 600 << 16 = 39322400.
   */
  public void paintComponent(Graphics paramGraphics)
  {
    if ((this.frame.customFrame) && (this.frame.decoration != null)) {
      this.frame.decoration.handleCommand(10, getWidth() | getHeight() << 16, paramGraphics);
    }
  }
  
  /**
   * Custom frames get style 8. Otherwise, unless style flag bit 0x1 is set, the style is option
   * (0,3,2) when it holds an Integer, else 0 for a simple style or 3. That value is also stored as
   * action state 61, and bit 0x2 records that a style was applied.
   */
  private void applyStyle(int paramInt)
  {
    if (this.frame.customFrame)
    {
      FontConstants.setStyle(8);
    }
    else
    {
      if ((AppContext.styleFlags & 0x1) != 0) {
        return;
      }
      AppContext.styleFlags |= 0x2;
      Object localObject = this.frame.options.get(0, 3, 2);
      int i = (localObject instanceof Integer) ? ((Integer)localObject).intValue() : this.frame.simpleStyle ? 0 : 3;
      FontConstants.setStyle(i);
      this.frame.actions.setState(61, i);
    }
  }
  
  /**
   * Uses the AWT IDs 501 press, 502 release, 505 exit and 504 enter. A left press over a region
   * starts a resize with that cursor type, and a release calls resizeFrom(-1, null) and clears the
   * press. The event always goes on to super.
   */
  protected void processMouseEvent(MouseEvent paramMouseEvent)
  {
    if (this.resizeWindow != null) {
      switch (paramMouseEvent.getID())
      {
      case 501: 
        if (GraphicsUtil.isLeftButton(paramMouseEvent))
        {
          this.pressedRegion = this.cursorRegion;
          if (this.pressedRegion != -1) {
            this.resizeWindow.resizeFrom(this.pressedRegion, paramMouseEvent);
          }
        }
        break;
      case 502: 
        this.resizeWindow.resizeFrom(-1, null);
        this.pressedRegion = -1;
        break;
      case 505: 
        this.cursorRegion = -1;
        break;
      case 504: 
        updateCursorRegion(paramMouseEvent);
      }
    }
    super.processMouseEvent(paramMouseEvent);
  }
  
  /**
   * 503 is a move and only updates the hover region; any other motion event (a drag) continues the
   * resize with resizeFrom(-1, event) while a press region is held.
   */
  protected void processMouseMotionEvent(MouseEvent paramMouseEvent)
  {
    if (this.resizeWindow != null) {
      if (paramMouseEvent.getID() == 503) {
        updateCursorRegion(paramMouseEvent);
      } else if (this.pressedRegion >= 0) {
        this.resizeWindow.resizeFrom(-1, paramMouseEvent);
      }
    }
    super.processMouseMotionEvent(paramMouseEvent);
  }
  
  // Maps a pointer position near the panel border to a java.awt.Cursor resize type.
  private void updateCursorRegion(MouseEvent paramMouseEvent)
  {
    // k is the distance from the right edge and m the distance from the bottom. A 10x10
    // bottom-right square wins (SE 5), then the 5-pixel top strip (NW 6, NE 7, N 8), the bottom
    // strip (SW 4, S 9), the left strip (W 10) and the right strip (E 11). On an 800x600 panel,
    // the point (797, 2) gives k=3 and m=598, so it falls in the top strip near the right and
    // yields 7.
    int i = paramMouseEvent.getX();
    int j = paramMouseEvent.getY();
    int k = getWidth() - i;
    int m = getHeight() - j;
    int n = -1;
    if ((k >= 0) && (k < 10) && (m >= 0) && (m < 10)) {
      n = 5;
    } else if ((j >= 0) && (j < 5)) {
      n = (i >= 0) && (i < 5) ? 6 : 
        (k >= 0) && (k < 5) ? 7 : 8;
    } else if ((m >= 0) && (m < 5)) {
      n = (i >= 0) && (i < 5) ? 4 : 9;
    } else if ((i >= 0) && (i < 5)) {
      n = 10;
    } else if ((k >= 0) && (k < 5)) {
      n = 11;
    }
    this.cursorRegion = n;
  }
  
  public Cursor getCursor()
  {
    // A press region wins, so the cursor stays fixed during a drag even when the pointer leaves
    // the border; -1 falls back to the normal cursor.
    int i = this.pressedRegion >= 0 ? this.pressedRegion : this.cursorRegion;
    if (i > 0) {
      return Cursor.getPredefinedCursor(i);
    }
    return super.getCursor();
  }
  
  public void doLayout()
  {
    AppContext localAppContext = this.frame;
    
    boolean bool = (localAppContext.customFrame) && ((localAppContext.frame instanceof MainFrame)) ? true : false;
    
    // The border is 6 pixels for a custom-drawn MainFrame unless it is maximized both ways
    // (extended state bits 0x6). Any other frame gets 0, which also turns resizing off.
    int i = (!bool) || ((localAppContext.frame.getExtendedState() & 0x6) == 6) ? 0 : 6;
    
    this.resizeWindow = (i == 0 ? null : (MainFrame)localAppContext.frame);
    int j = getWidth();int k = getHeight();
    
    Component localComponent = localAppContext.topBar;
    int m = i;
    // With a border, the top bar starts 4 pixels down, not the full 6.
    int n = i > 0 ? 4 : 0;
    int i1 = j - i - i;
    if (localComponent != null)
    {
      // The width is applied first, so the preferred height read next is taken at the final width.
      localComponent.setBounds(m, n, i1, localComponent.getHeight());
      
      int i2 = localComponent.getPreferredSize().height;
      
      localComponent.setBounds(m, n, i1, i2);
      n += i2;
    }
    localComponent = localAppContext.bottomBar;
    if (localComponent != null)
    {
      localComponent.setBounds(m, localComponent.getY(), i1, localComponent.getHeight());
      
      int i3 = localComponent.getPreferredSize().height;
      k -= i3;
      
      localComponent.setBounds(m, k - i, i1, i3);
    }
    // Example: an 800x600 panel with border 6, a top bar preferring 50 and a bottom bar preferring
    // 30. The top bar at y 4 makes n=54, k becomes 570 and the bottom bar sits at y 564. k then
    // drops by 60 to 510, and the content gets (6, 54, 788, 510).
    k -= n + i;
    // Edges are placed only for a standard frame, where i is 0: edge 3 on the left moves the
    // content start right by its width, and edge 1 on the right reduces j by its width.
    if (!bool)
    {
      localComponent = localAppContext.edges.getEdge(3);
      
      localComponent.setBounds(m, n, localComponent.getWidth(), k);
      
      int i4 = localComponent.getPreferredSize().width;
      
      localComponent.setBounds(m, n, i4, k);
      m += i4;
      localComponent = localAppContext.edges.getEdge(1);
      
      localComponent.setBounds(localComponent.getX(), n, localComponent.getWidth(), k);
      
      int i5 = localComponent.getPreferredSize().width;
      j -= i5;
      localComponent.setBounds(j - i, n, i5, k);
    }
    localComponent = localAppContext.content;
    if (localComponent != null) {
      localComponent.setBounds(m, n, j - m - i, k);
    }
  }
  
  public void invalidate()
  {
    super.invalidate();
    // When system flag 0x10 is set and FontConstants option 0x2 is clear, the panel sets flag 0x80
    // and arms the countdown. A value of 3 reaches SystemState.onIdle on the third 200 ms tick at
    // the earliest, while 0 arms nothing.
    if (((SystemState.flags & 0x10) != 0) && ((FontConstants.options & 0x2) == 0))
    {
      SystemState.flags |= 0x80;
      IdleGcThread.setIdleCountdown((SystemState.flags & 0x20) == 0 ? 3 : 0);
    }
  }
  
  /**
   * Returns at once when frame option bit 0x4000 is set. With host type 1 the parent takes the new
   * background, and any failure there, such as a null parent, is ignored.
   */
  public void updateUIStyle()
  {
    AppContext localAppContext = this.frame;
    if ((localAppContext.frameOptions & 0x4000) != 0) {
      return;
    }
    Color localColor1 = FontConstants.background;
    if (AppContext.hostType == 1) {
      try
      {
        getParent().setBackground(localColor1);
      }
      catch (Throwable localThrowable1) {}
    }
    // Each entry of the window array gets update(2, null), from the last index down.
    for (int i = localAppContext.windows.windows.length; i-- > 0;) {
      localAppContext.windows.windows[i].update(2, null);
    }
    if (localAppContext.getSidePane() != null) {
      localAppContext.getSidePane().updateUIStyle();
    }
    if (localAppContext.menus != null) {
      localAppContext.menus.restyle();
    }
    if (localAppContext.edges != null) {
      localAppContext.edges.refreshStyle();
    }
    if (AppContext.sharedPane != null) {
      ((StyleAware)AppContext.sharedPane).updateUIStyle();
    }
    if ((localAppContext.frameOptions & 0x4) != 0) {
      FontConstants.reloadStyle();
    }
    localAppContext.frame.repaint();
    // Owned windows are repainted only while they are showing.
    Window[] arrayOfWindow = localAppContext.frame.getOwnedWindows();
    for (int j = arrayOfWindow.length; j-- > 0;)
    {
      Window localWindow = arrayOfWindow[j];
      if (localWindow.isShowing()) {
        localWindow.repaint();
      }
    }
  }
}
