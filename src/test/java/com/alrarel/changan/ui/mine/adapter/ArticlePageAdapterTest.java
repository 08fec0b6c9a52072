/*
 * Checks that the article rows shared by the article lists show the image-count badge only when
 * articleType is "3". An empty adapter is shown on a test screen, then replaceAll swaps in one
 * three-photo article at a time and the badge visibility of row 0 is read.
 */
package com.alrarel.changan.ui.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The article rows that the article lists share.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageAdapterTest {

    /**
     * Builds an article with cover type "2", three icons joined by "##" and an imgLength of 5 in
     * its JSON content. Only the type varies between calls, and it also serves as the title.
     */
    private static AttentionListEntity threePhotos(String articleType) {
        AttentionListEntity article = new AttentionListEntity();
        article.articleType = articleType;
        article.coverType = "2";
        article.icon = "a.png##b.png##c.png";
        article.content = "{\"imgLength\":\"5\"}";
        article.title = articleType;
        return article;
    }

    @Test
    public void aPhotoRowShowsTheImageCountOnlyForAPhotoArticle() {
        Activity screen = Screens.screen();
        ArticlePageAdapter adapter = new ArticlePageAdapter(screen, new ArrayList<AttentionListEntity>());
        RecyclerView list = Screens.show(screen, adapter);

        // replaceAll rebinds position 0, so the same row reflects each new item.
        adapter.replaceAll(Collections.singletonList(threePhotos("3")));
        assertEquals(View.VISIBLE, Screens.row(list, 0).findViewById(R.id.ll_image_number).getVisibility());
        adapter.replaceAll(Collections.singletonList(threePhotos("1")));
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.ll_image_number).getVisibility());
    }
}
