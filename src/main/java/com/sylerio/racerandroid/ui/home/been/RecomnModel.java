package com.sylerio.racerandroid.ui.home.been;

/**
 * A recommended entry of the home screen.
 */
public class RecomnModel {
}
