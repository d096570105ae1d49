/*
 * Binds one Advertise to a banner page. createView inflates the item layout and keeps its
 * ImageView; UpdateUI then loads the advertise's path into that view, so createView must run first
 * on the same holder.
 */
package com.xj.tool.record.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.xj.tool.record.R;
import com.xj.tool.record.network.req.data.Advertise;

public class HomeBannerHolder implements Holder<Advertise> {

    /**
     * Set only in createView; it is null until then, so UpdateUI relies on that order.
     */
    private ImageView iv;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner_image, null);
        iv = view.findViewById(R.id.iv_);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Advertise banner) {
        // The mipmap passed here is a default image for this page.
        GlideUtils.loadRoundedCornersImage(context,banner.getPath(),R.mipmap.banner_default1, iv);
    }

}
