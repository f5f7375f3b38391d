/*
 * Shows a long-duration toast of the given text through the application context, so callers need
 * no Context of their own.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.utils;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.readassistant.ReadAssistantApp;

public class ToastSimplify {
    public ToastSimplify(){

    }

    public static void showToast(String str){
        Context context = ReadAssistantApp.getAppContext();
        Toast.makeText(context,str,Toast.LENGTH_LONG).show();
    }

}
