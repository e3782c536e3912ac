/*
 * Runs a loop that wakes every 200 ms to tick registered MainFrames, count down to an idle
 * callback, run requested garbage collections, give frames idle updates on every fifth tick, and
 * turn pending busy tokens into BusyState changes. ensureStarted must run first; until then
 * register, unregister and the depth methods return without effect. The windows list is guarded by
 * its own monitor, the two token stacks by the thread instance's monitor, and the depth counters
 * by trueLock and falseLock. mode gates changes: 1 (from setFlag) blocks both depth methods, and 2
 * (an open true depth) blocks the false one.
 */
package emo.system;

import app.ui.BusyState;
import app.ui.FontConstants;

import emo.enative.ENativeMethods;

import java.util.ArrayList;

public class IdleGcThread
  extends Thread
{
  private static ArrayList windows;
  private static ArrayList trueTokens;
  private static ArrayList falseTokens;
  private static Object trueLock;
  private static Object falseLock;
  private static IdleGcThread instance;
  private static int tickCount;
  private static byte phase;
  private static int gcRequests;
  private static int idleCountdown;
  private static int falseDepth;
  private static int trueDepth;
  private static int mode;
  
  static synchronized void ensureStarted()
  {
    if (instance == null)
    {
      windows = new ArrayList();
      trueTokens = new ArrayList();
      falseTokens = new ArrayList();
      trueLock = new Object();
      falseLock = new Object();
      
      instance = new IdleGcThread();instance.start();
    }
  }
  
  public void run()
  {
    for (;;)
    {
      try
      {
        sleep(200L);
        Object[] arrayOfObject;
        synchronized (windows)
        {
          // Copies the list under its lock, so ticks and idle work run without holding the lock
          // and frames can register meanwhile.
          arrayOfObject = windows.toArray();
        }
        int j = arrayOfObject.length;
        while (j-- > 0) {
          ((MainFrame)arrayOfObject[j]).tick();
        }
        // The countdown completes only while system flag 0x80 stays set. At 1 it waits, tick after
        // tick, until nothing is busy and both token stacks are empty, then calls
        // SystemState.onIdle once.
        if (idleCountdown > 0) {
          if ((SystemState.flags & 0x80) == 0)
          {
            idleCountdown = 0;
          }
          else if (idleCountdown == 1)
          {
            if ((!SystemState.isBusy(null)) && (trueTokens.size() == 0) && (falseTokens.size() == 0))
            {
              idleCountdown = 0;
              SystemState.onIdle();
            }
          }
          else {
            idleCountdown -= 1;
          }
        }
        tickCount += 1;
        // Every fifth tick, about once a second. With option bit 0x800, a full collection also
        // runs every 900 ticks, about every 180 s.
        if (tickCount % 5 == 0)
        {
          if (((FontConstants.options & 0x800) != 0) && (tickCount % 900 == 0)) {
            System.gc();
          }
          // gcRequests drops by one per check and collects only when its old value is odd.
          // requestGc(3) collects at the first and third checks, two seconds apart. After the last
          // one, with FontConstants.mode 0 and a single hidden frame, it calls
          // setEIOWorkingSetSize(-1, -1).
          if ((gcRequests > 0) && ((gcRequests-- & 0x1) != 0))
          {
            System.runFinalization();
            System.gc();
            if ((FontConstants.mode == 0) && (gcRequests == 0) && (arrayOfObject.length == 1) && (!((MainFrame)arrayOfObject[0]).isVisible())) {
              ENativeMethods.setEIOWorkingSetSize(-1, -1);
            }
          }
          if (!SystemState.isBusy(null))
          {
            int m = arrayOfObject.length;
            while (m-- > 0)
            {
              MainFrame localMainFrame = (MainFrame)arrayOfObject[m];
              localMainFrame.idleUpdate();
              AppContext localAppContext = localMainFrame.context;
              // Pulses each context's idle state on and off.
              localAppContext.setIdle(true);
              localAppContext.setIdle(false);
            }
          }
        }
        synchronized (this)
        {
          ArrayList localArrayList = trueTokens;
          int i = localArrayList.size();
          // trueTokens is drained before falseTokens, last in first out. register resets phase to
          // 0, so a token is acted on only after two ticks with no new registration, and only
          // while BusyState.state bits 0x3 are clear. A token unregistered before then never
          // changes BusyState.
          if ((i != 0) || ((i = (localArrayList = falseTokens).size()) != 0))
          {
            if (phase == 0) {
              phase = 1;
            } else if ((BusyState.state & 0x3) == 0)
            {
              boolean bool = localArrayList.remove(i - 1) == Boolean.TRUE;
              if (bool) {
                switchTo(true);
              } else {
                applyIdle(true);
              }
            }
          }
        }
      }
      catch (Exception localException)
      {
        // Any Exception, including an interrupted sleep, is ignored and the loop keeps running.
        continue;
      }
    }
  }
  
  /**
   * A Boolean goes on the stack chosen by identity with Boolean.TRUE, a MainFrame joins the tick
   * list, and any other object is ignored.
   */
  static void register(Object paramObject)
  {
    if (instance == null) {
      return;
    }
    if ((paramObject instanceof Boolean)) {
      synchronized (instance)
      {
        phase = 0;
        if (paramObject == Boolean.TRUE) {
          trueTokens.add(paramObject);
        } else {
          falseTokens.add(paramObject);
        }
      }
    } else if ((paramObject instanceof MainFrame)) {
      synchronized (windows)
      {
        windows.add(paramObject);
      }
    }
  }
  
  /**
   * Removes the most recent token of that kind, not a specific one, and does nothing when the
   * stack is empty.
   */
  static void unregister(Object paramObject)
  {
    if (instance == null) {
      return;
    }
    if ((paramObject instanceof Boolean)) {
      synchronized (instance)
      {
        ArrayList localArrayList = paramObject == Boolean.TRUE ? trueTokens : falseTokens;
        if (localArrayList.size() > 0) {
          localArrayList.remove(localArrayList.size() - 1);
        }
      }
    } else if ((paramObject instanceof MainFrame)) {
      synchronized (windows)
      {
        windows.remove(paramObject);
      }
    }
  }
  
  /**
   * Nesting counter for busy periods. A begin sets mode 2 and queues a TRUE token; an end pops one
   * and, only when it closes the outermost level, resets mode to 0 and clears busy. Two begins
   * give depth 2; the first end leaves depth 1, and the second clears busy. Depth never goes below
   * 0.
   */
  static void adjustTrueDepth(boolean paramBoolean)
  {
    if (instance == null) {
      return;
    }
    if ((mode & 0x1) == 0) {
      synchronized (trueLock)
      {
        if (paramBoolean)
        {
          mode = 2;
          
          register(Boolean.TRUE);
        }
        else
        {
          unregister(Boolean.TRUE);
          if (trueDepth == 1)
          {
            mode = 0;
            switchTo(paramBoolean);
          }
        }
        if (paramBoolean) {
          trueDepth += 1;
        } else {
          trueDepth = (trueDepth > 0 ? trueDepth - 1 : 0);
        }
      }
    }
  }
  
  /**
   * Same pattern for FALSE tokens, allowed only while mode is 0. An end calls applyIdle(false),
   * which clears busy only when it closes the outermost level.
   */
  static void adjustFalseDepth(boolean paramBoolean)
  {
    if (instance == null) {
      return;
    }
    if (mode == 0) {
      synchronized (falseLock)
      {
        if (paramBoolean) {
          register(Boolean.FALSE);
        } else {
          unregister(Boolean.FALSE);
          applyIdle(paramBoolean);
        }
        if (paramBoolean) {
          falseDepth += 1;
        } else {
          falseDepth = (falseDepth > 0 ? falseDepth - 1 : 0);
        }
      }
    }
  }
  
  /**
   * true sets mode 1, which blocks both depth methods and switchTo until setFlag(false) resets
   * mode to 0.
   */
  static void setFlag(boolean paramBoolean)
  {
    BusyState.locked = paramBoolean;
    mode = (paramBoolean ? 1 : 0);
  }
  
  /**
   * Keeps the largest pending request, so a smaller one never shortens it.
   */
  static void requestGc(int paramInt)
  {
    if (gcRequests < paramInt) {
      gcRequests = paramInt;
    }
  }
  
  static void setIdleCountdown(int paramInt)
  {
    idleCountdown = paramInt;
  }
  
  private static void switchTo(boolean paramBoolean)
  {
    if ((mode & 0x1) == 0)
    {
      mode = (paramBoolean ? 2 : 0);
      BusyState.setBusy(paramBoolean);
    }
  }
  
  private static void applyIdle(boolean paramBoolean)
  {
    if (((paramBoolean) || (falseDepth == 1)) && 
      (mode == 0)) {
      BusyState.setBusy(paramBoolean);
    }
  }
}
