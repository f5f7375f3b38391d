/*
 * Drives the seek bar's floating time label and the seek itself. The label appears when a drag
 * starts, updates with each progress change and hides when the drag ends. At that point the
 * document manager seeks to the bar's final progress and a statistics event is recorded.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

@SuppressWarnings("ALL")
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    OptionFragment fragment;

    ProgressSeekListener(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is normally converted to a duration by the fragment; for a CommonReadable with
        // a read URL, the raw progress is used as the displayed value.
        int displayProgress = fragment.progressToDuration(progress);
        Readable readable = DocumentManager.getInstance().getCurrentReadable();
        if (readable instanceof CommonReadable &&
                !StringUtils2.isEmpty(((CommonReadable) readable).getReadUrl())) {
            displayProgress = progress;
        }
        // A one-character suffix is appended and drawn at half size. For a 6-character string, the
        // span covers index 5 to 6, so only the last character.
        String string = DateTimeUtils.formatDuration(displayProgress) + "估";
        SpannableString spanString = new SpannableString(string);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        try {
            spanString.setSpan(span, string.length() - 1, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置倍数， 从第几个到第几个
        } catch (Exception e) {
            SdkLog.errorWithThrowable("BroadcastMainFragment","set span e=", e);
        }
        fragment.progressCurrentText.setText(spanString);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.progressCurrentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress();
        // Seeks only on release, so dragging updates the label without moving playback.
        fragment.documentManager.seekTo(position, true);
        fragment.progressCurrentText.setVisibility(View.GONE);
        DataStatisticsHelper.recordOpEvent("FT06026");
    }
}
