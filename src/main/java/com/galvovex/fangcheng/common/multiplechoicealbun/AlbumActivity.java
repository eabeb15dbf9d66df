/*
 * onCreate reads the caller's extras, builds the screen in code (a tappable label above a
 * four-column grid) and hands the grid adapter the gallery paths together with selectedList.
 * Checks in multi-pick mode come back through onMultiChecked, which holds selectedList within
 * maxNum and refreshes the label. In single-swap mode onSingleChecked replaces or appends a path
 * and closes at once. Both a tap on the label and a single pick end in returnSelection, which
 * returns RESULT_OK with the list.
 */
package com.galvovex.fangcheng.common.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.eltetor.AlbumGridViewAdapter;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 相册: the phone's pictures in a grid. The caller passes the pictures already picked ("dataList"),
 * the most it may hold ("selectedImgNum") and, for swapping one picture, "isAddChangeSingleImage"
 * with "modifyPosition". The picks go back in "dataList".
 */
public class AlbumActivity extends AppCompatActivity implements AlbumGridViewAdapter.ItemCheckListener {

    /**
     * Empty unless "dataList" is passed; then it holds a new list built from the caller's, so
     * changes here never touch the caller's list.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * 9 when there are no extras or no "selectedImgNum".
     */
    private int maxNum = 9;
    /**
     * -1 means there is no picture to swap, and onSingleChecked then appends.
     */
    private int modifyPosition = -1;
    private TextView finishText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        boolean singleImage = false;
        if (extras != null) {
            // The null check is needed because the ArrayList copy constructor cannot take null.
            if (extras.getStringArrayList("dataList") != null) {
                selectedList = new ArrayList<>(extras.getStringArrayList("dataList"));
            }
            maxNum = extras.getInt("selectedImgNum", 9);
            modifyPosition = extras.getInt("modifyPosition", -1);
            singleImage = extras.getBoolean("isAddChangeSingleImage", false);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        finishText = new TextView(this);
        finishText.setGravity(Gravity.END);
        finishText.setPadding(30, 30, 30, 30);
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(this, this, loadImagePaths(), selectedList, singleImage, modifyPosition, false);
        adapter.setItemCheckListener(this);
        gridView.setAdapter(adapter);
        root.addView(finishText);
        // A height of 0 with weight 1 lets the grid fill the space left under the label.
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // With 2 pictures passed in and a maximum of 9, the label starts as "完成(2/9)".
        updateFinishText();
    }

    /**
     * Paths of the pictures on the phone, newest first.
     */
    private ArrayList<String> loadImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list, and so the grid, empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    private void updateFinishText() {
        finishText.setText("完成(" + selectedList.size() + "/" + maxNum + ")");
    }

    @Override
    public void onMultiChecked(CheckBox checkBox, int position, String path, boolean isChecked) {
        // Checking a path that is already held adds no duplicate. At the limit the box is
        // unchecked again, a toast names the maximum and the label stays as it was; for example,
        // with maxNum 3 and 3 held, a fourth check is undone.
        if (isChecked && !selectedList.contains(path)) {
            if (selectedList.size() >= maxNum) {
                checkBox.setChecked(false);
                ToastUtils.show("最多选择" + maxNum + "张图片");
                return;
            }
            selectedList.add(path);
        } else if (!isChecked) {
            selectedList.remove(path);
        }
        updateFinishText();
    }

    /**
     * Swaps the picture at modifyPosition for the one picked, or adds it, and returns at once.
     */
    @Override
    public void onSingleChecked(CheckBox checkBox, int position, String path, boolean isChecked) {
        // isChecked is not read here. A position past the end, for example 5 with 3 picks, appends
        // instead of swapping.
        if (modifyPosition >= 0 && modifyPosition < selectedList.size()) {
            selectedList.set(modifyPosition, path);
        } else {
            selectedList.add(path);
        }
        returnSelection();
    }

    private void returnSelection() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list is sent even when empty, so tapping the label with nothing picked still returns
        // RESULT_OK with an empty "dataList".
        bundle.putStringArrayList("dataList", selectedList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
