/*
 * Edits a post made of text and a grid of image paths held in imagePaths, whose last entry is a
 * "camera_default" placeholder while the list has fewer than nine entries. The adapter shares that
 * list and redraws after notifyDataSetChanged. Paths come from the launch extras "path" and
 * "dataList", and from results: 200 for a multi-selected list, 100 for a camera photo read from
 * cameraUri, and 300 for a deletion done in ImageDelActivity. Tapping an image starts
 * ImageDelActivity with code 300, and the upload listener joins the paths and shows them in a
 * toast.
 */
package com.galvovex.fangcheng.util.multiplechoicealbun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import cn.eltetor.BitmapCompressor;
import cn.eltetor.ImageSaver;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.multiplechoicealbun.adpter.ImageGridAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 九宫格上传
 */
public class AlbumEditActivity extends AppCompatActivity {

    private EditText contentEdit;//发布的内容
    private GridView gridView;
    private StringBuilder contentBuilder;
    private String captionText;
    private String initialText;
    private Context context;
    private ArrayList<String> dataList;//图片路径集合
    private ArrayList<String> imagePaths;//图片路径集合
    private ImageGridAdapter imageAdapter;
    private Uri cameraUri;
    private String pendingPath;

    String tempPath = null;    // 要上传的图片地址
    private String lastPath = "";

    private int selectedIndex = -1;


    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    //点击上传
    private View.OnClickListener uploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StringBuilder path = new StringBuilder();
            // A size of 1 with empty text is taken as nothing to post.
            if(TextUtils.isEmpty(contentEdit.getText().toString()) && imagePaths.size()==1){//不发布内容
                ToastUtils.show(getString(R.string.not_content_upload));
            }else{//发布的内容
                // Removing "camera_default" turns the placeholder into an empty string that is
                // skipped. Paths are joined with no separator: [a.jpg, b.jpg, placeholder] gives
                // "a.jpgb.jpg".
                for(int i = 0; i < imagePaths.size(); i++){
                    String temp = imagePaths.get(i);
                    if(temp.contains("camera_default")){
                        temp = temp.replace("camera_default", "");
                    }

                    if(!TextUtils.isEmpty(temp)){
                        path.append(temp);
                    }
                }
                ToastUtils.show(path.toString());//调上传接口

            }
        }
    };



    /**
     * 去掉默认的添加按钮项
     * @param dataList  选择的图片路径集合
     * @return 不含添加按钮项的图片路径集合
     */
    private ArrayList<String> removeDefaultItems(ArrayList<String> dataList){
        // Matches by substring, so any entry containing "default" anywhere in its text is dropped.
        ArrayList<String> list = new ArrayList<>();
        for(String item : dataList){
            if(!item.contains("default")){
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 初始化图片集合adapter
     */
    private void initAdapter() {
        // Requires imagePaths to exist already; the list starts as just the placeholder.
        imagePaths.add("camera_default");
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(imageAdapter);
    }
    /**
     * 给item和状态图标设置点击监听器
     */
    private void setupItemClickListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only a tap on a final placeholder is ignored, unless the list has ten entries.
                // Example: [a, placeholder] opens deletion for position 0 and does nothing for
                // position 1.
                if (!imagePaths.get(position).contains("default")||position != imagePaths.size() - 1||imagePaths.size() - 1 == 9) {
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("path", imagePaths.get(position));
                    startActivityForResult(intent, 300);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200: // 返回多选图集合
                    // The result replaces dataList. Example: [a, placeholder] plus [b, c] gives
                    // [a, b, c, placeholder]. The selection count is not capped, so nine or more
                    // entries leave no placeholder.
                    dataList = (ArrayList<String>) intent.getExtras().getSerializable("dataList");
                    if (dataList != null) {
                        imagePaths.remove("camera_default");
                        for (int i = 0; i < dataList.size(); i++) {
                            String path = dataList.get(i);
                            imagePaths.add(path);
                        }
                        if(imagePaths.size()<9){
                            imagePaths.add("camera_default");
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 100://返回拍照的图片
                    // The photo is decoded within 400 by 400, then saved under the current time in
                    // milliseconds as its file name.
                    Bitmap bitmap = BitmapCompressor.decodeUri(this, cameraUri, 400, 400);

                    String fileName = "" + System.currentTimeMillis();
                    String photoPath = ImageSaver.saveBitmap(bitmap, fileName);
                    // Removing the last element for any entry containing "default" assumes the
                    // placeholder sits at the end: [a, placeholder] becomes [a], then [a, photo,
                    // placeholder].
                    for (int i = 0; i < imagePaths.size(); ++i) {
                        if (imagePaths.get(i).contains("default")) {
                            imagePaths.remove(imagePaths.size() - 1);
                        }
                    }
                    imagePaths.add(photoPath);

                    if (imagePaths.size() < 9) {
                        imagePaths.add("camera_default");
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;

                case 300://返回删除图片请求码
                    try{
                        // A missing extra gives -1, and remove then throws; the catch leaves the
                        // list unchanged and the grid is not redrawn.
                        int position = intent.getIntExtra("position",-1);
                        imagePaths.remove(position);
                        if (imagePaths.size() < 9) {
                            // A new placeholder is appended, then any earlier placeholder is
                            // removed. Example: [a, b, ph] becomes [a, b,
                            // ph, ph], then [a, b, ph].
                            imagePaths.add(imagePaths.size(), "camera_default");
                            for (int i = 0; i < imagePaths.size() - 1; ++i) {
                                if (imagePaths.get(i).equals("camera_default")) {
                                    imagePaths.remove(i);
                                }
                            }
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
        }


        // This runs for every result, including ones that are not RESULT_OK.
        super.onActivityResult(requestCode, resultCode, intent);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_edit);
        contentEdit = (EditText) findViewById(R.id.album_edit_content);
        gridView = (GridView) findViewById(R.id.album_edit_grid);

        context = this;
        imagePaths = new ArrayList<>();

        initAdapter();
        setupItemClickListener();
        initialText = contentEdit.getText().toString();

        Bundle bundle = getIntent().getExtras();
        String path =  bundle.getString("path");
        dataList = (ArrayList<String>) bundle.getSerializable("dataList");
        if(path!=null){
            imagePaths.remove("camera_default");
            imagePaths.add(path);
            if(imagePaths.size()<9){
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();
        }

        if (dataList != null) {
            imagePaths.remove("camera_default");
            for (int i = 0; i < dataList.size(); i++) {
                String dataPath = dataList.get(i);
                imagePaths.add(dataPath);
            }
            if(imagePaths.size()<9){
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
