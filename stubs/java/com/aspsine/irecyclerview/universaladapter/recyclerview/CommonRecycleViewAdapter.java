// Stand-in for IRecyclerView universaladapter's CommonRecycleViewAdapter (IRecyclerView is not
// served by Maven Central): a RecyclerView adapter over a list of T, one layout per row, whose
// subclass binds each row in convert. It keeps the data (replaceAll, addAll, addAt, removeAll,
// get, getAll, getSize), the page state (getPageBean) and an optional load animation.
// getPosition is the row's adapter position: inside an IRecyclerView that counts the list's two
// leading rows (refresh header and header views), so the first item is at 2.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private final PageBean pageBean = new PageBean();
    private ScaleInAnimation animation;
    private int lastAnimatedPosition = -1;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, mLayoutId);
    }

    protected ViewHolderHelper createHolder(ViewGroup parent, int layoutId) {
        return new ViewHolderHelper(mContext,
                LayoutInflater.from(mContext).inflate(layoutId, parent, false), layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
        if (animation != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            for (Animator animator : animation.getAnimators(holder.itemView)) {
                animator.setDuration(300).start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getPosition(ViewHolderHelper holder) {
        return holder.getAdapterPosition();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    /** Plays the animation on each row the first time it is shown. */
    public void openLoadAnimation(ScaleInAnimation animation) {
        this.animation = animation;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public List<T> getAll() {
        return mDatas;
    }

    public int getSize() {
        return mDatas.size();
    }

    public void replaceAll(List<T> elements) {
        List<T> copy = new ArrayList<>(elements);
        mDatas.clear();
        mDatas.addAll(copy);
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        int start = mDatas.size();
        mDatas.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    public void addAt(int position, T element) {
        mDatas.add(position, element);
        notifyItemInserted(position);
    }

    public void removeAll(List<T> elements) {
        mDatas.removeAll(elements);
        notifyDataSetChanged();
    }
}
