package office.module.chart;

import app.core.clip.ClipAssistant;

/** A clip of a chart, which pastes as a sheet of its data unless it is locked. */
public interface ChartHost extends ClipAssistant {

	boolean isLocked();
}
