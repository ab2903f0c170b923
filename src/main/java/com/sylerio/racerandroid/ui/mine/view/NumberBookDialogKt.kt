package com.sylerio.racerandroid.ui.mine.view
