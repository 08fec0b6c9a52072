/*
 * Robolectric tests of the city and area chooser, each run against a fresh backend. Before each
 * test, setUp puts a preset location in AppConstant and a one-entry history in shared preferences.
 * start() builds the screen with no extras, and open() also waits until both the area grid and the
 * all-city list show rows. Rows are then read through texts() and found by their shown text
 * through row(). AreaEvents are collected while the test is registered between setUp and tearDown.
 */
package com.alrarel.changan.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.AreaEvent;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the city and area, opened as the home page and the area page open it (no extras), after
 * the main screen's first run kept 福州市 鼓楼区 as the location and the first history entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaLocationActivityTest {
    private BackendServer backend;
    /**
     * Every AreaEvent posted while this test is registered, in arrival order.
     */
    private final List<AreaEvent> areaEvents = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The AppConstant fields are static and outlive a test, so each setUp writes the location
        // afresh instead of inheriting the last test's choice.
        AppConstant.city = "福州市";
        AppConstant.area = "鼓楼区";
        AppConstant.cityID = "350100";
        AppConstant.districtID = "350102";
        AppConstant.fixedArea = "";
        AreaLocationTable first = new AreaLocationTable();
        first.city = "福州市";
        first.cityID = "350100";
        first.district = "鼓楼区";
        first.districtID = "350102";
        Context context = RuntimeEnvironment.getApplication();
        // CITY and cityList are the preferences the screen reads; cityList is the history shown in
        // rv_history_location, seeded here with 福州市 鼓楼区 as its first entry.
        SharePreferenceUtil.put(context, "CITY", "福州市");
        SharePreferenceUtil.setDataList(context, "cityList", Collections.singletonList(first));
        // Registered last, after the state the screen reads is in place.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onEvent(AreaEvent event) {
        areaEvents.add(event);
    }

    private static ActivityController<AreaLocationActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaLocationActivity.class);
        return Robolectric.buildActivity(AreaLocationActivity.class, intent).setup();
    }

    private static Activity open() throws Exception {
        final Activity activity = start().get();
        waitForLists(activity);
        return activity;
    }

    private static void waitForLists(Activity activity) throws Exception {
        // Areas and cities come from separate requests, so both lists must have rows before a test
        // reads either one.
        TestSupport.waitUntil(() -> texts(activity, R.id.rv_area, R.id.news_channel_tv).size() > 0
                && texts(activity, R.id.listview_all_city, R.id.tv_city).size() > 0);
    }

    /** The texts of the shown rows of a list. */
    private static List<String> texts(Activity activity, int list, int text) {
        // Only children that are laid out are read, so rows scrolled off a ListView are missing
        // and index i counts from the first visible row.
        ViewGroup group = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity activity, int list, int text, String title) {
        // If title is not shown, indexOf gives -1 and getChildAt returns null, so the caller fails
        // when it uses the row.
        return ((ViewGroup) activity.findViewById(list)).getChildAt(texts(activity, list, text).indexOf(title));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingACityAndADistrictMakesThemTheLocationKeepsTheHistoryAndTellsTheCallers() throws Exception {
        Activity activity = open();
        assertEquals("当前选择", text(activity, R.id.tv_location_area));
        assertEquals("福州市 鼓楼区", text(activity, R.id.tv_area));
        assertEquals(Arrays.asList("鼓楼区", "台江区", "仓山区", "晋安区"), texts(activity, R.id.rv_area, R.id.news_channel_tv));
        assertEquals(Collections.singletonList("福州市"), texts(activity, R.id.rv_history_location, R.id.news_channel_tv));
        // Cities are grouped by initial letter; the first row carries the letter header F, and
        // only rows that head a letter group show it.
        assertEquals(Arrays.asList("福州市", "龙岩市", "南平市"), texts(activity, R.id.listview_all_city, R.id.tv_city).subList(0, 3));
        assertEquals("F", ((TextView) ((ListView) activity.findViewById(R.id.listview_all_city)).getChildAt(0)
                .findViewById(R.id.tv_letter)).getText().toString());

        // Tapping a city's text reloads the area grid for that city, which for 龙岩市 holds only 新罗区.
        row(activity, R.id.listview_all_city, R.id.tv_city, "龙岩市").findViewById(R.id.tv_city).performClick();
        TestSupport.waitUntil(() -> texts(activity, R.id.rv_area, R.id.news_channel_tv).equals(Collections.singletonList("新罗区")));
        row(activity, R.id.rv_area, R.id.news_channel_tv, "新罗区").performClick();

        // Choosing the district writes all four location fields, not just the names.
        assertEquals(Arrays.asList("龙岩市", "新罗区", "350800", "350802"),
                Arrays.asList(AppConstant.city, AppConstant.area, AppConstant.cityID, AppConstant.districtID));
        assertEquals(1, areaEvents.size());
        // Besides the single AreaEvent, the screen sets result code 2 for the caller and finishes.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The history is kept as JSON of AreaLocationTable; the new choice is appended at index 1,
        // after the seeded entry.
        AreaLocationTable[] history = new Gson().fromJson((String) SharePreferenceUtil.get(activity, "cityList", ""), AreaLocationTable[].class);
        assertEquals("龙岩市 新罗区 350800 350802", history[1].city + " " + history[1].district + " " + history[1].cityID + " " + history[1].districtID);

        // Reopening within the same test shows that the new location and the two-entry history
        // persist.
        Activity reopened = open();
        assertEquals("龙岩市 新罗区", text(reopened, R.id.tv_area));
        assertEquals(Arrays.asList("福州市", "龙岩市"), texts(reopened, R.id.rv_history_location, R.id.news_channel_tv));
    }

    @Test
    public void theLetterBarJumpsToTheFirstCityOfTheLetter() throws Exception {
        Activity activity = open();
        View bar = activity.findViewById(R.id.side_letter_bar);
        ListView cities = activity.findViewById(R.id.listview_all_city);
        long now = SystemClock.uptimeMillis();
        // The bar is treated as 26 equal letter bands and the touch lands in the middle of band
        // 15, which is P; with a height of 520 px this gives 520 × 15.5 / 26 = 310.
        float p = bar.getHeight() * (15 + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, p, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_letter_overlay).getVisibility());
        assertEquals("P", text(activity, R.id.tv_letter_overlay));
        // The list scrolls so that the first P city, 莆田市 at position 4, becomes the top row.
        TestSupport.waitUntil(() -> cities.getFirstVisiblePosition() == 4);
        assertEquals("莆田市", texts(activity, R.id.listview_all_city, R.id.tv_city).get(0));

        // Lifting the finger hides the letter overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, p, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_letter_overlay).getVisibility());
    }

    @Test
    public void theSearchBoxFiltersTheCitiesAndAFoundCityShowsItsDistricts() throws Exception {
        Activity activity = open();
        ListView results = activity.findViewById(R.id.listview_search_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("州");
        TestSupport.waitUntil(() -> results.getChildCount() == 3);
        // The keyword 州 matches three cities, listed in this order.
        assertEquals(Arrays.asList("福州市", "泉州市", "漳州市"), texts(activity, R.id.listview_search_result, R.id.tv_city));

        // Picking 泉州市 at position 1 sets it as AppConstant.city and loads its only district, 鲤城区.
        results.performItemClick(row(activity, R.id.listview_search_result, R.id.tv_city, "泉州市"), 1, 1);
        TestSupport.waitUntil(() -> texts(activity, R.id.rv_area, R.id.news_channel_tv).equals(Collections.singletonList("鲤城区")));
        assertEquals("泉州市", AppConstant.city);

        ((EditText) activity.findViewById(R.id.et_search)).setText("xia");
        TestSupport.waitUntil(() -> texts(activity, R.id.listview_search_result, R.id.tv_city).equals(Collections.singletonList("厦门市")));

        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        // Clearing the keyword hides the result list.
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aSearchThatMatchesNoCityShowsAnEmptyResultList() throws Exception {
        Activity activity = open();
        ListView results = activity.findViewById(R.id.listview_search_result);
        ((EditText) activity.findViewById(R.id.et_search)).setText("北京");
        TestSupport.waitUntil(() -> true);
        // A keyword with no match still shows the result list, but with an empty adapter.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(0, results.getChildCount());
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void aKeywordTypedBeforeTheCitiesArriveOrBroughtBackByARecreatedScreenIsNoCrash() throws Exception {
        // The keyword is typed before the city list has arrived, then the screen is recreated
        // before any data is loaded.
        ActivityController<AreaLocationActivity> controller = start();
        ((EditText) controller.get().findViewById(R.id.et_search)).setText("州");
        controller.recreate();
        Activity activity = controller.get();
        waitForLists(activity);
        // The recreated screen brings the keyword back in the box without crashing.
        assertEquals("州", text(activity, R.id.et_search));

        ((EditText) activity.findViewById(R.id.et_search)).setText("泉");
        // Later typing filters as usual once the cities are loaded.
        TestSupport.waitUntil(() -> texts(activity, R.id.listview_search_result, R.id.tv_city).equals(Collections.singletonList("泉州市")));
    }
}
