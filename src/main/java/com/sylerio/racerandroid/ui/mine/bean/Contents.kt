/*
 * Immutable record of one entry in MyOffMatchBean's list, holding match identifiers, time values,
 * location, personal details and a cost.
 */
package com.sylerio.racerandroid.ui.mine.bean

/**
 * Every property is a non-null val with no default, so each one must be supplied on construction.
 */
data class Contents(
    val id: Int,
    val userId: Int,
    val matchType: Int,
    val type: Int,
    val matchId: Int,
    val matchTypeId: Int,
    val matchName: String,
    val matchImageone: String,
    val startTime: Long,
    val endTime: Long,
    val isEnd: Int,
    val regtime: Long,
    val regbefore: Long,
    val city: String,
    val address: String,
    val matchTypeName: String,
    val matchTypeDistance: String,
    val state: Int,
    val realName: String,
    val mobile: String,
    val identityType: Int,
    val identityNo: String,
    val matchCost: Int,
    val pid: Int
)
