/*
 * Immutable holder for one prize record, pairing match details with the award's name, type and
 * picture.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class PrizeBean (
    val realName: String,
    val code: String,
    val matchName: String,
    val matchPic: String,
    val selfPic: Any?,
    val awardTypeName: String,
    val selfCode: String,
    val awardName: String,
    val matchTypeName: String,
    val awardPic: String
)
