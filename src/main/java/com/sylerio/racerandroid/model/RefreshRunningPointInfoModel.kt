/*
 * Holds the index of one running point for refresh notices.
 */
package com.sylerio.racerandroid.model

class RefreshRunningPointInfoModel(var pointPosition: Int)
