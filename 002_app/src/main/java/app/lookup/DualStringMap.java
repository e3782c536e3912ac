/*
 * Keeps two separate string lookup tables, a main one and an alternate one, each stored as a pair
 * of vectors in which a key and its value share an index.
 */
package app.lookup;

import java.util.Vector;

public class DualStringMap {
    /**
     * The value and key vectors stay aligned only because addPair appends to both; the alternate
     * pair is kept aligned the same way by addAltPair.
     */
    private Vector values = new Vector();
    private Vector keys = new Vector();
    private Vector altValues = new Vector();
    private Vector altKeys = new Vector();

    protected String findAltValue(String key) {
        // indexOf compares with equals and returns the first match, so for a duplicate key the
        // earliest added value wins.
        int index = altKeys.indexOf(key);
        if (index == -1) {
            return null;
        }
        return (String) altValues.get(index);
    }

    protected String findValue(String key) {
        int index = keys.indexOf(key);
        if (index == -1) {
            return null;
        }
        return (String) values.get(index);
    }

    public void addPair(String key, String val) {
        values.addElement(val);
        keys.addElement(key);
    }

    public void addAltPair(String key, String val) {
        altValues.addElement(val);
        altKeys.addElement(key);
    }

    /**
     * Returns the live vector, so changes a caller makes affect later lookups.
     */
    public Vector getValues() {
        return values;
    }

    public Vector getKeys() {
        return keys;
    }

    public Vector getAltValues() {
        return altValues;
    }

    public Vector getAltKeys() {
        return altKeys;
    }

    // Empties and releases all four vectors; the instance is not usable afterwards.
    public void clear() {
        // The null checks let clear run more than once without failing.
        if (values != null) {
            values.clear();
            values = null;
        }
        if (keys != null) {
            keys.clear();
            keys = null;
        }
        if (altValues != null) {
            altValues.clear();
            altValues = null;
        }
        if (altKeys != null) {
            altKeys.clear();
            altKeys = null;
        }
    }
}
