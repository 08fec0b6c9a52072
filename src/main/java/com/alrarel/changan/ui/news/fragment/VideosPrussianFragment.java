/*
 * Shows a paged, pull-to-refresh list of video rows, each with its own player, and asks the
 * presenter for pages by number, passing an optional tenantID argument. The presenter reports back
 * through returnVideoListData, showLoading, stopLoading and showErrorTip. The adapter's page-bean
 * refresh flag, set by onRefresh or onLoadMore, decides whether a result replaces the list or is
 * appended. mStartPage goes back to 1 on refresh and moves up after each non-null result, so the
 * next load-more asks for the following page. Starting a row's video asks the presenter to record
 * a read, and a ReadEvent then adds one to the view count in that row.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.news.contract.VideosPrussianContract;
import com.alrarel.changan.ui.news.model.VideosPrussianModel;
import com.alrarel.changan.ui.news.presenter.VideosPrussianPresenter;
import com.alrarel.changan.utils.TimeUtil;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideosPrussianFragment extends BaseFragment<VideosPrussianPresenter, VideosPrussianModel> implements VideosPrussianContract.View, OnRefreshListener, OnLoadMoreListener {

    //视频专区列表数据
    private CommonRecycleViewAdapter<AttentionListEntity> videoListAdapter;
    //视频专区数据
    private AttentionListEntity mVideoData;
    //记录起始页面
    private int mStartPage = 1;
    @Bind(R.id.irv_video)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Target of onEvent's increment; it stays null until the first row is bound.
     */
    private TextView tvRead;
    protected boolean isCreated = false;
    /**
     * Read from the "tenantID" argument and passed unchanged into every list request; it stays
     * null when the fragment has no arguments.
     */
    private String tenantID;// 单位主页新增参数，默认为空，别的地方不用在意
    /**
     * Set by setText to the tv_attention_name label that returnSuccess later restyles.
     */
    private TextView tvView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model, so its request results come back through
        // this fragment's contract methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        isCreated = true;
        // Without arguments, tenantID keeps its null default.
        if (getArguments() != null) {
            tenantID = getArguments().getString("tenantID");
        }
        //RecyclerView的初始化
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        //加载列表
        videoListAdapter = new CommonRecycleViewAdapter<AttentionListEntity>(getContext(), R.layout.item_home_new_video) {
            // Runs for each bound row: fills the texts, wires the player's prepare callback and
            // cover image, and makes the title open the detail screen.
            @Override
            public void convert(final ViewHolderHelper helper, final AttentionListEntity videoData) {
                // Overwritten on every bind and when a row's video starts, so tvRead points at the
                // view-count text of the row played.
                tvRead = helper.getView(R.id.tv_view_number);
                helper.setText(R.id.tv_title, videoData.title);
                helper.setText(R.id.tv_tenant_name, videoData.tenantName);
                helper.setText(R.id.tv_view_number, videoData.viewNum);
                helper.setText(R.id.tv_time, TimeUtil.compeleFormatTime(videoData.tscreate));
                final JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.videoplayer);
                // The callback captures this row's helper and data, so the read recorded is for
                // the row whose player prepared, with that player's duration.
                jcVideoPlayerStandard.setOnItemListener(new JCVideoPlayerStandard.OnItemClickListener() {
                    @Override
                    public void onPrepare() {
                        // tvRead is pointed at this row before the read is recorded, so the later
                        // ReadEvent adds one to the count of the video being played.
                        tvRead = helper.getView(R.id.tv_view_number);
                        mPresenter.addRead(jcVideoPlayerStandard.getDuration(), videoData.tenantIcon, videoData.title, videoData.tenantName, videoData.tenantID, videoData.articleID);
                    }
                });
                // The player title falls back to tenantName when title is empty; setUp's return
                // value decides whether a cover image is loaded.
                boolean setUp = jcVideoPlayerStandard.setUp(videoData.content //url or local path.
                        , 0,//playing layout
                        TextUtils.isEmpty(videoData.title) ? videoData.tenantName : videoData.title + "");

                // When setUp returns false, the thumbnail is left untouched.
                if (setUp) {
                    Glide.with(mContext)
                            .load(videoData.icon)//封面图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                            .centerCrop()
                            .error(R.drawable.ic_image_loading)
                            .crossFade()
                            .into(jcVideoPlayerStandard.thumbImageView);
                }


                // The detail screen receives the tenant and article ids, type "1", and whether
                // AppConstant.attentionInfos already holds this tenant.
                helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), VideosDetailActivity.class);
                        intent.putExtra("tenantID", videoData.tenantID);
                        intent.putExtra("isAttention", AppConstant.attentionInfos.contains(videoData.tenantID));
                        intent.putExtra("articleID", videoData.articleID);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                });
            }
        };
        irc.setAdapter(videoListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        // Only detaching matters here: rows scrolling off the screen may hold the active player.
        irc.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The manager's current listener is taken to be the active player; when there is
                // none, nothing happens.
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer videoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    ViewGroup viewGroup = (ViewGroup) view;
                    //移出屏幕的item中的播放器正在播放时释放
                    if (viewGroup.indexOfChild(videoPlayer) != -1 && videoPlayer.currentState == 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                    // A touch listener that returns false consumes no touches, so the player keeps
                    // its usual touch handling.
                    videoPlayer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });
                }
            }
        });

        //初始加载
        if (videoListAdapter.getSize() <= 0) {
            // Runs only while the adapter is empty, so recreating the view over existing data
            // sends no new first-page request.
            mStartPage = 1;
            mPresenter.getVideoListDataRequest(getActivity(), mStartPage, tenantID);
        }


    }

    /**
     * Sets isAttention from the label's text: true only when it equals the already_care string.
     * The label is kept in tvView for returnSuccess.
     */
    private void setText(View view) {
        tvView = (TextView) view.findViewById(R.id.tv_attention_name);

        if (tvView.getText().toString().equals(getActivity().getString(R.string.already_care))) {
            isAttention = true;
        } else {
            isAttention = false;
        }

    }

    // 当前table是否有关注
    private boolean isAttention = false;

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback while the fragment is not in the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * A null list leaves both the page and the rows unchanged. Trace: a refresh asks for page 1
     * and its result makes mStartPage 2; a load-more asks for page 2, and 15 rows are appended
     * while the page becomes 3; an empty load-more result shows THE_END, and the page still
     * becomes 4.
     */
    @Override
    public void returnVideoListData(List<AttentionListEntity> videoDatas) {
        if (videoDatas != null) {
            //如果说获得视频list跟布局等成功,页数+1，为加载更多做准备
            mStartPage++;
            //如果现在是刷新状态，则replace掉所有数据
            if (videoListAdapter.getPageBean().isRefresh()) {
                // A refresh result replaces every row, even when the list is empty.
                irc.setRefreshing(false);
                videoListAdapter.replaceAll(videoDatas);
            } else {
                //否则则添加数据，同时判断是数据够不够，有没有加载完全部
                if (videoDatas.size() > 0) {
                    // Hides the footer again after a load-more result that has rows.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    videoListAdapter.addAll(videoDatas);
                } else {
                    // An empty page marks the end of the list.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void scrolltoTop() {
        // Called by the presenter to scroll smoothly back to the first row.
        irc.smoothScrollToPosition(0);
    }

    /**
     * Flips isAttention and makes two matching changes: it adds or removes mVideoData.tenantID in
     * AppConstant.attentionInfos, and it restyles tvView to the cared or care look.
     */
    @Override
    public void returnSuccess() {
        if (!isAttention) {
            //关注成功
            isAttention = true;
            AppConstant.attentionInfos.add(mVideoData.tenantID);
            tvView.setText(getString(R.string.cared));
            tvView.setTextColor(getResources().getColor(R.color.main_color));
            tvView.setBackgroundResource(R.drawable.gray_radius);
        } else {
            //取消关注成功
            isAttention = false;
            AppConstant.attentionInfos.remove(mVideoData.tenantID);
            tvView.setText(getString(R.string.care));
            tvView.setTextColor(getResources().getColor(R.color.white));
            tvView.setBackgroundResource(R.drawable.red_radius);
        }
    }

    @Override
    public void returnShareSuccess() {

    }

    @Override
    public void returnReadSuccess() {

    }

    @Override
    public void onRefresh() {
        //开启刷新
        videoListAdapter.getPageBean().setRefresh(true);
        // The refresh flag must be set before the request so that returnVideoListData replaces the
        // rows instead of appending.
        mStartPage = 1;
        irc.setRefreshing(true);
        //开始刷新请求网络
        mPresenter.getVideoListDataRequest(getActivity(), mStartPage, tenantID);
    }

    /**
     * Asks for the current mStartPage, which returnVideoListData has already advanced past the
     * last page received.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        //底部设置为加载更多
        videoListAdapter.getPageBean().setRefresh(false);
        //底部view修改为加载状态
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        //开始请求加载更多数据
        mPresenter.getVideoListDataRequest(getActivity(), mStartPage, tenantID);
    }

    /**
     * 显示加载状态
     */
    @Override
    public void showLoading(String title) {
        //只有在刷新，且没有数据的时候才去显示加载loading
        if (videoListAdapter.getPageBean().isRefresh() && videoListAdapter.getSize() <= 0) {
            // The full-screen loading tip covers only a first load or an empty refresh; load-more
            // progress is shown by the footer.
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    /**
     * Every finished request hides the loading tip, whatever its result.
     */
    @Override
    public void stopLoading() {
        //请求网络结束，设置为加载结束状态
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        //显示请求错误
        //判断是刷新还是加载更多
        if (videoListAdapter.getPageBean().isRefresh()) {
            //刷新的话就判断目前是否有数据，没有数据把错误显示出来，有数据不显示
            if (videoListAdapter.getSize() <= 0) {
                // If the list already has data, a refresh error only stops the refresh spinner.
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            // The refresh spinner is stopped whether or not the error tip is shown.
            irc.setRefreshing(false);
        } else {
            //显示为加载错误
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    /**
     * 阅读数加一
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        // The current text must be a plain integer, such as "12", which becomes "13"; parseInt
        // throws on any other text.
        if (tvRead != null) {
            tvRead.setText(Integer.parseInt(tvRead.getText().toString()) + 1 + "");
        }
    }

}
