package com.alrarel.changan.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        //图片处理定义的图片属性是IMG
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            // Runs for both the opening and the closing tag. When the last character has an image
            // span, that character gets a span with the image's source address.
            int len = output.length();
            //获取图片标签中的内容：图片地址
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            if (images.length == 0) {
                return;
            }
            String imgURL = images[0].getSource();
            Log.i("ytp" , "imgURL:"+imgURL);
            output.setSpan(new ClickableImage(imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
