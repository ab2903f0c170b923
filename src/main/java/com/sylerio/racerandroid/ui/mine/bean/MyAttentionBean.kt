/*
 * Wraps a list of Content items with a separate total element count.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class MyAttentionBean( val content : List<Content> , val totalElements : Int)
