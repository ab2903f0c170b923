package com.sylerio.racerandroid.model;

/**
 * The latest app version.
 */
public class VersionModel {
}
