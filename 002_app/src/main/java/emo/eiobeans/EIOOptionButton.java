package emo.eiobeans;

/** The option button form control a sheet holds. */
public class EIOOptionButton extends javax.swing.JRadioButton {
}
