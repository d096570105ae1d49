package com.xj.tool.record.ui.activity.takevip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a caller's list; subclasses bind each row with its item.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, D>
        extends RecyclerView.Adapter<VH> {

    /**
     * Shared with the caller; item count and binding always read the current contents.
     */
    private final List<D> dataList;

    /**
     * The list is kept, not copied: changes to it show after notifyDataSetChanged.
     */
    public BaseRecyclerAdapter(List<D> dataList) {
        this.dataList = dataList;
    }

    public List<D> getDataList() {
        return dataList;
    }

    /**
     * The item for the position is already looked up for the subclass.
     */
    public abstract void onBindViewHolder(VH holder, int position, D data);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A list changed without notifying the adapter can leave position out of range and throw
        // here.
        onBindViewHolder(holder, position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size is called on it.
        return dataList.size();
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
