package app.ui;

import javax.swing.AbstractAction;

/**
 * An action that buttons, menu items and fields show: its enabled state, selection, name and
 * value are properties that the components follow.
 */
public abstract class ComponentAction extends AbstractAction {
}
