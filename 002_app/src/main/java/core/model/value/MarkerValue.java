package core.model.value;

import java.io.Serializable;

/** A cell value that marks a place (an end, a gap) rather than holding data. */
public class MarkerValue implements Serializable {
}
