/*
 * Declares an empty public class with no fields or methods.
 */
package com.sylerio.racerandroid.ui.market.view;

public class a {
}
