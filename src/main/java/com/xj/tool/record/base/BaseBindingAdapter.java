package com.xj.tool.record.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts; subclasses give the row layout and
 * fill each row in bind. A tap on a row reaches the item click listener.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<B>> {

    /**
     * Owned by the adapter. addAll copies rows into this list, and getData hands out this same
     * list.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract int getLayoutId();

    /**
     * Fills the row of the given position with its item.
     */
    public abstract void bind(B binding, T item, int position);

    public B getItemViewDataBinding(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(getItemViewDataBinding(parent, viewType));
    }

    /**
     * The click listener keeps the position and item of this bind, like the rows' own listeners.
     */
    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        final T item = data.get(position);
        bind(holder.binding, item, position);
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // data.
        holder.binding.executePendingBindings();
        // Set again on every bind, so a recycled row drops the listener of its previous item.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows with a copy of the list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void addAll(List<T> list) {
        data.clear();
        // An empty list leaves the adapter with no rows.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // This is the live list. Changes made through it show only after a notify call.
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public static class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View view);
    }
}
