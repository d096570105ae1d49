/*
 * Draws a cut-range selector and turns touches into selection and seek events. Touch handling
 * converts x into a clamped fraction with toProgress and updates startProgress or endProgress.
 * onDraw maps those fractions back to pixels with toX. Both helpers share the same track inset of
 * handleRadius at each side, so a drawn handle sits exactly where a touch sets it.
 */
package com.xj.tool.record.ui.view.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.xj.tool.record.ui.util.DensityUtil;

/**
 * Cut range of an audio clip drawn over the clip's length: the selection between a start and an
 * end handle that the finger drags, and a line at the play position. Positions are fractions of
 * the clip, 0 to 1.
 */
public class ClipsFrameLayout extends FrameLayout {

    /**
     * Which handle the current gesture moves; chosen on ACTION_DOWN and kept until UP or CANCEL.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_START = 1;
    private static final int DRAG_END = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float lineWidth;
    /**
     * The drag code and cancelChanges keep 0 <= startProgress <= endProgress <= 1.
     */
    private float startProgress = 0f;
    private float endProgress = 1f;
    /**
     * Not clamped when set; onDraw clamps it, so the play line always stays on the track.
     */
    private float playingProgress = 0f;
    private int dragging = DRAG_NONE;
    private AudioSelectListener audioSelectListener;

    public ClipsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this turns drawing back on so the selection gets
        // painted.
        setWillNotDraw(false);
        handleRadius = DensityUtil.dp2px(context, 8);
        lineWidth = DensityUtil.dp2px(context, 2);
    }

    public void setAudioSelectListener(AudioSelectListener audioSelectListener) {
        this.audioSelectListener = audioSelectListener;
    }

    public void setPlayingProgress(float progress) {
        playingProgress = progress;
        invalidate();
    }

    /**
     * Selects the whole clip again and reports both ends to the listener.
     */
    public void cancelChanges() {
        startProgress = 0f;
        endProgress = 1f;
        invalidate();
        if (audioSelectListener != null) {
            audioSelectListener.onSelectStartTime(startProgress);
            audioSelectListener.onSelectEndTime(endProgress);
        }
    }

    /**
     * Handles keep a radius of room at both sides, so the track runs from handleRadius to
     * width - handleRadius.
     */
    private float toX(float progress) {
        // For a width of 400 px and a handleRadius of 16 px, progress 0.5 gives 16 + 0.5 * 368 =
        // 200.
        return handleRadius + progress * (getWidth() - 2 * handleRadius);
    }

    private float toProgress(float x) {
        // Inverse of toX, clamped so touches in the side margins give 0 or 1; for example, x = 10
        // with a radius of 16 gives a negative value, which is returned as 0.
        float progress = (x - handleRadius) / (getWidth() - 2 * handleRadius);
        return Math.max(0f, Math.min(1f, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startX = toX(startProgress);
        float endX = toX(endProgress);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRect(toX(0), 0, toX(1), getHeight(), paint);
        paint.setColor(Color.parseColor("#331E75F8"));
        canvas.drawRect(startX, 0, endX, getHeight(), paint);

        paint.setColor(Color.parseColor("#1E75F8"));
        for (float x : new float[]{startX, endX}) {
            canvas.drawRect(x - lineWidth / 2, 0, x + lineWidth / 2, getHeight(), paint);
            canvas.drawCircle(x, getHeight() / 2f, handleRadius, paint);
        }

        float playX = toX(Math.max(0f, Math.min(1f, playingProgress)));
        paint.setColor(Color.parseColor("#FF5722"));
        canvas.drawRect(playX - lineWidth / 2, 0, playX + lineWidth / 2, getHeight(), paint);
    }

    /**
     * A touch near a handle drags it (the start never passes the end); the selection is reported
     * as it moves. A tap away from the handles reports its place through onSeekAudio.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float progress = toProgress(x);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(x - toX(startProgress));
                float toEnd = Math.abs(x - toX(endProgress));
                // A touch more than three radii from both handles starts no drag; with a radius of
                // 16 px that is 48 px. Such a gesture can end as a seek on release.
                if (Math.min(toStart, toEnd) > 3 * handleRadius) {
                    dragging = DRAG_NONE;
                } else if (toStart < toEnd || (toStart == toEnd && x < toX(startProgress))) {
                    dragging = DRAG_START;
                } else {
                    dragging = DRAG_END;
                }
                // Keeps a scrolling parent from taking the gesture even when no handle is grabbed,
                // so the later UP still reaches this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_START) {
                    // Clamping to the other handle keeps start <= end; the listener hears every
                    // move, not only the final value.
                    startProgress = Math.min(progress, endProgress);
                    invalidate();
                    if (audioSelectListener != null) {
                        audioSelectListener.onSelectStartTime(startProgress);
                    }
                } else if (dragging == DRAG_END) {
                    endProgress = Math.max(progress, startProgress);
                    invalidate();
                    if (audioSelectListener != null) {
                        audioSelectListener.onSelectEndTime(endProgress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture without a drag becomes a seek at the release position; moves in
                // between change nothing.
                if (dragging == DRAG_NONE && audioSelectListener != null) {
                    audioSelectListener.onSeekAudio(progress);
                }
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without seeking and leaves the selection where the last
                // move put it.
                dragging = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface AudioSelectListener {
        void onSelectStartTime(float progress);

        void onSelectEndTime(float progress);

        void onSeekAudio(float progress);
    }
}
