package app.common.layout;

import javax.swing.JComponent;

/**
 * Where a component sits in a grid: its column's constraint and its cell's span. A layout helper
 * keeps them on the component, for a grid layout to read.
 */
public class Constraints {

	public int column = -1;
	public long rowSpan, columnSpan;

	/** The grid constraints of one component. */
	public static class LayoutHelper {

		private final JComponent component;

		public LayoutHelper(JComponent component) {
			this.component = component;
		}

		public LayoutHelper getGridLayout() {
			return this;
		}

		public void setColumnConstraint(Constraints c, int column) {
			c.column = column;
		}

		public void setCellConstraints(long rowSpan, long columnSpan, Constraints c) {
			c.rowSpan = rowSpan;
			c.columnSpan = columnSpan;
			component.putClientProperty(Constraints.class, c);
		}
	}
}
