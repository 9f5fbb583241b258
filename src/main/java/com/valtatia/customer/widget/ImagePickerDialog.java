/*
 * Bottom-anchored dialog that offers to take a photo with the camera, pick one from the gallery,
 * or cancel. Each button first dismisses the dialog, then onClick routes to takePhoto or
 * pickPhoto, which start an activity for result on the hosting context with request code 18 or 19.
 * The context must be an Activity because it receives those results, and for the camera path it
 * must be a ChatActivity, which is also handed the target file.
 */
package com.valtatia.customer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.easemob.util.PathUtil;
import com.valtatia.customer.R;
import com.valtatia.customer.activity.ChatActivity;
import com.valtatia.customer.hx.util.StorageUtil;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;

import java.io.File;

public class ImagePickerDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private File imageFile;
    /**
     * The value of GlobalState.getHxUserId, read once when the dialog is built and placed in front
     * of every camera file name.
     */
    private String fileNamePrefix;

    public ImagePickerDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        fileNamePrefix = GlobalState.getHxUserId();

        // The dialog is built only once; initDialog runs only from the constructor, so this holds
        // on that first call.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.inputDialog);
            View view = View.inflate(context, R.layout.view_picker, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowAnimations(R.style.PickerAnim);
            // All three buttons share this object as their listener, so every click goes through
            // onClick.
            view.findViewById(R.id.tv_pick_take).setOnClickListener(this);
            view.findViewById(R.id.tv_pick_pick).setOnClickListener(this);
            view.findViewById(R.id.tv_pick_cancel).setOnClickListener(this);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void show() {
        dialog.show();
    }

    public void takePhoto() {
        // Without mounted external storage the camera has nowhere to write, so only a toast is
        // shown and no activity starts.
        if (!StorageUtil.isExternalStorageMounted()) {
            ToastUtil.show(context, R.string.cho_no_storage);
        } else {
            // The name is the prefix, then the current time in milliseconds, then .jpg, so
            // successive shots get distinct names.
            imageFile = new File(PathUtil.getInstance().getImagePath(),
                    fileNamePrefix + System.currentTimeMillis()
                            + ".jpg");
            // Creates the image folder if needed so the camera app can write the file.
            imageFile.getParentFile().mkdirs();

            // The cast throws ClassCastException unless the context is a ChatActivity; the
            // activity keeps the file so it can locate the photo when the result arrives.
            ChatActivity activity = (ChatActivity) context;
            activity.setCameraFile(imageFile);

            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera save the full image to imageFile; the result comes
            // back to the activity with request code 18.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            ((Activity) context).startActivityForResult(intent, 18);
        }
    }

    public void pickPhoto() {
        // select a picture from local photo album
        Intent intent;
        // Below API 19 the generic content chooser filtered to images is used; from 19 on, the
        // media store image picker is used. Either way the result returns with request code 19.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        ((Activity) context).startActivityForResult(
                intent,
                19
        );
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every button; the cancel button reaches only the default
        // branch, so dismissing is all it does.
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.tv_pick_take:
                takePhoto();
                break;
            case R.id.tv_pick_pick:
                pickPhoto();
                break;
            default:
                break;
        }
    }
}
