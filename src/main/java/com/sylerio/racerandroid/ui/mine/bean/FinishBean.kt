/*
 * Mutable holder for a match name, start time, codes and pictures, all defaulted.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class FinishBean(
    var selfOverPic: String = "",
    var matchName : String = "",
    var selfPic: String = "",
    var beginTime: Long = 0L,
    var selfCode: String = ""
)
