/*
 * An AsyncTask that SkinManagerImpl.init starts with one empty string. doInBackground hands its
 * parameters to loadSkinInBackground, which returns null.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.os.AsyncTask;

class LoadSkinTask extends AsyncTask<String, Void, Void>
{
	final SkinManagerImpl owner;
	LoadSkinTask(SkinManagerImpl skinManager)
	{
		super();
		this.owner = skinManager;
	}
	
	@Override
	protected Void doInBackground(String... params)
	{
		return this.loadSkinInBackground(params);
	}
	
	protected Void loadSkinInBackground(final String... params)
	{
		return null;
	}
}
