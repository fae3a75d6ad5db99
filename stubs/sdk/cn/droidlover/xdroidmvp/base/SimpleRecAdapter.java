package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XDroidMvp library: a RecyclerView adapter over a list, inflating getLayoutId()
 * for each item; subclasses bind the items and report clicks to getRecItemClick().
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected Object parentData;
    private RecyclerItemCallback<T, F> recItemClick;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    public abstract F newViewHolder(View itemView);

    public abstract int getLayoutId();

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            int start = this.data.size();
            this.data.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void addElement(T element) {
        data.add(element);
        notifyItemInserted(data.size() - 1);
    }

    public void addElement(int position, T element) {
        data.add(position, element);
        notifyItemInserted(position);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setParentData(Object parentData) {
        this.parentData = parentData;
        notifyDataSetChanged();
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }
}
