package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number field with up and down arrows, the given width wide. It shows its value with the
 * given decimals and unit. setLimit bounds it; with enableCheck, text that is typed is checked
 * when the field loses the focus or Enter is pressed: no number puts the value back, a number out
 * of range is brought into range when adjusting. Listeners hear each change of the value.
 */
public class NumberSpinner extends JPanel implements Placeable {

    private final JTextField field = new JTextField();
    private final double step;
    private final int decimals;
    private String unit = "";
    private double value;
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;
    private double defaultValue;
    private boolean adjust;
    private boolean allowEmpty;
    private BaseDialog owner;

    public NumberSpinner(double value, double step, int width) {
        this(value, step, width, 0, null, null);
    }

    /** unit: the unit's name shown after the value, if a String. */
    public NumberSpinner(double value, double step, int width, int decimals, Object unit, ChangeListener listener) {
        super(new BorderLayout());
        this.value = value;
        this.step = step;
        this.decimals = decimals;
        if (unit instanceof String) {
            this.unit = (String) unit;
        }
        field.setFont(FontConstants.dialogFont);
        add(field);
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(arrow(SwingConstants.NORTH, 1));
        arrows.add(arrow(SwingConstants.SOUTH, -1));
        arrows.setPreferredSize(new Dimension(14, 0));
        add(arrows, BorderLayout.EAST);
        setPreferredSize(new Dimension(width, 22));
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) { // a number typed in range becomes the value; the rest is the checks'
                double v = getValue(true);
                if (v != value && v >= min && v <= max) {
                    setValue(v);
                }
            }
        });
        if (listener != null) {
            addChangeListener(listener);
        }
        setupEditor();
    }

    private BasicArrowButton arrow(int direction, final int sign) {
        BasicArrowButton b = new BasicArrowButton(direction);
        b.setFocusable(false);
        b.addActionListener(e -> stepBy(sign));
        return b;
    }

    private void stepBy(int sign) {
        if (field.isEnabled()) {
            double v = getValue(true);
            setValue(Math.max(min, Math.min(max, (Double.isNaN(v) ? value : v) + sign * step)));
        }
    }

    /** Shows the value in the field. */
    public void setupEditor() {
        field.setText(formatValue(decimals, value) + unit);
    }

    public void setLimit(double min, double max, boolean adjust, boolean allowEmpty, double defaultValue) {
        this.min = min;
        this.max = max;
        this.adjust = adjust;
        this.allowEmpty = allowEmpty;
        this.defaultValue = defaultValue;
    }

    /** Out-of-range numbers that are typed are brought into range. */
    public void setAutoAdjust(boolean adjust) {
        this.adjust = adjust;
    }

    public void enableCheck() {
        field.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                check();
            }
        });
        field.addActionListener(e -> {
            check();
            if (owner != null && owner.getRootPane().getDefaultButton() != null) {
                owner.getRootPane().getDefaultButton().doClick();
            }
        });
        field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    stepBy(e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
                }
            }
        });
    }

    private void check() {
        double v = getValue(true);
        if (Double.isNaN(v)) {
            if (field.getText().trim().length() == 0 && allowEmpty) {
                setValue(defaultValue);
            } else {
                setupEditor();
            }
        } else if (adjust && (v < min || v > max)) {
            setValue(Math.max(min, Math.min(max, v)));
        } else if (v != value) {
            setValue(v);
        }
    }

    /** The dialog whose default button Enter presses once the value is checked. */
    public void setOwnerDialog(BaseDialog owner) {
        this.owner = owner;
    }

    /** Shows values as angles, in degrees. */
    public void setAngleFormat() {
        unit = "\u00b0";
        setupEditor();
    }

    /** 0 while the field holds a number in range, 1 otherwise. */
    public int getState() {
        double v = getValue(true);
        return !Double.isNaN(v) && v >= min && v <= max ? 0 : 1;
    }

    public double getValue() {
        return value;
    }

    /** With fromText the number the field holds now (NaN with none), else the value. */
    public double getValue(boolean fromText) {
        if (!fromText) {
            return value;
        }
        String text = field.getText().trim();
        if (text.endsWith(unit)) {
            text = text.substring(0, text.length() - unit.length()).trim();
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public void setValue(double value) {
        boolean changed = value != this.value;
        this.value = value;
        setupEditor();
        if (changed) {
            ChangeEvent e = new ChangeEvent(this);
            for (ChangeListener l : listenerList.getListeners(ChangeListener.class)) {
                l.stateChanged(e);
            }
        }
    }

    /** Shows the text (nothing with null) in place of the value. */
    public void setText(String text) {
        field.setText(text);
    }

    public JTextField getTextField() {
        return field;
    }

    public void selectAll() {
        field.selectAll();
    }

    public void requestFocus() {
        field.requestFocus();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        field.setEnabled(enabled);
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /** The value with the given decimals. */
    public static String formatValue(int decimals, double value) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
