/*
 * Builds a bottom-sheet dialog with two non-looping LoopView wheels and returns the chosen pair as
 * one string. Builder fills a Params object, and create() inflates the layout, fills the wheels,
 * wires the finish and cancel buttons and styles the window. It then stores the wheel views in
 * that same Params and hands it to the dialog. Because the dialog keeps those wheel references,
 * setSelection1(String) can move the first wheel after the dialog exists.
 */
package com.wt.guimall.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wt.guimall.R;

import java.util.ArrayList;
import java.util.List;

public class DataPickerDialog extends Dialog {
    /**
     * Only Builder.create() sets this; a dialog made through the public constructor leaves it
     * null, and setSelection1 would then throw NullPointerException.
     */
    private Params params;

    public DataPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    //默认选中
    public void setSelection1(String data) {
        // Looks the value up by equals in the first list; an empty list or a value not in it
        // leaves the selection unchanged, and if the value appears twice the first index wins.
        if (params.dataList1.size() > 0) {
            int index = params.dataList1.indexOf(data);
            if (index >= 0) {
                params.initSelection1 = index;
                params.loopData.setCurrentItem(params.initSelection1);
            }
        }
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String data1);
    }

    public static class Builder {
        private final Params params;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * Copies both lists into Params, so later edits to the caller's lists do not reach the
         * wheels; a null list throws NullPointerException.
         */
        public Builder setData(List<String> dataList1, List<String> dataList2) {
            this.params.dataList1.clear();
            this.params.dataList1.addAll(dataList1);
            this.params.dataList2.clear();
            this.params.dataList2.addAll(dataList2);
            return this;
        }


        /**
         * create() applies this only when the first list is non-empty, and the index is not
         * range-checked here.
         */
        public Builder setSelection1(int selection1) {
            params.initSelection1 = selection1;
            return this;
        }


        public Builder setOnDataSelectedListener(OnDataSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        private
        final String getCurrDateValue() {
            StringBuilder builder = new StringBuilder();
            // Joins the two wheels' current values with one space; for example, the first wheel on
            // "A" and the second on "B" gives "A B".
            builder.append(params.loopData.getCurrentItemValue());
            builder.append(" ");
            builder.append(params.loopStop.getCurrentItemValue());
            return builder.toString();
        }


        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_picker_data, null);
            if (!TextUtils.isEmpty(params.title)) {
                TextView tv_title = view.findViewById(R.id.tx_title);
                tv_title.setText(params.title);
            }
            LoopView loopData = view.findViewById(R.id.loop_data);
            LoopView loopStop = view.findViewById(R.id.loop_stop);
            loopData.setArrayList(params.dataList1);
            loopData.setNotLoop();
            loopStop.setArrayList(params.dataList2);
            loopStop.setNotLoop();
            if (params.dataList1.size() > 0) {
                loopData.setCurrentItem(params.initSelection1);
            }
            view.findViewById(R.id.tx_finish).setOnClickListener(v -> {
                dialog.dismiss();
                // Dismisses first, then calls the listener, so setOnDataSelectedListener must have
                // been called before the user taps finish, or this throws NullPointerException.
                DataPickerDialog.Builder.this.params.callback.onDataSelected(getCurrDateValue());
            });
            if (params.dataList2.size() > 0) {
                // The second wheel always starts at its first item; only the first wheel uses a
                // preset selection.
                loopStop.setCurrentItem(0);
            }
            view.findViewById(R.id.tx_finish).setOnClickListener(v -> {
                dialog.dismiss();
                DataPickerDialog.Builder.this.params.callback.onDataSelected(getCurrDateValue());
            });
            view.findViewById(R.id.tx_cancel).setOnClickListener(v -> dialog.dismiss());
            Window window = dialog.getWindow();
            // Clearing the decor padding and using full width with bottom gravity lets the picker
            // span the bottom edge of the screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);
            // canCancel governs both taps outside the dialog and the back key.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            // The Builder and the dialog share this one Params; calling create() again on the same
            // Builder overwrites the wheel references that the earlier dialog uses.
            Params params = this.params;
            params.loopData = loopData;
            params.loopStop = loopStop;
            dialog.setParams(this.params);
            return dialog;
        }

        public Builder setUnit(String unit) {
            return this;
        }


    }

    private static final class Params {
        private String title;
        private boolean shadow = true;
        private boolean canCancel = true;
        private final List<String> dataList1 = new ArrayList<>();
        private final List<String> dataList2 = new ArrayList<>();
        private int initSelection1;
        private DataPickerDialog.OnDataSelectedListener callback;
        private LoopView loopData, loopStop;
    }
}
