package com.sylerio.racerandroid.broadcast;

/**
 * The declared receiver that StepService looks for: as it extends StepBroadCast, the tap on the
 * running notification is sent to StepBroadCast, which brings the app back.
 */
public class RunningBroadCast extends StepBroadCast {
}
