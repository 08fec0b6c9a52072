/*
 * Shows the signed-in user's feed of followed articles in a paged, pull-to-refresh list, with a
 * horizontal header strip of tenants that can be followed or opened. initView builds both adapters
 * and asks the presenter for the strip. When the "isLogin" preference is true it also asks for
 * page 1 of the feed. The presenter answers through the return*, show* and stop* callbacks, which
 * replace rows, append them or switch to a placeholder. mStartPage, the adapter's refresh flag and
 * the row and holder captured at the last click are shared between the request side and those
 * callbacks, and EventBus events reload the feed, bump read counts and redraw strip items.
 */
package com.alrarel.changan.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.bean.RefreshDataEvent;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.main.adapter.AttentionPageAdapter;
import com.alrarel.changan.ui.main.contract.AttentionContract;
import com.alrarel.changan.ui.main.model.AttentionModel;
import com.alrarel.changan.ui.main.presenter.AttentionPresenter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the list's refresh and load-more listener, and it is the view half of the
 * presenter contract.
 */
public class AttentionPageFragment extends BaseFragment<AttentionPresenter, AttentionModel> implements AttentionContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(R.id.ll_no_attention)
    LinearLayout llNoAttention;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.ll_no_login)
    LinearLayout llNoLogin;
    /**
     * This is the feed row tapped last. onItemClick must set it before a praise reply arrives,
     * because returnPostPraise reads its zan value.
     */
    AttentionListEntity newsSummary;
    private AttentionPageAdapter attentionPageAdapter;
    private List<AttentionListEntity> datas = new ArrayList<>();
    private List<PrussianEntitiy> mPrussianEntitiys = new ArrayList<>();
    /**
     * This is the next feed page to request. It is reset to 1 on refresh, advanced only when a
     * page comes back non-empty, and left alone by onLoadMore itself.
     */
    private int mStartPage = 1;
    /**
     * This turns false after the first initView, so the full-screen loading state shows only when
     * the view is built again.
     */
    private boolean isFirst = true;
    private AreaPrussianAdapter mAreaPageAdapter;
    RecyclerView irc_prussian;
    private TextView tvRead;
    /**
     * isAttention, id and position keep the tenant from the last follow tap, so returnSuccess
     * knows whether to add or remove it.
     */
    private boolean isAttention;
    private String id;
    private int position;
    private int mPosition;
    /**
     * This is the header view inflated in initView that holds the tenant strip.
     * returnPrussianListData hides it when the strip comes back empty.
     */
    private View view;
    /**
     * This is the holder of the last tapped feed row, which returnPostPraise uses to update the
     * like icon and count in place.
     */
    private ViewHolderHelper holder;

    @Override
    protected int getLayoutResource() {
        return R.layout.framents_news;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ldl.setBindView(irc);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        attentionPageAdapter = new AttentionPageAdapter(getContext(), datas);
        attentionPageAdapter.openLoadAnimation(new ScaleInAnimation());
        irc.setAdapter(attentionPageAdapter);
        irc.setHasFixedSize(true);
        irc.setNestedScrollingEnabled(false);
        mAreaPageAdapter = new AreaPrussianAdapter(getActivity(), R.layout.item_interested_subject, mPrussianEntitiys);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_attention_pru, null, false);
        ((TextView) view.findViewById(R.id.tv_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchFragment("newsMainFragment", "attentionMainFragment", 1, 1);
            }
        });
        irc_prussian = (RecyclerView) view.findViewById(R.id.irc_prussian);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        irc_prussian.setLayoutManager(linearLayoutManager);
        irc_prussian.setAdapter(mAreaPageAdapter);
        mPresenter.getPrussianListDataRequest(getActivity());
        // Existing headers are removed first, so building the view again does not stack a second
        // strip above the list.
        irc.removeHeaderAllView();
        irc.addHeaderView(view);
        irc.setOnRefreshListener(this);

        irc.setOnLoadMoreListener(this);
        if (!isFirst) {
            setLoading(ldl);
        }
        isFirst = false;
        mStartPage = 1;
        // The preference defaults to false. When the user is not logged in, the feed is never
        // requested and the no-login placeholder replaces the list.
        if ((Boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
            mPresenter.attentionListRequest(mStartPage);
        } else {
            irc.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
        attentionPageAdapter.setOnItemListener(new AttentionPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, int mPosition, ViewHolderHelper holder, int type) {
                // Row, position and holder are kept on the fragment because the praise result
                // arrives later in a separate callback.
                AttentionPageFragment.this.newsSummary = newsSummary;
                AttentionPageFragment.this.mPosition = mPosition;
                AttentionPageFragment.this.holder = holder;
                switch (type) {
                    case 0:          //点赞
                        // A request is sent only when zan is "0" or "1". Which way the count moves
                        // is decided later in returnPostPraise from the same zan value.
                        if (newsSummary.zan.equals("1")) {
                            mPresenter.postPraiseRequest(newsSummary.articleID, newsSummary.tenantID);
                        } else if (newsSummary.zan.equals("0")) {
                            mPresenter.postPraiseRequest(newsSummary.articleID, newsSummary.tenantID);
                        }
                        break;
                    case 1:               //分享
                        // After a successful share, success reports it to the presenter with the
                        // row's tenant and article fields.
                        ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(getActivity(), new ShareBoardUtil.OnItemClickListener() {
                            @Override
                            public void success() {
                                mPresenter.addShare(newsSummary.tenantIcon, newsSummary.tenantName,
                                        newsSummary.title, newsSummary.tenantID, newsSummary.articleID);
                            }

                            @Override
                            public void collection() {

                            }
                        });
                        shareBoardUtil.setShareType(null);
                        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(newsSummary), newsSummary.title, newsSummary.brief,
                                newsSummary.icon, getActivity());
                        break;
                }
            }

            @Override
            public void onReadItemClick(View view, AttentionListEntity attentionListEntity) {
                // The tapped count view is kept so that a later ReadEvent can increment it, and
                // its current text is passed on to the detail screen.
                tvRead = (TextView) view;
                NewsTopDetailActivity.startAction(getActivity(), attentionListEntity.articleID, attentionListEntity.tenantID, "1", tvRead.getText().toString());
            }
        });

        mAreaPageAdapter.setOnItemListener(new AreaPrussianAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String tenantID, boolean isAttention, int position) {
                AttentionPageFragment.this.isAttention = isAttention;
                AttentionPageFragment.this.id = tenantID;
                AttentionPageFragment.this.position = position;
                // When logged in, addtenant gets "2" for a tenant already followed and "1"
                // otherwise. When not logged in, a login dialog opens whose success reloads only
                // the strip, not the feed.
                if ((Boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    if (isAttention) {
                        mPresenter.addtenant("2", tenantID);
                    } else {
                        mPresenter.addtenant("1", tenantID);
                    }
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                        @Override
                        public void success() {
                            mPresenter.getPrussianListDataRequest(getActivity());
                        }
                    }).showDialog();
                }
            }

            @Override
            public void onItemClick(View view, String tenantID) {
                // Tapping a strip item away from its follow control opens the tenant's detail
                // screen, keyed by tenantID.
                Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                intent.putExtra("tenantID", tenantID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh flag is set first so that returnAttentionList replaces rows instead of
        // appending them. Both the strip and page 1 are reloaded.
        attentionPageAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        mPresenter.getPrussianListDataRequest(getActivity());
        mPresenter.attentionListRequest(mStartPage);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the flag makes the reply append. mStartPage already points past the last page
        // received, so it is requested unchanged.
        attentionPageAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.attentionListRequest(mStartPage);
    }

    @Override
    public void showLoading(String title) {
        // The full loading tip shows only for a refresh of an empty list, so a refresh over
        // existing rows does not cover them.
        if (attentionPageAdapter.getPageBean().isRefresh() && attentionPageAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Both the wrapping layout and the tip are returned to their content state, whatever the
        // request returned.
        ldl.showSuccess();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // In refresh mode the error tip appears only when no rows are left to show. For example,
        // 23 rows kept gives (23 + 9) / 10 + 1 = 4 as the next page.
        if (attentionPageAdapter.getPageBean().isRefresh()) {
            if (attentionPageAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            // The rows listed stay, so a later load-more goes on after them (pages of 10, as the
            // model asks for) and not from page 1 again.
            mStartPage = (attentionPageAdapter.getSize() + 9) / 10 + 1;
            irc.setRefreshing(false);
        } else {
            // A failed load-more only marks the footer. mStartPage is unchanged, so the next
            // attempt asks for the same page.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void returnAttentionList(List<AttentionListEntity> articles) {
        if (articles != null && articles.size() > 0) {
            llNoLogin.setVisibility(View.GONE);
            llNoAttention.setVisibility(View.GONE);
            irc.setVisibility(View.VISIBLE);
            datas = articles;
            mStartPage++;
            if (attentionPageAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                attentionPageAdapter.replaceAll(articles);
            } else {
                if (articles.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    attentionPageAdapter.addAll(articles);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            // An empty reply on page 1 hides the list and shows the no-follow or the no-login
            // placeholder, chosen by the login preference. On a later page it only sets the end
            // footer.
            if (mStartPage == 1) {
                irc.setRefreshing(false);
                irc.setVisibility(View.GONE);
                if ((Boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    llNoAttention.setVisibility(View.VISIBLE);
                    llNoLogin.setVisibility(View.GONE);
                } else {
                    llNoLogin.setVisibility(View.VISIBLE);
                    llNoAttention.setVisibility(View.GONE);
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

        }
    }

    @Override
    public void returnPrussianListData(List<PrussianEntitiy> prussianEntities) {
        if (prussianEntities != null && prussianEntities.size() > 0) {
            mAreaPageAdapter.replaceAll(prussianEntities);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void returnPostPraise() {
        // The count is read back from the row's text, and parseInt throws if that text is not a
        // whole number. With zan "0" a shown 5 becomes 6 with the selected icon. With zan "1" it
        // becomes 4 with the normal icon, and a shown 0 stays 0.
        int number = Integer.parseInt(((TextView) holder.getView(R.id.tv_topic_praise)).getText().toString());
        if (newsSummary.zan.equals("0")) {
            newsSummary.setIsPraise("1");
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_selected);
            holder.setText(R.id.tv_topic_praise, "" + (number + 1));
        } else if (newsSummary.zan.equals("1")) {
            newsSummary.setIsPraise("0");
            holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_normal);
            if (number >= 1) {
                holder.setText(R.id.tv_topic_praise, "" + (number - 1));
            }
        }
    }

    @Override
    public void returnSuccess() {
        // isAttention is the state before the tap: a tenant that was followed is removed from the
        // shared attentionInfos set, and otherwise it is added.
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        // This fragment's own PrussianRefreshEvent handler receives this, as does any other
        // subscriber, and redraws the strip items for this tenant.
        EventBus.getDefault().post(new PrussianRefreshEvent(id));
    }

    @OnClick({R.id.ll_no_login, R.id.tv_attention})
    public void attention(View view) {
        switch (view.getId()) {
            case R.id.ll_no_login:
                // After a successful login the feed is requested at the current mStartPage, which
                // is 1 when initView took the not-logged-in path.
                new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                    @Override
                    public void success() {
                        mPresenter.attentionListRequest(mStartPage);
                    }
                }).showDialog();
                break;
            case R.id.tv_attention:
                ((MainActivity) getActivity()).switchFragment("newsMainFragment", "attentionMainFragment", 1, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        // tvRead is null until a read count has been tapped, and its text must parse as an
        // integer.
        if (tvRead != null) {
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDataEvent event) {
        // This does the same reload as onRefresh, except that it does not start the
        // pull-to-refresh indicator.
        mStartPage = 1;
        attentionPageAdapter.getPageBean().setRefresh(true);
        mPresenter.getPrussianListDataRequest(getActivity());
        mPresenter.attentionListRequest(mStartPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrussianRefreshEvent event) {
        // Every strip position with a matching tenantID is redrawn, so duplicates of the same
        // tenant all update.
        for (int i = 0; i < mAreaPageAdapter.getSize(); i++) {
            if (event.mTenantID.equals(mAreaPageAdapter.get(i).tenantID)) {
                mAreaPageAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void returnShareSuccess() {

    }

}
