/*
 * Describes one match entry with its name, image, city, address and time values.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class Content(
    val id: Int,
    val type: Int,
    val userId: Int,
    val targetId: Int,
    val matchName: String,
    val matchImage: String,
    val regTime: Long,
    val regEndTime: Long,
    val startTime: Long,
    val endTime: Long,
    val city: String,
    val address: String,
    val isEnd: String
)
