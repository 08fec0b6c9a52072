/*
 * Lets the user pick a school from a searchable list. initView sets up the list and runs a first
 * search, and each search asks the presenter for page "1" with size "20" using the trimmed box
 * text. The presenter's result replaces the list's rows. A tap on a row puts the school's id and
 * name into a result intent with RESULT_OK and closes the screen, for a caller that started it for
 * a result.
 */
package com.alrarel.changan.ui.answer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.changan.ui.answer.adapter.SearchAdapter;
import com.alrarel.changan.ui.answer.contract.SchoolContract;
import com.alrarel.changan.ui.answer.model.SchoolModel;
import com.alrarel.changan.ui.answer.presenter.SchoolPresenter;
import com.alrarel.common.base.BaseActivity;
import com.alrarel.common.commonutils.ToastUitl;

import java.util.List;

/**
 * 选择学校: lists the schools whose name holds the search key; a tap returns the school as
 * "SchoolID" and "SchoolName".
 */
public class SchoolActivity extends BaseActivity<SchoolPresenter, SchoolModel> implements SchoolContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rv_school)
    RecyclerView rvSchool;

    /**
     * Created in initView; both result callbacks use it, so they depend on initView having run
     * first.
     */
    private SearchAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.school_choose));
        // item_school is the row layout the adapter inflates for each school.
        searchAdapter = new SearchAdapter(this, R.layout.item_school);
        searchAdapter.setOnItemListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SchoolEntity entity) {
                Intent data = new Intent();
                data.putExtra("SchoolID", entity.getSchoolID());
                data.putExtra("SchoolName", entity.getSchoolName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        rvSchool.setLayoutManager(new LinearLayoutManager(this));
        rvSchool.setAdapter(searchAdapter);
        // Runs the first query immediately with the box's current text, so the list is filled
        // before the user presses tv_search.
        search();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // Always asks for the first page, size 20, and no later page is requested; trim turns "
        // abc " into "abc" before it is sent.
        mPresenter.getSchool("1", "20", etSearch.getText().toString().trim());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    public void returnSchoolInfos(List<SchoolEntity> datas) {
        // A null list leaves the current rows on screen; any non-null list goes to replaceAll.
        if (datas != null) {
            searchAdapter.replaceAll(datas);
        }
    }

    @Override
    public void returnSchoolRespose(List<SchoolEntity> schoolEntities) {
        // Results of the presenter's searchSchool arrive here and are shown the same way as those
        // of getSchool.
        returnSchoolInfos(schoolEntities);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // The presenter's error text is shown as a short toast.
        ToastUitl.showShort(msg);
    }
}
