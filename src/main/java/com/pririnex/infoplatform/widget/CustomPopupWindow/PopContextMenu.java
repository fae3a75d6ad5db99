/*
 * Each time showMenu runs, builds a fresh vertical list of text rows from the current item list
 * and opens it as a PopupWindow just under the anchor. The newest window is kept in a field, so a
 * row's click can dismiss it before calling the listener with the row's index.
 */
package com.pririnex.infoplatform.widget.CustomPopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririnex.infoplatform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under an anchor view (the title bar). The item list is read each time the menu is
 * shown; choosing an item closes the menu and reports the item's index.
 */
public class PopContextMenu {

    private final Activity mActivity;
    private final View mAnchor;
    /**
     * Starts empty, so calling showMenu before setItemList opens an empty window.
     */
    private List<ContextMenuItem> mItemList = new ArrayList<>();
    private OnItemSelectListener mOnItemSelectListener;
    private PopupWindow mPopupWindow;

    public PopContextMenu(Activity activity, View anchor) {
        this.mActivity = activity;
        this.mAnchor = anchor;
    }

    /**
     * The list is held, not copied, so later changes to it show up the next time the menu opens.
     */
    public void setItemList(List<ContextMenuItem> itemList) {
        this.mItemList = itemList;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }

    /**
     * @param gravity where the menu sits horizontally, e.g. Gravity.TOP | Gravity.RIGHT; it opens
     *                just below the anchor
     */
    public void showMenu(int gravity) {
        LinearLayout menu = new LinearLayout(mActivity);
        menu.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < mItemList.size(); i++) {
            // A final copy of the loop index, captured by the row's click listener.
            final int index = i;
            // Inflated with the menu as parent but not attached, so the row's layout params are
            // read as LinearLayout params before addView.
            TextView item = (TextView) inflater.inflate(R.layout.item_pop_context_menu, menu, false);
            item.setText(mItemList.get(i).getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the listener may show the menu again.
                    mPopupWindow.dismiss();
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelect(index);
                    }
                }
            });
            menu.addView(item);
        }

        // The last argument makes the window focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mActivity, R.color.widget_dialog_bg)));
        // Lets a touch outside the menu dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);
        // The y offset is the anchor's bottom edge in window coordinates. For example, an anchor
        // at y 120 and 96 px high puts the menu's top at 216. The x offset is 0, so gravity alone
        // sets the horizontal place.
        mPopupWindow.showAtLocation(mAnchor, gravity, 0, location[1] + mAnchor.getHeight());
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
