/*
 * Shows a paged, pull-to-refresh list of video posts, where each row has a player, a follow
 * button, a share button and links to a publisher page and a detail page. When the adapter is
 * empty, initView builds it and asks the presenter for page 1. The presenter answers through the
 * contract callbacks such as returnVideoListData, returnSuccess and showErrorTip. The adapter page
 * bean's refresh flag, set by onRefresh or onLoadMore, decides whether returned data replaces or
 * extends the list and where loading and error states appear. The fields tvView, tvRead,
 * mVideoData and isAttention carry state from row binding and click handlers to the later
 * presenter replies.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.news.contract.VideosListContract;
import com.alrarel.changan.ui.news.model.VideosListModel;
import com.alrarel.changan.ui.news.presenter.VideoListPresenter;
import com.alrarel.changan.utils.ShareBoardUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;
import com.alrarel.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener, so both gestures on the list land in onRefresh
 * and onLoadMore below.
 */
public class VideosFragment extends BaseFragment<VideoListPresenter, VideosListModel> implements VideosListContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.irv_video)
    IRecyclerView irc;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    private TextView tvView;
    private TextView tvRead;

    //当前页
    private int mStartPage = 1;
    /**
     * Shared by every row: convert overwrites it for each bound row, setText re-reads it from the
     * clicked button's label, and returnSuccess flips it. It picks both the addtenant code ("2"
     * when already following, "1" otherwise) and the branch returnSuccess takes.
     */
    private boolean isAttention;

    /**
     * Category read from the VIDEO_TYPE argument and passed unchanged to every list request; it
     * stays null when the fragment has no arguments.
     */
    private String mVideoType;
    /**
     * Row whose follow button was clicked last; returnSuccess uses its tenantID to update the
     * global followed collection.
     */
    private AttentionListEntity mVideoData;
    private CommonRecycleViewAdapter<AttentionListEntity> videoListAdapter;

    protected boolean isCreated = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this fragment as its view and to the model it fetches through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        isCreated = true;
        if (getArguments() != null) {
            mVideoType = getArguments().getString("VIDEO_TYPE");
        }
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        //绑定适配器
        videoListAdapter = new CommonRecycleViewAdapter<AttentionListEntity>(getContext(), R.layout.item_home_bar_video) {
            @Override
            public void convert(final ViewHolderHelper helper, final AttentionListEntity videoData) {
                // Points at the view-count text of the row bound most recently, then of the row
                // played. returnReadSuccess and onEvent increment that view.
                tvRead = helper.getView(R.id.tv_view_number);
                helper.setImageRoundUrl(R.id.iv_logo, videoData.tenantIcon);
                helper.setText(R.id.tv_title, videoData.title);
                helper.setText(R.id.tv_name, videoData.tenantName);
                // The viewNum shown here is the starting value that returnReadSuccess and onEvent
                // later parse and increment.
                helper.setText(R.id.tv_view_number, videoData.viewNum);

                // AppConstant.attentionInfos holds the app-wide followed tenant IDs, so each time
                // a row is bound its button state is recomputed from it rather than stored per
                // row.
                if (AppConstant.attentionInfos.contains(videoData.tenantID)) {
                    isAttention = true;
                    helper.setText(R.id.tv_attention_name, mContext.getString(R.string.already_care));
                    helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.main_color));
                    helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.gray_radius);
                } else {
                    isAttention = false;
                    helper.setText(R.id.tv_attention_name, mContext.getString(R.string.care));
                    helper.setTextColor(R.id.tv_attention_name, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.tv_attention_name, R.drawable.red_radius);
                }

                //分享
                helper.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the share board's success callback reports back, through addShare
                        // with this row's data; collection does nothing.
                        ShareBoardUtil shareBoardUtil = ShareBoardUtil.getInstance(getActivity(), new ShareBoardUtil.OnItemClickListener() {
                            @Override
                            public void success() {
                                mPresenter.addShare(videoData.tenantIcon, videoData.tenantName, videoData.title, videoData.tenantID, videoData.articleID);
                            }

                            @Override
                            public void collection() {

                            }
                        });
                        shareBoardUtil.setShareType(null);
                        shareBoardUtil.setTextAndImage(ShareBoardUtil.setShareParamer(videoData), videoData.title, videoData.brief, videoData.icon, getActivity());
                    }
                });

                //关注
                helper.setOnClickListener(R.id.tv_attention_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored so that returnSuccess, which arrives later without row data,
                        // knows which tenant to add or remove.
                        mVideoData = videoData;
                        // The stored value is cast to boolean and defaults to false when no
                        // isLogin entry exists.
                        boolean isLogin = (boolean) SharePreferenceUtil.get(getActivity(),
                                "isLogin", false);
                        if (isLogin) {
                            // setText re-derives isAttention from this button's current label,
                            // since binding another row may have overwritten the field; for
                            // example, a label equal to the already_care string gives true and
                            // sends code "2".
                            setText(view);
                            if (isAttention) {
                                mPresenter.addtenant("2", videoData.articleID, videoData.tenantID);
                            } else {
                                mPresenter.addtenant("1", videoData.articleID, videoData.tenantID);
                            }
                        } else {
                            LoginDialog dialog = new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                                @Override
                                public void success() {
                                    // After login the list is reloaded from its first page.
                                    onRefresh();
                                }
                            });
                            dialog.showDialog();
                        }

                    }
                });


                // 获取用于播放视频的jcvd控件JCVideoPlayerStandard
                final JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.videoplayer);
                // When playback prepares, tvRead is repointed at this row and a read is reported
                // with the player's duration, so returnReadSuccess increments this row's counter.
                jcVideoPlayerStandard.setOnItemListener(new JCVideoPlayerStandard.OnItemClickListener() {
                    @Override
                    public void onPrepare() {
                        tvRead = helper.getView(R.id.tv_view_number);
                        //视频阅读
                        mPresenter.addRead(jcVideoPlayerStandard.getDuration(),
                                videoData.tenantIcon, videoData.title, videoData.tenantName, videoData.tenantID,
                                videoData.articleID);

                    }
                });
                // 设置视频地址和全屏的标题
                boolean setUp = jcVideoPlayerStandard.setUp(
                        videoData.content, 0,
                        !TextUtils.isEmpty(videoData.title) ? "" + videoData.title : videoData.tenantName);
                // The fullscreen title falls back to tenantName when title is empty, and the
                // thumbnail is loaded only when setUp accepts the URL and title.
                if (setUp) {
                    // 加载缩略图
                    Glide.with(mContext).load(videoData.icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.drawable.ic_image_loading).crossFade().into(jcVideoPlayerStandard.thumbImageView);
                }


                // Tapping the publisher area opens that tenant's page.
                helper.setOnClickListener(R.id.ll_attention, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                        intent.putExtra("tenantID", videoData.tenantID);
                        startActivity(intent);
                    }
                });

                // isAttention is computed here from the global followed collection, not from the
                // shared field, so it reflects the state at click time.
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
        //下拉刷新的监听
        irc.setOnRefreshListener(this);
        //上拉加载更多的监听
        irc.setOnLoadMoreListener(this);
        irc.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Playback is released only when the active player is a direct child of the
                // detached row view and its currentState equals 2; a player nested deeper, or in
                // any other state, is left playing.
                JCVideoPlayer videoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                // 正在播放的视频滑出屏幕时释放
                if (videoPlayer != null && ((ViewGroup) view).indexOfChild(videoPlayer) != -1 && videoPlayer.currentState == 2) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        // The first request is made only when the adapter is empty, so running initView again over
        // loaded rows does not refetch.
        if(videoListAdapter.getSize()<=0){
            mStartPage = 1;
            mPresenter.getVideoListDataRequest(getActivity(),mStartPage,mVideoType);
        }
    }

    /**
     * Stores the clicked button in tvView for returnSuccess to restyle, then sets isAttention to
     * whether its label equals the already_care string. The string lookup needs an attached
     * activity.
     */
    private void setText(View view) {
        tvView = (TextView) view.findViewById(R.id.tv_attention_name);
        String content = tvView.getText().toString();
        String alreadyCareText = getActivity().getString(R.string.already_care);
        isAttention = content.equals(alreadyCareText);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video whenever the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void returnVideoListData(List<AttentionListEntity> videoDatas) {
        if (null != videoDatas) {
            mStartPage++;
            // On refresh, all rows are replaced and the spinner is hidden. On load-more, a
            // non-empty page is appended and an empty one marks the footer as the end.
            if (videoListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                videoListAdapter.replaceAll(videoDatas);
            } else {
                if (videoDatas.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    videoListAdapter.addAll(videoDatas);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void scrolltoTop() {
        irc.smoothScrollToPosition(0);
    }

    /**
     * Called after addtenant succeeds. It branches on the current isAttention, adds or removes
     * mVideoData's tenant in the global collection, and restyles tvView, the button stored by
     * setText.
     */
    @Override
    public void returnSuccess() {
        if (!isAttention) {
            isAttention = true;
            AppConstant.attentionInfos.add(mVideoData.tenantID);
            tvView.setText(getString(R.string.cared));
            tvView.setTextColor(getResources().getColor(R.color.main_color));
            tvView.setBackgroundResource(R.drawable.gray_radius);
        } else {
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

    /**
     * Adds one to the number tvRead shows, so "41" becomes "42"; text that is not an int makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void returnReadSuccess() {
        if (tvRead != null) {
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }
    }

    @Override
    public void onRefresh() {
        videoListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        mPresenter.getVideoListDataRequest(getActivity(), mStartPage, mVideoType);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        videoListAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getVideoListDataRequest(getActivity(), mStartPage, mVideoType);
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh on an empty list; load-more, and
        // a refresh over existing rows, show progress through the footer or spinner instead.
        if (videoListAdapter.getPageBean().isRefresh()) {
            if (videoListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }

    }

    @Override
    public void stopLoading() {
        // Finishes the tip whichever mode showed it.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

    }

    @Override
    public void showErrorTip(String msg) {
        // A refresh error shows msg in the error tip only when there are no rows to keep, and it
        // stops the spinner in every case; a load-more error switches the footer to its error
        // state.
        if (videoListAdapter.getPageBean().isRefresh()) {
            if (videoListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }

    }

    /**
     * Runs on the main thread because it edits tvRead, and applies the same one-step increment as
     * returnReadSuccess to the row tvRead last pointed at.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        if (tvRead != null) {
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }

    }
}
