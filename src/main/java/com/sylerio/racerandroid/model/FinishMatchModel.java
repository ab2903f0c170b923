package com.sylerio.racerandroid.model;

/**
 * EventBus event with the step count reached when an online run ends.
 */
public class FinishMatchModel {

    private long current_step;

    public FinishMatchModel(long current_step) {
        this.current_step = current_step;
    }

    public long getCurrent_step() {
        return current_step;
    }
}
