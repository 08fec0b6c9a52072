/*
 * Shows a special-topic page whose id and header image URL arrive as intent extras. initView reads
 * these extras, asks the presenter to load the topic's articles and to record a read, and sets up
 * the list adapter. The presenter's article result comes back through returnOneNewsData, which
 * replaces the list contents. Tapping an item opens a video or article detail screen and keeps the
 * tapped view. A later ReadEvent on the main thread increments the number shown in that view.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.bumptech.glide.Glide;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.NewsDetail;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.contract.NewsDetailContract;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.ui.news.model.NewsDetailModel;
import com.alrarel.changan.ui.news.presenter.NewsDetailPresenter;
import com.alrarel.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsSpecialDetailActivity extends BaseActivity<NewsDetailPresenter, NewsDetailModel> implements NewsDetailContract.View {


    @Bind(R.id.iv_title)
    ImageView ivTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_special_news)
    IRecyclerView rvSpecialNews;
    private String specialID;
    private List<AttentionListEntity> topicInfos = new ArrayList<>();
    private String mNewsTitle;
    private ArticlePageAdapter topicListAdapter;
    /**
     * Stays null until the first item tap, which is why onEvent checks it.
     */
    private TextView tvRead;

    /**
     * 开启当前页面的入口方法
     */
    public static void startAction(Context mContext, String specialID, String imgUrl){
        // initView and getImgSrcs read back the same two keys, so the keys here must stay in step
        // with them.
        Intent intent = new Intent(mContext, NewsSpecialDetailActivity.class);
        intent.putExtra(AppConstant.NEWS_POST_ID,specialID);
        intent.putExtra("news_img_res",imgUrl);
        mContext.startActivity(intent);
    }
    /**
     * 设置photo
     */
    private void setNewsDetailPhotoIv(String imgSrc) {
        // Fits the image inside ivTitle and shows ic_image_loading if loading fails; ivTitle must
        // already be bound when this runs.
        Glide.with(this)
                .load(imgSrc)
                .fitCenter()
                .error(R.drawable.ic_image_loading)
                .crossFade()
                .into(ivTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initPresenter() {
        // Registers this activity as the view and mModel as the model, so presenter results arrive
        // through the contract callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        specialID = getIntent().getStringExtra(AppConstant.NEWS_POST_ID);
        mPresenter.getOneNewsDataRequest(specialID);
        // The same specialID serves both requests: one fetches the article list and the other
        // records a read.
        mPresenter.addRead(specialID);
        setNewsDetailPhotoIv(getIntent().getStringExtra("news_img_res"));
        topicListAdapter = new ArticlePageAdapter(this,topicInfos);
        topicListAdapter.setType("2");
        topicListAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, String type) {
                // The cast requires the adapter to pass a TextView; onEvent later parses its text
                // as an integer.
                tvRead = (TextView) view;

                // An articleType of "2" opens VideosDetailActivity with extras. Any other value
                // opens NewsTopDetailActivity and passes along the tapped view's current text.
                if(newsSummary.articleType.equals("2")) {
                    Intent intent = new Intent(NewsSpecialDetailActivity.this, VideosDetailActivity.class);
                    intent.putExtra("tenantID", newsSummary.tenantID);
                    // The value is true only when the tenant id is present in the shared
                    // AppConstant.attentionInfos collection.
                    intent.putExtra("isAttention", AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID", newsSummary.articleID);
                    intent.putExtra("type",type);
                    startActivity(intent);
                } else {

                    NewsTopDetailActivity.startAction(NewsSpecialDetailActivity.this,newsSummary.articleID,
                            newsSummary.tenantID,type,tvRead.getText().toString());
                }
            }
        });
        rvSpecialNews.setLayoutManager(new LinearLayoutManager(this));

        rvSpecialNews.setItemAnimator(new DefaultItemAnimator());
        rvSpecialNews.setAdapter(topicListAdapter);
        rvSpecialNews.setNestedScrollingEnabled(false);
        tvTitle.setText(getResources().getString(R.string.special_news));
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

    /**
     * Returns the src of the detail's first image. If the image list is null or empty, it falls
     * back to the "news_img_res" intent extra.
     */
    private String getImgSrcs(NewsDetail newsDetail){
        List<NewsDetail.ImgBean> imgSrcs = newsDetail.getImg();
        String imgSrc;
        if(imgSrcs != null && imgSrcs.size() >0){
            imgSrc = imgSrcs.get(0).getSrc();
        }else {
            imgSrc = getIntent().getStringExtra("news_img_res");
        }
        return imgSrc;
    }



    @Override
    public void returnOneNewsData(List<AttentionListEntity> articles) {
        // Overwrites the whole list with the returned articles instead of appending to it.
        topicListAdapter.replaceAll(articles);
    }

    @Override
    public void returnReadSuccess() {

    }

    @OnClick(R.id.iv_back)
    public void close(){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event){
        if(tvRead != null){
            // The text must be a decimal integer or parseInt throws; for example, "12" becomes
            // "13".
            tvRead.setText("" + (Integer.parseInt(tvRead.getText().toString()) + 1));
        }
    }
}
