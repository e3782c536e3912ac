package emo.doors;

import emo.interfaces.plugin.DataObject;

/** The plain data object a macro's sheet makes for a cell. */
public class DefaultDataObject implements DataObject, java.io.Serializable {
}
