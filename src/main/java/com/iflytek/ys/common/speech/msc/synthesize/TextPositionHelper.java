/*
 * Maps a count of bytes already synthesized back to a range of characters in the speech text, so a
 * caller can tell which part of the text has been spoken. setSpeechText stores the text and resets
 * the cursor state. Each calculatePos call then walks forward from the end of the previous range,
 * adding up per-character byte lengths in the given encoding until the total reaches the byte
 * count, and returns that range. The cursors, call count, offset and cached content carry over
 * between calls and are guarded by one lock, so calls must follow a setSpeechText and use byte
 * counts that never decrease. A range that is only punctuation comes back as a marker string and
 * reuses the earlier content, and a fixed markup string found in the first range shifts later
 * positions left by its length.
 */
package com.iflytek.ys.common.speech.msc.synthesize;

import android.text.TextUtils;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本位置工具类
 * */
public class TextPositionHelper {
    /**
     * PUNCTUATION_PATTERN matches a string made up only of punctuation and the listed symbols, and
     * because of the trailing * it also matches the empty string. PUNCTUATION_REPLACE is returned
     * in place of such content and later compared with equals to set isPunctuation.
     */
    private static final String 
        TAG = "TextPositionHelper", 
        PUNCTUATION_PATTERN = "[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]*",
        PUNCTUATION_REPLACE = "@@iflytek@@";
    
    
    /**
     * 初始位置
     * */
    private static final int INIT_POS = 0;
    
    /**
     * Null until setSpeechText is called, and calculatePos returns null while it is null.
     */
    private String mSpeechText;
    
    /**
     * 查找的开始位置
     * */
    private int mSearchBeginPosition = INIT_POS;
    /**
     * Running byte total up to and including the character at mSearchBeginPosition; a request for
     * fewer bytes than this returns null.
     */
    private int mSearchBeginBytePos = INIT_POS;
    
    /**
     * Counts calculatePos calls since the last reset; zero means the next range starts at index 0
     * instead of one past the previous end.
     */
    private int mCalculateCount = 0;
    /**
     * Character length of the markup string found in the first range; it is subtracted from every
     * later nonzero position until the next reset.
     */
    private int mOffsetPos = INIT_POS;
    
    /**
     * 当前的内容
     * */
    private String mCacheContent;
    
    /**
     * Guards all of the cursor state shared by setSpeechText and calculatePos.
     */
    private Object mLock = new Object();
    
    public TextPositionHelper() {
    }
    
    /**
     * 设置需要合成的文本，并重置计算状态。
     * 
     * @param customSpeech 合成的文本
     * */
    public void setSpeechText(String customSpeech) {
        // The reset runs under the lock so that a calculation in progress never sees half-reset
        // cursors.
        synchronized (mLock) {
            mSpeechText = customSpeech;
            mSearchBeginPosition = INIT_POS;
            mSearchBeginBytePos = INIT_POS;
            mCacheContent = null;
            mCalculateCount = 0;
            mOffsetPos = 0;
        }
    }
    
    /**
     * 根据已合成的字节数，计算合成文本的位置。
     * 
     * @param synthesizeByteLength 根据编码类型进行字节统计
     * @param encodeType 编码类型
     * @return 位置信息；文本未设置或字节位置回退时返回 null
     * */
    public RecognizePosition calculatePos(int synthesizeByteLength, String encodeType) {

        Logging.d(TAG, "calculatePos " + 
                "bytePos = " + synthesizeByteLength + 
                " charset= " + encodeType);

        synchronized(mLock) {
            if(mSpeechText == null) {
                return null;
            }
            
            if(mSearchBeginBytePos > synthesizeByteLength){
                return null;
            }
            
            // mPrevContent is left null on the first call, and after a reset.
            RecognizePosition position = new RecognizePosition();
            if(!TextUtils.isEmpty(mCacheContent)) {
                position.mPrevContent = mCacheContent;
            }
            
            int tempAddBytePos = mSearchBeginBytePos;
            
            
            // Starts one past the previous end character; on the first call mSearchBeginPosition
            // is still 0, so the +1 is undone to avoid skipping index 0.
            int i = mSearchBeginPosition + 1;
            if(mCalculateCount == 0) {
                i = INIT_POS;
            }
            position.lastTextPos = i;
            // Example: if 'a' and 'b' each count as 1 byte and 2 bytes are requested, then i=0
            // gives a total of 1, i=1 gives 2 >= 2, so the range ends at index 1 and the byte
            // cursor becomes 2.
            for (; i < mSpeechText.length(); i++) {
                char textChar = mSpeechText.charAt(i);
                tempAddBytePos +=   StringUtils.getByteLengthOpt(textChar, encodeType);

                Logging.d(TAG, " i = " + i + " addBytePos = " + tempAddBytePos + " textChar = " + textChar);
                
                // Uses >= so the range ends on the character whose bytes reach or cross the count;
                // if the text runs out first, neither cursor moves.
                if(tempAddBytePos >= synthesizeByteLength) {
                    mSearchBeginPosition = i;
                    mSearchBeginBytePos = tempAddBytePos;
                    break;
                }
            }
            
            position.currTextPos = mSearchBeginPosition;
            // The end index is inclusive, so +1 is needed for substring.
            position.mCurrentContent = mSpeechText.substring(position.lastTextPos , position.currTextPos + 1);

            mCalculateCount ++;
            
            // Only the first range is checked for markup, and the offset found there applies to
            // all later calls.
            if(position.lastTextPos == INIT_POS) {
                String waitConteng = getContainWaitContent(position.mCurrentContent);
                if(!TextUtils.isEmpty(waitConteng)) {
                    mOffsetPos = waitConteng.length();
                }
            }
            
            // Positions of 0 are left as they are; all others shift left by the marker's character
            // length.
            if(mOffsetPos > 0) {
                if(position.lastTextPos > 0) {
                    position.lastTextPos -= mOffsetPos;
                }
                if(position.currTextPos > 0) {
                    position.currTextPos -= mOffsetPos;
                }
            }
            
            position.mCurrentContent = filterShowContent(position.mCurrentContent);
            
            Logging.d(TAG, "position = " + position.toString());
            
            // For a punctuation-only range the cache keeps the previous content, so the next
            // call's mPrevContent skips over the punctuation.
            if(position.mCurrentContent.equals(PUNCTUATION_REPLACE)) {
                mCacheContent = position.mPrevContent;
                position.isPunctuation = true;
            }else {
                mCacheContent = position.mCurrentContent;
            }
            return position;
        }
    }
    
    /**
     * Same as {@link #setSpeechText(String)}.
     */
    public void setText(String text) {
        setSpeechText(text);
    }

    /**
     * Same as {@link #getSpeechText()}.
     */
    public String getText() {
        return getSpeechText();
    }

    /**
     * Same as {@link #calculatePos(int, String)}.
     */
    public RecognizePosition calculatePosition(int synthesizeByteLength, String encodeType) {
        return calculatePos(synthesizeByteLength, encodeType);
    }

    /**
     * 获取播放文本
     * */
    public String getSpeechText() {
        return mSpeechText;
    }
    
    /**
     * 过滤掉一些需要在释放文本中不要展示的内容
     * */
    private String filterShowContent(String content){
        // Empty or null content becomes "", which then goes into mCurrentContent.
        if(TextUtils.isEmpty(content)) {
            return "";
        }
        
        try {
            // Compiled on each call; any exception is logged and the content is returned as far as
            // it was processed.
            Pattern pattern = Pattern.compile(PUNCTUATION_PATTERN);
            // The text is trimmed first, so whitespace-only content becomes "" and still matches,
            // because the pattern allows zero characters.
            if(isTextPattern(pattern , content.trim())) {
                return PUNCTUATION_REPLACE;
            }
            
            if(content.contains("[p3000]")) {
                content = content.replace("[p3000]", "");
            }
            
            if(content.contains("<break time=\"3000ms\"/>")) {
                content = content.replace("<break time=\"3000ms\"/>", "");
            }
        } catch (Exception e) {
            Logging.e(TAG , "", e);
        }
  
        return content;
    }
    
    /**
     * Checks the two markup strings in a fixed order and returns the first one found, or null.
     */
    private String getContainWaitContent(String content) {
        if(TextUtils.isEmpty(content)) {
            return null;
        }
        
        if(content.contains("[p3000]")) {
            return "[p3000]";
        }
        
        if(content.contains("<break time=\"3000ms\"/>")) {
            return "<break time=\"3000ms\"/>";
        }
        
        return null;
    }
    
    /**
     * Check is pattern match context.
     * @param pattern pattern
     * @param context String
     * @return boolean
     */
    private boolean isTextPattern(Pattern pattern, String context) {
        boolean isMatch = false;
        Matcher matcher = pattern.matcher(context);
            // matches() needs the whole string to fit the pattern, not just a part of it.
            isMatch = matcher.matches();

        return isMatch;
    }
    
    /**
     * 当前最新的一条合成的文本
     * */
    public static class RecognizePosition {
        
        /**
         * lastTextPos is the first character of the range and currTextPos is its inclusive last
         * character, both after the offset shift.
         */
        public  int lastTextPos;
        
        public  int currTextPos ;
        
        /**
         * 当前语句 
         * */
        public  String mCurrentContent;
        
        /**
         * 上一次的语句，当前为标点符号时沿用上一次的内容。
         * */
        public  String mPrevContent;
        
        /**
         * 当前内容是否是标点符号
         * */
        public boolean isPunctuation;
        
        /**
         * isPunctuation is left out of the text.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("RecognizePosition")
                    .append(" [lastTextPos=")
                    .append(lastTextPos).append(", currTextPos=")
                    .append(currTextPos).append(", mCurrentContent=")
                    .append(mCurrentContent)
                    .append(", mPrevContent=").append(mPrevContent).append("]");
            
            
            return builder.toString();
        }
        
    }
}
