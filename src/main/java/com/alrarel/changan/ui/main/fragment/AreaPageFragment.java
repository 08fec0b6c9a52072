/*
 * Shows the area feed: a paged list of articles whose header is a horizontal strip of tenants that
 * the user can follow or unfollow. initView builds the header and both adapters, then asks the
 * presenter for article page 1 and the tenant list. The presenter answers through
 * returnArticleListData, returnPrussianListData, returnSuccess and the loading and error
 * callbacks. Each article request first sets the adapter's page-bean refresh flag, and the reply
 * reads it to choose between replacing and appending rows, while mStartPage tracks the next page.
 * Follow clicks store the tenant's id, state and position for returnSuccess, and EventBus events
 * update read counts and tenant rows.
 */
package com.alrarel.changan.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.activity.AreaLocationActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.main.contract.AreaPageContract;
import com.alrarel.changan.ui.main.model.AreaPageModel;
import com.alrarel.changan.ui.main.presenter.AreaPagePresenter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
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
 * 区域
 */

public class AreaPageFragment extends BaseFragment<AreaPagePresenter, AreaPageModel> implements AreaPageContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    @Bind(R.id.irc_news)
    IRecyclerView ircNews;
    /**
     * Adapter for the article list; its page bean's refresh flag is the shared switch between
     * replacing rows on a reload and appending them on load-more.
     */
    private ArticlePageAdapter areaPageAdapter;
    private View view;
    private List<AttentionListEntity> datas = new ArrayList<>();
    private List<PrussianEntitiy> mPrussianEntitiys = new ArrayList<>();
    /**
     * Next article page to request. Reloads reset it to 1, and each non-null reply adds one, so
     * after pages 1 and 2 arrive it is 3 and load-more asks for page 3.
     */
    private int mStartPage = 1;
    RecyclerView irc;
    /**
     * Read-count view of the most recently clicked article, incremented when a ReadEvent arrives.
     */
    private TextView tvRead;
    private AreaPrussianAdapter mAreaPageAdapter;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * The clicked tenant's follow state before the click, its id and its strip position, set
     * together by the follow click and read by returnSuccess once the request succeeds.
     */
    private boolean isAttention;
    private String id;
    private int position;
    /**
     * True only until the first initView, which skips the load layout's loading state; any later
     * initView shows it.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_area;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Inflated with no parent because it is handed to ircNews as a header rather than attached
        // here.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_attention_pru, null, false);
        RelativeLayout rl_prussion = (RelativeLayout) view.findViewById(R.id.rl_prussion);
        rl_prussion.setVisibility(View.GONE);
        irc = (RecyclerView) view.findViewById(R.id.irc_prussian);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchFragment("newsMainFragment", "attentionMainFragment", 1, 1);
            }
        });
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mAreaPageAdapter = new AreaPrussianAdapter(getActivity(), R.layout.item_interested_subject, mPrussianEntitiys);
        irc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        irc.setAdapter(mAreaPageAdapter);
        mAreaPageAdapter.setOnItemListener(new AreaPrussianAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String id, boolean isAttention, int position) {
                // Stored on the fragment because the outcome arrives later in returnSuccess, which
                // has no access to these arguments.
                AreaPageFragment.this.isAttention = isAttention;
                AreaPageFragment.this.id = id;
                AreaPageFragment.this.position = position;
                boolean isLogin = (boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false);
                if (isLogin) {
                    // A followed tenant sends "2" and an unfollowed one sends "1" together with
                    // its id.
                    if (isAttention) {
                        mPresenter.addtenant("2", id);
                    } else {
                        mPresenter.addtenant("1", id);
                    }
                } else {
                    // Without a login, the dialog opens, and on success only the tenant list is
                    // reloaded; the follow request itself is not sent again.
                    new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                        @Override
                        public void success() {
                            mPresenter.getPrussianListDataRequest(getActivity());
                        }
                    }).showDialog();
                }

            }

            @Override
            public void onItemClick(View view, String tenantId) {
                Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                intent.putExtra("tenantID", tenantId);
                startActivity(intent);
            }
        });
        areaPageAdapter = new ArticlePageAdapter(getActivity(), datas);
        areaPageAdapter.setType("1");
        areaPageAdapter.openLoadAnimation(new ScaleInAnimation());
        ldl.setBindView(ircNews);
        ircNews.setLayoutManager(new LinearLayoutManager(getContext()));
        ircNews.setAdapter(areaPageAdapter);
        // Clears any earlier header so a repeated initView does not stack a second copy of the
        // strip.
        ircNews.removeHeaderAllView();
        ircNews.addHeaderView(view);

        ircNews.setOnRefreshListener(this);
        ircNews.setOnLoadMoreListener(this);

        areaPageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity normalArticleListInfo, String type) {
                // The clicked view is treated as the article's read-count text, kept so a later
                // ReadEvent can bump it.
                tvRead = (TextView) view;
                // Article type "2" opens the video screen with a follow flag taken from
                // AppConstant.attentionInfos; other types open the news screen and pass the
                // current read-count text.
                if (normalArticleListInfo.articleType.equals("2")) {
                    Intent intent = new Intent(getActivity(), VideosDetailActivity.class);
                    intent.putExtra("tenantID", normalArticleListInfo.tenantID);
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(normalArticleListInfo.tenantID));
                    intent.putExtra("articleID", normalArticleListInfo.articleID);
                    intent.putExtra("type", type);
                    getActivity().startActivity(intent);
                } else {
                    NewsTopDetailActivity.startAction(getActivity(), normalArticleListInfo.articleID, normalArticleListInfo.tenantID, "1", tvRead.getText().toString());

                }
            }
        });
        if (!isFirst) {
            setLoading(ldl);
        }
        isFirst = false;
        // The first load starts at page 1; the request leaves the refresh flag as it is.
        mStartPage = 1;
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage);
        mPresenter.getPrussianListDataRequest(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The refresh flag is set first so the reply replaces the list instead of appending to it.
        areaPageAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        ircNews.setRefreshing(true);
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The refresh flag is cleared so the reply appends; mStartPage already holds the next page
        // from the previous reply.
        areaPageAdapter.getPageBean().setRefresh(false);
        ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getArticleListDataRequest(getActivity(), mStartPage);
    }

    @Override
    public void showLoading(String title) {
        // The loading tip appears only for a reload of an empty list, so existing rows are not
        // covered during a refresh or load-more.
        if (areaPageAdapter.getPageBean().isRefresh() && areaPageAdapter.getSize() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        ldl.showSuccess();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed reload shows the error tip only when no rows are shown, and it always stops the
        // refresh spinner; a failed load-more sets the footer to its error state.
        if (areaPageAdapter.getPageBean().isRefresh()) {
            if (areaPageAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            ircNews.setRefreshing(false);
        } else {
            ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @OnClick(R.id.ll_location)
    public void jumpAreaLocation() {
        Intent intent = new Intent(getContext(), AreaLocationActivity.class);
        // Request code 1 is checked in onActivityResult, where only result code 2 triggers a
        // reload.
        startActivityForResult(intent, 1);
    }

    @Override
    public void returnPrussianListData(List<PrussianEntitiy> prussianEntities) {
        // A null or empty tenant list hides the whole header view, strip included.
        if (prussianEntities != null && prussianEntities.size() > 0) {
            mAreaPageAdapter.replaceAll(prussianEntities);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void returnArticleListData(List<AttentionListEntity> areaArticleEntities) {

        // A null reply changes nothing, not even the page counter. A non-null reply advances it,
        // even when empty.
        if (areaArticleEntities != null) {
            mStartPage++;
            if (areaPageAdapter.getPageBean().isRefresh()) {
                ircNews.setRefreshing(false);
                areaPageAdapter.replaceAll(areaArticleEntities);
            } else {
                // On load-more, an empty page sets the footer to THE_END, and a non-empty page
                // hides the footer and appends its rows.
                if (areaArticleEntities.size() > 0) {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    areaPageAdapter.addAll(areaArticleEntities);
                } else {
                    ircNews.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }

    }

    @Override
    public void returnSuccess() {

        // The flag holds the state before the click, so a tenant that was followed is removed from
        // the shared set and an unfollowed one is added.
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        mAreaPageAdapter.notifyItemChanged(position);
        // The event lets other subscribers redraw rows for this tenant; this fragment's own
        // handler below also receives it.
        EventBus.getDefault().post(new PrussianRefreshEvent(id));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs each time the fragment is shown again and does nothing when it is hidden.
        if (!hidden) {
            // Page 1 comes again, so its reply replaces the list.
            areaPageAdapter.getPageBean().setRefresh(true);
            mStartPage = 1;
            mPresenter.getArticleListDataRequest(getActivity(), mStartPage);
            mPresenter.getPrussianListDataRequest(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the location screen opened by jumpAreaLocation with result code 2
        // reloads both lists; every other result is ignored.
        if (resultCode == 2 && requestCode == 1) {
            mStartPage = 1;
            areaPageAdapter.getPageBean().setRefresh(true);
            mPresenter.getArticleListDataRequest(getActivity(), mStartPage);
            mPresenter.getPrussianListDataRequest(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        if (tvRead != null) {
            // Parses the shown count and adds one, for example "41" becomes "42".
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrussianRefreshEvent event) {
        // Checks every tenant in the strip and redraws each row whose tenantID matches, so
        // duplicate entries all update.
        for (int i = 0; i < mAreaPageAdapter.getSize(); i++) {
            if (event.mTenantID.equals(mAreaPageAdapter.get(i).tenantID)) {
                mAreaPageAdapter.notifyItemChanged(i);
            }
        }
    }
}
