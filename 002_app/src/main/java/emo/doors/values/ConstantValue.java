package emo.doors.values;

/** A constant value of the attribute library (a named constant). */
public interface ConstantValue {
}
