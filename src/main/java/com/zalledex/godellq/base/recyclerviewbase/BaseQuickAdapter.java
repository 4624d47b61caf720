/*
 * A generic RecyclerView adapter that inflates one layout for every row, holds the item list and
 * leaves filling a row to the subclass's convert. Click and long-click handlers are attached once,
 * when a holder is created. They read the holder's position at the moment of the tap, so they stay
 * correct after rows move. The list can be replaced in place or with a copy, and single rows can
 * be removed with an animation.
 */
package com.zalledex.godellq.base.recyclerviewbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout: convert() fills a row, and taps and long presses on a row
 * go to the listeners.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    /**
     * Never null, because both the constructor and setNewData replace null with an empty list.
     */
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A non-null list is kept as given, not copied.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    public List<T> getData() {
        return data;
    }

    /** Shows the given list (the adapter keeps this list). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setNewData(List list) {
        // The caller's list object becomes the adapter's data. Changes the caller makes to it
        // later change what is shown, but no notify call follows them.
        data = list == null ? new ArrayList<>() : (List<T>) list;
        notifyDataSetChanged();
    }

    /** Shows a copy of the given list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setList(List list) {
        // Copying decouples the adapter from the caller's list, so later changes to that list do
        // not reach the adapter.
        setNewData(list == null ? null : new ArrayList<>(list));
    }

    public void removeItem(int position) {
        // A position out of range is ignored instead of throwing.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View view) {
        // The unchecked cast holds only when VH is BaseViewHolder itself. A subclass with another
        // holder type must override this method.
        return (VH) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time. NO_POSITION, as for a row that is being removed,
            // is skipped.
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition();
            // The long press is consumed only when a listener exists and returns true; otherwise
            // the view's default handling continues.
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
