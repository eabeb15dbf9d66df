/*
 * A dialog fragment whose content is an empty FrameLayout that hosts a CommentListFragment as a
 * child. Callers take the static instance and set the news id, topic and column before showing it,
 * and onViewCreated packs these into the child's arguments. The values and the container id
 * survive recreation through the saved-state bundle. onStart pins the window to the bottom of the
 * screen.
 */
package com.galvovex.fangcheng.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;

/**
 * Bottom sheet with the comment list of a short video; one shared instance is reused.
 */
public class VideoCommentDialogFragment extends DialogFragment {

    /**
     * Static and never cleared, so each show reuses the same object together with the values set
     * last.
     */
    private static VideoCommentDialogFragment instance;
    private int newsId;
    private String topic;
    private Column column;
    /**
     * Generated once and saved, so after recreation the child fragment manager finds its container
     * under the same id.
     */
    private int containerId = View.NO_ID;

    public static VideoCommentDialogFragment getInstance() {
        if (instance == null) {
            instance = new VideoCommentDialogFragment();
        }
        return instance;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on recreation; a fresh instance depends on the setters having been called
        // first.
        if (savedInstanceState != null) {
            newsId = savedInstanceState.getInt("newsid");
            topic = savedInstanceState.getString("topic");
            column = (Column) savedInstanceState.getSerializable("column");
            containerId = savedInstanceState.getInt("containerId", View.NO_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // Keeps a restored id instead of generating a new one.
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        content.setId(containerId);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new child replaces any existing one each time the view is created, so the list reloads
        // with the current values.
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt("newsid", newsId);
        args.putString("topic", topic);
        // The child reads these keys; sourceType 0 and the isVideoDeatils flag are fixed here,
        // while the rest come from the setters.
        args.putInt("sourceType", 0);
        args.putBoolean("isVideoDeatils", true);
        args.putSerializable("column", column);
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commit();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("newsid", newsId);
        outState.putString("topic", topic);
        outState.putSerializable("column", column);
        outState.putInt("containerId", containerId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is embedded rather than shown as a dialog, and the
        // window sizing is skipped then.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width at two thirds of the display height: 2400 px gives 1600.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
        }
    }
}
