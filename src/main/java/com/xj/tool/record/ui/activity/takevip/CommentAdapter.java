/*
 * Supplies a RecyclerView with a fixed list of seven user comment cards, each an image, a title
 * and a body taken from app resources. The constructor fills the list once. onCreateViewHolder
 * inflates item_user_comment for every row, and onBindViewHolder copies the resource ids of the
 * entry at the row's position into the holder's three views.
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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.VH> {

    private Context mContext;
    /**
     * Filled only in the constructor and never changed afterwards, so getItemCount always returns
     * 7.
     */
    private List<UserCommentBean> mList = new ArrayList<>();

    public CommentAdapter(Context context) {
        mContext = context;
        // Each entry stores resource ids rather than loaded values. The last argument, 1, is the
        // type that CommentMainAdapter maps to the comment layout.
        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row root's layout params are resolved against it.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserCommentBean data = mList.get(position);
        if (data != null) {
            // setImageResource and setText(int) resolve the stored ids at bind time, and all three
            // views are set on each bind, so a recycled holder shows nothing from its previous
            // row.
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
         * Looks up the three child views once per holder so binding does no view searches. The ids
         * must exist in the inflated layout or the fields stay null.
         */
        VH(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
