/*
 * Draws a scrolling volume waveform with numbered tag markers. While started, each onVolumeChange
 * call turns a level into a bar height, inserts it at the front of mList (newest first) and
 * redraws. onDraw draws one centred vertical line per stored sample from mOffset on, then a
 * labelled line for each tag. The volume ceiling rises with loud input up to three times the
 * default, and mScale shrinks with it so loud recordings still fit. Each tag records the sample
 * count at the moment it was made, so its line stays on that sample as new samples push older ones
 * along.
 */
package com.xj.tool.record.ui.view.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.activity.core.tool.AudioTimeFormatUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.DensityUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频波形绘制
 */
public class VoiceLineWaveView extends View {
    private String tag = VoiceLineWaveView.class.getSimpleName();
    private static final String TAG_TIME = "tag_time";
    private static final String TAG_INFO = "tag_info";
    private static final String TAG_POS = "tag_position";
    protected Paint mPerViewPaint;
    protected int mPerViewHeight;
    protected int mPerViewWidth;
    /**
     * initDrawDataConfig and onLayout replace this 5 with dp2px(0), which leaves the bars touching
     * each other.
     */
    protected int mPerViewDistance = 5;

    protected EnVoiceType mVoiceType;
    protected int mMaxVolume;
    protected int mMinVolume;
    protected int mVoiceDbRange;
    protected int mTimeDelay;
    protected SecureRandom mRandom;
    /**
     * Bar heights, newest at index 0; an entry's index is its slot counted from the left edge.
     */
    protected List<Short> mList;
    protected boolean mChanged;
    protected int mViewCount = 0;
    protected boolean mStarting = false;
    /**
     * Base ceiling; mScale is worked out from it whenever loud input raises mMaxVolume.
     */
    protected float mDefaultMaxVolume = 75;


    /**
     * Index of the first sample drawn; samples before it are skipped.
     */
    private int mOffset;
    private long moveTagPos;
    private Paint mTagPaint;
    private Context mContext;
    private Paint mMoveTagPaint;
    private long alltime;
    private int middlepos;
    private boolean isDrawMoveTag;
    private String mTagColor = "#1675FE";
    private float mRingRadius = 7;
    private int buttomPadding = 15;
    private float dp1 = 2;
    private float mInnerCircleRadius = 3;
    private boolean isShowTime;
    List<HashMap<String, String>> tagList = new ArrayList<>();
    /**
     * Pixels per volume unit; initData replaces the 1 with one dp in pixels.
     */
    private float mScale = 1;// 波形显示缩放系数
    private boolean isTagTouch = false;

    /**
     * 初始化绘制音频的相关配置
     */
    private void initDrawDataConfig(Context context) {
        mContext = context;
        mPerViewPaint = new Paint();
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#73ACFE"));
        mTagPaint.setAntiAlias(true);
        mTagPaint.setStyle(Paint.Style.FILL);
        mTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext, 1.5f));
        mMoveTagPaint = new Paint();
        mMoveTagPaint.setTextSize(7.0f);
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setAntiAlias(true);
        mMoveTagPaint.setStyle(Paint.Style.FILL);
        mPerViewWidth = DensityUtil.dp2px(mContext, 0.5f);
        mPerViewDistance = DensityUtil.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        initData(context);
    }

    public VoiceLineWaveView(Context paramContext) {
        super(paramContext);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(paramContext);
    }

    public VoiceLineWaveView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(paramContext);
    }

    public VoiceLineWaveView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        mMaxVolume = (int) mDefaultMaxVolume;
        mMinVolume = 0;
        mVoiceDbRange = mMaxVolume - mMinVolume;
        mTimeDelay = 20;
        mVoiceType = EnVoiceType.DEFAULT;
        mChanged = true;
        initDrawDataConfig(paramContext);
    }

    private void initData(Context paramContext) {
        mVoiceDbRange = mMaxVolume - mMinVolume;
        // mScale and dp1 both become one dp in pixels, so at the default ceiling a level of 40
        // draws a bar 40 dp tall.
        mScale=dp1 = DensityUtil.dp2px(paramContext, 1);
        setVoiceType(EnVoiceType.DEFAULT);
        mRandom = new SecureRandom();
        // Padding entries of height 1, one for each of mViewCount, which starts at 0, so the list
        // starts empty.
        mList = new ArrayList<Short>(mViewCount);
        // With the ring radius at 0, mPerViewHeight in onLayout equals the full view height.
        mRingRadius = DensityUtil.dp2px(paramContext, 0);
        mInnerCircleRadius = DensityUtil.dp2px(paramContext, mInnerCircleRadius);
        buttomPadding = DensityUtil.dp2px(paramContext, buttomPadding);
        for (int i = 0; i < mViewCount; i++) {
            mList.add((short) 1);
        }
    }

    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        mPerViewHeight = (int) (getHeight() - mRingRadius);
        mPerViewWidth = DensityUtil.dp2px(mContext, 0.5f);
        mPerViewDistance = DensityUtil.dp2px(mContext, 0);
        mPerViewPaint.setColor(Color.parseColor("#6292FF"));
        mPerViewPaint.setAntiAlias(true);
        mPerViewPaint.setStrokeWidth(mPerViewWidth);
        mPerViewPaint.setStyle(Paint.Style.FILL);
        // Each layout pass resets the ceiling to 75 and the range to 75 minus mMinVolume; mScale
        // keeps whatever it held.
        int maxV = 75;
        mMaxVolume = maxV;
        mVoiceDbRange = maxV - mMinVolume;
    }

    /**
     * 对应音量波峰点
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Samples from mOffset onward; if mOffset is larger than the list, count is negative and
        // nothing is drawn.
        long count = mList.size() - mOffset;
        for (int i = 0; i < count; i++) {
            if (mOffset + i >= 0) {
                float v = mList.get(mOffset + i) * mScale;
                // Centres the bar vertically: with a height of 100 and v of 40, value is 30 and h
                // is 70.
                float value = (mPerViewHeight - v) / 2;
                float h = mPerViewHeight - value;
                // Entries in the last mViewCount indices (the padding) are drawn only on even i;
                // with mViewCount at 0 every sample is drawn.
                if(mOffset+i<mList.size()-mViewCount||i%2==0) {
                    canvas.drawLine(calLen(i - mPlaybackPos), value, calLen(i - mPlaybackPos), h, mPerViewPaint);
                }
            }
        }
        for (int i = 0; i < tagList.size(); i++) {
            // TAG_POS holds the list size at tagging time, and later inserts push that sample to
            // index size minus TAG_POS; tagged at 100 with 130 now and an offset of 0, pos is 30,
            // the same x as sample 30.
            long pos = count - Integer.parseInt(tagList.get(i).get(TAG_POS)) - mPlaybackPos;
            long left = mPerViewWidth*(pos-1)+mPerViewDistance*pos;
            // Reset on each pass because the label step below leaves the paint white.
            mTagPaint.setColor(Color.parseColor("#FF73ACFE"));
            canvas.drawLine(left, 0, left, mPerViewHeight, mTagPaint);
            String info = tagList.get(i).get(TAG_INFO);
            float infoWid = mTagPaint.measureText(info);
            // Label box: text width plus 3 dp of padding on each side, 10 dp tall, starting at the
            // tag line.
            canvas.drawRoundRect(new RectF(left, 0, left + infoWid + DensityUtil.dp2px(mContext, 3) * 2, DensityUtil.dp2px(mContext, 10)), 1.0f, 1.0f, mTagPaint);
            mTagPaint.setTextSize(DensityUtil.dp2px(mContext, 8.0f));
            mTagPaint.setColor(Color.WHITE);
            canvas.drawText(info, left + DensityUtil.dp2px(mContext, 3), DensityUtil.dp2px(mContext, 8.0f), mTagPaint);
        }
    }

    /**
     * X position of a slot: with a width of 2 and a distance of 1, len 5 gives 2*4+1*5 = 13 and
     * len 0 gives -2.
     */
    private long calLen(long len){
        return mPerViewWidth*(len-1)+mPerViewDistance*len;
    }
    /**
     * 绘制移动标签
     */
    private void drawMoveTag(Canvas canvas, int w, int h, int secs) {
        mMoveTagPaint.setColor(Color.parseColor(mTagColor));
        mMoveTagPaint.setStrokeWidth(DensityUtil.dp2px(mContext, 1.5f));
        canvas.drawLine(w, 0, w, h - mRingRadius, mMoveTagPaint);
        canvas.drawCircle(w, h, mRingRadius, mMoveTagPaint);
        mMoveTagPaint.setColor(Color.parseColor("#73ACFE"));
        canvas.drawCircle(w, h, mInnerCircleRadius, mMoveTagPaint);
        if (isShowTime) {
            String timeTxt = AudioTimeFormatUtil.formatDurationMillionSecond(secs * 1000);
            mMoveTagPaint.setStyle(Paint.Style.FILL);
            mMoveTagPaint.setColor(Color.parseColor(mTagColor));
            canvas.drawRoundRect(new RectF(w - DensityUtil.dp2px(mContext, 20), 0, w + DensityUtil.dp2px(mContext, 20), DensityUtil.dp2px(mContext, 13)), 1.0f, 1.0f, mMoveTagPaint);
            mMoveTagPaint.setTextSize(DensityUtil.dp2px(mContext, 10.0f));
            mMoveTagPaint.setColor(Color.WHITE);
            canvas.drawText(timeTxt, w - (float) (mMoveTagPaint.measureText(timeTxt) * 0.5), DensityUtil.dp2px(mContext, 10), mMoveTagPaint);
        }
    }

    /**
     * 添加语音标签
     *
     * @param time 当前位置，毫秒
     */
    public void addTag(long time) {
        // Same rules as the file-backed tagger, but tags stay in memory only and the position is
        // the current sample count, which onDraw needs to follow the sample.
        HashMap<String, String> map = new HashMap<>();
        //同一时间点不能重复标记
        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (TimeTool.formatDurationMillionSecond2(time).equals(TimeTool.formatDurationMillionSecond2(Long.parseLong(tagList.get(i).get(TAG_TIME))))) {
                    ToastUtils.showSingleToast(mContext, "该位置已有标记");
                    return;
                }
                // Rewritten on each pass with the same values; the label is the next ordinal.
                map.put(TAG_POS, "" + (mList.size() + mViewCount));
                map.put(TAG_INFO, "" + (tagList.size() + 1));
                map.put(TAG_TIME, String.valueOf(time));
                ToastUtils.showSingleToast(mContext, "标记成功");
            }
        } else {
            map.put(TAG_POS, "" + (mList.size() + mViewCount));
            map.put(TAG_INFO, "" + (tagList.size() + 1));
            map.put(TAG_TIME, String.valueOf(time));
            ToastUtils.showSingleToast(mContext, "标记成功");
        }
        tagList.add(map);
        invalidate();
    }

    /**
     * Returns the same list object, so changes made by the caller show up in the next draw.
     */
    public List<HashMap<String, String>> getTags() {
        return tagList;
    }

    public enum EnVoiceType {
        DEFAULT, RECORD_AND_TRANSLATE, RECODER;
    }


    /**
     * Leaves out the last mViewCount entries; returns null when the list has no more entries than
     * that, which covers an empty list when mViewCount is 0. The result is a subList view of
     * mList, so inserting the next sample invalidates it.
     */
    public List<Short> getVoiceVolum() {
        List<Short> list = null;
        if (mList.size() > mViewCount) list = mList.subList(0, mList.size() - mViewCount);
        return list;
    }

    public void onVolumeChange(double paramDouble) {
        // Levels that arrive before start or after stop are dropped with no redraw.
        if (!mStarting)
            return;
        onVolumeChangeDefault(paramDouble);
        invalidate();
    }

    private void onVolumeChangeDefault(double paramDouble) {
        // Levels at or below the floor become 0; others are measured from the floor.
        if (paramDouble <= mMinVolume)
            paramDouble = 0;
        else
            paramDouble -= mMinVolume;
        // Example: a level of 100 over a ceiling of 75 raises the ceiling to 100 and mScale to
        // 0.75 dp; a level of 300 is capped at 225.
        if (paramDouble > mMaxVolume && mMaxVolume > 0) {//超过当前最大音量时调整，最多为默认最大值的3倍
            if (paramDouble > 3 * mDefaultMaxVolume) {
                paramDouble = (int) (3 * mDefaultMaxVolume);
            }
            mMaxVolume = (int) paramDouble;
            mScale=mDefaultMaxVolume / mMaxVolume * dp1;//调整显示幅度 长短与音量范围大小有关
        }
        // The cast drops the fraction, and j is at least 1, so silence still draws a one-unit bar.
        short v = (short) paramDouble;

        short j = v < 1 ? 1 : v;
        if (mStarting)
            if (this.mChanged) {
                // Inserted at index 0, which shifts every older sample one slot to the right.
                this.mList.add(0, (short) (j % Short.MAX_VALUE));
            } else {
                this.mList.add(0, (short) ((j + this.mRandom.nextInt(25)) % Short.MAX_VALUE));
            }
        this.mChanged = false;
        this.mChanged = true;
    }

    public void setVoiceType(EnVoiceType paramEnVoiceType) {
        this.mVoiceType = paramEnVoiceType;
    }

    /**
     * Gates onVolumeChange; stop keeps the samples already collected.
     */
    public void start() {
        this.mStarting = true;
    }

    public void stop() {
        this.mStarting = false;
    }

    public void setShowTag(boolean b) {
        isDrawMoveTag = b;
    }

    private int mPlaybackPos = 0;

    /**
     * Skips that many of the newest samples in drawing; an offset of 10 hides indices 0 to 9 and
     * shortens count by 10.
     */
    public void setMoveOffset(int pos) {
        mOffset = pos;
    }

    public void setAudioAllTime(long time) {
        alltime = time;
    }


}
