/*
 * Builds a bottom-anchored action sheet of text rows with a cancel button and an optional title.
 * Items are queued with addItem, and createDialog inflates the layout and creates the Dialog.
 * setTitle, setCancelable and setCanceledOnTouchOutside then configure it, and show turns the
 * queued items into rows before displaying. createDialog must run before setTitle, setCancelable,
 * setCanceledOnTouchOutside and show, because they use the dialog and views it creates; addItem
 * may be called at any time before show. Tapping a row passes its 1-based position to that item's
 * listener and then dismisses the sheet.
 */
package com.belviren.lemobar.rovos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belviren.lemobar.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView cancelView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private boolean hasTitle = false;
    private List<SheetItem> items;
    @SuppressWarnings("deprecation")
    public ActionSheetDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    /**
     * Clears the content layout first, so calling show more than once rebuilds the rows instead of
     * adding duplicates; an empty or never-filled item list leaves only the title and cancel
     * button.
     */
    private void buildItemViews() {
        contentLayout.removeAllViews();
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();

        // With ten or more items the scroll view is limited to half the display height so the list
        // scrolls; below ten it keeps the height from the layout.
        if (size >= 10) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;

            scrollView.setLayoutParams(params);
        }
        // The loop counter is 1-based and becomes the position given to the listener, so the first
        // item reports 1, not 0.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = items.get(i - 1);
            String strItem = sheetItem.name;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(15f);
            textView.setGravity(Gravity.CENTER);

            // back ground
            if (size == 1) {
                if (hasTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // colour text
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // Converts a 41dp row height to pixels, rounding by adding 0.5 before truncating; at
            // density 1.5 that is 61.5 + 0.5 = 62 px.
            float scale = context.getResources().getDisplayMetrics().density;
            int height = (int) (41 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
            // Each listener captures its own item's listener and index, so rows keep their
            // positions after the loop ends.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(index);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView);
        }
    }

    /**
     * Items keep the order of calls, and the list is created on first use; returning this allows
     * chained calls.
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }
    public ActionSheetDialog createDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_userdetail_toast_view_actionsheet, null);
        // The minimum width of the full display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        // Cancel only dismisses; no item listener is called.
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    /**
     * Besides showing the title, setting hasTitle changes the row backgrounds chosen when show
     * builds the rows.
     */
    public ActionSheetDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * Rows are built here rather than in createDialog, so items and a title added after
     * createDialog still appear.
     */
    public void show() {
        buildItemViews();
        dialog.show();
    }
    public interface OnSheetItemClickListener {
        void onItemClick(int position);
    }
    public class SheetItem {
        public String name;
        public OnSheetItemClickListener listener;
        public SheetItemColor color;
        public SheetItem(String name, SheetItemColor color,
                         OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
    public enum SheetItemColor {
        /**
         * Colours are kept as hex strings and parsed with Color.parseColor when rows are built.
         */
        Blue("#6192FA"), Red("#FD4A2E");
        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        /**
         * Enum constants are shared, so changing a name here alters that colour for every sheet
         * built afterwards.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
