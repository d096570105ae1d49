/*
 * Supplies a RecyclerView with a fixed list of six membership privilege cards, each an image, a
 * title and a description from app resources. The constructor builds the list once. Every row
 * inflates item_user_tq, and binding copies the entry's three resource ids into the holder's image
 * and text views.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;

import java.util.ArrayList;
import java.util.List;

public class HuiyAdapter extends RecyclerView.Adapter<HuiyAdapter.VH> {

    private Context mContext;
    /**
     * Filled only in the constructor, so getItemCount always returns 6.
     */
    private List<UserCommentBean> mList = new ArrayList<>();

    public HuiyAdapter(Context context) {
        mContext = context;
        // Type 0 marks these as privilege entries; CommentMainAdapter maps that type to the same
        // item_user_tq layout used here.
        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach and recycle the row itself.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserCommentBean data = mList.get(position);
        if (data != null) {
            // Ids are resolved on each bind, which overwrites whatever a recycled holder showed
            // before.
            holder.imageView.setImageResource(data.getImgId());
            holder.tvTitle.setText(data.getTitleId());
            holder.tvContent.setText(data.getContentId());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvContent;

        /**
         * The three views are found once per holder; binding depends on item_user_tq containing
         * all three ids.
         */
        VH(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
