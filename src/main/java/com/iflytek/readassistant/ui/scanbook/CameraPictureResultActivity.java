/*
 * Shows the outcome of a book scan. It reads an error code from the launching intent and the
 * scanned book from the static BookInfoHolder, then fills the title, authors, description, a
 * sample button and a cover image. A missing intent, a code other than "000000" or a missing book
 * switches the screen to an error state instead. The holder is shared state that must hold the
 * book when this screen is created.
 */
package com.iflytek.readassistant.ui.scanbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.business.scanbook.entity.BookInfo;
import com.iflytek.readassistant.business.scanbook.entity.BookInfoHolder;
import com.iflytek.ys.common.glidewrapper.RequestManagerWrapper;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.log.Logging;

public class CameraPictureResultActivity extends BaseActivity {
	private ImageView coverView;
	private TextView titleText;
	private TextView authorText;
	private TextView descriptionText;
	private TextView sampleText;
	private PageTitleView titleView;
	private LinearLayout authorLayout;
	private LinearLayout sampleLayout;
	private ImageView errorIcon;

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_camera_picture_result);

		titleView = (PageTitleView) findViewById(R.id.title_layout);

		coverView = (ImageView) findViewById(R.id.cover_image_view);
		errorIcon = (ImageView) findViewById(R.id.error_icon_image_view);
		titleText = (TextView) findViewById(R.id.recognition_book_title);
		authorText = (TextView) findViewById(R.id.author);
		descriptionText = (TextView) findViewById(R.id.book_description);
		authorLayout = (LinearLayout) findViewById(R.id.author_layout);
		sampleLayout = (LinearLayout) findViewById(R.id.sample_layout);
		sampleText = (TextView) findViewById(R.id.text_sample);

		// The title gets 15 dp of padding on both sides, converted to pixels for the current
		// screen density.
		titleView.setTitleText("识别结果")
				.setTitleSize(17f)
				.setRootBackground(R.color.app_white_ffff)
				.setTitlePadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));

		final Intent intent = getIntent();
		if (null == intent) {
			showErrorState();
		} else {
			String errorCode = intent.getStringExtra("EXTRA_SCANBOOK_ERROR");
			final BookInfo bookInfo = BookInfoHolder.getBookInfo();
			// Only the exact code "000000" together with a non-null book reaches the book view; a
			// missing extra, any other code or a null book all end in showErrorState.
			if (TextUtils.isEmpty(errorCode) || !errorCode.equals("000000")
					|| null == bookInfo) {
				showErrorState();
			} else {
				if (null == bookInfo) {
					showErrorState();
				} else {
					titleText.setText(bookInfo.getTitle());
					// Authors are joined with " | " and no trailing separator, e.g. ["A", "B",
					// "C"] gives "A | B | C" and a single author gives just "A". A null or empty
					// list leaves the author text as the layout defines it.
					if (null != bookInfo.getAuthors() && bookInfo.getAuthors().size() > 0) {
						StringBuilder authorInfo = new StringBuilder();
						for (int i = 0; i < bookInfo.getAuthors().size(); i++) {
							authorInfo.append(bookInfo.getAuthors().get(i));
							if (i != bookInfo.getAuthors().size() - 1) {
								authorInfo.append(" | ");
							}
						}
						authorText.setText(authorInfo.toString());

					}
					descriptionText.setText(bookInfo.getDescription());
					// With no sample the button is disabled and grayed out, otherwise enabled and
					// styled as the active button. The click listener is attached in both cases,
					// but a disabled view does not deliver clicks.
					if (TextUtils.isEmpty(bookInfo.getSample())) {
						Logging.d("CameraPictureResultActivity", "bookInfo sample is empty");
						sampleLayout.setEnabled(false);
						sampleLayout.setBackgroundResource(R.drawable.btn_readself_normal);
						sampleText.setText("暂时没有朗读版");
						sampleText.setTextColor(getResources().getColor(R.color.app_gray_cccc));
					} else {
						sampleLayout.setEnabled(true);
						sampleLayout.setBackgroundResource(R.drawable.btn_ok);
						sampleText.setText("开始朗读样章");
						sampleText.setTextColor(getResources().getColor(R.color.app_white_color));
					}
					sampleLayout.setOnClickListener(new SampleClickListener(this, bookInfo));
					Logging.d("CameraPictureResultActivity", "ImageUrl = " + bookInfo.getImageUrl());
					// The cover loads through the application context rather than the activity.
					// The placeholder shows until the image arrives, and centerCrop fills the
					// view.
					RequestManagerWrapper.wrap(Glide.with(getApplicationContext()))
							.load(bookInfo.getImageUrl()).centerCrop().placeholder(R.drawable.shape_scan_icon)
							.into(coverView);
				}
			}
		}
	}
	/**
	 * Hides the author row, puts failure strings in the title and description and swaps in an
	 * error icon; the sample row is not changed here.
	 */
	private void showErrorState() {
		authorLayout.setVisibility(View.GONE);
		authorText.setVisibility(View.GONE);
		titleText.setText(getResources().getString(R.string.cameral_search_faild));
		descriptionText.setText(getResources().getString(R.string.cameral_search_faild_title));
		errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.shape_scan_icon_error));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared holder when the screen closes keeps a later result screen from showing
		// this book; a screen rebuilt after a configuration change still reads it.
		if (isFinishing()) {
			BookInfoHolder.setBookInfo(null);
		}
	}

}
