package emo.chart.control;

/**
 * A chart's axes: the category, value and series axes of the primary (0) and secondary (1) groups.
 * A value axis scales itself to the values plotted against it.
 */
public class AxisSet {

	/** One axis: its range and units, its gridlines, where the other axis crosses it. */
	public static class Axis {
		public double minimum, maximum = 1, majorUnit = 1, minorUnit = 0.5, baseValue;
		public boolean majorGridShown, minorGridShown, reversed;

		public boolean isMajorGridShown() {
			return majorGridShown;
		}

		public boolean isMinorGridShown() {
			return minorGridShown;
		}

		public double getMajorUnit() {
			return majorUnit;
		}

		public double getMinorUnit() {
			return minorUnit;
		}

		public double getMaximum() {
			return maximum;
		}

		public double getMinimum() {
			return minimum;
		}

		/** The value the bars grow from: 0, or the nearer end of a range that holds no 0. */
		public double getBaseValue() {
			return baseValue;
		}

		public boolean isReversed() {
			return reversed;
		}

		/** Scales the axis to hold the values from low to high, in a round unit, 0 included. */
		void scale(double low, double high) {
			low = Math.min(low, 0);
			high = Math.max(high, 0);
			if (high == low) {
				high = low + 1;
			}
			double step = Math.pow(10, Math.floor(Math.log10((high - low) / 5)));
			for (double m : new double[] { 1, 2, 5, 10 }) {
				if ((high - low) / (step * m) <= 6) {
					step *= m;
					break;
				}
			}
			majorUnit = step;
			minorUnit = step / 5;
			minimum = Math.floor(low / step) * step;
			maximum = Math.ceil(high / step) * step;
			baseValue = Math.max(minimum, Math.min(0, maximum));
		}
	}

	private final Axis[] categoryAxes = { new Axis(), new Axis() }, valueAxes = { new Axis(), new Axis() };
	private final Axis seriesAxis = new Axis();

	public AxisSet() {
		valueAxes[0].majorGridShown = true;
	}

	public Axis getCategoryAxis(int group) {
		return categoryAxes[group];
	}

	public Axis getValueAxis(int group) {
		return valueAxes[group];
	}

	public Axis getSeriesAxis(int group) {
		return seriesAxis;
	}

	/** The group's value axis. */
	public Axis getAxis(int group) {
		return valueAxes[group];
	}
}
