/*
 * Stand-in for the Android-PickerView library's OptionsPickerView, written from the app's calls: a dialog at
 * the bottom of the screen with a title bar (取消 / title / 确定) and one list per level of options. Levels
 * are linked: choosing in level 1 shows that option's level-2 list and resets levels 2 and 3 to their first
 * option, and so on. 确定 closes the dialog and answers the chosen indexes to the OnOptionsSelectListener
 * (0 for levels the picker does not have). An option shows its toString(); the chosen one of each level
 * in the "center" text colour.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];
    private Dialog dialog;
    private final List<Column> columns = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = selected[1] = selected[2] = 0;
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        for (Column column : columns) {
            column.notifyDataSetChanged();
            column.list.setSelection(selected[column.level]);
        }
        dialog.show();
    }

    /** The options of a level for the options chosen in the levels before it. */
    private List<?> itemsOf(int level) {
        if (level == 0) {
            return options1Items;
        }
        if (level == 1) {
            return options2Items.get(selected[0]);
        }
        return options3Items.get(selected[0]).get(selected[1]);
    }

    private Dialog createDialog() {
        Context context = builder.context;

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        TextView title = barText(builder.titleText);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = barText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        // Given a level-2 list, this stub always builds three columns and reads a level-3 list for
        // the third, whereas the library hides its third wheel when no level-3 lists are given and
        // shows only two.
        int levels = options2Items == null ? 1 : 3;
        LinearLayout lists = new LinearLayout(context);
        columns.clear();
        for (int i = 0; i < levels; i++) {
            Column column = new Column(context, i);
            columns.add(column);
            lists.addView(column.list, new LinearLayout.LayoutParams(0, dp(220), 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], confirm);
            }
        });
        return d;
    }

    private TextView barText(String text) {
        TextView tv = new TextView(builder.context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF057DFF);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    /** One level: a list whose tapped row becomes the chosen option of that level. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int level;
        final ListView list;

        Column(Context context, int level) {
            this.level = level;
            list = new ListView(context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
        }

        @Override
        public int getCount() {
            return itemsOf(level).size();
        }

        @Override
        public Object getItem(int position) {
            return itemsOf(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                int pad = dp(8);
                tv.setPadding(pad, pad, pad, pad);
            }
            Object item = getItem(position);
            // Every option shows String.valueOf(item) here, so an IPickerViewData such as
            // ProvinceBean shows its toString(); the library shows getPickerViewText() for options
            // that implement that interface.
            tv.setText(String.valueOf(item));
            tv.setTextColor(position == selected[level] ? builder.textColorCenter : 0xFFA8A8A8);
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected[level] = position;
            for (int i = level + 1; i < selected.length; i++) {
                selected[i] = 0;
            }
            for (Column column : columns) {
                column.notifyDataSetChanged();
                if (column.level > level) {
                    column.list.setSelection(0);
                }
            }
        }
    }
}
