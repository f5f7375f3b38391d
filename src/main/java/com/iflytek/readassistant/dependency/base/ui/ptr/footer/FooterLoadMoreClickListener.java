package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;

class FooterLoadMoreClickListener implements View.OnClickListener
{
  final LoadMoreFooter footer;

  FooterLoadMoreClickListener( LoadMoreFooter footer )
  {
    super();
    this.footer = footer;
  }

  @Override
  public void onClick( View v )
  {
    // CommonListView is checked first, so such a frame uses autoLoadMore. Any other frame type,
    // or no frame, does nothing.
    if (footer.ptrFrame instanceof CommonListView) {
      ((CommonListView) footer.ptrFrame).autoLoadMore();
    } else if (footer.ptrFrame instanceof CommonPullRefreshView) {
      ((CommonPullRefreshView) footer.ptrFrame).autoLoadMore();
    }
  }
}
