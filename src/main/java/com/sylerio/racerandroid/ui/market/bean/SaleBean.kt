/*
 * Element type of SaleAdapter and of SaleFragment's list; it declares no members.
 */
package com.sylerio.racerandroid.ui.market.bean

class SaleBean {

}
