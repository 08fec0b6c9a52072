/*
 * Search screen that queries two result lists, attention items and articles, for the text in the
 * input field, and keeps a short keyword history in shared preferences as JSON. Every edit swaps
 * between the history panel (empty text) and the results panel, asks the presenter for both lists,
 * and offers the text to historyInsert. The presenter answers through returnSearchWordListData and
 * returnInformationListData, which replace the adapters' contents. Toggling attention on a row
 * saves the tenant id, prior state and row position in fields that returnSuccess later reads to
 * update AppConstant.attentionInfos and redraw that row. A ReadEvent on the main thread bumps the
 * read count of the article row last clicked.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ReadEvent;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.attention.adapter.AttentionMainAdapter;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.adapter.HistoryAdapter;
import com.alrarel.changan.ui.main.contract.SearchWordContract;
import com.alrarel.changan.ui.main.model.SearchWordModel;
import com.alrarel.changan.ui.main.presenter.SearchWordPresenter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchWordActivity extends BaseActivity<SearchWordPresenter, SearchWordModel>
        implements SearchWordContract.View {
    @Bind(R.id.et_input_info)
    EditText etInputInfo;
    @Bind(R.id.ll_information)
    RelativeLayout llInfomation;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.irv_attention)
    IRecyclerView ircAttenton;
    @Bind(R.id.irv_history)
    IRecyclerView ircHistory;
    @Bind(R.id.irv_information)
    IRecyclerView ircInformation;
    private HistoryAdapter historyAdapter;
    private AttentionMainAdapter attentionMainAdapter;
    private ArticlePageAdapter articlePageAdapter;
    /**
     * Initial backing lists given to the two result adapters; later results go in through
     * replaceAll.
     */
    private List<AttentionInfo> attentionInfos = new ArrayList<>();
    private List<AttentionListEntity> datas = new ArrayList<>();
    /**
     * Text view of the article row last clicked; it stays null until a row is clicked, which
     * onEvent checks before incrementing it.
     */
    private TextView tvRead;
    /**
     * Snapshot of the last attention toggle for returnSuccess; a second toggle before the reply
     * overwrites it.
     */
    private boolean isAttention;
    private String id;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_word;
    }

    @Override
    public void initPresenter() {
        // Connects this view and mModel to mPresenter, which every request method below goes
        // through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        attentionMainAdapter = new AttentionMainAdapter(this, R.layout.item_attention, attentionInfos);
        ircAttenton.setLayoutManager(new LinearLayoutManager(this));
        ircAttenton.setItemAnimator(new DefaultItemAnimator());
        ircAttenton.setAdapter(attentionMainAdapter);
        ircAttenton.setNestedScrollingEnabled(false);
        attentionMainAdapter.setOnItemListener(new AttentionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemAttentionClick(View view, String tenantID, boolean isAttention, int position) {
                // Saved before the login check, so these hold the last tapped row even when no
                // request is sent.
                SearchWordActivity.this.isAttention = isAttention;
                SearchWordActivity.this.id = tenantID;
                SearchWordActivity.this.position = position;
                // The login flag comes from shared preferences. "2" is sent when the row is
                // already attended and "1" otherwise. When not logged in nothing is sent; on login
                // success the dialog only reruns the current search.
                if ((boolean) SharePreferenceUtil.get(SearchWordActivity.this, "isLogin", false)) {
                    if (isAttention) {
                        mPresenter.addtenant(tenantID,"2");
                    } else {
                        mPresenter.addtenant(tenantID,"1");
                    }
                } else {
                    new LoginDialog(SearchWordActivity.this, new LoginDialog.OnRefreshListerner() {
                        @Override
                        public void success() {
                            taskListByKey();
                        }
                    }).showDialog();
                }
            }

            @Override
            public void onItemClick(View view, String tenantID) {
                Intent intent = new Intent(SearchWordActivity.this, PrussianDetailActivity.class);
                intent.putExtra("tenantID", tenantID);
                startActivity(intent);
            }
        });
        articlePageAdapter = new ArticlePageAdapter(SearchWordActivity.this, datas);
        articlePageAdapter.setType("1");
        articlePageAdapter.setOnItemListener(new ArticlePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AttentionListEntity newsSummary, String type) {
                // The clicked view is cast to TextView; its text is the read count passed to
                // NewsTopDetailActivity and later incremented by onEvent.
                tvRead = (TextView) view;
                // articleType "2" opens the video screen, which also gets whether the tenant is in
                // AppConstant.attentionInfos; any other type opens the news detail.
                if (newsSummary.articleType.equals("2")) {
                    Intent intent = new Intent(SearchWordActivity.this, VideosDetailActivity.class);
                    intent.putExtra("tenantID", newsSummary.tenantID);
                    intent.putExtra("isAttention",AppConstant.attentionInfos.contains(newsSummary.tenantID));
                    intent.putExtra("articleID", newsSummary.articleID);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    NewsTopDetailActivity.startAction(SearchWordActivity.this, newsSummary.articleID, newsSummary.tenantID,
                            "1", tvRead.getText().toString());
                }
            }
        });
        articlePageAdapter.openLoadAnimation(new ScaleInAnimation());
        ircInformation.setLayoutManager(new LinearLayoutManager(this));
        ircInformation.setAdapter(articlePageAdapter);
        ircInformation.setNestedScrollingEnabled(false);
        // The history list is read once here, newest first; historyInsert only writes preferences,
        // so the adapter keeps showing this list.
        historyAdapter = new HistoryAdapter(this, R.layout.item_history, historyList());
        ircHistory.setLayoutManager(new LinearLayoutManager(this));
        ircHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String keyName) {
                etInputInfo.setText(keyName);
                taskListByKey();
            }
        });
        etInputInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows results and hides history; empty text does the opposite.
                if (!TextUtils.isEmpty(etInputInfo.getText().toString())) {
                    llHistory.setVisibility(View.GONE);
                    llInfomation.setVisibility(View.VISIBLE);
                } else {
                    llHistory.setVisibility(View.VISIBLE);
                    llInfomation.setVisibility(View.GONE);
                }
                // Runs after every edit, including clearing the field, so each change queries both
                // lists and is offered to history.
                taskListByKey();
                historyInsert(etInputInfo.getText().toString());
            }
        });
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

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        // Bound to tv_cancel by the view binder; closing the screen is its whole action.
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void onDelete() {
        // An empty string is stored instead of removing the key; historyInsert and historyList
        // read it back as no history. The adapter list from getAll is then cleared in place and
        // redrawn.
        SharePreferenceUtil.put(SearchWordActivity.this, "historyList", "");
        historyAdapter.getAll().clear();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Records keyName in the stored history, keeping at most six entries in insertion order. A key
     * that is already stored stays where it is. Example: stored a,b,c,d,e,f plus g gives
     * b,c,d,e,f,g. Typing on the key stored last replaces it, and deleting from it or clearing the
     * field stores nothing, so the steps of one keyword take no slots.
     */
    public void historyInsert(String keyName) {
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        String historyInfo = (String) SharePreferenceUtil.get(SearchWordActivity.this, "historyList", "");
        // Gson returns null for the empty default, hence the null check before copying into
        // hashSet.
        LinkedHashSet<String> tempList = new Gson().fromJson(historyInfo, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        if (tempList != null)
            hashSet.addAll(tempList);
        // newest is the last-inserted entry, since LinkedHashSet iterates in insertion order.
        String newest = hashSet.isEmpty() ? "" : new ArrayList<>(hashSet).get(hashSet.size() - 1);
        // Example: with newest "phone", deleting back to "pho" returns here; typing "phones"
        // passes, and the next step drops "phone" so "phones" takes its slot.
        if (TextUtils.isEmpty(keyName) || newest.startsWith(keyName)) {
            return;
        }
        if (keyName.startsWith(newest)) {
            hashSet.remove(newest);
        }
        // Re-adding a stored key leaves LinkedHashSet unchanged, so its position and the size stay
        // the same.
        if (hashSet.size() <= 6) {
            hashSet.add(keyName);
        }
        // Reaching 7 means a key was just added; the reversed list's last element is the oldest
        // entry, which is dropped.
        if (hashSet.size() == 7) {
            List<String> list = new ArrayList<>();
            list.addAll(hashSet);
            Collections.reverse(list);
            hashSet.remove(list.get(list.size() - 1));
        }
        // Saved as a JSON array in insertion order, oldest first.
        SharePreferenceUtil.put(SearchWordActivity.this, "historyList", new Gson().toJson(hashSet));
    }

    /**
     * Reads the same JSON history and returns it reversed, newest first; absent or empty history
     * gives an empty list. Example: stored a,b,c returns c,b,a.
     */
    public List<String> historyList() {
        List<String> stringList = new ArrayList<>();
        LinkedHashSet<String> hashSet = new LinkedHashSet<>();
        String historyInfo = (String) SharePreferenceUtil.get(SearchWordActivity.this, "historyList", "");
        LinkedHashSet<String> tempList = new Gson().fromJson(historyInfo, new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        if (tempList != null)
            hashSet.addAll(tempList);
        List<String> list = new ArrayList<>();
        list.addAll(hashSet);
        Collections.reverse(list);
        stringList.addAll(list);
        return stringList;
    }

    /**
     * Both requests use the current text, including an empty string after clearing; results arrive
     * separately through the two return methods.
     */
    private void taskListByKey() {
        String keyName = etInputInfo.getText().toString();
        mPresenter.getSearchWordListDataRequest(keyName);
        mPresenter.getInformationListDataRequest(keyName);
    }

    @Override
    public void returnSearchWordListData(List<AttentionInfo> searchWordEntities) {
        // Each response replaces the whole attention list.
        attentionMainAdapter.replaceAll(searchWordEntities);
    }

    /**
     * Each response replaces the whole article list.
     */
    @Override
    public void returnInformationListData(List<AttentionListEntity> searchWordEntities) {
        articlePageAdapter.replaceAll(searchWordEntities);
    }

    /**
     * Called after addtenant succeeds: an id that was attended is removed from the shared
     * AppConstant.attentionInfos collection, otherwise added, and only the saved row is redrawn.
     */
    @Override
    public void returnSuccess() {
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        attentionMainAdapter.notifyItemChanged(position);
    }

    /**
     * 展示阅读事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadEvent event) {
        if (tvRead != null) {
            // parseInt throws NumberFormatException if the shown text is not a plain integer.
            // Example: "12" becomes "13".
            int read = Integer.parseInt(tvRead.getText().toString());
            read = read + 1;
            tvRead.setText("" + read);
        }
    }
}
