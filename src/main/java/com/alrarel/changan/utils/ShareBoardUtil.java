/*
 * Shares a web link or a local image through the Umeng social SDK, using one shared instance. A
 * caller gets the instance with getInstance, may call isDetail and setShareType, then calls a
 * setTextAndImage method, which starts a thread that ends by sending message 0 to handler. The
 * handler either shares straight to WEIXIN or WEIXIN_CIRCLE or opens a share board; board clicks
 * go through shareBoardlistener, and results go to shareListener. Share data, type and listener
 * stay in the instance between calls, so values from one share carry into the next unless
 * replaced.
 */
package com.alrarel.changan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.BaseShareParamer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareBoardUtil {
    private static ShareBoardUtil shareBoardUtil;
    private static OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void success();
        void collection();
    }

    /**
     * Each call replaces the static listener and clears isDetail, so isDetail must be called after
     * this. Only the application context is kept, and it is used for toasts.
     */
    public static synchronized ShareBoardUtil getInstance(Context mContext, OnItemClickListener onItemClickListener) {
        ShareBoardUtil.mOnItemClickListener = onItemClickListener;
        isDetail = false;
        if (shareBoardUtil == null) {
            shareBoardUtil = new ShareBoardUtil(mContext.getApplicationContext());
        }
        return shareBoardUtil;
    }

    private Context mContext;
    Bitmap bitmap = null;
    /**
     * url, title and mContent fill the web share; isCollection is compared with "0" to order the
     * collect button icons.
     */
    String url, title, mContent,image,isCollection;
    SHARE_MEDIA type;
    UMImage imgFile;
    Activity activity;
    static boolean isDetail;

    /**
     * Clears imgFile and bitmap so an earlier file or thumbnail is not reused. The fields are set
     * after the download starts; called on the handler's thread, the message is handled only after
     * this method returns, so they are in place by then.
     */
    public void setTextAndImage(String url, String title, String mContent, String image, Activity activity) {
        this.imgFile = null;
        this.bitmap = null;
        returnBitMap(image);
        this.url = url;
        this.title = title;
        this.image = image;
        this.mContent = mContent;
        this.activity = activity;
    }

    /**
     * bitmap is left as it was, and a null file sends no message, so nothing is shared.
     */
    public void setTextAndImage(File imageFile, Activity activity) {
        this.activity = activity;
        returnUMImage(imageFile);
    }

    public void isDetail(boolean isDetail,String isCollection) {
        this.isDetail = isDetail;
        this.isCollection = isCollection;
    }

    private ShareBoardUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * imgFile is built on the calling thread; the new thread only posts message 0.
     */
    public void returnUMImage(File file) {
        if (file != null) {
            imgFile = new UMImage(activity, file);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    /**
     * Runs off the main thread. An empty address, a malformed one or a failed download still sends
     * message 0, so sharing goes on without a thumbnail.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                if (TextUtils.isEmpty(url)) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    String imageUrl;
                    // Only the text before the first "##" is used as the address, so "a##b" gives
                    // "a".
                    if(url.contains("##")){
                        imageUrl= url.split("##")[0];
                    }else {
                        imageUrl=url;
                    }
                    imageurl = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Share without a thumbnail when the image address is invalid
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at a quarter of the width and height, so an 800x600 image becomes a
                    // 200x150 thumbnail.
                    options.inSampleSize = 4;
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it can't decode, and selectPlatform then
                    // shares without a thumbnail.
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                    handler.sendEmptyMessage(0);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Share without a thumbnail when the image can't be downloaded
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();

    }

    /**
     * Bound to the looper of the thread that builds the instance, so the first getInstance call
     * must come from a thread with a looper, normally the main one.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // type is read only when the message arrives, so setShareType must run before the
            // download ends; any other value, null included, opens the board.
            if (type == SHARE_MEDIA.WEIXIN) {
                selectPlatform(SHARE_MEDIA.WEIXIN);
            } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                selectPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                // The detail board adds a button with keyword "收藏"; its two icon names swap with
                // whether isCollection equals "0", so isCollection must not be null here.
                if(isDetail){
                    new ShareAction(activity).setDisplayList(
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                            .addButton("收藏", "收藏", isCollection.equals("0") ?"ic_topic_collect_normal":"ic_topic_collect_selected",
                                    isCollection.equals("0") ? "ic_topic_collect_selected":"ic_topic_collect_normal")
                            .setShareboardclickCallback(shareBoardlistener).setCallback(shareListener).open();
                }else {
                    new ShareAction(activity).setDisplayList(
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                            .setShareboardclickCallback(shareBoardlistener).setCallback(shareListener).open();
                }

            }
        }
    };

    public void setShareType(SHARE_MEDIA type) {
        this.type = type;
    }


    private void selectPlatform(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(mContent);
        // The thumbnail is added only when the download produced a bitmap.
        if(bitmap!=null)
            web.setThumb(new UMImage(activity,bitmap));
        new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
    }

    private void selectPlatformFile(SHARE_MEDIA share_media) {
        new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(imgFile).share();
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The "收藏" keyword marks the collect button; any other item shares the file when one
            // is set and the web link otherwise.
            if(snsPlatform.mKeyword.equals("收藏")){
                if(mOnItemClickListener!=null)
                    mOnItemClickListener.collection();
            }else {
                if (imgFile == null) {
                    selectPlatform(share_media);
                } else {
                    selectPlatformFile(share_media);
                }
            }

        }
    };


    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports to the listener passed to the latest getInstance call.
            mOnItemClickListener.success();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Appends the fields to AppConstant.shareUrl with no separator or encoding: articleType 1,
     * articleID 5, type 2 and tscreate 100 give shareUrl +
     * "articleType=1&articleID=5&type=2&time=100".
     */
    public static <T> String setShareParamer(BaseShareParamer<T> newsSummary){
        return  AppConstant.shareUrl+"articleType="+newsSummary.articleType+"&articleID="+newsSummary.articleID+"&type="+newsSummary.type+"&time="+newsSummary.tscreate;

    }

}
