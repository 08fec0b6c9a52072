/*
 * Lets the user pick a district. The screen has a grid of the current city's districts, a row of
 * recent locations, an alphabetical city list with a letter side bar, and a search box backed by a
 * local city database. initView starts two presenter requests. returnAreaLocation builds the city
 * list and search views, and returnDistrictList refills the grid. Tapping a history entry, a city
 * or a search result only loads districts. Tapping a new district writes it to the AppConstant
 * globals, updates the stored history, posts an AreaEvent and finishes with result code 2.
 */
package com.alrarel.changan.ui.main.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaEvent;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.db.DBManager;
import com.alrarel.changan.ui.main.adapter.AreaLocationAdapter;
import com.alrarel.changan.ui.main.adapter.CityListAdapter;
import com.alrarel.changan.ui.main.adapter.CityLocationAdapter;
import com.alrarel.changan.ui.main.adapter.ResultListAdapter;
import com.alrarel.changan.ui.main.contract.AreaLocationContract;
import com.alrarel.changan.ui.main.model.AreaLocationModel;
import com.alrarel.changan.ui.main.model.City;
import com.alrarel.changan.ui.main.presenter.AreaLocationPresenter;
import com.alrarel.changan.ui.main.view.SideLetterBar;
import com.alrarel.changan.utils.ChangeToPinYin;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:选择区域
 */
public class AreaLocationActivity extends BaseActivity<AreaLocationPresenter, AreaLocationModel> implements AreaLocationContract.View {

    @Bind(R.id.rv_area)
    RecyclerView rvArea;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_tran_area)
    TextView tvTranArea;
    /**
     * True while the district grid is visible; it starts true and tranArea flips it.
     */
    private AreaLocationAdapter areaLocationAdapter;
    private boolean isShow = true;
    private CityListAdapter mCityAdapter;
    private ListView mListView;
    private SideLetterBar mLetterBar;
    private ResultListAdapter mResultAdapter;
    private ListView mResultListView;
    private DBManager dbManager;
    /**
     * Maps city name to cityID and is filled in returnAreaLocation. When two entries share a name,
     * the later one overwrites the earlier. Search results are turned back into IDs through this
     * map.
     */
    Map<String, String> map = new HashMap<>();
    private List<City> mAllCities;
    /**
     * Only ever set to true, inside addCity, and never assigned false, so later addCity calls in
     * the same activity see that value.
     */
    boolean isHasCity;
    @Bind(R.id.tv_location_area)
    TextView tvLocationArea;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.rv_history_location)
    RecyclerView rvHistoryLocation;
    CityLocationAdapter cityLocationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Requests the districts of the current global city for the grid, and the full area list
        // that returnAreaLocation turns into the city index. setAreaText then reads
        // AppConstant.area, which must be non-null.
        mPresenter.districtListRequest(this, AppConstant.cityID);
        mPresenter.areaListRequest();
        setAreaText(AppConstant.city, AppConstant.area);
        areaLocationAdapter = new AreaLocationAdapter(mContext, R.layout.item_news_channel);
        // Four columns with vertical scrolling; the history row below uses the same layout.
        rvArea.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvArea.setItemAnimator(new DefaultItemAnimator());
        rvArea.setAdapter(areaLocationAdapter);
        List<AreaLocationTable> newlist = new ArrayList<>();
        // Each stored entry is passed through Gson to JSON and back, so the adapter receives
        // AreaLocationTable instances whatever type getDataList returns them as.
        List<AreaLocationTable> list = SharePreferenceUtil.getDataList(this, "cityList");
        for (int i = 0; i < list.size(); i++) {
            Gson gson = new Gson();
            String jsonString = gson.toJson(list.get(i));
            AreaLocationTable areaLocationTable = gson.fromJson(jsonString, AreaLocationTable.class);
            newlist.add(areaLocationTable);
        }
        llHistory.setVisibility(View.VISIBLE);
        cityLocationAdapter = new CityLocationAdapter(mContext, R.layout.item_city_history, newlist);
        rvHistoryLocation.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rvHistoryLocation.setItemAnimator(new DefaultItemAnimator());
        rvHistoryLocation.setAdapter(cityLocationAdapter);
        cityLocationAdapter.setOnItemClickListener(new CityLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaLocationTable districtItem) {
                // Highlights the tapped history city and loads its districts into the grid. The
                // global selection does not change until a district is tapped.
                cityLocationAdapter.setChooseCity(districtItem.city);
                cityLocationAdapter.notifyDataSetChanged();
                mPresenter.districtListRequest(AreaLocationActivity.this, districtItem.cityID);
            }
        });
        areaLocationAdapter.setOnItemClickListener(new AreaLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaLocationTable districtItem) {
                // Tapping the district that is already selected does nothing. The globals are
                // updated before addCity because addCity reads them, and AreaEvent is posted only
                // after they change.
                if (!districtItem.districtID.equals(AppConstant.districtID)) {
                    AppConstant.cityID = districtItem.cityID;
                    AppConstant.districtID = districtItem.districtID;
                    AppConstant.city = districtItem.city;
                    AppConstant.area = districtItem.district;
                    tvLocationArea.setText(getResources().getString(R.string.choose_location));
                    addCity();
                    EventBus.getDefault().post(new AreaEvent());
                    // Result code 2 is returned only on this path; close finishes without setting
                    // a result.
                    setResult(2);
                    finish();

                }
            }
        });

        //城市
        dbManager = new DBManager(this);
        // The database file is copied and delete is called before any search can run.
        // returnAreaLocation later saves the city list into it through save.
        dbManager.copyDBFile();
        dbManager.delete();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // mResultListView is assigned only in returnAreaLocation, so typing before the
                // city data arrives is ignored.
                if (mResultListView == null) return;
                if (TextUtils.isEmpty(keyword)) {
                    mResultListView.setVisibility(View.GONE);
                } else {
                    mResultListView.setVisibility(View.VISIBLE);
                    List<City> result = dbManager.searchCity(keyword);
                    // A search with no matches leaves the previous results in the adapter and
                    // keeps the list visible.
                    if (result != null && result.size() != 0) {
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
    }

    /**
     * Writes the current AppConstant selection into the stored history. If the list has at least
     * two entries, index 1 is replaced with the selection and saved. Every other entry is only
     * compared by city name. The selection is appended only when the list holds exactly one entry
     * and no name matched. Examples: [A] with current B becomes [A, B]. [A, B] with current C
     * becomes [A, C]. [A, B, C] with current D becomes [A, D, C]. An empty list stays empty.
     */
    private void addCity() {
        List<AreaLocationTable> list = SharePreferenceUtil.getDataList(this, "cityList");
        for (int i = 0; i < list.size(); i++) {
            Gson gson = new Gson();
            String jsonString = gson.toJson(list.get(i));
            AreaLocationTable areaLocationTable = gson.fromJson(jsonString, AreaLocationTable.class);
            if (i == 1) {
                areaLocationTable.city = AppConstant.city;
                areaLocationTable.district = AppConstant.area;
                areaLocationTable.cityID = AppConstant.cityID;
                areaLocationTable.districtID = AppConstant.districtID;
                list.set(1, areaLocationTable);
                SharePreferenceUtil.setDataList(AreaLocationActivity.this, "cityList", list);
            } else {
                if (areaLocationTable.city.equals(AppConstant.city)) {
                    isHasCity = true;
                }
            }
        }
        if (!isHasCity) {
            if (list.size() == 1) {
                AreaLocationTable areaLocationTable = new AreaLocationTable();
                areaLocationTable.city = AppConstant.city;
                areaLocationTable.district = AppConstant.area;
                areaLocationTable.cityID = AppConstant.cityID;
                areaLocationTable.districtID = AppConstant.districtID;
                list.add(areaLocationTable);
                SharePreferenceUtil.setDataList(AreaLocationActivity.this, "cityList", list);
            }
        }
    }

    private void setAreaText(String city, String area) {
        // The label shows the current-location text only when the area equals
        // AppConstant.fixedArea; any other area shows the choose-location text.
        if (!area.equals(AppConstant.fixedArea)) {
            tvLocationArea.setText(getResources().getString(R.string.choose_location));
        } else {
            tvLocationArea.setText(getResources().getString(R.string.current_location));
        }
        tvArea.setText(city + " " + area);
    }

    /**
     * Only the global city name changes here. cityID, districtID and area keep their old values
     * until a district is tapped in the refreshed grid.
     */
    private void back(String city, String cityID) {
        AppConstant.city = city;
        mPresenter.districtListRequest(this, cityID);
    }


    @Override
    public void returnAreaLocation(List<AreaLocationTable> areaLocationTables) {
        List<City> result = new ArrayList<City>();
        for (int i = 0; i < areaLocationTables.size(); i++) {
            String name = areaLocationTables.get(i).city;
            String cityID = areaLocationTables.get(i).cityID;
            // Pinyin is computed for each name so the list can be sorted and indexed by letter.
            String pinyin = new ChangeToPinYin().getStringPinYin(name);
            City city = new City(name, pinyin, cityID);
            result.add(city);
            map.put(name, cityID);
        }
        // Sorting looks only at the first pinyin letter. Collections.sort is stable, so cities
        // that share an initial keep the order in which the presenter delivered them.
        Collections.sort(result, new CityComparator());
        mCityAdapter = new CityListAdapter(this, result);
        // The search adapter starts with no data; afterTextChanged fills it through changeData.
        mResultAdapter = new ResultListAdapter(this, null);
        // Stores the sorted cities so that dbManager.searchCity can match them when the user
        // types.
        dbManager.save(result);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityID, String city) {
                mPresenter.districtListRequest(AreaLocationActivity.this, cityID);
            }
        });

        mListView = (ListView) findViewById(R.id.listview_all_city);
        mListView.setAdapter(mCityAdapter);

        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Jumps the list to the position the city adapter reports for the touched letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped result's name in map to recover its cityID, then loads that
                // city's districts.
                back(mResultAdapter.getItem(position).getName(), map.get(mResultAdapter.getItem(position).getName()));
            }
        });
    }

    @Override
    public void returnDistrictList(List<AreaLocationTable> areaLocationTables) {
        // Replaces the whole grid with the districts from the latest response.
        areaLocationAdapter.replaceAll(areaLocationTables);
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

    @OnClick(R.id.iv_location_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_tran_area)
    public void tranArea() {
        // Because isShow starts true, the first tap hides the grid and shows the up arrow, and the
        // next tap restores it through showArea.
        if (isShow) {
            isShow = false;
            rvArea.setVisibility(View.GONE);
            tvTranArea.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_up), null);
        } else {
            showArea();
        }
    }

    private void showArea() {
        isShow = true;
        rvArea.setVisibility(View.VISIBLE);
        tvTranArea.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down), null);
    }


    /**
     * Orders cities by the first character of their pinyin only. An empty pinyin string makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private class CityComparator implements Comparator<City> {
        @Override
        public int compare(City lhs, City rhs) {
            String a = lhs.getPinyin().substring(0, 1);
            String b = rhs.getPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }

}
