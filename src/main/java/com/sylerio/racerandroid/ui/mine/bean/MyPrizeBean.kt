/*
 * Mutable holder of name, code, match, award and picture strings, each starting empty.
 */
package com.sylerio.racerandroid.ui.mine.bean

/**
 * Not a data class, so equality is by identity.
 */
class MyPrizeBean {
    var realName : String = ""
    var code :String = ""
    var selfPic : String = ""
    var matchName : String = ""
    var matchTypeName :String = ""
    var awardTypeName : String = ""
    var matchPic : String = ""
    var awardPic : String = ""
    var selfCode : String = ""
    var awardName : String = ""
}
