package app.ui;

/** Hears which button of a RadioGroup the user selected. */
public interface RadioGroupListener {

    void selected(RadioGroup group, int index);
}
