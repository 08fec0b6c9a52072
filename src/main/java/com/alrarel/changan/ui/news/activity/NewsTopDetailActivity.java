/*
 * Shows one news article with its publisher, counters and related lists. startAction puts the post
 * id, tenant id, type and read count into an Intent. initView reads them back, sets up a vertical
 * list of recommended articles and a horizontal list of regional items, then sends five presenter
 * requests whose answers arrive through the return* callbacks. Those callbacks fill the views and
 * keep the shared state mNewsDetail, isAttention and the counters held in the TextViews. Clicks
 * all go through attention, which reads mNewsDetail. A scroll listener, registered only after the
 * first layout pass, shows or hides the top bar.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.bean.SwitchEvent;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.contract.NewsDetailTopContract;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.ui.news.model.NewsTopDetailModel;
import com.alrarel.changan.ui.news.presenter.NewsTopDetailPresenter;
import com.alrarel.changan.utils.MyUtils;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.utils.TimeUtil;
import com.alrarel.changan.widget.GradationScrollView;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.changan.widget.URLImageGetter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonutils.ImageLoaderUtils;
import com.alrarel.common.commonutils.ToastUitl;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情页
 */
public class NewsTopDetailActivity extends BaseActivity<NewsTopDetailPresenter,NewsTopDetailModel> implements NewsDetailTopContract.View, GradationScrollView.ScrollViewListener {

    /*WebView加载内容*/
    @Bind(R.id.news_detail_body_tv)
    WebView newsDetailBodyTv;
    /*新闻标题*/
    @Bind(R.id.news_summary_title_tv)
    TextView newsSummaryTitleTv;
    /**
     * imgAtlasLogo, ivAltasBack, tvAltas and ivAltasRight are filled only in onScrollChanged, at
     * the moment rlAtlasTop is made visible.
     */
    @Bind(R.id.img_atlas_logo)
    ImageView imgAtlasLogo;
    /**
     * ldl is bound to the WebView in initView and switched to its success state by setBody once
     * the article HTML is loaded.
     */
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    @Bind(R.id.iv_altas_back)
    ImageView ivAltasBack;
    @Bind(R.id.irv_recommend)
    RecyclerView irvRecommend;
    /**
     * irvPrussian is the horizontal list fed by mAreaPageAdapter; its contents are replaced on
     * each returnPrussianListData.
     */
    @Bind(R.id.irv_prussian)
    RecyclerView irvPrussian;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_tanentname)
    TextView tvTanentName;
    /**
     * tvAttention and tvAltasAttention are always styled together through setAttention, so both
     * show the same follow state.
     */
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_altas_attention)
    TextView tvAltasAttention;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.ll_collection)
    LinearLayout llCollection;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_altas_right)
    ImageView ivAltasRight;
    /**
     * tvReadNum starts with the read_num extra and is treated as an integer: returnReadSuccess
     * parses it and writes back the value plus one.
     */
    @Bind(R.id.tv_read)
    TextView tvReadNum;
    /**
     * llAttention's measured height sets the scroll distance at which the top bar appears.
     */
    @Bind(R.id.ll_attention)
    LinearLayout llAttention;
    @Bind(R.id.rl_atlas_top)
    RelativeLayout rlAtlasTop;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.scrollView)
    GradationScrollView scrollView;
    @Bind(R.id.tv_atlas)
    TextView tvAltas;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 图片加载
     */
    private URLImageGetter mUrlImageGetter;
    /**
     * 标题
     */
    private String mNewsTitle;
    /**
     * Stays null until returnTopDetailData runs. The share cases, ll_item and the top bar in
     * onScrollChanged check it first; the collect, praise and share callbacks use it without a
     * check.
     */
    TopDetailEntity mNewsDetail;
    /**
     * Read from the news_type extra and passed to most presenter requests. It is also stamped onto
     * mNewsDetail when the detail arrives.
     */
    private String type;
    private ArticlePageAdapter recommendPageAdapter;
    private List<AttentionListEntity> datas = new ArrayList<>();
    private String postId;
    private String tenantId;
    /**
     * Mirrors the last setAttention call. attention reads it to choose "1" when not followed or
     * "2" when followed, and returnSuccess flips it.
     */
    private boolean isAttention;
    /**
     * Zero until the first layout pass sets it from llAttention; the scroll listener is registered
     * only after that.
     */
    private int height;
    /**
     * Set only by the tv_more case. onDestroy then posts a SwitchEvent.
     */
    private boolean isMore;
    /**
     * position, isAttentionRecommend and id hold the last follow click in the regional list.
     * returnSuccessRecommend uses them to update the shared set and redraw that one row.
     */
    private int position;
    private boolean isAttentionRecommend;
    private String id;
    private PrussianDetailEntity attentionStatusEntity;
    /**
     * The view last clicked in the recommended list, cast to TextView. onEvent increments the
     * number it shows.
     */
    private TextView tvRead;
    private AreaPrussianAdapter mAreaPageAdapter;
    private List<PrussianEntitiy> mPrussianEntitiys = new ArrayList<>();
    private String readNum;

    /**
     * Packs the four strings under the keys initView reads. readNum must be the text of an
     * integer, because returnReadSuccess parses what ends up in tvReadNum.
     */
    public static void startAction(Context mContext, String postId, String tenantID, String type, String readNum) {
        Intent intent = new Intent(mContext, NewsTopDetailActivity.class);
        intent.putExtra(AppConstant.NEWS_POST_ID, postId);
        intent.putExtra(AppConstant.NEWS_TENANT_ID, tenantID);
        intent.putExtra("news_type", type);
        intent.putExtra("read_num", readNum);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {

        // Hands the WebView to ldl as the content it manages, before any loading state is set.
        ldl.setBindView(newsDetailBodyTv);
        postId = getIntent().getStringExtra(AppConstant.NEWS_POST_ID);
        tenantId = getIntent().getStringExtra(AppConstant.NEWS_TENANT_ID);
        type = getIntent().getStringExtra("news_type");
        readNum = getIntent().getStringExtra("read_num");
        ivRight.setImageResource(R.drawable.ic_more);
        irvPrussian.setLayoutManager(new LinearLayoutManager(this));
        tvReadNum.setText(readNum);
        tvTitle.setText(getString(R.string.news_detail));
        // The adapter is built on this very list, so clearing it first means the recommended list
        // starts empty; returnSuccessRecommend-style updates come later through addAll.
        datas.clear();
        recommendPageAdapter = new ArticlePageAdapter(this, datas);
        recommendPageAdapter.setUnRead(true);
        recommendPageAdapter.setType("3");
        recommendPageAdapter.openLoadAnimation(new ScaleInAnimation());
        irvRecommend.setLayoutManager(new LinearLayoutManager(this));
        irvRecommend.setAdapter(recommendPageAdapter);
        irvRecommend.setHasFixedSize(true);
        irvRecommend.setNestedScrollingEnabled(false);
        recommendPageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, String type) {
                // The clicked view is kept so that a later ReadEvent can raise its count. A "2"
                // articleType opens the video screen; any other value opens another instance of
                // this activity with type "1". That instance carries the current count text, for
                // example "12", which it will show and then raise to "13".
                tvRead = (TextView) view;
                if (newsSummary.articleType.equals("2")) {
                    Intent intent = new Intent(NewsTopDetailActivity.this, VideosDetailActivity.class);
                    intent.putExtra("tenantID", newsSummary.tenantID);
                    // The follow flag for the video screen comes from whether the shared
                    // AppConstant.attentionInfos set already holds this tenant id.
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID", newsSummary.articleID);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    NewsTopDetailActivity.startAction(NewsTopDetailActivity.this, newsSummary.articleID, newsSummary.tenantID, "1", tvRead.getText().toString());
                }
            }
        });

        setLoading(ldl);
        // The layout listener is registered before the requests are sent, so the top-bar threshold
        // is measured independently of when data arrives.
        initListeners();

        mAreaPageAdapter = new AreaPrussianAdapter(this, R.layout.item_interested_subject, mPrussianEntitiys);
        irvPrussian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        irvPrussian.setAdapter(mAreaPageAdapter);
        mAreaPageAdapter.setOnItemListener(new AreaPrussianAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String id, boolean isAttentions, int position) {
                isAttentionRecommend = isAttentions;
                NewsTopDetailActivity.this.id = id;
                NewsTopDetailActivity.this.position = position;
                if ((boolean) SharePreferenceUtil.get(NewsTopDetailActivity.this, "isLogin", false)) {
                    if (isAttentions) {
                        mPresenter.addtenant("2", id);
                    } else {
                        mPresenter.addtenant("1", id);
                    }
                } else {
                    setDialog();
                }
            }

            @Override
            public void onItemClick(View view, String tenantId) {
                Intent intent = new Intent(NewsTopDetailActivity.this, PrussianDetailActivity.class);
                intent.putExtra("tenantID", tenantId);
                startActivity(intent);
            }
        });

        //请求接口
        //添加阅读量
        mPresenter.addRead(type, tenantId, postId);
        //新闻详情
        mPresenter.getTopDetailRequest(type, postId);
        //推荐列表
        mPresenter.getSuggestListRequest(postId);
        //是否关注
        mPresenter.isAttention(tenantId);
        //地区普法
        mPresenter.getPrussianListDataRequest(this, tenantId);

    }

    /**
     * Waits for a layout pass so llAttention has a real height. Only then does it store that
     * height and start receiving scroll events, so onScrollChanged never compares against an
     * unmeasured zero.
     */
    private void initListeners() {

        ViewTreeObserver vto = llAttention.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlAtlasTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = llAttention.getHeight();
                scrollView.setScrollViewListener(NewsTopDetailActivity.this);
            }
        });
    }

    /**
     * 设置新闻body信息
     */
    private void setBody(String newsBody) {
        // Ends the loading state, then loads the styled body into the WebView as inline HTML with
        // no base URL and UTF-8 encoding.
        ldl.showSuccess();
        newsDetailBodyTv.loadDataWithBaseURL(null, getHtmlData(newsBody), "text/html", "utf-8", null);


    }

    /**
     * Prepends two CSS rules to the body. The first caps images at the page width; the second
     * styles paragraphs. For example, "<p>hi</p>" becomes the style block immediately followed by
     * "<p>hi</p>".
     */
    private String getHtmlData(String bodyHTML) {


        return "<style>img{max-width:100%;line-height:24px;}</style><style>p{color:#242424;font-size:17px;line-height:30px;letter-spacing:1px;text-align: justify;font-weight:530;margin-bottom: 20px; }</style>" + bodyHTML;
    }

    private void imgReset(String url) {
        newsDetailBodyTv.loadUrl(url);
    }

    /**
     * 是否显示body
     *
     * @return true 显示
     */
    private boolean isShowBody(String newsBody, int imgTotal) {
        // True only for a non-null body with at least two images: (body, 2) gives true and (body,
        // 1) gives false.
        return imgTotal >= 2 && newsBody != null;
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

    @OnClick({R.id.iv_altas_right, R.id.iv_back, R.id.ll_collection, R.id.ll_detail, R.id.iv_right, R.id.ll_item, R.id.ll_praise,  R.id.tv_more, R.id.tv_altas_attention,R.id.tv_attention, R.id.ll_wechat, R.id.ll_friend_zone})
    public void attention(View v) {

        switch (v.getId()) {
            case R.id.iv_altas_right:
            case R.id.iv_right:
                //分享

                // mNewsDetail is set only by returnTopDetailData. All share paths and ll_item read
                // it, so until the detail has loaded they do nothing.
                if (mNewsDetail == null) {
                    break;
                }
                // The board is given the shared onItemClickListener, so a finished share or a
                // collect tap from the board comes back to this activity.
                ShareBoardUtil shareUtil = ShareBoardUtil.getInstance(this, onItemClickListener);

                shareUtil.setShareType(null);
                // The current collect flag is passed so the board can show the collected state of
                // this article.
                shareUtil.isDetail(true, mNewsDetail.collect);
                shareUtil.setTextAndImage(ShareBoardUtil.setShareParamer(mNewsDetail), mNewsDetail.title, mNewsDetail.brief, mNewsDetail.tenantIcon, this);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Collecting, praising and following all require the isLogin preference to be true;
            // otherwise setDialog shows the login prompt and nothing is sent.
            case R.id.ll_collection:
                //收藏

                if ((boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
                    mPresenter.addCollection("1", tenantId, postId);
                } else {
                    setDialog();
                }

                break;
            case R.id.ll_praise:
                //点赞
                if ((boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
                    mPresenter.postPraiseRequest(type, postId, tenantId);
                } else {
                    setDialog();
                }
                break;
            case R.id.tv_altas_attention:
            case R.id.tv_attention:
                if ((boolean) SharePreferenceUtil.get(this, "isLogin", false)) {
                    // The request is chosen from isAttention: "1" when not yet followed, "2" when
                    // followed. The buttons change only when returnSuccess reports success.
                    if (!isAttention) {
                        mPresenter.addtenant(postId, "1", tenantId);
                    } else {
                        mPresenter.addtenant(postId, "2", tenantId);
                    }
                } else {
                    setDialog();
                }
                break;

            case R.id.tv_more:
                //关闭页面，销毁时发送切换事件
                isMore = true;
                finish();
                break;
            case R.id.ll_item:
                if (mNewsDetail == null) {
                    break;
                }
                // Opens the publisher's detail screen by the tenant id taken from the loaded
                // detail.
                Intent newsIntent=new Intent(this, PrussianDetailActivity.class);
                newsIntent.putExtra("tenantID",mNewsDetail.tenantID);
                startActivity(newsIntent);
                break;
            case R.id.ll_wechat:
                //微信分享
                if (mNewsDetail == null) {
                    break;
                }
                // The WeChat and Moments cases differ from the generic share only in the
                // SHARE_MEDIA target passed to setShareType.
                ShareBoardUtil wechatUtil = ShareBoardUtil.getInstance(this, onItemClickListener);
                wechatUtil.setShareType(SHARE_MEDIA.WEIXIN);
                wechatUtil.setTextAndImage(ShareBoardUtil.setShareParamer(mNewsDetail), mNewsDetail.title, mNewsDetail.brief, mNewsDetail.tenantIcon, this);
                break;
            case R.id.ll_friend_zone:
                //朋友圈分享
                if (mNewsDetail == null) {
                    break;
                }
                ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(this, onItemClickListener);
                shareBoardUtil.setShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(mNewsDetail), mNewsDetail.title, mNewsDetail.brief, mNewsDetail.tenantIcon, this);
                break;
            case R.id.ll_detail:
                //跳转普法园详情
                Intent intent=new Intent(mContext, PrussianDetailActivity.class);
                intent.putExtra("tenantID",tenantId);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * After a successful login, the detail and the regional list are requested again, so the
     * per-user fields they carry are fetched with the new session.
     */
    private void setDialog() {
        new LoginDialog(this, new LoginDialog.OnRefreshListerner() {
            @Override
            public void success() {
                mPresenter.getTopDetailRequest(type, postId);
                mPresenter.getPrussianListDataRequest(NewsTopDetailActivity.this, tenantId);
            }
        }).showDialog();
    }


    @Override
    public void returnTopDetailData(TopDetailEntity newsDetail) {
        // Stores the detail and stamps the activity's type onto it before filling the views.
        // collect and zan are matched against "1" and "0" only; any other value leaves the icon as
        // it was.
        mNewsDetail = newsDetail;
        mNewsDetail.type = type;
        newsSummaryTitleTv.setText(newsDetail.title);
        ImageLoaderUtils.displayRound(this, imgLogo, newsDetail.tenantIcon);
        tvTanentName.setText(newsDetail.tenantName);
        tvTime.setText(TimeUtil.getTime(newsDetail.tscreate));
        if (mNewsDetail.collect.equals("1")) {
            ivCollect.setImageResource(R.drawable.ic_detail_star_selected);
        } else if (mNewsDetail.collect.equals("0")) {
            ivCollect.setImageResource(R.drawable.ic_detail_star_normal);
        }

        if (mNewsDetail.zan.equals("0")) {
            ivPraise.setImageResource(R.drawable.ic_news_praise_normal);
        } else if (mNewsDetail.zan.equals("1")) {
            ivPraise.setImageResource(R.drawable.ic_news_praise_selected);
        }
        tvPraise.setText(newsDetail.praiseNum);
        setBody(newsDetail.dcontent);
    }

    @Override
    public void returnAttetion(PrussianDetailEntity attentionStatusEntity) {
        this.attentionStatusEntity = attentionStatusEntity;

        // fllow "0" styles both buttons as unfollowed and "1" as followed. Any other value leaves
        // the buttons and isAttention unchanged.
        if (attentionStatusEntity.fllow.equals("0")) {
            setAttention(tvAltasAttention, false);
            setAttention(tvAttention, false);

        } else if (attentionStatusEntity.fllow.equals("1")) {
            setAttention(tvAltasAttention, true);
            setAttention(tvAttention, true);
        }
    }

    /**
     * Besides restyling the given button, this sets isAttention. Because callers restyle both
     * buttons with the same value, the flag ends equal to that value.
     */
    private void setAttention(TextView tvAttentions, boolean isAttentions) {
        if (!isAttentions) {
            tvAttentions.setText(getResources().getString(R.string.care));
            tvAttentions.setTextColor(getResources().getColor(R.color.white));
            tvAttentions.setBackgroundResource(R.drawable.red_radius);
            isAttention = false;
        } else {
            tvAttentions.setText(getResources().getString(R.string.cared));
            tvAttentions.setTextColor(getResources().getColor(R.color.main_color));
            tvAttentions.setBackgroundResource(R.drawable.gray_radius);
            isAttention = true;
        }
    }

    @Override
    public void returnSuggestListData(List<AttentionListEntity> attentionListEntities) {
        // Appends to the recommended list, so repeated answers accumulate rather than replace.
        recommendPageAdapter.addAll(attentionListEntities);
    }

    @Override
    public void returnPrussianListData(List<PrussianEntitiy> areaPageEntities) {
        // Unlike the recommended list, the regional list is replaced wholesale on each answer, for
        // example after the login refresh.
        mAreaPageAdapter.replaceAll(areaPageEntities);
    }

    @Override
    public void returnSuccess() {
        // isAttention is read once, before the branch, so the state is inverted: followed becomes
        // unfollowed and the other way round.
        if (!isAttention) {
            setAttention(tvAltasAttention, true);
            setAttention(tvAttention, true);

        } else {
            setAttention(tvAltasAttention, false);
            setAttention(tvAttention, false);
        }
    }

    @Override
    public void returnSuccessRecommend() {
        // The stored flag was the state before the click, so a followed item's id is removed from
        // the shared set and an unfollowed one's is added. Then only that row is redrawn, and a
        // PrussianRefreshEvent carrying the id is posted.
        if (isAttentionRecommend) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        mAreaPageAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new PrussianRefreshEvent(id));
    }

    @Override
    public void returnCollectSuccess() {
        // Toggles the collect flag between "0" and "1", with a toast and a matching star icon. Any
        // other value does nothing.
        if (mNewsDetail.collect.equals("0")) {
            mNewsDetail.setCollect("1");
            ToastUitl.showShort("已收藏");
            ivCollect.setImageResource(R.drawable.ic_detail_star_selected);
        } else if (mNewsDetail.collect.equals("1")) {
            mNewsDetail.setCollect("0");
            ToastUitl.showShort("取消收藏");
            ivCollect.setImageResource(R.drawable.ic_detail_star_normal);
        }
    }

    @Override
    public void returnReadSuccess() {
        // Parses the shown count and adds one, for example "41" becomes "42". The new value is
        // then posted as a ReadEvent.
        tvReadNum.setText(Integer.parseInt(tvReadNum.getText().toString()) + 1 + "");
        EventBus.getDefault().post(new ReadEvent(Integer.parseInt(tvReadNum.getText().toString()) + ""));
    }

    @Override
    public void returnPostPraise() {
        // Toggles zan and adjusts the counter by one. On un-praising, the count drops only while
        // it is at least 1, so "0" stays "0".
        if (mNewsDetail.zan.equals("0")) {
            mNewsDetail.setZan("1");
            ivPraise.setImageResource(R.drawable.ic_news_praise_selected);
            tvPraise.setText(Integer.parseInt(tvPraise.getText().toString()) + 1 + "");
        } else if (mNewsDetail.zan.equals("1")) {
            mNewsDetail.setZan("0");
            ivPraise.setImageResource(R.drawable.ic_news_praise_normal);
            if (Integer.parseInt(tvPraise.getText().toString()) >= 1) {
                tvPraise.setText(Integer.parseInt(tvPraise.getText().toString()) - 1 + "");
            }
        }
    }

    @Override
    public void returnShareSuccess() {

    }

    /**
     * Callbacks from the share board: success records the share using fields of the loaded detail,
     * and collection repeats the login check before sending a collect request.
     */
    private ShareBoardUtil.OnItemClickListener onItemClickListener = new ShareBoardUtil.OnItemClickListener() {
        @Override
        public void success() {
            //分享成功
            mPresenter.addShare(type, mNewsDetail.tenantIcon, mNewsDetail.tenantName, mNewsDetail.title, mNewsDetail.tenantID, mNewsDetail.articleID);
        }

        @Override
        public void collection() {
            if ((boolean) SharePreferenceUtil.get(NewsTopDetailActivity.this, "isLogin", false)) {
                //收藏
                mPresenter.addCollection(type, tenantId, postId);
            } else {
                setDialog();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        // 更新
        if (tvRead != null) {
            tvRead.setText(Integer.parseInt(tvRead.getText().toString()) + 1 + "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SwitchEvent is posted only when tv_more closed the page; back or the system leave
        // isMore false.
        if (isMore) {
            EventBus.getDefault().post(new SwitchEvent());
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        // Nothing changes while y is 0 or less. The threshold is height plus MyUtils.dp2px(this,
        // 40.0F): with a 300 height and 80 from dp2px, the threshold is 380. At y from 1 to 380
        // the top bar is hidden; above 380 it is shown on white, and the logo, name and back icon
        // are set only if the detail has loaded.
        if (y > 0) {
            if (y > 0 && y <= height + MyUtils.dp2px(this, 40.0F)) {
                rlAtlasTop.setVisibility(View.GONE);
            } else {
                rlAtlasTop.setVisibility(View.VISIBLE);
                rlAtlasTop.setBackgroundColor(getResources().getColor(R.color.white));
                ivAltasRight.setImageResource(R.drawable.ic_more_video);

                if (mNewsDetail != null) {
                    ImageLoaderUtils.displayRound(this, imgAtlasLogo, mNewsDetail.tenantIcon);
                    tvAltas.setTextColor(getResources().getColor(R.color.text_333));
                    tvAltas.setText(mNewsDetail.tenantName);
                    ivAltasBack.setImageResource(R.drawable.ic_altas_back);
                }
            }
        }
    }

}
