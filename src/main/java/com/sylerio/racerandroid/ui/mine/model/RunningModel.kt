/*
 * Mutable holder for step count, distance, speed text and elapsed time, all starting at zero or
 * empty.
 */
package com.sylerio.racerandroid.ui.mine.model

class RunningModel {

    var currentStep: Long = 0
    var currentDistance: Float = 0.toFloat()
    var Speed: String = ""
    var duringTime: Long = 0

}
