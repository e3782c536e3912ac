package emo.eiobeans;

/** The scroll bar form control a sheet holds. */
public class EIOScrollBar extends javax.swing.JScrollBar {
}
