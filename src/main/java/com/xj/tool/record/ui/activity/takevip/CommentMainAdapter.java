/*
 * Shows a caller-supplied list of UserCommentBean entries in one RecyclerView, mixing two row
 * layouts. getItemViewType reads each entry's type and returns 1 or 0. onCreateViewHolder inflates
 * the comment layout for 1 and the privilege layout otherwise. The same holder class looks up the
 * same three ids in either layout, so one bind method serves both.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.tool.record.R;

import java.util.List;

public class CommentMainAdapter extends BaseRecyclerAdapter<CommentMainAdapter.DynamicIssueHolder, UserCommentBean> {

    private Context mContext;

    public CommentMainAdapter(Context context, List<UserCommentBean> mDataList) {
        super(mDataList);
        mContext = context;
    }

    @Override
    public DynamicIssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false));
        } else {
            return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, or any type other than 1 (for example 0 from HuiyAdapter-style data),
        // yields view type 0 and so the item_user_tq layout.
        UserCommentBean data = (UserCommentBean) getDataList().get(position);
        if (data != null) {
            if (data.getType() == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(DynamicIssueHolder holder, int position, UserCommentBean data) {
        // Every field is rewritten on each bind, so a holder recycled from a row of the same view
        // type shows no stale content.
        holder.image_view.setImageResource(data.getImgId());
        holder.tv_title.setText(data.getTitleId());
        holder.tv_content.setText(data.getContentId());
    }

    static class DynamicIssueHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        ImageView image_view;
        TextView tv_title;
        TextView tv_content;

        public DynamicIssueHolder(final View itemView) {
            super(itemView);

            image_view = itemView.findViewById(R.id.image_view);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
