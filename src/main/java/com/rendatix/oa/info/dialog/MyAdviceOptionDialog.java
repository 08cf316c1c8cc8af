/*
 * Offers a two-item menu, revise or delete, for one advice entry; the chosen index becomes a
 * listener call carrying that entry and its list position.
 */
package com.rendatix.oa.info.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rendatix.oa.bean.AdviceEntity2;

/**
 * 操作对话框
 */

public class MyAdviceOptionDialog {
    private Dialog mDialog;

    public MyAdviceOptionDialog(Context context, final AdviceEntity2 entity, final int position) {
        // The dialog is built once here, so every call to showDialog reopens it for the same entry
        // and position.
        mDialog = createDialog(context, entity, position);
    }

    public interface OnMyAdviceOptionListener {
        void onDelete(AdviceEntity2 entity, int position);

        void onRevise(AdviceEntity2 entity, int position);
    }

    private OnMyAdviceOptionListener onMyAdviceOptionListener;

    public void setOnMyAdviceOptionListener(OnMyAdviceOptionListener onMyAdviceOptionListener) {
        this.onMyAdviceOptionListener = onMyAdviceOptionListener;
    }

    public Dialog createDialog(Context context, final AdviceEntity2 entity, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(new String[]{"修改", "删除"}, new DialogInterface.OnClickListener() {
            // Index 0 maps to the first label, revise, and index 1 to delete; either choice does
            // nothing if no listener has been set by the time it is picked.
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                if (which == 0 && onMyAdviceOptionListener != null) {
                    onMyAdviceOptionListener.onRevise(entity, position);
                }
                if (which == 1 && onMyAdviceOptionListener != null) {
                    onMyAdviceOptionListener.onDelete(entity, position);
                }
            }
        });
        return builder.create();
    }

    public void showDialog() {
        mDialog.show();
    }
}
