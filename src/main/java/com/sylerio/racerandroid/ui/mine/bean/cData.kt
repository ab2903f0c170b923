/*
 * Mutable record of one match entry that can be serialized; every text field starts as an empty
 * string and every time field as zero.
 */
package com.sylerio.racerandroid.ui.mine.bean

import java.io.Serializable

/**
 * Implementing Serializable requires every field to be serializable, which holds for String and
 * Long.
 */
class cData : Serializable {
    var code = ""
    var createTime: Long = 0
    var endTime: Long = 0
    var matchId: Long = 0
    var regEndTime: Long = 0
    var regTime: Long = 0
    var selfEndDate: Long = 0
    var startTime: Long = 0
    var serialNum = ""
    var selfAwards = ""
    var selfStatus = ""
    var routeInfoImg = ""
    var realName = ""
    var matchTypeName = ""
    var selfOverPic = ""
    var cityName = ""
    var matchName = ""
    var selfDuration = ""
    var selfPic = ""
    var selfCode = ""
    var matchImageone = ""
    /**
     * Held as a String rather than a Boolean, so callers must compare its text.
     */
    var isEnd = ""
    var cityId = ""
    var matchTypeId = ""
    var directoryImg = ""
    var finishCertInfo = ""
    var finishBaseImg = ""
    var matchTypeDistance = ""
    var cityImg = ""
    var selfGradleImg = ""
    var distance = ""

}
