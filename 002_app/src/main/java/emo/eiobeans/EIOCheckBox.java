package emo.eiobeans;

/** The check box form control a sheet holds. */
public class EIOCheckBox extends javax.swing.JCheckBox {
}
