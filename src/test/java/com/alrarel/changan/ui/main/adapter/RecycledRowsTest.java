/*
 * Each test builds one list adapter inside a Robolectric activity and binds a single item that
 * turns a view on. It then calls replaceAll with one item that must turn that view off, and checks
 * that view in the same row. Because every list holds exactly one item, both binds land on adapter
 * position 0, so the second bind reuses the row the first one filled. The article helper sets only
 * the fields these adapters read for layout and images.
 */
package com.alrarel.changan.ui.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * A row of the home page's lists that showed one item shows the next item's own state, not the
 * earlier one's.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    /**
     * Both atype and articleType are fixed to "1". listType goes through setType and selects the
     * row layout. coverType and icon drive the cover images, and the tests pass icon as file names
     * separated by "##".
     */
    private static AttentionListEntity article(int listType, String coverType, String icon) {
        AttentionListEntity article = new AttentionListEntity();
        article.atype = "1";
        article.articleType = "1";
        article.coverType = coverType;
        article.icon = icon;
        article.setType(listType);
        return article;
    }

    /**
     * Always reads position 0, which after each single-item replaceAll is the only row and the one
     * being reused.
     */
    private static int visibility(RecyclerView list, int id) {
        return Screens.row(list, 0).findViewById(id).getVisibility();
    }

    @Test
    public void anAreaRowShowsOnlyTheImagesOfItsArticle() {
        Activity screen = Screens.screen();
        AreaPageAdapter adapter = new AreaPageAdapter(screen, new ArrayList<AttentionListEntity>());
        RecyclerView list = Screens.show(screen, adapter);
        // With three names the right-hand image is visible. The following two-name article must
        // leave both the middle and right images gone, even though the row showed them a moment
        // before.
        adapter.replaceAll(Collections.singletonList(article(0, "2", "a.png##b.png##c.png")));
        assertEquals(View.VISIBLE, visibility(list, R.id.news_summary_photo_iv_right));
        adapter.replaceAll(Collections.singletonList(article(0, "2", "d.png##e.png")));
        assertEquals(View.GONE, visibility(list, R.id.news_summary_photo_iv_middle));
        assertEquals(View.GONE, visibility(list, R.id.news_summary_photo_iv_right));
    }

    @Test
    public void onlyTheSavedCityIsMarkedInTheHistory() {
        Activity screen = Screens.screen();
        // The saved city equals fuzhou's city, so the first bind marks the only row with iv_add
        // visible.
        SharePreferenceUtil.put(screen, "CITY", "福州市");
        AreaLocationTable fuzhou = new AreaLocationTable();
        fuzhou.city = "福州市";
        AreaLocationTable xiamen = new AreaLocationTable();
        xiamen.city = "厦门市";
        CityLocationAdapter adapter = new CityLocationAdapter(screen, R.layout.item_city_history,
                new ArrayList<>(Collections.singletonList(fuzhou)));
        RecyclerView list = Screens.show(screen, adapter);
        assertEquals(View.VISIBLE, visibility(list, R.id.iv_add));
        // Position 0 now holds xiamen, which is not the saved city, so the mark left by fuzhou's
        // bind must be cleared.
        adapter.replaceAll(Arrays.asList(xiamen, fuzhou));
        assertEquals(View.GONE, visibility(list, R.id.iv_add));
    }

    @Test
    public void anOrdinaryArticleShowsNoPinnedTag() {
        Activity screen = Screens.screen();
        RecommendPageAdapter adapter = new RecommendPageAdapter(screen, new ArrayList<AttentionListEntity>());
        RecyclerView list = Screens.show(screen, adapter);
        // List type 1 shows the digest view. The list type 0 article bound next into the same row
        // must hide it again.
        adapter.replaceAll(Collections.singletonList(article(1, "0", "")));
        assertEquals(View.VISIBLE, visibility(list, R.id.news_summary_digest_tv));
        adapter.replaceAll(Collections.singletonList(article(0, "0", "")));
        assertEquals(View.GONE, visibility(list, R.id.news_summary_digest_tv));
    }
}
