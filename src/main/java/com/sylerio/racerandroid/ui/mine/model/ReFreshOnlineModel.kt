/*
 * Class with no fields or members. Only its type carries any information.
 */
package com.sylerio.racerandroid.ui.mine.model

class ReFreshOnlineModel
