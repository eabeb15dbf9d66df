/*
 * Feeds a RecyclerView three kinds of rows, chosen only by position: row 0 is a paged banner, row
 * 1 shows the column name, and every later row is a single-column layout with no data bound. The
 * banner's page-change listener stores the page and scroll direction in adapter fields and passes
 * them to updateIndicator. updateIndicator uses two flags so that each crossing of the half-way
 * point in a swipe is logged once. Holder views are bound through ButterKnife.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.tvcast.ui.CastPagerTransformer;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.lancewu.graceviewpager.GraceViewPager;

import java.util.ArrayList;

public class TvcastBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    Context context;
    private Fragment fragment;
    /**
     * Page index from the latest onPageScrolled call with a nonzero offset.
     */
    private int currentPage;
    /**
     * indicatorReset and indicatorSwitched together ensure each half-way crossing is handled once
     * per direction.
     */
    private boolean indicatorReset = true;
    private boolean indicatorSwitched = false;
    /**
     * Starts at -1, so the first scroll with an offset of 0 or more counts as rightward.
     */
    private int lastScrollOffsetPixels = -1;

    public TvcastBannerAdapter(Fragment fragment,Context mContext,ArrayList<ColumnClassifyResponse.ColumnsBean> columns){
        this.fragment=fragment;
        this.columns=columns;
        this.context =mContext;
    }


    private void updateIndicator(float positionOffset, boolean isLeft) {
        // Crossing above 0.5 acts once, and dropping back to 0.5 or less re-arms it; offsets 0.3,
        // 0.6, 0.7, 0.4 act only at 0.6 (switch) and 0.4 (reset).
        if ((positionOffset <= 0.5f) && !indicatorReset) {
            indicatorReset = true;
            indicatorSwitched = false;
            AppLogger.d("test55", "setIndiactorView1 滑动一半  右滑动：" + !isLeft + "  目标Index:" + currentPage);

        } else if (positionOffset > 0.5f && !indicatorSwitched) {
            int currentIndicator = currentPage;
            // The target is currentPage + 1 or - 1 depending on the flag, and is computed only for
            // the log message.
            int targetIndex = isLeft ? ++currentIndicator : --currentIndicator;
            indicatorSwitched = true;
            indicatorReset = false;
            AppLogger.d("test55", "setIndiactorView2 滑动一半  左滑动：" + isLeft + "  目标Index:" + targetIndex);

        }
    }


    @Override
    public int getItemCount() {
        return columns.size();
    }


    @Override
    public int getItemViewType(int position) {

        ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(position);
        // The view type depends only on position, so changing the order of columns never changes
        // the row kinds.
        if (position == 0) {
                return 0;
        }else if (position == 1) {
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(position);

        switch (getItemViewType(position)) {
            case 0:
                ArrayList<String> bannerimgs = new ArrayList<>();
                bannerimgs.add("https://files.video-host.example/site/video/202207/07/f05a1823-2c89-488c-8cf0-f017ab0d1647.mp4");
                bannerimgs.add("https://cdn.video-host.example/site/video/202011/24/2ee3ee3a-df72-45cc-8d9b-c1abfbc1a4b0.mp4");
                bannerimgs.add("https://files.video-host.example/site/video/202205/30/0f45fc3c-0fdd-4e08-a091-b3c9dd5e14a6.mp4");

                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

                // Passes a negative margin of 5dp, converted to pixels, to the pager.
                bannerViewHolder.viewpager.setGracePageMargin(DensityUtils.dp2px(context,-5.0F));

                bannerViewHolder.viewpager.setPageTransformer(false,new CastPagerTransformer());

                // Drops the listener from an earlier bind of this holder, so rebinding does not
                // stack listeners.
                bannerViewHolder.viewpager.removeOnPageChangeListener(bannerViewHolder.pageChangeListener);
                bannerViewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // An offset of 0 means the pager is at rest, so direction and page are not
                        // updated then.
                        if (positionOffset != 0) {
                            currentPage = position;
                            // Direction comes from comparing pixel offsets, e.g. 120 after 80
                            // gives true.
                            boolean rightScroll = lastScrollOffsetPixels < positionOffsetPixels;
                            int previewIndex = lastScrollOffsetPixels;
                            updateIndicator(positionOffset, rightScroll);
                        }
                        // Stored on every callback so the next one can compare against it.
                        lastScrollOffsetPixels = positionOffsetPixels;

                    }

                    @Override
                    public void onPageSelected(int position) {
                        AppLogger.i("test55","onPageSelected() called with: position = [" + position + "]");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                bannerViewHolder.viewpager.addOnPageChangeListener(bannerViewHolder.pageChangeListener);

                break;
            case 1:
                ((ArticleRecHolder) holder).text.setText(columnsBean.columnName);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of each item layout's root are not
        // applied.
        if (viewType == 0) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.tvcast_banner_item_parent_layout, null));
        }else if(viewType==1){
            return new ArticleRecHolder(LayoutInflater.from(context).inflate(R.layout.tvcast_article_rec_item_layout, null));
        }else{
            return new SingleColumnHolder(LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null));
        }
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewpager)
        GraceViewPager viewpager;
        /**
         * Kept on the holder so the next bind can remove it before adding a new one.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Scales pages by their distance from the center page, using MIN_SCALE and MAX_SCALE.
     */
    private class ScalePageTransformer extends com.lancewu.graceviewpager.GracePageTransformer {

        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;
        private static final float PREVIEW_SCALE = 0.9f;

        ScalePageTransformer(@NonNull com.lancewu.graceviewpager.GracePagerAdapter<?> pagerAdapter) {
            super(pagerAdapter);
        }
        @Override
        public void transformPageWithCorrectPosition(@NonNull View page, float position) {
            if (position <= 1) {
                // Linear from 1.0 at position 0 down to 0.85 at position ±1, e.g. ±0.5 gives
                // 0.925.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);

                if (position > 0) {
                    // Shifts side pages slightly toward the center by twice the scale in pixels,
                    // e.g. about 1.85px at position 0.5; position 0 gets no new translation.
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }

                page.setScaleY(scaleFactor);
            } else {

                // Pages further than one place to the right keep the smallest scale.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }




    class ArticleRecHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ArticleRecHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Binds no fields; the row shows its layout as inflated.
     */
    class SingleColumnHolder extends RecyclerView.ViewHolder {


        public SingleColumnHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }




}
