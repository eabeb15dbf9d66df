/*
 * Shows the permissions the app requests, one row each. initViews attaches a RecyclerView whose
 * adapter reads the shared permissions list. initData refills that list from PackageManager and
 * then notifies the adapter. initData calls recyclerView.getAdapter(), so it needs initViews to
 * have run first. Grant states are read once per initData call, so a change the user makes in
 * Settings shows only after initData runs again.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the system permissions the app asks for and whether each is granted. Tapping a row opens
 * the app's system settings page, where the user can change it.
 */
public class PermissionDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each entry is a pair: {label, status text}. initData writes it and the adapter reads it by
     * position.
     */
    private final List<String[]> permissions = new ArrayList<>();

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.permission_details_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // Converts 16 dp to pixels. With a density of 2.0 that gives 32 px of padding on
                // each side.
                int pad = (int) (16 * getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                // Without these layout params the TextView would wrap its text, and only the text
                // would be tappable instead of the whole row.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String[] item = permissions.get(position);
                ((TextView) holder.itemView).setText(item[0] + "    " + item[1]);
                // The listener is set again on each bind. Every row opens the same page, the app's
                // details page in system Settings, whichever permission it shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return permissions.size();
            }
        });
    }

    @Override
    protected void initData() {
        // Cleared first, so that loading again does not add duplicate rows.
        permissions.clear();
        PackageManager pm = getPackageManager();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
            // none; the list then stays empty.
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String name : info.requestedPermissions) {
                    String label = name;
                    try {
                        PermissionInfo permissionInfo = pm.getPermissionInfo(name, 0);
                        // Only a non-null label replaces the raw permission name.
                        CharSequence text = permissionInfo.loadLabel(pm);
                        if (text != null) {
                            label = text.toString();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Permissions the system does not know keep their name as the label.
                    }
                    // The grant state is read at this moment only.
                    boolean granted = ContextCompat.checkSelfPermission(this, name) == PackageManager.PERMISSION_GRANTED;
                    permissions.add(new String[]{label, granted ? "已允许" : "未允许"});
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up the app's own package leaves the list empty, and the notify below
            // shows no rows.
            e.printStackTrace();
        }
        // Runs after the loop, so the adapter redraws once with the full list.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        // A fixed title; it does not come from any extra.
        return "系统权限";
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
