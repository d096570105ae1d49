// Stand-in for the ConvenientBanner library's ConvenientBanner (not served): a banner of pages
// made by holders from a data list, in a ViewPager, with a row of page dots and turning pages on
// a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        /**
         * Only CENTER_HORIZONTAL exists in this stub; the library's PageIndicatorAlign also offers
         * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
         */
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turnPage;
    private List<?> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    /** The dot images: [0] for the page shown, [1] for the others. */
    private int[] indicator;
    private boolean turning;
    private long turningMs;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    /** Shows one page per item of data, each made by a holder from creator. */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> data) {
        this.creator = creator;
        this.data = data;
        pager.setAdapter(new Pages());
        showDots();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] images) {
        indicator = images;
        showDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        dots.requestLayout();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /** Moves on one page every intervalMs, back to the first after the last. */
    public ConvenientBanner startTurning(long intervalMs) {
        // A touch on the banner does not pause turning in this stub, unlike the library, which
        // stops turning when a press starts and starts again when it ends.
        handler.removeCallbacks(turn);
        turning = true;
        turningMs = intervalMs;
        handler.postDelayed(turn, intervalMs);
        return this;
    }

    private void turnPage() {
        if (data.size() > 1) {
            // After the last page this stub scrolls all the way back to page 0, unlike the
            // library's default looping pager, which moves straight on to the first page as if it
            // followed the last.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
        }
        handler.postDelayed(turn, turningMs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startTurning(turningMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void showDots() {
        dots.removeAllViews();
        if (indicator == null || data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == pager.getCurrentItem() ? indicator[0] : indicator[1]);
            dot.setPadding(6, 0, 6, 12);
            dots.addView(dot);
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
            return view == page;
        }
    }
}
