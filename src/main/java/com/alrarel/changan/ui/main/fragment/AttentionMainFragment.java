/*
 * Drives a two-pane screen: an article pane (flCommend, with the irvLeft list and a header of
 * recommended accounts) and a followed-accounts pane (flAttention, with rvMyAttention or a
 * placeholder), switched by showComment, showAttention and showPane. Requests go out through
 * mPresenter and results come back through the AttentionMainContract.View callbacks, which fill
 * the adapters. One page counter, mStartPage, is shared by both panes. Each adapter's page bean
 * refresh flag decides whether a result replaces the list or is appended to it. Follow, praise,
 * collect, share and read clicks save the clicked item, view or holder in fields, so the later
 * success callback can update that row; follow changes are also posted as a PrussianRefreshEvent.
 */
package com.alrarel.changan.ui.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.attention.adapter.AttentionMainAdapter;
import com.alrarel.changan.ui.attention.contract.AttentionMainContract;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.attention.model.AttentionMainModel;
import com.alrarel.changan.ui.attention.presenter.AttentionMainPresenter;
import com.alrarel.changan.ui.main.activity.AttentionSearchPrussianActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.main.adapter.AttentionAritcleAdapter;
import com.alrarel.changan.ui.main.adapter.AttentionPageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.base.BaseFragmentAdapter;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionMainFragment extends BaseFragment<AttentionMainPresenter, AttentionMainModel> implements
        AttentionMainContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.fl_commend)
    FrameLayout flCommend;
    @Bind(R.id.fl_attention)
    FrameLayout flAttention;
    @Bind(R.id.irv_my_attention)
    IRecyclerView rvMyAttention;
    @Bind(R.id.fl_attention_info)
    FrameLayout flAttentionInfo;
    @Bind(R.id.ll_attention_info)
    LinearLayout llAttentionInfo;
    @Bind(R.id.ll_attention)
    LinearLayout llAttention;
    @Bind(R.id.ll_prussian)
    LinearLayout llPrussian;
    @Bind(R.id.irv_attention)
    IRecyclerView rvAttention;
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_find)
    TextView tvFind;
    @Bind(R.id.irv_left)
    IRecyclerView irvLeft;
    @Bind(R.id.ll_left)
    LinearLayout llleft;

    /**
     * One instance serves both rvAttention (set in initView) and rvMyAttention (set in
     * attentionList), so the two lists share its data and its page bean.
     */
    private AttentionMainAdapter attentionMainAdapter;
    private List<AttentionInfo> attentionInfos = new ArrayList();
    private List<PrussianEntitiy> mPrussianEntitiys = new ArrayList<>();
    private AreaPrussianAdapter mAreaPageAdapter;
    RecyclerView irc_prussian;
    RelativeLayout rlCommend;
    /**
     * isAttention, id, position and tvAttention hold the follow button pressed last; returnSuccess
     * reads them, so a second click before the first reply overwrites what that reply will update.
     */
    private boolean isAttention;
    private TextView tvAttention, tvRead;
    private String id;
    List<Fragment> mNewsFragmentList;
    private SortedMap<String, String> map = new TreeMap<>();
    /**
     * Header view inflated in initView and added to irvLeft; the recommended strip and the login
     * and follow prompts live inside it.
     */
    private View view;
    private AttentionArticleEntity attentionArticleEntity;
    /**
     * Row holder of the last praise, share or collect click, used by the matching callback to
     * redraw icons and counters.
     */
    private ViewHolderHelper holder;
    private AttentionArticleEntity.Article article;
    /**
     * Next page to request. It is set to 1 before any reload and advanced after a non-empty
     * result, and both panes read and write it.
     */
    private int mStartPage = 1;
    protected boolean isCreated = false;
    /**
     * Backing list handed to attentionPageAdapter, the adapter shown in irvLeft.
     */
    private List<AttentionListEntity> datas = new ArrayList<>();
    private List<AttentionArticleEntity> data = new ArrayList<>();
    private AttentionPageAdapter attentionPageAdapter;
    private BaseFragmentAdapter fragmentAdapter;
    private AttentionAritcleAdapter mAttentionAritcleAdapter;
    private int position;
    LinearLayout llUnLogin;
    TextView tvGoAttention;
    private List<TenantTags> tenantTagses;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_attention;
    }

    /**
     * Hands this view and the model to the presenter; the callbacks below are only reached through
     * this link.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Builds the irvLeft header, creates the three adapters and attaches them to their lists,
     * registers every row listener, and sends the first two requests: the recommended accounts and
     * page 1 of the followed articles.
     */
    @Override
    protected void initView() {
        // Set once the views exist.
        isCreated = true;
        mAreaPageAdapter = new AreaPrussianAdapter(getActivity(), R.layout.item_interested_subject, mPrussianEntitiys);
        // Inflated with no parent, because irvLeft adds it later as a header.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_attention_pru, null, false);
        TextView tvPrussianInfo = (TextView) view.findViewById(R.id.tv_prussian_info);
        LinearLayout llLife = (LinearLayout) view.findViewById(R.id.ll_life);
        llUnLogin = (LinearLayout) view.findViewById(R.id.ll_un_login);
        tvGoAttention = (TextView) view.findViewById(R.id.tv_go_attention);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        // This tv_find sits in the header, not in the fragment layout bound by ViewBinder, so it
        // gets its own listener, which opens the login dialog.
        view.findViewById(R.id.tv_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog();
            }
        });
        rlCommend = (RelativeLayout) view.findViewById(R.id.rl_prussion);
        View split = view.findViewById(R.id.view_split);
        llLife.setVisibility(View.VISIBLE);
        split.setVisibility(View.GONE);
        tvPrussianInfo.setText(getString(R.string.text_recommend));
        tvPrussianInfo.setTextColor(getResources().getColor(R.color.text_24));
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startIntent(getActivity(),AttentionSearchPrussianActivity.class);
            }
        });

        irc_prussian = (RecyclerView) view.findViewById(R.id.irc_prussian);
        // LinearLayout.HORIZONTAL and LinearLayoutManager.HORIZONTAL are both 0, so this gives a
        // sideways-scrolling strip.
        irc_prussian.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.HORIZONTAL,false));
        irc_prussian.setAdapter(mAreaPageAdapter);

        mPresenter.getPrussianListDataRequest(getActivity());

        mPresenter.attentionListRequest(mStartPage);
        attentionMainAdapter = new AttentionMainAdapter(getActivity(), R.layout.item_attention, attentionInfos);
        rvAttention.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAttention.setItemAnimator(new DefaultItemAnimator());
        rvAttention.setAdapter(attentionMainAdapter);

        attentionPageAdapter = new AttentionPageAdapter(getContext(), datas);
        mAttentionAritcleAdapter = new AttentionAritcleAdapter(getActivity(), data);
        // Removes any earlier header first, so the strip is added once even if initView runs
        // again.
        irvLeft.removeHeaderAllView();
        irvLeft.addHeaderView(view);
        irvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        irvLeft.setItemAnimator(new DefaultItemAnimator());
        irvLeft.setAdapter(attentionPageAdapter);
        setArticleListener();
        // irvLeft reports pull-to-refresh and load-more to this fragment; onRefresh and onLoadMore
        // then choose a pane by checking whether flCommend is visible.
        irvLeft.setOnRefreshListener(this);
        irvLeft.setOnLoadMoreListener(this);
        mAreaPageAdapter.setOnItemListener(new AreaPrussianAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String id, boolean isAttention, int position) {
                tvAttention = (TextView) view;
                AttentionMainFragment.this.isAttention = isAttention;
                AttentionMainFragment.this.id = id;
                AttentionMainFragment.this.position = position;
                // Login state is the "isLogin" shared preference, which defaults to false, so an
                // unset value counts as logged out.
                if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    // Sends "2" when the account is currently followed and "1" when it is not;
                    // returnSuccess flips the button the matching way once the reply arrives.
                    if (isAttention) {
                        mPresenter.addtenant(id, "2");
                    } else {
                        mPresenter.addtenant(id, "1");
                    }
                } else {
                    setDialog();
                }
            }

            @Override
            public void onItemClick(View view, String id) {
                Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                intent.putExtra("tenantID", id);
                startActivity(intent);
            }
        });
        mAttentionAritcleAdapter.setOnItemListener(new AttentionAritcleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionArticleEntity newsSummary, int positions, ViewHolderHelper holder, int type) {
                article = newsSummary.article;
                AttentionMainFragment.this.holder = holder;
                switch (type) {
                    case 0:
                        if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                            // Both zan values send the same request; returnPostPraise later reads
                            // zan as the state before the request and flips it.
                            if (article.zan.equals("1")) {
                                mPresenter.postPraiseRequest(article.articleID, article.tenantID);
                            } else if (article.zan.equals("0")) {
                                mPresenter.postPraiseRequest(article.articleID, article.tenantID);
                            }
                        } else {
                            setDialog();
                        }
                        break;
                    case 1:
                        ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(getActivity(), new ShareBoardUtil.OnItemClickListener() {
                            @Override
                            public void success() {
                                // Runs after the share board reports success; returnShareSuccess
                                // then raises this row's forward count.
                                mPresenter.addShare(article.tenantIcon, article.tenantName, article.title, article.tenantID, article.articleID);
                            }

                            @Override
                            public void collection() {

                            }
                        });
                        shareBoardUtil.setShareType(null);
                        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(article), article.title, article.brief, article.icon, getActivity());
                        break;
                    case 2:
                        if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                            mPresenter.addCollection("1", article.tenantID, article.articleID);
                        } else {
                            setDialog();
                        }
                        break;
                }
            }

            @Override
            public void onItemAttentionClick(View view, AttentionArticleEntity newSummary, int position) {
                // The entity is kept so returnSuccess can set its follow flag along with the
                // button text.
                attentionArticleEntity = newSummary;
                tvAttention = (TextView) view;
                isAttention = newSummary.isAttention();
                id = newSummary.tenantID;
                AttentionMainFragment.this.position = position;
                if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    if (isAttention) {
                        mPresenter.addtenant(id, "2");
                    } else {
                        mPresenter.addtenant(id, "1");
                    }
                } else {
                    setDialog();
                }
            }

            @Override
            public void onReadItemClick(View view, AttentionArticleEntity newsSummary) {
                // tvRead keeps the view-count label of the opened article.
                tvRead = (TextView) view;
                attentionArticleEntity = newsSummary;
                NewsTopDetailActivity.startAction(getActivity(), newsSummary.article.articleID, newsSummary.article.tenantID, "1", newsSummary.article.viewNum);
            }
        });
        attentionMainAdapter.setOnItemListener(new AttentionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String id, boolean isAttention, int position) {
                tvAttention = (TextView) view;
                AttentionMainFragment.this.isAttention = isAttention;
                AttentionMainFragment.this.id = id;
                AttentionMainFragment.this.position = position;
                if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    if (isAttention) {
                        mPresenter.addtenant(id, "2");
                    } else {

                        mPresenter.addtenant(id, "1");
                    }
                } else {
                    setDialog();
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

    /**
     * Logged in, this loads page mStartPage of the followed accounts. Logged out, it shows the
     * not-logged-in placeholder with a login button and asks the presenter for the fallback list.
     */
    private void attentionRequest() {
        if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
            requestMyAttention();
        } else {
            llAttentionInfo.setVisibility(View.VISIBLE);
            rvMyAttention.setVisibility(View.GONE);
            ivDefault.setImageResource(R.drawable.ql_no_signin);
            tvInfo.setText(getResources().getString(R.string.not_login));
            tvFind.setText(getResources().getString(R.string.go_login_btn));
            mPresenter.lodeAttentionRequest();
        }
    }

    @OnClick(R.id.ll_comment)
    public void comment() {
        showComment();
    }

    /**
     * Logged-in users are sent to the article pane; everyone else gets the login dialog.
     */
    @OnClick(R.id.tv_find)
    public void find() {
        if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
            showComment();
        } else {
            setDialog();
        }
    }


    /**
     * After a successful login, onRefresh reloads page 1 of whichever pane is visible.
     */
    private void setDialog() {
        new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
            @Override
            public void success() {
                onRefresh();
            }
        }).showDialog();
    }

    @OnClick(R.id.ll_attention)
    public void attention() {
        showAttention();
    }

    /**
     * Switches to the article pane and reloads it from page 1, replacing the list.
     */
    private void showComment() {
        mStartPage = 1;
        // The refresh flag must be set before the request, so returnAttentionList replaces the
        // list instead of appending.
        attentionPageAdapter.getPageBean().setRefresh(true);
        llAttention.setBackgroundResource(R.drawable.bg_attention_right_radius);
        llPrussian.setBackgroundResource(R.drawable.bg_attention_left_white_radius);
        flCommend.setVisibility(View.VISIBLE);
        flAttention.setVisibility(View.GONE);
        flAttentionInfo.setVisibility(View.GONE);
        llleft.setVisibility(View.VISIBLE);
        mPresenter.attentionListRequest(mStartPage);
    }

    /**
     * Mirror of showComment for the followed pane; attentionRequest then picks the logged-in or
     * logged-out path.
     */
    private void showAttention() {
        mStartPage = 1;
        llAttention.setBackgroundResource(R.drawable.bg_attention_right_white_radius);
        llPrussian.setBackgroundResource(R.drawable.bg_attention_left_radius);
        flAttention.setVisibility(View.VISIBLE);
        flCommend.setVisibility(View.GONE);
        attentionMainAdapter.getPageBean().setRefresh(true);
        llleft.setVisibility(View.GONE);
        flAttentionInfo.setVisibility(View.VISIBLE);
        attentionRequest();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    //喜欢的回调方法
    @Override
    public void returnPostPraise() {
        // article is set only by the article adapter's listener. When it is null, the click came
        // from attentionPageAdapter, and newsSummary with its tv_topic_praise counter is updated
        // instead.
        if (article != null) {
            if (article.zan.equals("0")) {
                article.setIsPraise("1");
                holder.setImageResource(R.id.iv_article_praise, R.drawable.ic_news_praise_selected);
            } else if (article.zan.equals("1")) {
                article.setIsPraise("0");
                holder.setImageResource(R.id.iv_article_praise, R.drawable.ic_news_praise_normal);
            }
        } else {
            // The counter is read back from the label: "12" becomes "13" when praising and "11"
            // when unpraising. The guard below keeps "0" at "0". Non-numeric text makes parseInt
            // throw.
            int number = Integer.parseInt(((TextView) holder.getView(R.id.tv_topic_praise)).getText().toString());
            if (newsSummary.zan.equals("0")) {
                newsSummary.setIsPraise("1");
                holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_selected);
                holder.setText(R.id.tv_topic_praise, (number + 1) + "");
            } else if (newsSummary.zan.equals("1")) {
                newsSummary.setIsPraise("0");
                holder.setImageResource(R.id.iv_topic_praise, R.drawable.ic_news_praise_normal);
                if (number >= 1) {
                    holder.setText(R.id.tv_topic_praise, (number - 1) + "");
                }
            }
        }
    }

    @Override
    public void returnAttentions(List<AttentionInfo> attentionInfos) {
        // Shows the fallback list in the shared attentionMainAdapter, replacing what was there.
        attentionMainAdapter.replaceAll(attentionInfos);
    }

    //关注的回调方法
    @Override
    public void returnAlreadyAttentions(List<AttentionInfo> attentionInfos) {
        // A non-empty result shows rvMyAttention. An empty first page shows the not-following
        // placeholder and requests the fallback list. An empty later page only marks the footer as
        // the end.
        if (attentionInfos != null && attentionInfos.size() > 0) {
            rvMyAttention.setVisibility(View.VISIBLE);
            attentionList(attentionInfos);
        } else {
            if (mStartPage == 1) {
                rvMyAttention.setVisibility(View.GONE);
                llAttentionInfo.setVisibility(View.VISIBLE);
                ivDefault.setImageResource(R.drawable.ql_no_focus);
                tvInfo.setText(getResources().getString(R.string.not_attention));
                tvFind.setText(getResources().getString(R.string.find));
                mPresenter.lodeAttentionRequest();
            } else {
                rvMyAttention.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    //收藏
    @Override
    public void returnCollectSuccess() {
        // collect is "0" or "1" before the request; it is flipped, and the star icon on the stored
        // holder is switched to match.
        if (article.collect.equals("0")) {
            article.setCollect("1");
            ToastUitl.showShort("已收藏");
            holder.setImageResource(R.id.iv_topic_collect, R.drawable.ic_detail_star_selected);
        } else if (article.collect.equals("1")) {
            article.setCollect("0");
            ToastUitl.showShort("取消收藏");
            holder.setImageResource(R.id.iv_topic_collect, R.drawable.ic_detail_star_normal);
        }
    }

    //关注和取消关注，接口共用
    @Override
    public void returnSuccess() {
        // isAttention is the state before the request, so true means the account was just
        // unfollowed: its ID leaves AppConstant.attentionInfos and the button goes back to the
        // follow style.
        if (isAttention) {
            if (attentionArticleEntity != null) {
                attentionArticleEntity.setAttention(false);
            }
            AppConstant.attentionInfos.remove(id);
            tvAttention.setText(getString(R.string.care));
            tvAttention.setTextColor(getResources().getColor(R.color.white));
            tvAttention.setBackgroundResource(R.drawable.red_radius);
        } else {
            // The account was just followed: its ID joins AppConstant.attentionInfos and the
            // button shows the followed style.
            if (attentionArticleEntity != null) {
                attentionArticleEntity.setAttention(true);
            }
            AppConstant.attentionInfos.add(id);
            tvAttention.setText(getString(R.string.cared));
            tvAttention.setTextColor(getResources().getColor(R.color.main_color));
            tvAttention.setBackgroundResource(R.drawable.gray_radius);
        }
        // Broadcasts the tenant ID so other views redraw its follow button, then reloads page 1 of
        // the article list, replacing it.
        mStartPage = 1;
        attentionPageAdapter.getPageBean().setRefresh(true);
        EventBus.getDefault().post(new PrussianRefreshEvent(id));
        mPresenter.attentionListRequest(mStartPage);
    }

    //所有关注的文章的回调方法
    @Override
    public void returnAttentionList(List<AttentionListEntity> articles) {
        // A non-empty result hides both prompts, enables refresh and load-more on irvLeft, and
        // then replaces or appends depending on the refresh flag.
        if (articles != null && articles.size() > 0) {
            llUnLogin.setVisibility(View.GONE);
            tvGoAttention.setVisibility(View.GONE);
            irvLeft.setRefreshEnabled(true);
            irvLeft.setLoadMoreEnabled(true);
            irvLeft.setVisibility(View.VISIBLE);
            // Example: page 1 comes back non-empty, mStartPage becomes 2, and the next onLoadMore
            // asks for page 2.
            mStartPage++;
            // The flag is true after showComment, onRefresh, returnSuccess or onHiddenChanged, and
            // false after onLoadMore.
            if (attentionPageAdapter.getPageBean().isRefresh()) {
                irvLeft.setRefreshing(false);
                attentionPageAdapter.replaceAll(articles);
            } else {
                if (articles.size() > 0) {
                    irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    attentionPageAdapter.addAll(articles);
                } else {
                    irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            // An empty first page clears the list and marks the end. Logged-in users then see the
            // follow prompt and logged-out users the login prompt. An empty later page only marks
            // the end.
            if (mStartPage == 1) {
                irvLeft.setRefreshing(false);
                // Swaps null for an empty list, so replaceAll always gets a list.
                if (articles == null) {
                    articles = new ArrayList<>();
                }
                attentionPageAdapter.replaceAll(articles);
                irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    llUnLogin.setVisibility(View.GONE);
                    tvGoAttention.setVisibility(View.VISIBLE);
                } else {
                    llUnLogin.setVisibility(View.VISIBLE);
                    tvGoAttention.setVisibility(View.GONE);
                }
            } else {
                irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    //推荐
    @Override
    public void returnPrussianListData(List<PrussianEntitiy> prussianEntities) {
        // A null or empty result hides both the strip and its title row.
        if (prussianEntities!=null&&prussianEntities.size()>0) {
            mAreaPageAdapter.replaceAll(prussianEntities);
        } else {
            irc_prussian.setVisibility(View.GONE);
            rlCommend.setVisibility(View.GONE);
        }
    }

    /**
     * Same paging rules as returnAttentionList but for mAttentionAritcleAdapter; an empty first
     * page hides irvLeft entirely.
     */
    @Override
    public void returnTenantAritcle(List<AttentionArticleEntity> articles) {
        if (articles != null && articles.size() > 0) {
            irvLeft.setVisibility(View.VISIBLE);
            mStartPage++;
            if (mAttentionAritcleAdapter.getPageBean().isRefresh()) {
                irvLeft.setRefreshing(false);
                mAttentionAritcleAdapter.replaceAll(articles);
            } else {
                if (articles.size() > 0) {
                    irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mAttentionAritcleAdapter.addAll(articles);
                } else {
                    irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            if (mStartPage == 1) {
                irvLeft.setVisibility(View.GONE);
            } else {
                irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    @Override
    public void returnShareSuccess() {
        // Adds one to the forward count shown on the stored holder, for example "5" to "6";
        // non-numeric text makes parseInt throw.
        holder.setText(R.id.tv_topic_forward, (Integer.parseInt(((TextView) holder.getView(R.id.tv_topic_forward)).getText().toString()) + 1) + "");
    }

    /**
     * 我的关注界面
     *
     * @param attentionInfos
     */
    private void attentionList(List<AttentionInfo> attentionInfos) {
        // Runs on every non-empty result and reinstalls layout manager, adapter and listeners.
        // mStartPage is set to 1 here, and setData then advances it to 2.
        llAttentionInfo.setVisibility(View.GONE);
        rvMyAttention.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyAttention.setItemAnimator(new DefaultItemAnimator());
        rvMyAttention.setAdapter(attentionMainAdapter);
        rvMyAttention.setOnRefreshListener(this);
        rvMyAttention.setOnLoadMoreListener(this);
        mStartPage = 1;
        setData(attentionInfos, rvMyAttention);
    }

    /**
     * Row actions for attentionPageAdapter: type 0 praises and type 1 shares. Unlike the article
     * adapter's listener, the praise request is sent without checking the login preference.
     */
    private void setArticleListener() {
        attentionPageAdapter.setOnItemListener(new AttentionPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final AttentionListEntity newsSummary, int position, ViewHolderHelper holder, int type) {
                // The row and its holder are saved so returnPostPraise's null-article branch and
                // the share callback can update them.
                AttentionMainFragment.this.newsSummary = newsSummary;
                mPosition = position;
                AttentionMainFragment.this.holder = holder;
                switch (type) {
                    case 0:
                        if (newsSummary.zan.equals("1")) {
                            mPresenter.postPraiseRequest(newsSummary.articleID, newsSummary.tenantID);
                        } else if (newsSummary.zan.equals("0")) {
                            mPresenter.postPraiseRequest(newsSummary.articleID, newsSummary.tenantID);
                        }
                        break;
                    case 1:
                        ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(getActivity(), new ShareBoardUtil.OnItemClickListener() {
                            @Override
                            public void success() {
                                mPresenter.addShare(newsSummary.tenantIcon, newsSummary.tenantName, newsSummary.title, newsSummary.tenantID, newsSummary.articleID);
                            }

                            @Override
                            public void collection() {

                            }
                        });
                        shareBoardUtil.setShareType(null);
                        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(newsSummary), newsSummary.title, newsSummary.brief, newsSummary.icon, getActivity());
                        break;
                }
            }

            @Override
            public void onReadItemClick(View view, AttentionListEntity newsSummary) {
                tvRead = (TextView) view;
                mNewsSummary = newsSummary;
                // The label's current text is passed on as the view count, and the row is kept in
                // mNewsSummary so a ReadEvent can write the new count back.
                NewsTopDetailActivity.startAction(getActivity(), newsSummary.articleID, newsSummary.tenantID, "1", tvRead.getText().toString());
            }
        });
    }

    /**
     * Row whose detail screen was opened last; onEvent(ReadEvent) writes the returned view count
     * into it.
     */
    private AttentionListEntity mNewsSummary;
    private int mPosition;
    /**
     * Row last praised or shared from attentionPageAdapter, read by returnPostPraise when article
     * is null.
     */
    private AttentionListEntity newsSummary;


    /**
     * Advances mStartPage, then lets attentionMainAdapter's refresh flag choose: replace and stop
     * the refresh spinner, or append a non-empty page and hide the footer, or mark the end when
     * the page is empty.
     */
    private void setData(List<AttentionInfo> attentionInfos, IRecyclerView iRecyclerView) {
        mStartPage++;
        if (attentionMainAdapter.getPageBean().isRefresh()) {
            iRecyclerView.setRefreshing(false);
            attentionMainAdapter.replaceAll(attentionInfos);
        } else {
            if (attentionInfos.size() > 0) {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                attentionMainAdapter.addAll(attentionInfos);
            } else {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    /**
     * 我的关注
     */
    public void requestMyAttention() {
        // Uses the current mStartPage, so a fresh load needs the counter reset to 1 first, as
        // showAttention and onHiddenChanged do.
        mPresenter.lodeAlreayAttentionRequest(mStartPage);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The visible pane decides what to load. Clearing the refresh flag makes the result
        // append, and the footer shows LOADING until the callback changes it.
        if (flCommend.getVisibility() == View.VISIBLE) {
            attentionPageAdapter.getPageBean().setRefresh(false);
            irvLeft.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.attentionListRequest(mStartPage);
        } else {
            attentionMainAdapter.getPageBean().setRefresh(false);
            rvMyAttention.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.lodeAlreayAttentionRequest(mStartPage);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 for whichever pane is visible. This needs initView to have run, since
        // flCommend, irvLeft, rvMyAttention and attentionPageAdapter are used without a null
        // check.
        mStartPage = 1;
        if (flCommend.getVisibility() == View.VISIBLE) {
            attentionPageAdapter.getPageBean().setRefresh(true);
            irvLeft.setRefreshing(true);
            mPresenter.attentionListRequest(mStartPage);
        } else {
            if (attentionMainAdapter != null) {
                attentionMainAdapter.getPageBean().setRefresh(true);
            }
            rvMyAttention.setRefreshing(true);
            mPresenter.lodeAlreayAttentionRequest(mStartPage);
        }
    }


    /**
     * 1 opens the article pane and 0 the followed pane; any other value leaves the screen
     * unchanged.
     */
    public void showPane(int status) {
        if (status == 1) {
            showComment();
        } else if (status == 0) {
            showAttention();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads page 1 of the visible pane. The adapter check skips this
        // before initView has built anything.
        if (!hidden && attentionMainAdapter != null) {
            mStartPage = 1;
            attentionMainAdapter.getPageBean().setRefresh(true);
            // flCommend is GONE only while the followed pane is showing.
            if (flCommend.getVisibility() == View.GONE) {
                attentionRequest();
            } else {
                attentionPageAdapter.getPageBean().setRefresh(true);
                mPresenter.attentionListRequest(mStartPage);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrussianRefreshEvent event) {
        // Redraws every row in the recommended strip and in mAttentionAritcleAdapter whose tenant
        // ID matches the event. If the followed pane is showing, it also reloads that pane from
        // page 1.
        mStartPage = 1;

        for (int i = 0; i < mAreaPageAdapter.getSize(); i++) {
            if (event.mTenantID.equals(mAreaPageAdapter.get(i).tenantID)) {
                mAreaPageAdapter.notifyItemChanged(i);
            }
        }
        if (flCommend.getVisibility() == View.GONE) {
            mPresenter.lodeAlreayAttentionRequest(mStartPage);
        }
        for (int i = 0; i < mAttentionAritcleAdapter.getSize(); i++) {
            if (event.mTenantID.equals(mAttentionAritcleAdapter.get(i).tenantID)) {
                mAttentionAritcleAdapter.notifyItemChanged(i);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        // Both targets come from the last read click: tvRead is set by either listener, and
        // mNewsSummary only by the attentionPageAdapter listener.
        mNewsSummary.viewNum = event.viewNumber;
        tvRead.setText(event.viewNumber + "");
    }
}
