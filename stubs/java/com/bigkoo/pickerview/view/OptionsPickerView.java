// Stand-in for Android-PickerView's OptionsPickerView (the library is not served by Maven
// Central): a dialog with one NumberPicker per list, linked so that the second and third columns
// follow the choice in the columns before them. "确定" calls the listener with the chosen indices.
// An item shows its getPickerViewText() when it has one, else its toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        // The library by default lays its picker over the bottom of the activity's window, but
        // this stub opens a plain Dialog instead.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        final TextView submit = button("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(context);
        final NumberPicker p1 = new NumberPicker(context);
        final NumberPicker p2 = new NumberPicker(context);
        final NumberPicker p3 = new NumberPicker(context);
        columns.addView(p1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (options2 != null) {
            columns.addView(p2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (options3 != null) {
            columns.addView(p3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns);
        fill(p1, options1);
        refreshColumns(p1, p2, p3);
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                p2.setValue(0);
                refreshColumns(p1, p2, p3);
            }
        });
        p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshColumns(p1, p2, p3);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOptionsSelect(p1.getValue(), options2 == null ? 0 : p2.getValue(),
                        options3 == null ? 0 : p3.getValue(), v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** Fills the later columns with the lists that belong to the choices before them. */
    private void refreshColumns(NumberPicker p1, NumberPicker p2, NumberPicker p3) {
        int i1 = p1.getValue();
        if (options2 != null) {
            fill(p2, i1 < options2.size() ? options2.get(i1) : null);
        }
        if (options3 != null) {
            List<List<T>> third = i1 < options3.size() ? options3.get(i1) : null;
            int i2 = p2.getValue();
            p3.setValue(0);
            fill(p3, third != null && i2 < third.size() ? third.get(i2) : null);
        }
    }

    private void fill(NumberPicker picker, List<T> items) {
        int count = items == null || items.isEmpty() ? 1 : items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = items == null || items.isEmpty() ? "" : text(items.get(i));
        }
        int value = Math.min(picker.getValue(), count - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(count - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    private static String text(Object item) {
        if (item == null) return "";
        try {
            // Reflection lets any item with a public getPickerViewText method use it, whereas the
            // library only calls it on items implementing its IPickerViewData interface.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
