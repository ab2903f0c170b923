/*
 * Mutable holder of a user's totals, with mileage kept as text and counts defaulting to zero.
 */
package com.sylerio.racerandroid.ui.mine.bean

class UserTotailInfoBean {
    var matchMileage = ""
    var matchNum = 0
    var regionNum = 0
    var rankId = 0
}
