/*
 * Forwards tag add, delete, update, reset and list requests to the agent's tag manager and turns
 * each asynchronous result into the pushlib listener interfaces. For add, delete, update and
 * reset, success calls onSuccess, and failure passes the result's status and errors to onError.
 * listTags passes the success flag and the tag list through unchanged. The agent is passed to the
 * constructor, and the same one serves every request.
 */
package com.iflytek.pushlib;

import com.iflytek.common.util.log.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class UmengTagManagerImpl
implements ITagManager
{
  private static final String TAG = "UmengTagManagerImpl";
  private PushAgent mPushAgent;
  
  public UmengTagManagerImpl(PushAgent pushAgent)
  {
    this.mPushAgent = pushAgent;
  }
  
  @Override
  public void addTags(final ITagAccessListener listener, String... tags)
  {
    Logger.debug("UmengTagManagerImpl", "addTags() tags = " + tags);
    // The listener is notified later from the callback, not before this method returns.
    this.mPushAgent.getTagManager().add(new TagManager.TCallBack()
    {
      @Override
      public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result)
      {
        if (success) {
          listener.onSuccess();
        } else {
          // Both branches call the listener, so every caller must pass one; status and errors are
          // handed over as reported.
          listener.onError(result.status, result.errors);
        }
      }
    }, tags);
  }
  
  @Override
  public void deleteTags(final ITagAccessListener listener, String... tags)
  {
    Logger.debug("UmengTagManagerImpl", "deleteTags() tags = " + tags);
    this.mPushAgent.getTagManager().delete(new TagManager.TCallBack()
    {
      @Override
      public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result)
      {
        if (success) {
          listener.onSuccess();
        } else {
          listener.onError(result.status, result.errors);
        }
      }
    }, tags);
  }
  
  @Override
  public void updateTags(final ITagAccessListener listener, String... tags)
  {
    Logger.debug("UmengTagManagerImpl", "updateTags() tags = " + tags);
    this.mPushAgent.getTagManager().update(new TagManager.TCallBack()
    {
      @Override
      public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result)
      {
        if (success) {
          listener.onSuccess();
        } else {
          listener.onError(result.status, result.errors);
        }
      }
    }, tags);
  }
  
  @Override
  public void resetTags(final ITagAccessListener listener)
  {
    Logger.debug("UmengTagManagerImpl", "resetTags()");
    // Reset sends no tags; the callback is handled the same way as the other tag operations.
    this.mPushAgent.getTagManager().reset(new TagManager.TCallBack()
    {
      @Override
      public void onMessage(boolean success, com.umeng.message.common.inter.ITagManager.Result result)
      {
        if (success) {
          listener.onSuccess();
        } else {
          listener.onError(result.status, result.errors);
        }
      }
    });
  }
  
  @Override
  public void listTags(final ITagListListener listener)
  {
    Logger.debug("UmengTagManagerImpl", "listTags()");
    this.mPushAgent.getTagManager().list(new TagManager.TagListCallBack()
    {
      @Override
      public void onMessage(boolean success, List<String> tags)
      {
        Logger.debug("UmengTagManagerImpl", "onMessage() tags = " + tags);
        // The flag and list are passed on exactly as the SDK reports them, with no check for a
        // null or empty list.
        listener.onTagList(success, tags);
      }
    });
  }
}
