/*
 * Shows a small always-on-top window with a live heap bar and a GC button. A repeating Swing timer
 * calls actionPerformed every 200 ms. Each call recomputes usageText from the Runtime totals and
 * repaints the HeapGraphPanel, which reads usageText, fontAscent and the memory methods back from
 * this dialog. The GC button starts runGc on a new thread and refreshes the display at once.
 */
package app.action.finder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

public class HeapStatusDialog extends JDialog implements ActionListener {

    // 屏幕刷新设置 这里是用JAVA的Timer类实现的。
    
    int refreshDelay = 200; // 刷新间隔，毫秒


    /**
     * Field initialisers run in declaration order, so refreshDelay is already 200 when the timer
     * is built.
     */
    private Timer refreshTimer = new Timer(refreshDelay, this);

     JButton gcButton;
     HeapGraphPanel heapPanel;

     int fontAscent;

     String usageText = "";

    /* Construct the HeapStatus object */
    public HeapStatusDialog(java.awt.Frame f)
    {
        super(f);
        setTitle("EIO HeapStatus");
        setBounds(800, 50, 200, 55);
        gcButton = new JButton("GC");

        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(),
                                   javax.swing.BoxLayout.X_AXIS));

       heapPanel = new HeapGraphPanel(this);
        // Used as the text baseline so the usage string's top touches the panel's top edge.
        fontAscent = heapPanel.getFontMetrics(heapPanel.getFont()).getAscent();

        getContentPane().add(heapPanel);
        getContentPane().add(gcButton);
        gcButton.addActionListener(this);
        
        refreshTimer.setRepeats(true);
        refreshTimer.start();
        setAlwaysOnTop(true);
        setVisible(true);
    }

   final long usedMemory() {
        Runtime rt = Runtime.getRuntime();
        return totalMemory2() - rt.freeMemory();
    }

   final long totalMemory2() {
        return Runtime.getRuntime().totalMemory();
    }

    private void startGc()
    {
        new Thread(new GcTask(this)).start();
    }

    final void runGc()
    {
        for (int i=0; i < 2; ++i) {
            System.gc();
        }
    }

    private String updateUsageText()
    {
        // Bytes are converted to megabytes rounded to two decimals: 1,294,336 bytes is 1.2344 MB,
        // ×100 rounds to 123, giving 1.23.
        double used  = Math.round((usedMemory()/(1024.0*1024.0))*100)/100.0;
        double total = Math.round((totalMemory2()/(1024.0*1024.0))*100)/100.0;

        usageText = "used " + used + "M of " + total + "M ";

        return usageText;
    }

    /* Clean up the object */
    public void dispose() { 
    	
        super.dispose();
        
        // Stopping the timer ends the periodic calls that would repaint the panel cleared below.
        refreshTimer.stop();
        refreshTimer = null;
        gcButton = null;
        heapPanel = null;
        
    }
    
    /* Handle ActionEvents */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == refreshTimer) {
            updateUsageText();
            heapPanel.repaint();
        }

        if (e.getSource() == gcButton) {
            startGc();
            // The GC runs on its own thread, so this reading may be taken before it finishes; the
            // next timer tick shows the later figures.
            updateUsageText();
            heapPanel.repaint();
        }
    }

}
