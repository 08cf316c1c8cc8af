/*
 * Shows a full-width dialog at the bottom of the screen with buttons to take a photo, pick a photo
 * or cancel. The constructor inflates the layout, attaches one shared click listener to all three
 * buttons, and sets the window's animation, position and size. showDialog then displays it. The
 * take and pick buttons dismiss the dialog before passing the context to the PhotoUtils singleton.
 * The cancel button calls cancel(), which also notifies any cancel listener.
 */
package com.rendatix.oa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.rendatix.oa.R;
import com.rendatix.oa.util.PhotoUtils;

public class PhotoDialog {
    private Dialog mDialog;

    /**
     * The context must be an Activity because it is cast to Activity to read the display height.
     * Any other Context throws a ClassCastException here.
     */
    public PhotoDialog(final Context context) {

        mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_photo, null);
        Button choosePicBtn = (Button) view.findViewById(R.id.choose_pic_btn);
        Button takePicBtn = (Button) view.findViewById(R.id.take_pic_btn);
        Button cancelDialogBtn = (Button) view.findViewById(R.id.cancel_dialog_btn);
        View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.take_pic_btn:
                        // The dialog is dismissed before the camera or picker starts, so it is not
                        // left on screen behind the next screen.
                        mDialog.dismiss();
                        PhotoUtils.getInstance().takePhoto(context);
                        break;
                    case R.id.choose_pic_btn:
                        mDialog.dismiss();
                        PhotoUtils.getInstance().pickPhoto(context);
                        break;
                    case R.id.cancel_dialog_btn:
                        mDialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        };

        takePicBtn.setOnClickListener(dialogClickListener);
        choosePicBtn.setOnClickListener(dialogClickListener);
        cancelDialogBtn.setOnClickListener(dialogClickListener);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_anim);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        //设置对话框位置
        wl.x = 0;
        // Setting y to the full display height pushes the window as far down as the window manager
        // allows, so the dialog sits against the bottom edge. x = 0 keeps it flush with the left
        // side.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Passes the edited attributes back to the dialog so the new position and size are applied
        // to its window.
        mDialog.onWindowAttributesChanged(wl);
        // A tap outside the dialog cancels it, just like the cancel button.
        mDialog.setCanceledOnTouchOutside(true);

    }

    public void showDialog(){
        mDialog.show();
    }

}
