package app.value;

/** A plain value a formula gives (not an array or a reference). */
public interface ScalarValue {
}
