/*
 * Callback contract through which the step counter reports step counts and status values to its
 * owner.
 */
package com.sylerio.racerandroid.service.stephelper;

public interface OnStepCounterListener {

	public void onChangeStepCounter(int what, int value);

	public void onStepStatusCall(int what, Object value);
}
