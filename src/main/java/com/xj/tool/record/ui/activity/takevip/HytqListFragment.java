/*
 * Shows the membership privilege list in a vertical RecyclerView and replaces it with the user
 * comment list once the user scrolls to the bottom. init sets up the list with a HuiyAdapter. A
 * scroll listener's onBottom swaps in a CommentAdapter the first time the end is reached, and
 * later bottom events leave it in place.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.databinding.ActivityTqListBinding;
import com.xj.tool.record.ui.util.OnRecyclerViewScrollListener;

public class HytqListFragment extends BaseFragment<ActivityTqListBinding, BaseViewModel> {

    /**
     * Kept across init calls so that re-running initRecyclerView reuses the same privilege adapter
     * instead of building a new one.
     */
    private HuiyAdapter mAdapter;
    /**
     * Stays null until the first bottom event; being non-null is what stops the swap from
     * repeating.
     */
    private CommentAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tq_list;
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    private void initRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new HuiyAdapter(getContext());
        }

        binding().list.setVisibility(View.VISIBLE);
        // A vertical, non-reversed layout, so the bottom is the end of the privilege list.
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        // getDrawable can return null if the resource cannot be loaded; the decoration then keeps
        // its default drawable.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }

        binding().list.setAdapter(mAdapter);
        // Once the privilege list is scrolled to the end, switch to the user comments
        binding().list.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // The null check makes the swap happen once, and any later bottom event leaves the
                // comment list as it is.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(getContext());
                    binding().list.setAdapter(commentAdapter);
                }
            }
        });
    }

    public interface OnBottomListener {
        void onBottom();
    }
}
