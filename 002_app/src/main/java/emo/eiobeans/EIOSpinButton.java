package emo.eiobeans;

import javax.swing.SpinnerNumberModel;

/** The spin button form control a sheet holds: a whole number stepped between its bounds. */
public class EIOSpinButton extends javax.swing.JSpinner {

	public EIOSpinButton(int value, int minimum, int maximum, int increment) {
		super(new SpinnerNumberModel(value, minimum, maximum, increment));
	}

	private SpinnerNumberModel numbers() {
		return (SpinnerNumberModel) getModel();
	}

	public int getIncrement() {
		return numbers().getStepSize().intValue();
	}

	public int getMinimumValue() {
		return ((Number) numbers().getMinimum()).intValue();
	}

	public int getMaximumValue() {
		return ((Number) numbers().getMaximum()).intValue();
	}
}
