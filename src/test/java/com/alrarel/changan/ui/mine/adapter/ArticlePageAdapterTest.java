package com.alrarel.changan.ui.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrarel.changan.R;
import com.alrarel.changan.bean.AttentionListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The article rows that the article lists share.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageAdapterTest {

    private static AttentionListEntity threePhotos(String articleType) {
        AttentionListEntity article = new AttentionListEntity();
        article.articleType = articleType;
        article.coverType = "2";
        article.icon = "a.png##b.png##c.png";
        article.content = "{\"imgLength\":\"5\"}";
        article.title = articleType;
        return article;
    }

    private static View imageCount(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(R.id.ll_image_number);
    }

    @Test
    public void aPhotoRowShowsTheImageCountOnlyForAPhotoArticle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArticlePageAdapter adapter = new ArticlePageAdapter(activity, new ArrayList<AttentionListEntity>());
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.replaceAll(Collections.singletonList(threePhotos("3")));
        assertEquals(View.VISIBLE, imageCount(list).getVisibility());
        adapter.replaceAll(Collections.singletonList(threePhotos("1")));
        assertEquals(View.GONE, imageCount(list).getVisibility());
    }
}
