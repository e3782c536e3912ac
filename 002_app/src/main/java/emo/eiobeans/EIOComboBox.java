package emo.eiobeans;

/** The drop-down form control a sheet holds; its list shows listRows rows. */
public class EIOComboBox extends javax.swing.JComboBox<Object> {

	public int getListRows() {
		return getMaximumRowCount();
	}
}
