package emo.system;

import java.awt.Component;

import javax.swing.JOptionPane;

/** The program's authorization: without a registration here, each check says so. */
public class AuthUtil {

	public static void authorize(AppContext context, String name, int kind) {
		authorizeFor(context.getComponent(), name, kind);
	}

	public static void authorizeFor(Component parent, String name, int kind) {
		JOptionPane.showMessageDialog(parent, StringTable.text("unauthorized"), StringTable.get(6),
				JOptionPane.WARNING_MESSAGE);
	}
}
