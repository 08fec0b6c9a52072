/*
 * Shows the recommend feed in one recycler view: a banner header, then top items, topics and a
 * paged news list, with pull-to-refresh and load-more. Loading is chained: initView asks the
 * presenter for the banner data and the top list, the top result requests the topics, and the
 * topic result requests the news page, so rows are added in that sequence. The adapter's page bean
 * refresh flag decides whether a news result replaces the existing news rows or is appended, and
 * mStartPage holds the next page to ask for. Row clicks open detail screens chosen by row type,
 * follow toggles go through the presenter, and EventBus events update read counts, follow state
 * and the area.
 */
package com.alrarel.changan.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaEvent;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.answer.activity.ActivityRulesActivity;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.activity.AdActivity;
import com.alrarel.changan.ui.main.activity.BillboardListActivity;
import com.alrarel.changan.ui.main.activity.WebViewActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.main.adapter.RecommendPageAdapter;
import com.alrarel.changan.ui.main.view.BGABanner;
import com.alrarel.changan.ui.news.activity.NewsSpecialDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.contract.NewsListContract;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.ui.news.model.NewsListModel;
import com.alrarel.changan.ui.news.presenter.NewsListPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonwidget.LoadingTip;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPageFragment extends BaseFragment<NewsListPresenter, NewsListModel>
        implements NewsListContract.View, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.irc)
    IRecyclerView irc;
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private boolean isVisible;
    private RecommendPageAdapter recommendPageAdapter;
    private List<AttentionListEntity> datas = new ArrayList<>();
    private String mNewsId;
    private String mNewsType;
    /**
     * Next news page to request; it is reset to 1 on refresh or area change and raised by one
     * after each non-null news result.
     */
    private int mStartPage = 1;
    private boolean isPrepared;
    private boolean isRefresh;
    /**
     * Both views live in the inflated header, not in the fragment layout, so they are found by
     * hand instead of bound.
     */
    LinearLayout llAnswer;
    BGABanner mBackgroundBanner;
    private List<String> imageList;
    /**
     * Read-count text of the last clicked row; a ReadEvent raises its number by one.
     */
    private TextView tvRead;
    private AreaPrussianAdapter mAreaPageAdapter;
    /**
     * Follow-click state kept until the presenter answers, because returnSuccess reads id and
     * isAttention to update AppConstant.attentionInfos.
     */
    private String id;
    private int position;
    private boolean isAttention;
    private boolean isNoRefresh = false;
    List<AttentionListEntity> listEntities;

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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_answer, null, false);
        llAnswer = (LinearLayout) view.findViewById(R.id.ll_answer);
        mBackgroundBanner = (BGABanner) view.findViewById(R.id.banner_guide_background);
        recommendPageAdapter = new RecommendPageAdapter(getContext(), datas);
        recommendPageAdapter.openLoadAnimation(new ScaleInAnimation()); //设置条目加载动画
        irc.setAdapter(recommendPageAdapter);
        // Any existing header views are removed first, so the answer block is the only header.
        irc.removeHeaderAllView();
        irc.addHeaderView(view);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        setLoading(ldl);
        mStartPage = 1;
        // The top list starts the chain top list, then topics, then the news page (see
        // returnTopListData and returnTopicListData), which keeps the row groups in that sequence.
        mPresenter.getAnswerInfo();
        mPresenter.getTopListDataRequest(getActivity());
        recommendPageAdapter.setOnItemListener(new RecommendPageAdapter.OnItemClickListener() {
            @Override
            public void onReadItemClick(View view, AttentionListEntity newsSummary) {
                // 记录被点击的阅读数控件，阅读后用于更新阅读数
                tvRead = (TextView) view;
                // Routing depends on the row type set during loading: 2 marks topics, 1 marks top
                // items, and the other branch handles the news rows.
                if (newsSummary.getType() == 2) {
                    RecommendPageFragment.this.onItemClick(view, newsSummary, newsSummary.articleID, 2, newsSummary.icon, newsSummary.tenantID, newsSummary.articleType, tvRead.getText().toString());
                } else if (newsSummary.getType() == 1) {
                    // Top items with article type "2" open the video screen directly, passing
                    // whether their tenant is in the followed set.
                    if (newsSummary.articleType.equals("2")) {
                        Intent intent = new Intent(getActivity(), VideosDetailActivity.class);
                        intent.putExtra("tenantID", newsSummary.tenantID);
                        intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                        intent.putExtra("articleID", newsSummary.articleID);
                        intent.putExtra("type", "3");
                        startActivity(intent);
                    } else {
                        RecommendPageFragment.this.onItemClick(view, newsSummary, newsSummary.articleID, 1, newsSummary.icon, newsSummary.tenantID, newsSummary.articleType, tvRead.getText().toString());
                    }

                } else {
                    // For news rows, atype "2" marks a promotion: article type "2" opens its
                    // content as a web link, and any other type opens the ad screen.
                    if (newsSummary.atype.equals("2")) {
                        if (newsSummary.articleType.equals("2")) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "详情");
                            intent.putExtra("link", newsSummary.content);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), AdActivity.class);
                            intent.putExtra("articleID", newsSummary.articleID);
                            startActivity(intent);
                        }

                    } else {
                        NewsTopDetailActivity.startAction(getActivity(), newsSummary.articleID, newsSummary.tenantID, "1", tvRead.getText().toString());
                    }
                }
            }
        });
        recommendPageAdapter.setOnPrussianClickListener(new RecommendPageAdapter.OnPrussianClickListener() {
            @Override
            public void onItemClick(AreaPrussianAdapter mAreaPageAdapter) {
                RecommendPageFragment.this.mAreaPageAdapter = mAreaPageAdapter;
                mAreaPageAdapter.setOnItemListener(new AreaPrussianAdapter.OnItemClickListener() {
                    @Override
                    public void onItemAttentionClick(View view, String id, boolean isAttention, int position) {
                        RecommendPageFragment.this.isAttention = isAttention;
                        RecommendPageFragment.this.id = id;
                        RecommendPageFragment.this.position = position;
                        // The user counts as logged in through the stored "isLogin" flag or
                        // through QQ or WeChat authorization; otherwise a login dialog is shown
                        // instead of sending the follow.
                        if ((Boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false) || UMShareAPI.get(getActivity()).isAuthorize(getActivity(),
                                SHARE_MEDIA.QQ) || UMShareAPI.get(getActivity()).isAuthorize(
                                getActivity(), SHARE_MEDIA.WEIXIN)) {
                            // A tenant that is already followed sends "2" and an unfollowed one
                            // sends "1"; returnSuccess then flips its membership in
                            // attentionInfos.
                            if (isAttention) {
                                mPresenter.addtenant(id, "2");
                            } else {
                                mPresenter.addtenant(id, "1");
                            }
                        } else {
                            new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                                @Override
                                public void success() {
                                    // After a successful login, the page mStartPage points to is
                                    // requested; whether it replaces or appends depends on the
                                    // page bean's current refresh flag.
                                    mPresenter.getNewsListDataRequest(mStartPage);
                                }
                            }).showDialog();
                        }
                    }

                    @Override
                    public void onItemClick(View view, String id) {
                        Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                        intent.putExtra("tenantID", id);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Only types 1 and 2 open a screen. For type 1, article type "4" opens the billboard list, and
     * any other type opens the top-news detail with mode "3". Type 2 opens the topic detail with
     * the icon. Any other type does nothing.
     */
    private void onItemClick(View view, AttentionListEntity newsSummary, String specialID, int type, String icon, String tenantID, String aritcleType, String viewnum) {
        // 根据类型（资讯、专题、推广）判断并跳转不同的页面
        switch (type) {
            case 1:
                if (aritcleType.equals("4")) {
                    BillboardListActivity.startAction(getActivity(), newsSummary, "3");
                } else {
                    NewsTopDetailActivity.startAction(getActivity(), specialID, tenantID, "3", viewnum);
                }

                break;
            case 2:
                NewsSpecialDetailActivity.startAction(getActivity(), specialID, icon);
                break;
            default:
                break;
        }
    }

    @Override
    public void returnNewsListData(List<AttentionListEntity> newsSummaries) {
        if (newsSummaries != null) {
            mStartPage++;  // 若有返回数据则页数加一
            // On refresh, the news rows are swapped in place. For example, with rows [top, top,
            // topic, news, news, news], index ends at 3, the three news rows are removed, and the
            // new page is inserted at 3, 4, and so on. If there are no news rows, index stays at
            // the old size, so the page is appended.
            if (recommendPageAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                int index = recommendPageAdapter.getAll().size();
                List<AttentionListEntity> newsRows = new ArrayList<>();
                for (int i = 0; i < recommendPageAdapter.getAll().size(); i++) {
                    if (recommendPageAdapter.get(i).getType() == 0) {
                        // index ends at the position of the first type 0 row, which is where the
                        // new page starts.
                        index = Math.min(index, i);
                        newsRows.add(recommendPageAdapter.get(i));
                    }
                }
                // The new page replaces every news row; the top items and topics stay.
                recommendPageAdapter.removeAll(newsRows);
                for (int i = 0; i < newsSummaries.size(); i++) {
                    recommendPageAdapter.addAt(index + i, newsSummaries.get(i));
                }
            } else {
                // On load-more, a non-empty page is appended and the footer is hidden; an empty
                // page shows the end-of-list footer. A null result leaves both the footer and the
                // page number unchanged.
                if (newsSummaries.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    listEntities = newsSummaries;
                    recommendPageAdapter.addAll(newsSummaries);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void scrolltoTop() {
    }

    @Override
    public void returnTopListData(List<AttentionListEntity> newsSummaries) {

        // Top items are tagged type 1 before they are added, so the click and refresh logic can
        // tell them apart from news rows.
        for (int i = 0; i < newsSummaries.size(); i++) {
            newsSummaries.get(i).setType(1);
        }
        recommendPageAdapter.addAll(newsSummaries);
        // Topics are requested only after the top items have been added, so topics come after
        // them.
        mPresenter.getTopicListDataRequest(getActivity());
    }

    @Override
    public void returnTopicListData(List<AttentionListEntity> newsSummaries) {
        for (int i = 0; i < newsSummaries.size(); i++) {
            newsSummaries.get(i).setType(2);
        }
        recommendPageAdapter.addAll(newsSummaries);
        // The news page is requested only after the topics have been added, so news rows come
        // after top items and topics.
        mPresenter.getNewsListDataRequest(mStartPage);
    }

    @Override
    public void returnSingleTagsInfo(List<AttentionInfo> singleTags) {
    }

    @Override
    public void returnSuccess() {
        // isAttention is the state before the click: a tenant that was followed is removed from
        // the set, and one that was not is added.
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        isNoRefresh = true;
        // Subscribers such as onEvent(PrussianRefreshEvent) redraw the rows for this tenant.
        EventBus.getDefault().post(new PrussianRefreshEvent(id));
    }

    @Override
    public void returnAnswerInfo(final List<RulesEntity> answerEntity) {
        if (answerEntity != null && answerEntity.size() > 0) {
            imageList = new ArrayList<>();
            // imageList keeps the order of answerEntity, so a banner position also indexes the
            // matching rules entity in the click handler.
            for (int i = 0; i < answerEntity.size(); i++) {
                imageList.add(answerEntity.get(i).getCover());
            }

            mBackgroundBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(RecommendPageFragment.this.getActivity())
                            .load(model)
                            .error(R.drawable.ic_image_loading)
                            .into(itemView);
                }
            });
            mBackgroundBanner.setData(imageList, null);
            mBackgroundBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    Intent intent = new Intent(getActivity(), ActivityRulesActivity.class);
                    intent.putExtra("rulesEntity", (Serializable) answerEntity.get(position));
                    startActivity(intent);
                }
            });
        } else {
            // With no banner data, the whole answer block in the header is hidden.
            llAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The refresh flag makes returnNewsListData replace the news rows instead of appending
        // them.
        recommendPageAdapter.getPageBean().setRefresh(true);
        // The first page is requested; once it returns non-null, mStartPage becomes 2 for the next
        // load-more.
        mStartPage = 1;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest(mStartPage);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the refresh flag makes the result append, and showErrorTip switch to the footer
        // error state.
        recommendPageAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getNewsListDataRequest(mStartPage);
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh with an empty adapter; otherwise
        // the list's own indicators show progress.
        if (recommendPageAdapter.getPageBean().isRefresh() && recommendPageAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        ldl.showSuccess();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // A refresh error shows the full-screen error text only when the list is empty and always
        // stops the spinner; a load-more error marks the footer instead.
        if (recommendPageAdapter.getPageBean().isRefresh()) {
            if (recommendPageAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        if (tvRead != null) {
            // The current text is read as an integer and one is added, so "41" becomes "42".
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrussianRefreshEvent event) {
        if (mAreaPageAdapter != null) {
            for (int i = 0; i < mAreaPageAdapter.getSize(); i++) {
                PrussianEntitiy prussianEntitiy = mAreaPageAdapter.get(i);
                // Only rows whose tenantID matches the event are redrawn, so they can pick up the
                // updated follow state.
                if (event.mTenantID.equals(prussianEntitiy.tenantID)) {
                    mAreaPageAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaEvent event) {
        // The first page of the new area replaces the news rows.
        recommendPageAdapter.getPageBean().setRefresh(true);
        // Unlike onRefresh, no refresh spinner is started here; the refresh flag alone makes
        // returnNewsListData swap in the news rows.
        mStartPage = 1;
        mPresenter.getNewsListDataRequest(mStartPage);
    }
}
