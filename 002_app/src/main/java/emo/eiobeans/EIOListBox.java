package emo.eiobeans;

/** The list box form control a sheet holds. */
public class EIOListBox extends javax.swing.JList<Object> {
}
