/*
 * One audio entry linked to a match and match type.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class AudioFileBean(
    val id: Int,
    val matchId: Int,
    val matchTypeId: Int,
    val audioUrl: String,//音频url
    val imgUrl: String?,
    val distance: String,
    val address: String,
    val createTime: Long,
    val updateTime: Long,
    val state: Int,
    val sort: Int
)
