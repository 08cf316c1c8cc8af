/*
 * Builds a yes/no confirmation for deleting one advice entry at construction time and, on yes,
 * passes that entry and its list position to the listener.
 */
package com.rendatix.oa.info.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rendatix.oa.bean.AdviceEntity2;

/**
 * 删除对话框
 */

public class DeleteMyAdviceDialog {
    private Dialog mDialog;

    public DeleteMyAdviceDialog(Context context, final AdviceEntity2 entity, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定删除这条意见吗？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener is read when the button is pressed, so it may be set after
                        // construction as long as that happens before the user confirms; the no
                        // button has no handler and just closes the dialog.
                        if (onDeleteAdviceListener != null) {
                            onDeleteAdviceListener.onDeleteAdvice(entity, position);
                        }
                    }
                })
                .setNegativeButton("否", null);
        mDialog = builder.create();
    }

    public void showDialog() {
        if (mDialog != null)
            mDialog.show();
    }

    public interface OnDeleteAdviceListener {
        void onDeleteAdvice(AdviceEntity2 entity, int position);
    }

    private OnDeleteAdviceListener onDeleteAdviceListener;

    public void setOnDeleteAdviceListener(OnDeleteAdviceListener onDeleteAdviceListener) {
        this.onDeleteAdviceListener = onDeleteAdviceListener;
    }
}
