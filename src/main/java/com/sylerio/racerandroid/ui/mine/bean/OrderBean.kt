/*
 * Empty class with no properties or members; it carries no data.
 */
package com.sylerio.racerandroid.ui.mine.bean

class OrderBean {
}
