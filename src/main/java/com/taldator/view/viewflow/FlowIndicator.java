package com.taldator.view.viewflow;

/**
 * Interface for custom page indicators.
 *
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener{

	/**
	 * Set the viewFlow. This method is called from the viewFlow when the indicator is attached to it.
	 * @param view
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * If possible, update the state of the indicator to represent the current
	 * position of the viewflow.
	 *
	 * @param h
	 *            scroll position in pixels
	 * @param v
	 * @param oldh
	 * @param oldv
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
