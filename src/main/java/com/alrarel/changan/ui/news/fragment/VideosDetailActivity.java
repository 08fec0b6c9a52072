/*
 * Shows one video article and its recommendations. initView reads the article, tenant and follow
 * state from the launching Intent, builds the recommendation list, and asks the presenter for the
 * video detail and the suggestions. The presenter answers through the return* callbacks, which
 * fill the player and header, append recommended items, and flip the local follow, praise and
 * share state after each request succeeds. videoDetail stays null until returnVideoDetailData
 * runs, so share and praise do nothing before then. Following also updates the shared
 * AppConstant.attentionInfos collection, which recommendation taps read to seed the follow state
 * of the next screen.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.contract.VideoDetailContract;
import com.alrarel.changan.ui.news.model.VideosDetialModel;
import com.alrarel.changan.ui.news.presenter.VideosDetailPresenter;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.base.LoadDataLayout;
import com.alrarel.common.commonutils.ImageLoaderUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */
public class VideosDetailActivity extends BaseActivity<VideosDetailPresenter, VideosDetialModel> implements VideoDetailContract.View{

    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_official_name)
    TextView tvOfficialName;//公众号名称
    @Bind(R.id.tv_attention_name)
    TextView tvAttentionName;//关注按钮
    @Bind(R.id.irv_article)
    IRecyclerView irvArticle;
    @Bind(R.id.ldl)
    LoadDataLayout ldl;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;//点赞
    @Bind(R.id.tv_topic_praise)
    TextView tvTopicPraise;//点赞数
    @Bind(R.id.tv_topic_forward)
    TextView tvTopicForward;//分享数
    /**
     * Null until returnVideoDetailData stores the presenter's result. After that, returnPostPraise
     * keeps its zan and praiseNum in step with what the screen shows.
     */
    private TopDetailEntity videoDetail;//视频实体
    /**
     * Starts from the Intent extra rather than the server response, and returnSuccess flips it
     * after each follow or unfollow request.
     */
    private boolean isAttention;//是否已关注
    private String tenantID;//公众号id
    private String articleID;//视频id
    private String type;//新闻类型
    /**
     * The same list instance is handed to the adapter, which is why it is cleared before the
     * adapter is built.
     */
    private List<AttentionListEntity> datas=new ArrayList<>();
    private ArticlePageAdapter recommendPageAdapter;
    /**
     * Read-count view of the recommendation tapped most recently; onEvent increments the number it
     * shows.
     */
    private TextView tvRead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title bar is removed and fullscreen is set before super.onCreate, because Android
        // rejects requestWindowFeature once content has been added to the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    @Override
    public void initView() {
        ldl.setBindView(irvArticle);
        irvArticle.setLayoutManager(new LinearLayoutManager(this));
        datas.clear();
        isAttention = getIntent().getBooleanExtra("isAttention", false);
        tenantID = getIntent().getStringExtra("tenantID");
        articleID = getIntent().getStringExtra("articleID");
        type = getIntent().getStringExtra("type");
        recommendPageAdapter = new ArticlePageAdapter(this, datas);
        recommendPageAdapter.setType("1");
        // A video item (articleType "2") opens another instance of this screen, with its follow
        // flag looked up in AppConstant.attentionInfos. Any other type opens the article screen
        // and passes along the tapped view's current read-count text.
        recommendPageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, String type) {
                // The clicked view is kept as a TextView because onEvent later parses its text as
                // a number.
                tvRead=(TextView)view;
                if (newsSummary.articleType.equals("2")){
                    Intent intent=new Intent(VideosDetailActivity.this,VideosDetailActivity.class);
                    intent.putExtra("tenantID", newsSummary.tenantID);
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID", newsSummary.articleID);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }else {
                    NewsTopDetailActivity.startAction(VideosDetailActivity.this,newsSummary.articleID,newsSummary.tenantID,"1",tvRead.getText().toString( ));
                }
            }
        });
        setLoading(ldl);
        recommendPageAdapter.openLoadAnimation(new ScaleInAnimation());
        irvArticle.setAdapter(recommendPageAdapter);
        // The detail result arrives in returnVideoDetailData. The suggestion list is keyed by the
        // tagID extra and arrives in returnSuggestListData.
        mPresenter.getVideoDetailRequest(getIntent().getStringExtra("articleID"),type);
        mPresenter.getVideoSuggestListRequest(getIntent().getStringExtra("tagID"),getIntent().getStringExtra("articleID"));
    }
    @Override
    public void showLoading(String title) {

    }
    @Override
    public void stopLoading() {
          ldl.showSuccess();
    }
    @Override
    public void showErrorTip(String msg) {

    }
    /**
     * 返回视频详情信息
     *
     */
    @Override
    public void returnVideoDetailData(final TopDetailEntity videoDetail) {
        this.videoDetail=videoDetail;
        // The read is reported only once the player prepares, so it carries the real duration from
        // getDuration.
        jcVideoPlayerStandard.setOnItemListener(new JCVideoPlayerStandard.OnItemClickListener() {
            @Override
            public void onPrepare() {
                mPresenter.addRead(jcVideoPlayerStandard.getDuration(),videoDetail.tenantIcon, videoDetail.title, videoDetail.tenantName,
                        videoDetail.tenantID, videoDetail.articleID);
            }
        });
        // content is the stream address. The player shows the article title, or the tenant name
        // when the title is empty. The thumbnail is loaded only when setUp reports success.
        boolean setUp =jcVideoPlayerStandard.setUp(videoDetail.content, 0,
                !TextUtils.isEmpty(videoDetail.title) ? "" + videoDetail.title : videoDetail.tenantName);
        if (setUp) {
            Glide.with(mContext)
                    .load(videoDetail.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.ic_image_loading)
                    .crossFade()
                    .into(jcVideoPlayerStandard.thumbImageView);
        }
        // zan "0" means not praised and "1" means praised; any other value leaves the icon as it
        // is.
        if (videoDetail.zan.equals("0")) {
            ivPraise.setImageResource(R.drawable.ic_news_praise_normal);
        }else if (videoDetail.zan.equals("1")){
            ivPraise.setImageResource(R.drawable.ic_news_praise_selected);
        }

        tvTopicForward.setText(videoDetail.relayNum);
        tvTopicPraise.setText(videoDetail.praiseNum);
        tvTitle.setText(videoDetail.title);
        tvOfficialName.setText(videoDetail.tenantName);
        ImageLoaderUtils.displayRound(this, imgLogo, videoDetail.tenantIcon);
        // A followed tenant shows the cared label in gray, and an unfollowed one shows care in
        // red, the same styles returnSuccess applies when the state flips.
        if (isAttention) {
            tvAttentionName.setText(getResources().getString(R.string.cared));
            tvAttentionName.setTextColor(getResources().getColor(R.color.main_color));
            tvAttentionName.setBackgroundResource(R.drawable.gray_radius);
        } else {
            tvAttentionName.setText(getResources().getString(R.string.care));
            tvAttentionName.setTextColor(getResources().getColor(R.color.white));
            tvAttentionName.setBackgroundResource(R.drawable.red_radius);
        }

    }
    /**
     * 推荐阅读
     * */
    @Override
    public void returnSuggestListData(List<AttentionListEntity> attentionListEntities) {
         recommendPageAdapter.addAll(attentionListEntities);
    }
    /**
     * 关注
     *
     * */
    @OnClick(R.id.tv_attention_name)
    public void OnClick(){
        // A logged-in user sends action "2" to unfollow when isAttention is true and "1" to follow
        // otherwise, and returnSuccess then flips the local state. Without login, a dialog opens
        // and on success only the detail is reloaded, so the follow tap has to be made again.
        if((Boolean)SharePreferenceUtil.get(this,"isLogin",false)){
            if (isAttention)
               mPresenter.addtenant("2",articleID,tenantID);
            else
                mPresenter.addtenant("1",articleID,tenantID);
        }else {
            new LoginDialog(this, new LoginDialog.OnRefreshListerner() {
                @Override
                public void success() {
                    mPresenter.getVideoDetailRequest(getIntent().getStringExtra("articleID"),type);
                }
            }).showDialog();
        }
    }
    /**
     * 分享
     *
     */
    @OnClick(R.id.iv_topic_forward)
    public void share(){
        // Nothing to share until the detail has loaded.
        if (videoDetail == null) {
            return;
        }
        // The success callback reports the share to the presenter, whose returnShareSuccess then
        // raises the visible forward count.
        ShareBoardUtil shareBoardUtil=ShareBoardUtil.getInstance(this, new ShareBoardUtil.OnItemClickListener() {
            @Override
            public void success() {
                mPresenter.addShare(videoDetail.tenantIcon,videoDetail.tenantName, videoDetail.title,
                        videoDetail.tenantID, videoDetail.articleID);
            }

            @Override
            public void collection() {

            }
        });
        shareBoardUtil.setShareType(null);
        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(videoDetail),videoDetail.title,videoDetail.brief,videoDetail.icon,this);
    }
    /**
     * 关注/取消关注成功
     * */
    @Override
    public void returnSuccess() {
        // AppConstant.attentionInfos is kept in step with isAttention, so a later recommendation
        // tap passes the updated follow flag to the next screen.
        if (!isAttention){
            AppConstant.attentionInfos.add(tenantID);
            isAttention=true;
            tvAttentionName.setText(getString(R.string.cared));
            tvAttentionName.setTextColor(getResources().getColor(R.color.main_color));
            tvAttentionName.setBackgroundResource(R.drawable.gray_radius);
        }else {
            isAttention=false;
            AppConstant.attentionInfos.remove(tenantID);
            tvAttentionName.setText(getString(R.string.care));
            tvAttentionName.setTextColor(getResources().getColor(R.color.white));
            tvAttentionName.setBackgroundResource(R.drawable.red_radius);
        }
    }
    /**
     *点赞成功
     */
    @Override
    public void returnPostPraise() {
        // For example, praiseNum "5" with zan "0" becomes "6" and zan becomes "1". With zan "1" it
        // becomes "4" and zan becomes "0". A count of "0" stays at zero while the icon still
        // switches to unpraised.
        int num= Integer.parseInt(videoDetail.praiseNum);
        if (videoDetail.zan.equals("0")) {
            videoDetail.setZan("1");
            ivPraise.setImageResource(R.drawable.ic_news_praise_selected);
            videoDetail.praiseNum = "" + (num + 1);
            tvTopicPraise.setText(""+(num+1));
        } else if (videoDetail.zan.equals("1")) {
            videoDetail.setZan("0");
            ivPraise.setImageResource(R.drawable.ic_news_praise_normal);
            if (Integer.parseInt(videoDetail.praiseNum) >= 1) {
                videoDetail.praiseNum = "" + (num - 1);
                tvTopicPraise.setText(""+(num-1));
            }
        }
    }

    @Override
    public void returnShareSuccess() {
        // The count is parsed from the label itself, so "3" becomes "4"; an empty label is left
        // unchanged.
        if (!TextUtils.isEmpty(tvTopicForward.getText().toString())){
            tvTopicForward.setText(""+(Integer.parseInt(tvTopicForward.getText().toString())+1));
        }
    }

    @Override
    public void returnReadSuccess() {
        // Posts a ReadEvent, which onEvent handles by raising the read count of the last tapped
        // recommendation.
        EventBus.getDefault().post(new ReadEvent());
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees any playing video whenever this screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.iv_praise)
    public void praise(){
        // The same request is sent for either state, and returnPostPraise flips the local state. A
        // zan other than "0" or "1" sends nothing, and so does a tap before the detail has loaded.
        if (videoDetail == null) {
            return;
        }
        if (videoDetail.zan.equals("1")) {
            mPresenter.postPraiseRequest(videoDetail.articleID, videoDetail.tenantID);
        }else if (videoDetail.zan.equals("0")){
            mPresenter.postPraiseRequest(videoDetail.articleID, videoDetail.tenantID);
        }
    }
    @OnClick(R.id.ll_item)
    public void onItem(){
        // Opens the tenant's page for the tenant id that came in the launching Intent.
        Intent intent=new Intent(this, PrussianDetailActivity.class);
        intent.putExtra("tenantID",tenantID);
        startActivity(intent);
    }
    /**
     * Runs on the main thread because it writes to a view. It does nothing until a recommendation
     * has been tapped; after that, a label showing "12" becomes "13".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event){
        if (tvRead!=null){
            tvRead.setText(""+(Integer.parseInt(tvRead.getText().toString())+1));
        }
    }

}
