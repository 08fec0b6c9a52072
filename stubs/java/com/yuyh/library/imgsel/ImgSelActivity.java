// Stand-in for the yuyh image selector's ImgSelActivity (not served by Maven Central), a plain
// stand-in for the device's gallery. It lists the image files in the app's own pictures folder
// (Context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)), newest first. With multiSelect a
// tap marks or unmarks an image (at most maxNum) and "确定" returns the marked ones; without it a
// tap returns that image. The paths come back as RESULT_OK with the String ArrayList extra
// "result"; back returns RESULT_CANCELED.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImgSelActivity extends Activity {
    /** The config of the selector being opened; an ImageLoader can't travel in an Intent. */
    private static ImgSelConfig config;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private TextView submit;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) config = new ImgSelConfig.Builder(null).build();
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(config.statusBarColor);
        int pad = dp(12);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        View back;
        if (config.backResId != 0) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(config.backResId);
            back = icon;
        } else {
            back = text("返回");
        }
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back);
        TextView title = text(config.title);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = text("");
        submit.setPadding(pad, pad, pad, pad);
        submit.setBackgroundColor(config.btnBgColor);
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chosen.isEmpty()) finishWith(chosen);
            }
        });
        bar.addView(submit);
        root.addView(bar);

        loadPaths();
        // A plain list of file rows stands in for the library's thumbnail grid, folder chooser and
        // camera entry.
        ListView list = new ListView(this);
        TextView empty = text("没有图片");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(ImgSelActivity.this);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(dp(8), dp(4), dp(8), dp(4));
                    row.addView(new ImageView(ImgSelActivity.this), new LinearLayout.LayoutParams(dp(64), dp(64)));
                    TextView name = new TextView(ImgSelActivity.this);
                    name.setPadding(dp(8), 0, 0, 0);
                    row.addView(name);
                }
                String path = paths.get(position);
                ImageView thumb = (ImageView) row.getChildAt(0);
                if (config.loader != null) {
                    config.loader.displayImage(ImgSelActivity.this, path, thumb);
                }
                ((TextView) row.getChildAt(1)).setText(new File(path).getName());
                row.setBackgroundColor(chosen.contains(path) ? 0xFFBBDEFB : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!config.multiSelect) {
                    finishWith(new ArrayList<>(Collections.singletonList(path)));
                    return;
                }
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() >= config.maxNum) {
                    Toast.makeText(ImgSelActivity.this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    chosen.add(path);
                }
                updateSubmit();
                adapter.notifyDataSetChanged();
            }
        });
        updateSubmit();
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) config = null;
    }

    private void loadPaths() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private void updateSubmit() {
        submit.setText("确定(" + chosen.size() + "/" + config.maxNum + ")");
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
