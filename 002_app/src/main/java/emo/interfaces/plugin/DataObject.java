package emo.interfaces.plugin;

/** An object a macro keeps in a cell of a sheet, beside plain values. */
public interface DataObject {
}
