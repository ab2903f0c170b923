package com.sylerio.racerandroid.model

/**
 * Description:<发出通知刷新个人信息页面>
 */
class RefreshPersonDataModel
