package com.sylerio.racerandroid.ui.match.been;

/**
 * The matches of a region.
 */
public class MatchRoadModel {
}
