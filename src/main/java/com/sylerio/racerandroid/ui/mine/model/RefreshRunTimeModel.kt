/*
 * Carries a single mutable elapsed-time value, duringTime, as a Long.
 */
package com.sylerio.racerandroid.ui.mine.model

class RefreshRunTimeModel(var duringTime: Long)
