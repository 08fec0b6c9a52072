/*
 * Lets the member arrange news channels in two four-column grids: their own channels in
 * mineAdapter and the rest in moreAdapter. initView wires both adapters and a drag helper on the
 * member's grid, then asks the presenter for the member's channels. returnMineNewsChannels fills
 * that grid and only then requests the rest. Every move between grids and every drag that changes
 * the order is reported to the presenter. isEdit, flipped by the edit label, decides whether a tap
 * on the member's grid chooses a channel or moves it.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.news.contract.NewsChannelContract;
import com.alrarel.changan.ui.news.model.NewsChannelModel;
import com.alrarel.changan.ui.news.presenter.NewsChannelPresenter;
import com.alrarel.common.base.BaseActivity;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道管理: the member's channels and the other channels. A tap on another channel adds it to the
 * member's; while editing, a tap on one of the member's channels moves it back (not the first
 * two, the recommended and the area page) or drags it to a new place among the others; otherwise
 * that channel is chosen and handed back to the home tab as "tabs".
 */
public class NewsChannelActivity extends BaseActivity<NewsChannelPresenter, NewsChannelModel> implements NewsChannelContract.View {
    @Bind(R.id.rv_mine)
    RecyclerView rvMine;
    @Bind(R.id.rv_more)
    RecyclerView rvMore;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    /**
     * The adapters' lists are the page's live state: moves and drags change them in place, while
     * the presenter gets copies or a snapshot.
     */
    private CommonRecycleViewAdapter<ChannelNameEntity> mineAdapter;
    private CommonRecycleViewAdapter<ChannelNameEntity> moreAdapter;
    /**
     * Starts false and is flipped only by the edit label; it gates both tap-to-move and dragging
     * on the member's grid.
     */
    private boolean isEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_channel;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mineAdapter = new CommonRecycleViewAdapter<ChannelNameEntity>(this, R.layout.item_news_channel) {
            @Override
            public void convert(ViewHolderHelper helper, final ChannelNameEntity channel) {
                helper.setText(R.id.news_channel_tv, channel.title);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside edit mode any channel can be chosen, including the first two.
                        if (!isEdit) {
                            choose(channel);
                        } else if (mineAdapter.getAll().indexOf(channel) > 1) {
                            move(channel, mineAdapter, moreAdapter);
                        }
                    }
                });
            }
        };
        moreAdapter = new CommonRecycleViewAdapter<ChannelNameEntity>(this, R.layout.item_news_channel) {
            @Override
            public void convert(ViewHolderHelper helper, final ChannelNameEntity channel) {
                helper.setText(R.id.news_channel_tv, channel.title);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap here moves the channel whether or not edit mode is on.
                        move(channel, moreAdapter, mineAdapter);
                    }
                });
            }
        };
        rvMine.setLayoutManager(new GridLayoutManager(this, 4));
        rvMine.setAdapter(mineAdapter);
        // Drags are allowed in all four directions and swipes in none, so onSwiped is never
        // called.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            private ArrayList<ChannelNameEntity> before;
            private int fromPosition;

            @Override
            public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning 0 turns dragging off for the first two cells and whenever edit mode is
                // off.
                return isEdit && viewHolder.getAdapterPosition() > 1 ? super.getDragDirs(recyclerView, viewHolder) : 0;
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                // Keeps a dragged channel from landing on position 0 or 1: a drop onto index 1 is
                // refused, onto index 2 allowed.
                return target.getAdapterPosition() > 1;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // The list is changed first and the adapter told afterwards. Moving from 4 to 2
                // removes the element at 4 and inserts it at 2, which shifts the old 2 and 3 to 3
                // and 4.
                mineAdapter.getAll().add(to, mineAdapter.getAll().remove(from));
                mineAdapter.notifyItemMoved(from, to);
                return true;
            }

            /** A drag's start remembers the order; its drop keeps the new one. */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // At drag start, a copy of the order and the dragged cell's index are saved; the
                // next state change, such as the drop, compares against them.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    before = new ArrayList<>(mineAdapter.getAll());
                    fromPosition = viewHolder.getAdapterPosition();
                } else if (before != null) {
                    // The dragged channel is found in the new order by its old index in the copy.
                    // Taken from 3 and dropped at 5, it gives toPosition 5, and the presenter gets
                    // the old order with 3 and 5. A drag that ends where it began sends nothing.
                    int toPosition = mineAdapter.getAll().indexOf(before.get(fromPosition));
                    if (toPosition != fromPosition) {
                        mPresenter.onItemSwap(before, fromPosition, toPosition);
                    }
                    // Clearing the copy makes only the state change that ends a drag report, not
                    // later idle changes.
                    before = null;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvMine);
        rvMore.setLayoutManager(new GridLayoutManager(this, 4));
        rvMore.setAdapter(moreAdapter);
        mPresenter.lodeChannelsRequest();
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        // Only the mode flips; bound cells read isEdit at tap time, so nothing needs rebinding.
        isEdit = !isEdit;
        tvEdit.setText(isEdit ? "完成" : "编辑");
    }

    /**
     * The home tab reads the chosen channel's title under result code 0.
     */
    private void choose(ChannelNameEntity channel) {
        Intent intent = new Intent();
        // Only the title goes back, not the channel object.
        intent.putExtra("tabs", channel.title);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void move(ChannelNameEntity channel, CommonRecycleViewAdapter<ChannelNameEntity> from, CommonRecycleViewAdapter<ChannelNameEntity> to) {
        from.removeAll(Collections.singletonList(channel));
        to.addAll(Collections.singletonList(channel));
        // The presenter gets fresh copies of both lists after the change, so later edits on the
        // page do not alter what it was given.
        mPresenter.onItemAddOrRemove(new ArrayList<>(mineAdapter.getAll()), new ArrayList<>(moreAdapter.getAll()));
    }

    @Override
    public void returnMineNewsChannels(List<ChannelNameEntity> channels) {
        mineAdapter.replaceAll(channels);
        // The other channels are requested only once the member's are in, so the two grids fill in
        // that order.
        mPresenter.lodeMoreChannelsRequest();
    }

    @Override
    public void returnMoreNewsChannels(List<ChannelNameEntity> channels, int code) {
        moreAdapter.replaceAll(channels);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Errors are not shown on this page.
     */
    @Override
    public void showErrorTip(String msg) {
    }
}
