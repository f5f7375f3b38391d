/*
 * Single callback that receives the owning PtrFrameLayout and a Bundle of arguments from the
 * caller.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.abs;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 一个作为PtrFrameLayout的头部的view，可在刷新完成的时候，控制刷新头部保持展开状态的时间。
 * 例如：刷新新闻的时候，当刷新完成后，headerView的状态为展开，就可暂时保持一段时间显示，然后再收回。
 */
public interface IPauseHeader {
	public void onPreComplete(PtrFrameLayout frame, Bundle args);
}
