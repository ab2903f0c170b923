/*
 * Wraps a list of audio file records together with a total element count.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class AudioAllBean(
    val content: List<AudioFileBean>,
    val totalElements: Int
)
