/*
 * Builds and shows the app's dialogs from layout resources, each through createDialog, which fixes
 * the window width and whether back and outside taps close it. Buttons go through setButton, and
 * list or grid items through a wrapping RecyclerItemCallback. Both dismiss the dialog before
 * passing the tap to the caller's listener, so a listener may open another dialog. Each public
 * method shows the dialog and returns it, so the caller can close it early. A null listener or
 * callback makes a tap only close the dialog.
 */
package com.pririnex.infoplatform.widget.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.adapter.DialogForBottomGridAdapter;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogBottomMenuModel;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogItem;
import com.pririnex.infoplatform.widget.CustomDialog.model.HyperLinkModel;

import java.util.List;

/**
 * The app's dialogs. Each one closes itself when one of its buttons or items is tapped, then calls
 * the listener given for it.
 * Views: tv_dialog_title, tv_dialog_msg, btn_dialog_left, btn_dialog_right (message dialogs);
 * edt_link_text, edt_link_url (link dialog); rv_dialog_list (list and grid dialogs).
 */
public class ShowDlgAction {

    /**
     * Message with two buttons; the back key closes it.
     */
    public static Dialog showInfoDialogOfCustom(Activity activity, String title, String msg, String leftBtnText,
                                                String rightBtnText, View.OnClickListener leftListener,
                                                View.OnClickListener rightListener) {
        // true lets both the back key and a touch outside the dialog close it.
        Dialog dialog = createDialog(activity, R.layout.dialog_info_custom, true);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).setText(msg);
        setButton(dialog, R.id.btn_dialog_left, leftBtnText, leftListener);
        setButton(dialog, R.id.btn_dialog_right, rightBtnText, rightListener);
        dialog.show();
        return dialog;
    }

    /**
     * Message with one button; the back key closes it.
     */
    public static Dialog showInfoDialogOfCustom(Activity activity, String title, String msg, String btnText,
                                                View.OnClickListener listener) {
        // Shares the one-button layout with showFakeModalityDialog; only the cancelable flag
        // differs.
        return showOneButtonDialog(activity, title, msg, btnText, listener, true);
    }

    /**
     * Message with one button that only the button closes.
     */
    public static Dialog showFakeModalityDialog(Activity activity, String title, String msg, String btnText,
                                                View.OnClickListener listener) {
        return showOneButtonDialog(activity, title, msg, btnText, listener, false);
    }

    /**
     * Asks for a link's text and address; only the buttons close it. The ok listener gets a view
     * whose tag is the HyperLinkModel typed in.
     */
    public static Dialog showHyperLinkModalityDialog(Activity activity, String title, String cancelText, String okText,
                                                     View.OnClickListener cancelListener,
                                                     final View.OnClickListener okListener) {
        // false leaves the two buttons as the only way to close it, so neither the back key nor an
        // outside touch can end it while the user types.
        final Dialog dialog = createDialog(activity, R.layout.dialog_hyper_link, false);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        final EditText edtText = dialog.findViewById(R.id.edt_link_text);
        final EditText edtUrl = dialog.findViewById(R.id.edt_link_url);
        setButton(dialog, R.id.btn_dialog_left, cancelText, cancelListener);
        // The ok button is wired here rather than through setButton, because it must read both
        // fields before the dialog is dismissed.
        TextView btnOk = dialog.findViewById(R.id.btn_dialog_right);
        btnOk.setText(okText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is set as the tag of the tapped button itself, the view the listener
                // receives. Both fields are trimmed, so blank input arrives as empty strings.
                v.setTag(new HyperLinkModel(edtText.getText().toString().trim(), edtUrl.getText().toString().trim()));
                // The field values are already copied into the tag, so the listener runs with the
                // dialog closed and loses nothing.
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A list of texts to choose one from.
     */
    public static Dialog showListDialog(Activity activity, List<DialogItem> items,
                                        final RecyclerItemCallback<DialogItem, DialogAdapter.ViewHolder> callback) {
        final Dialog dialog = createDialog(activity, R.layout.dialog_list, true);
        DialogAdapter adapter = new DialogAdapter(activity);
        adapter.setData(items);
        // Wraps the caller's callback so that any item tap closes the dialog first; position,
        // model, tag and holder are passed on unchanged.
        adapter.setRecItemClick(new RecyclerItemCallback<DialogItem, DialogAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DialogItem model, int tag, DialogAdapter.ViewHolder holder) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(position, model, tag, holder);
                }
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_dialog_list);
        // A vertical LinearLayoutManager lays the rows out one per line.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    /**
     * A grid of icons at the bottom of the screen (e.g. share targets); the callback's position is
     * the index in the list.
     */
    public static Dialog showBottomGridDialog(Activity activity, List<DialogBottomMenuModel> items,
                                              final RecyclerItemCallback<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder> callback) {
        // Reuses the list dialog's layout; only the layout manager and the window placement
        // differ.
        final Dialog dialog = createDialog(activity, R.layout.dialog_list, true);
        DialogForBottomGridAdapter adapter = new DialogForBottomGridAdapter(activity);
        adapter.setData(items);
        adapter.setRecItemClick(new RecyclerItemCallback<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DialogBottomMenuModel model, int tag, DialogForBottomGridAdapter.ViewHolder holder) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(position, model, tag, holder);
                }
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_dialog_list);
        // Const.DEFAULT_GRID_DIALOG_SPAN_COUNT sets the number of cells per row, and items fill
        // each row in list order.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, Const.DEFAULT_GRID_DIALOG_SPAN_COUNT));
        recyclerView.setAdapter(adapter);
        Window window = dialog.getWindow();
        if (window != null) {
            // Runs after createDialog, so these settings replace its fixed width: the grid takes
            // the full width and sits at the bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static Dialog showOneButtonDialog(Activity activity, String title, String msg, String btnText,
                                              View.OnClickListener listener, boolean cancelable) {
        Dialog dialog = createDialog(activity, R.layout.dialog_info_custom, cancelable);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).setText(msg);
        // GONE removes the left button from the layout, leaving the right button as the only one
        // shown.
        dialog.findViewById(R.id.btn_dialog_left).setVisibility(View.GONE);
        setButton(dialog, R.id.btn_dialog_right, btnText, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Every dialog goes through here. The width is R.dimen.widget_dialog_width in pixels, and the
     * height wraps the content.
     */
    private static Dialog createDialog(Activity activity, int layoutId, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        // Outside taps follow the same flag as the back key, so a non-cancelable dialog ignores
        // both.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // getDimensionPixelSize turns the dimension into whole pixels for the window's width.
            window.setLayout(activity.getResources().getDimensionPixelSize(R.dimen.widget_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static void setButton(final Dialog dialog, int buttonId, String text, final View.OnClickListener listener) {
        TextView button = dialog.findViewById(buttonId);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the listener on every button, so the listener sees the
                // dialog already closed and may show another one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
