/*
 * Pairs a list of Contents records with a separate total element count.
 */
package com.sylerio.racerandroid.ui.mine.bean

data class MyOffMatchBean(val content:  List<Contents>,  val totalElements : Int)
