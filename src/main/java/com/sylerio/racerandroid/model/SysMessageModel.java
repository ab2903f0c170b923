package com.sylerio.racerandroid.model;

/**
 * A system message.
 */
public class SysMessageModel {
}
