package com.galvovex.fangcheng.topicPlus.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.multiplechoicealbun.AlbumActivity;

import java.util.ArrayList;

/**
 * The dialog for writing a discussion from a topic's page, with up to nine pictures from the album.
 */
public class ShowCommitDiscussDialogView {

    /**
     * Asked for the camera and storage grant before the album opens.
     */
    public interface PermissionListener {
        void checkPemission();
    }

    /**
     * Told once a discussion was posted, so the topic's list can reload.
     */
    public interface CommitSuccessListener {
        void isUpdateTopicList(boolean isUpdate);
    }

    public static class CommitDialog extends Dialog {
        private final Activity activity;
        private final ArrayList<String> discussImages = new ArrayList<>();

        public CommitDialog(Activity activity) {
            super(activity, R.style.DialogStyle);
            this.activity = activity;
        }

        public boolean isCommentDialogShowing() {
            return isShowing();
        }

        /**
         * Closes the dialog and drops the pictures picked for it.
         */
        public void closeCommentDialog() {
            discussImages.clear();
            dismiss();
        }

        /**
         * Hides the dialog while the album is open; the pictures stay.
         */
        public void dismissCommentDialog() {
            dismiss();
        }

        /**
         * Opens the album (request 200) for up to nine pictures, once storage may be read.
         */
        public void openImageAlbum(boolean granted) {
            if (!granted) {
                return;
            }
            Intent intent = new Intent(activity, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", discussImages);
            bundle.putInt("selectedImgNum", 9);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 200);
        }

        /**
         * Shows the dialog again with the pictures the album returned.
         */
        public void setDiscussImages(ArrayList<String> images) {
            discussImages.clear();
            if (images != null) {
                discussImages.addAll(images);
            }
            show();
        }
    }
}
