package com.evlavel.activity;

import android.app.Activity;

/** 登录：还没有页面，设置页的登录一栏也不打开它 */
public class LoginActivity extends Activity {
}
