package com.lz.activity.huaibei.app.entry;
public class SettingCenterActivity extends android.app.Activity {}
