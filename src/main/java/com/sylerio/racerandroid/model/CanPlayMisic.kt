/*
 * Plain holder for a single flag saying whether music may play.
 */
package com.sylerio.racerandroid.model

class CanPlayMisic {
    var canPlayMisic = true

    constructor(canPlayMisic: Boolean) {
        this.canPlayMisic = canPlayMisic
    }
}
