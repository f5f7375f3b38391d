/*
 * Reads the picture list and start index from the ThumbBlackboard singleton, so both must be
 * stored there before this activity starts. onCreate builds every PhotoView up front and adds a
 * page listener that keeps the index text in step. It then selects the start page.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.drip.photoview.OnPhotoTapListener;
import com.iflytek.drip.photoview.PhotoView;
import com.iflytek.drip.photoview.SimpleViewPagerAdapter;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览页：展示详情页中点击的大图，左右滑动切换，点击图片关闭。
 * 图片列表和初始索引由 ThumbBlackboard 传入。
 */
public class ThumbPreviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView indexText;
    private List<ImageData> imageDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageDataList = ThumbBlackboard.getInstance().getLargeImageDataList();
        // A null or empty list closes the page before setContentView, and the return keeps the
        // view lookups below from running.
        if (CollectionUtils.isEmpty(imageDataList)) {
            finish();
            return;
        }
        setContentView(R.layout.ra_activity_thumb_preview);
        viewPager = (ViewPager) findViewById(R.id.view_pager_thumb);
        indexText = (TextView) findViewById(R.id.txtview_thumb_index);

        List<PhotoView> photoViews = new ArrayList<>();
        // A null entry still gets an empty PhotoView, so page positions keep matching list indices
        // and the total count.
        for (ImageData imageData : imageDataList) {
            PhotoView photoView = new PhotoView(this);
            if (imageData != null) {
                ImageLoader.with(this).load(imageData.getImageUrl()).into(photoView);
            }
            photoViews.add(photoView);
        }
        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(photoViews);
        adapter.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });

        // An index past the list falls back to the first picture.
        int showIndex = ThumbBlackboard.getInstance().getShowIndex();
        if (showIndex < 0 || showIndex >= imageDataList.size()) {
            showIndex = 0;
        }
        viewPager.setCurrentItem(showIndex);
        // Selecting page 0 when it is already current fires no onPageSelected, so the text is set
        // here directly; for other pages it is simply set twice.
        showIndex(showIndex);
    }

    private void showIndex(int position) {
        // For position 2 in a five-picture list, this passes 2, 3 and 5 to formatProgress.
        indexText.setText(ThumbFileUtil.formatProgress(position, position + 1, imageDataList.size(), null));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
