package gui;

import gui.panels.DownloadPanel;
import gui.panels.askUpgradePanel;

import info.XmlFileParse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import util.LangPacks;
import util.ToolKit;

/**
 * Test helper run as the updater's process: starts gui.Main (or, with "prompt", askUpgradePanel.main),
 * answers its windows as a user would (-Danswer=yes, no or cancel) and prints what they show.
 */
public class Driver {
    static final String ANSWER = System.getProperty("answer", "yes");
    static final Set<Object> done = Collections.newSetFromMap(new IdentityHashMap<>());
    static int promptY = -1;

    public static void main(String[] args) throws Exception {
        Thread looker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(Driver::look);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        looker.setDaemon(true);
        looker.start();
        if (args.length > 0 && args[0].equals("prompt")) askUpgradePanel.main(new String[0]);
        else Main.main(args);
    }

    static void look() {
        for (Window w : Window.getWindows()) {
            if (!w.isShowing()) continue;
            if (done.add(w)) say("window " + w.getClass().getSimpleName());
            for (JOptionPane pane : find(w, JOptionPane.class)) {
                if (!done.add(pane)) continue;
                String key = "?";
                for (String k : new String[] {"szMsgFinishText", "szMsgDownLoadError", "szMsgNoPatch", "szWarningUnknow"})
                    if (pane.getMessage().equals(LangPacks.getString(k))) key = k;
                say("message " + key + (DownloadPanel.getProBar() == null ? "" : " progress " + DownloadPanel.getProBar().getValue()));
                find(pane, AbstractButton.class).get(0).doClick();
            }
            if (w instanceof Main && ((Main) w).preDownLoadPanel != null && done.add(((Main) w).preDownLoadPanel)) {
                String button = LangPacks.getString(ANSWER.equals("no") ? "szNo" : "szYes");
                say("ask " + find(((Main) w).preDownLoadPanel, JTextArea.class).get(0).getText());
                for (AbstractButton b : find(((Main) w).preDownLoadPanel, AbstractButton.class))
                    if (b.getText().equals(button)) b.doClick();
            }
            if (ANSWER.equals("cancel") && DownloadPanel.getQuitButton() != null && DownloadPanel.getQuitButton().isShowing()
                    && new File(ToolKit.getInstance().getCurrentPath(), "Patch/" + XmlFileParse.getPatchName() + "!").length() >= 4096
                    && done.add(DownloadPanel.getQuitButton())) {
                say("cancel, progress " + DownloadPanel.getProBar().getValue());
                DownloadPanel.getQuitButton().doClick();
            }
            if (w instanceof askUpgradePanel && promptY < 0) {
                promptY = w.getY();
                say("prompt " + w.getWidth() + "x" + w.getHeight() + " at " + w.getX() + "," + w.getY()
                        + " screen " + Toolkit.getDefaultToolkit().getScreenSize().width + "x" + Toolkit.getDefaultToolkit().getScreenSize().height);
            } else if (w instanceof askUpgradePanel && w.getY() < promptY && done.add("clicked")) {
                List<JLabel> links = new ArrayList<>();
                for (JLabel l : find(w, JLabel.class))
                    if (l.getText() != null && l.getText().startsWith("[")) links.add(l);
                links.sort(Comparator.comparingInt(Component::getX)); // [start] left, [cancel] right
                JLabel link = links.get(ANSWER.equals("no") ? 1 : 0);
                say("moved, click " + link.getText());
                link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            }
        }
    }

    static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) found.addAll(find(child, type));
        return found;
    }

    static void say(String line) {
        System.out.println("driver: " + line);
        System.out.flush();
    }
}
