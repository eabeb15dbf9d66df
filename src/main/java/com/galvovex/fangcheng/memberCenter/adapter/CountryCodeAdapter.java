/*
 * Lists country dialing codes in a RecyclerView with sticky first-letter headers, a letter index
 * lookup and highlighting of the current code. The constructor hands the list to the base adapter
 * through replaceAll and also keeps the same reference in countryCodes. getPositionForSection
 * reads that list but bounds its loop by the base adapter's count, so the two must stay the same
 * length. Header ids and texts come from the first character of each item's sort letters. A tap
 * reports the row's bind-time position to an OnItemClickListener.
 */
package com.galvovex.fangcheng.memberCenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.memberCenter.beans.CountryCodeMobel;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.widget.IndexableAdapter;
import com.galvovex.fangcheng.widget.customRecyclerView.StickyHeaderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CountryCodeAdapter extends ArrayRecyclerAdapter<CountryCodeMobel, CountryCodeAdapter.CountryCodeViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder>, IndexableAdapter {
    private List<CountryCodeMobel> countryCodes;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private String currentCode;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> countryCodes, String currentCode) {
        this.countryCodes = countryCodes;
        this.context = context;
        this.currentCode = currentCode;
        replaceAll(countryCodes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_code_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so the header row is wrapped in an empty anonymous
        // subclass, and its itemView must be the TextView used when binding.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView textView = (TextView) viewholder.itemView;
        // The header shows the first character of the sort letters, and empty sort letters throw
        // here.
        textView.setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the character code of the first sort letter, so every row starting with 'C'
        // gets 67. No case folding happens here, unlike in getPositionForSection.
        return getItem(position).getSortLetters().charAt(0);
    }

    //根据分类首字母获取其第一次出现的位置
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = countryCodes.get(i).getSortLetters();
            // The first letter is upper-cased before the comparison, so a lower-case section never
            // matches. The first matching index is returned, or -1 when none matches.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(final CountryCodeViewHolder holder, final int position) {
        holder.countryName.setText(getItem(position).getCountry());
        holder.countryCode.setText(getItem(position).getCode());
        // getCode goes through String.valueOf before it is compared with currentCode, and a null
        // currentCode throws.
        if (currentCode.equals(String.valueOf(getItem(position).getCode()))) {
            holder.selectedIcon.setVisibility(View.VISIBLE);

            // The selected row tints the check icon and both texts with the application's
            // dialogColor.
            int disabledColor = ReaderApplication.getInstace().dialogColor;
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.title_submit));
            Bitmap mBitmap = BitmapUtils.tintBitmap(bitmap, disabledColor);
            holder.selectedIcon.setImageDrawable(new BitmapDrawable(mBitmap));
            holder.countryCode.setTextColor(disabledColor);
            holder.countryName.setTextColor(disabledColor);

        } else {
            // INVISIBLE keeps the icon's space, so rows stay aligned. The colors are reset
            // explicitly because a recycled holder may still carry the highlight colors of a
            // selected row.
            holder.selectedIcon.setVisibility(View.INVISIBLE);
            holder.countryCode.setTextColor(!ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.title_text_color_dark));
            holder.countryName.setTextColor(!ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.title_text_color_dark));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The reported position is the one captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_code_item, parent, false);
        return new CountryCodeViewHolder(view);
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView countryName;
        public TextView countryCode;
        public ImageView selectedIcon;

        public CountryCodeViewHolder(View v) {
            super(v);
            countryName = (TextView) v.findViewById(R.id.tv_country_code_name);
            countryCode = (TextView) v.findViewById(R.id.tv_country_code);
            selectedIcon = (ImageView) v.findViewById(R.id.img_country_code_is_show);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
