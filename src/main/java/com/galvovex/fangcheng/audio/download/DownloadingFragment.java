/*
 * Lists the download jobs held by application.downloadManager and keeps the view in step with
 * them. reload copies the manager's jobs into a local list, attaches one shared progress listener
 * to each job, and switches between the empty hint and the list with its header and bottom bar.
 * Progress callbacks only redraw rows, while a job being added, finished or removed triggers a
 * full reload. The job listener registered in initView is removed in onDestroy, where every job's
 * listener is also detached.
 */
package com.galvovex.fangcheng.audio.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.downloadManager.DownloadInfo;
import com.galvovex.fangcheng.audio.downloadManager.DownloadHandle;
import com.galvovex.fangcheng.audio.downloadManager.JobListener;
import com.galvovex.fangcheng.audio.downloadManager.ProgressListener;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "下载中" page: the download jobs still running or waiting, with their progress. The header
 * pauses or resumes them all; the bottom bar clears them all; a row's close button removes it.
 */
public class DownloadingFragment extends HomeTabFragment implements View.OnClickListener {

    @BindView(R.id.download_hint)
    View hint;
    @BindView(R.id.download_header)
    View header;
    @BindView(R.id.download_operation_text)
    TextView operationText;
    @BindView(R.id.left_icon)
    ImageView operationIcon;
    @BindView(R.id.download_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_delete_layout)
    RelativeLayout bottom_delete_layout;

    /**
     * A snapshot of the manager's jobs; the adapter reads only this list, and only reload replaces
     * its contents.
     */
    private final List<DownloadHandle> jobs = new ArrayList<>();
    private JobAdapter adapter;
    /**
     * A page-level flag toggled only by header taps and never read back from the jobs. It starts
     * false, so the first tap pauses everything and the header then reads "全部开始".
     */
    private boolean paused;

    /**
     * Both callbacks ignore their arguments and only redraw. refresh posts to the UI thread, so
     * these can be called from any thread.
     */
    private final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(String key, int state, long size, long totalBytes) {
            refresh();
        }

        @Override
        public void onStateChanged(String key, int state) {
            refresh();
        }
    };

    /** A finished or removed job leaves the list; a new one joins it. */
    private final JobListener jobListener = new JobListener() {
        @Override
        public void onJobAdded(DownloadInfo info) {
            reload();
        }

        @Override
        public void onJobFinished(boolean successful, DownloadInfo info) {
            reload();
        }

        @Override
        public void onJobRemoved(DownloadInfo info) {
            reload();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new JobAdapter();
        recyclerView.setAdapter(adapter);
        operationText.setOnClickListener(this);
        operationIcon.setOnClickListener(this);
        bottom_delete_layout.setOnClickListener(this);
        // Paired with removeJobListener in onDestroy; without that removal, the manager would keep
        // calling into a destroyed fragment.
        application.downloadManager.addJobListener(jobListener);
        reload();
    }

    private void reload() {
        // The adapter is null until initView runs, and isAdded is false after detach, so manager
        // callbacks arriving outside that window are ignored.
        if (!isAdded() || adapter == null) {
            return;
        }
        jobs.clear();
        jobs.addAll(application.downloadManager.getJobs());
        for (DownloadHandle job : jobs) {
            // setListener returns early when the listener is unchanged, so repeated reloads don't
            // unregister and re-register jobs that are already attached.
            job.setListener(progressListener);
        }
        adapter.notifyDataSetChanged();
        boolean empty = jobs.isEmpty();
        hint.setVisibility(empty ? View.VISIBLE : View.GONE);
        header.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottom_delete_layout.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        operationText.setText(paused ? "全部开始" : "全部暂停");
    }

    /**
     * Changes no data and only re-binds rows. When the fragment has no activity, the update is
     * dropped.
     */
    private void refresh() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.download_operation_text || id == R.id.left_icon) {
            paused = !paused;
            // Iterates over a copy because these calls can fire job callbacks that reload and
            // clear jobs mid-loop, which would otherwise throw ConcurrentModificationException.
            for (DownloadHandle job : new ArrayList<>(jobs)) {
                if (paused) job.pause();
                else job.resume();
            }
            operationText.setText(paused ? "全部开始" : "全部暂停");
        } else if (id == R.id.bottom_delete_layout) {
            // Iterates over a copy for the same reason: each delete can fire onJobRemoved, and
            // that reload would modify the list being iterated.
            for (DownloadHandle job : new ArrayList<>(jobs)) {
                job.delete();
            }
            reload();
        }
    }

    @Override
    public void onDestroy() {
        if (application != null && application.downloadManager != null) {
            application.downloadManager.removeJobListener(jobListener);
        }
        // clearListener sets the listener to null, which unregisters each job from the engine.
        for (DownloadHandle job : jobs) {
            job.clearListener();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {
        // Re-reads the jobs on return, since changes made while the page was hidden are otherwise
        // shown only if a callback reloads.
        reload();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {
    }

    private class JobAdapter extends RecyclerView.Adapter<JobHolder> {
        @Override
        public JobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new JobHolder(LayoutInflater.from(context).inflate(R.layout.layout_downloaded_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(JobHolder holder, int position) {
            // Captured as final so the close click deletes the job that was bound to this row.
            final DownloadHandle job = jobs.get(position);
            holder.nameView.setText(job.title);
            holder.timestampView.setText(job.mediaTime);
            holder.sizeView.setText(CacheManager.formatFileSize(job.downloadedSize));
            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    job.delete();
                    reload();
                }
            });
        }

        @Override
        public int getItemCount() {
            return jobs.size();
        }
    }

    /**
     * Reuses the downloaded-list row layout and hides its checkbox, because this page has no
     * selection mode.
     */
    private static class JobHolder extends RecyclerView.ViewHolder {
        TextView nameView, timestampView, sizeView;
        View closeView;

        JobHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.download_name);
            timestampView = itemView.findViewById(R.id.download_timestamp);
            sizeView = itemView.findViewById(R.id.download_size);
            closeView = itemView.findViewById(R.id.download_close);
            itemView.findViewById(R.id.download_checkbox).setVisibility(View.GONE);
        }
    }
}
