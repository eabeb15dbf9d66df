/*
 * Builds its layout in code. A spinner shows first; when the Glide load started by showPoster
 * finishes, the bitmap and two buttons replace it. Each button stores its action in saveType
 * before anything else, so after a storage request is granted the host can read saveType and call
 * savePoster or sharePoster. Both actions insert the held bitmap into the media store, and sharing
 * then sends the new content URI through a chooser. The static posterVisible flag follows the show
 * and dismiss events.
 */
package com.galvovex.fangcheng.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;

/**
 * The share poster of an article (type 2) or an e-paper page (type 1): a spinner while the server
 * draws it, then the poster with "save" and "share". Both need storage permission; without it the
 * permission is asked for (request 124) and the host activity finishes the chosen action
 * (saveType 0 save, 1 share) once granted.
 */
public class PosterAlertDialog extends Dialog {

    /** True while a poster dialog is on screen. */
    public static boolean posterVisible;
    /**
     * Stays -1 until a button is tapped, then becomes 0 for save or 1 for share. The value is kept
     * when a permission request interrupts the action.
     */
    public int saveType = -1;
    private final Activity activity;
    private final ProgressBar progress;
    private final ImageView posterView;
    private final LinearLayout buttons;
    /**
     * Null until Glide delivers the image. While it is null, insertIntoGallery returns null, so
     * both actions report failure.
     */
    private Bitmap poster;
    /**
     * Title of the gallery entry; it stays "poster" until showPoster sets it.
     */
    private String posterName = "poster";

    public PosterAlertDialog(Context context, Activity activity, int type, String fileId, String articleType) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels; for example, density 3 gives 48 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        root.addView(progress);
        posterView = new ImageView(context);
        posterView.setAdjustViewBounds(true);
        posterView.setVisibility(View.GONE);
        // Height 0 with weight 1 lets the poster fill the space left after the spinner and the
        // buttons.
        root.addView(posterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setVisibility(View.GONE);
        buttons.addView(button(context, "保存图片", 0));
        buttons.addView(button(context, "分享", 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background means only the white root panel is painted.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The flag is shared by all instances and follows whichever show or dismiss event came
        // last.
        setOnShowListener(d -> posterVisible = true);
        setOnDismissListener(d -> posterVisible = false);
    }

    private TextView button(Context context, String text, final int type) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setOnClickListener(v -> {
            saveType = type;
            // Permission is requested only when it is missing and there is an activity to ask
            // through. Without an activity, the action runs anyway.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && activity != null) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
            } else if (type == 0) {
                savePoster();
            } else {
                sharePoster();
            }
        });
        return button;
    }

    /** Shows the drawn poster, fetched from downloadUrl (fileName names the saved copy). */
    public void showPoster(String fileName, String downloadUrl) {
        posterName = fileName;
        // The load delivers a bitmap instead of filling the view, so the bitmap can be kept for
        // saving. Only onResourceReady is handled, so a failed load leaves the spinner showing and
        // the buttons hidden.
        Glide.with(getContext()).asBitmap().load(downloadUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                poster = resource;
                posterView.setImageBitmap(resource);
                progress.setVisibility(View.GONE);
                posterView.setVisibility(View.VISIBLE);
                buttons.setVisibility(View.VISIBLE);
            }
        });
    }

    private Uri insertIntoGallery() {
        if (poster == null) {
            return null;
        }
        // insertImage returns the new entry's URI as a string, or null when the image could not be
        // stored.
        String uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), poster, posterName, null);
        return uri != null ? Uri.parse(uri) : null;
    }

    public void savePoster() {
        ToastUtils.show(insertIntoGallery() != null ? "海报已保存到相册" : "海报保存失败");
    }

    public void sharePoster() {
        Uri uri = insertIntoGallery();
        if (uri == null) {
            ToastUtils.show("海报分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the media-store URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享海报");
        if (activity != null) {
            activity.startActivity(chooser);
        } else {
            // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(chooser);
        }
    }
}
