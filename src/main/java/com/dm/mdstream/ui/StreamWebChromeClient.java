/*
 * Connects a stream page's WebView to its hosting fragment. Titles are forwarded to the bridge
 * view's title listener. A file-input request is held in mFilePathCallback while the fragment
 * either asks for storage permission or directly opens a chooser offering the album or the camera.
 * The fragment receives the permission and activity results, which is why the pending callback and
 * the photo URI are public fields.
 */
package com.dm.mdstream.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dm.mdstream.bridge.EasyBridgeWebView;

import java.io.File;

/**
 * Chrome client of the stream pages: passes the page title on and lets a page pick a file from
 * the album or the camera (request code 100; storage permission asked with code 10).
 */
public class StreamWebChromeClient extends WebChromeClient {
    private final StreamFragment fragment;
    private final EasyBridgeWebView webView;
    public ValueCallback<Uri[]> mFilePathCallback;
    public ValueCallback<Uri> mUploadFile;
    public Uri cameraImageUri;

    public StreamWebChromeClient(StreamFragment fragment, EasyBridgeWebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webView.setWebTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A request still pending is answered with null first, since WebView expects each callback
        // to be answered once before another chooser can open.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        // Only the storage permission is checked, but storage and camera are both requested with
        // code 10; in that case the chooser is not opened here.
        if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
        } else {
            doShowFileChooser();
        }
        // Returning true tells WebView that the app now owns the callback and will answer it.
        return true;
    }

    public void doShowFileChooser() {
        // Names the camera output by the current time, e.g. stream_<millis>.jpg, in the app's
        // external cache directory.
        File photo = new File(fragment.requireContext().getExternalCacheDir(), "stream_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .fileprovider, which has to match a provider the
        // app declares.
        cameraImageUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".fileprovider", photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent album = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // The album picker is the main intent and the camera is added as an extra choice; the
        // result returns to the fragment with request code 100.
        Intent chooser = Intent.createChooser(album, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        fragment.startActivityForResult(chooser, 100);
    }
}
