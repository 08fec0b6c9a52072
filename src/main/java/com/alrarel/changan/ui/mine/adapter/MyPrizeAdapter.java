/*
 * Binds a list of PrizeInfo to item_my_prize cards. Each holder gets the prize's icon URL and
 * name, and the item count is the size of the list passed in.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.alrarel.changan.R;
import com.alrarel.changan.bean.PrizeInfo;

import java.util.List;

/**
 * The member's prizes as cards in a horizontal list: the prize's picture and name.
 */
public class MyPrizeAdapter extends RecyclerView.Adapter<ViewHolderHelper> {
    /**
     * The caller's list is stored as given, not copied, so changes the caller makes show up after
     * a notify call.
     */
    private final List<PrizeInfo> mDatas;

    public MyPrizeAdapter(List<PrizeInfo> datas) {
        this.mDatas = datas;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewHolderHelper is built by hand from the inflated view and its layout id.
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the view.
        return new ViewHolderHelper(parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prize, parent, false), R.layout.item_my_prize);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        PrizeInfo prize = mDatas.get(position);
        holder.setImageUrl(R.id.iv_prize_icon, prize.icon);
        holder.setText(R.id.tv_prize_name, prize.prizeName);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
