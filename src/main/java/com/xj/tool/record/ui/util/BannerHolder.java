package com.xj.tool.record.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.xj.tool.record.R;
import com.xj.tool.record.network.req.data.Advertise;

/**
 * Page holder of the VIP screen's banner: each page is the picture of one advertise, filling the
 * page.
 */
public class BannerHolder implements Holder<Advertise> {

    private ImageView iv;

    @Override
    public View createView(Context context) {
        // Each holder keeps one ImageView, and UpdateUI draws into the one made here, so
        // createView must run first.
        iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    public void UpdateUI(Context context, int position, Advertise banner) {
        // banner_default1 shows while the picture loads or if it fails, as on the home banner.
        GlideUtils.loadRoundedCornersImage(context, banner.getPath(), R.mipmap.banner_default1, iv);
    }
}
