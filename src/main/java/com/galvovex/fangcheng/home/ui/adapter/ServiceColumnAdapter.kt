/*
 * Shows a list of string maps as a RecyclerView with three row kinds: section titles, square-image
 * service items and wide-image items. getItemViewType picks the kind from each map's "type" and
 * "showclo" values, onCreateViewHolder inflates the matching layout, and onBindViewHolder works
 * out the kind again and casts the holder, so all three must keep the same mapping. Each row reads
 * "column" for its text and "url" for a Glide-loaded image. The app-wide ThemeData gray flag and
 * theme color set title backgrounds and grey the images, and showCols adjusts paddings. Clicks go
 * to the OnItemClickListener with the bound position and a type code, and are also tracked by
 * Sensors analytics.
 */
package com.galvovex.fangcheng.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.eltetor.DeviceUtils
import cn.eltetor.GrayscaleUtils

import com.bumptech.glide.Glide
import com.galvovex.fangcheng.R
import com.galvovex.fangcheng.ReaderApplication
import com.galvovex.fangcheng.ThemeData
import com.galvovex.fangcheng.common.StoragePaths
import com.galvovex.fangcheng.util.BitmapUtils
import com.galvovex.fangcheng.util.DensityUtils
import com.galvovex.fangcheng.util.StringUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.io.File

class ServiceColumnAdapter(
    list: ArrayList<HashMap<String, String>>,
    context: Context,
    showCols: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    val COLUMN_CLASSIFY_TITLE = 0
    val COLUMN_CLASSIFY_ITEM = 1
    val COLUMN_CLASSIFY_ITEM2 = 2
    var inflater: LayoutInflater? = LayoutInflater.from(context)
    /**
     * Read with !! everywhere, so it must stay non-null for the adapter's whole life.
     */
    var listData: ArrayList<HashMap<String, String>>?
    var context: Context
    var listener: OnItemClickListener? = null
    var showCols: Int
    var themeData: ThemeData
    var drawable169: Drawable? = null

    /**
     * The application context is cast to ThemeData, so construction throws ClassCastException if
     * the application class does not implement it.
     */
    init {
        listData = list
        this.context = context
        this.showCols = showCols
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * Click handlers are attached only while a row is bound, so a listener set later reaches only
     * rows bound after the call.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return listData!!.size
    }

    // type "1" entries use the 16:9 layout when "showclo" is "2"
    override fun getItemViewType(position: Int): Int {
        // Title is the default, so a missing "type" key or an unknown value such as "3" also gives
        // a title row.
        var type = COLUMN_CLASSIFY_TITLE
        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type").equals("0")) {
                type = COLUMN_CLASSIFY_TITLE
            }
        }
        // A type "1" entry whose "showclo" is, for example, "1" becomes an ordinary item.
        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type").equals("1")) {
                if (!listData!![position]["showclo"]!!.equals("2")) {
                    type = COLUMN_CLASSIFY_ITEM
                }
            }
        }
        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type").equals("1")) {
                if (listData!![position]["showclo"]!!.equals("2")) {
                    type = COLUMN_CLASSIFY_ITEM2
                }
            }
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The kind is worked out again from the data rather than taken from the holder, and each
        // cast below relies on it matching what onCreateViewHolder built.
        val type = getItemViewType(position)
        if (type == COLUMN_CLASSIFY_TITLE) {
            val columnHolder = holder as ServiceColumnViewHolder
            val tv: TextView = columnHolder.titleTv
            tv.text = listData!!.get(position)["column"]
            // Gray mode uses the fixed grey color, otherwise themeColor is parsed, which throws
            // IllegalArgumentException if it is not a valid color string.
            if (themeData.themeGray == 1) {
                columnHolder.titleView.setBackgroundColor(
                    context.resources.getColor(
                        R.color.one_key_grey
                    )
                )
            } else {
                columnHolder.titleView.setBackgroundColor(
                    Color.parseColor(themeData.themeColor)
                )
            }
            if (listener != null) {
                // The lambda keeps the position from bind time, and that is the position reported
                // to the listener.
                columnHolder.titleLay.setOnClickListener { view ->
                    listener!!.onItemClick(columnHolder.itemView, position, COLUMN_CLASSIFY_TITLE)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            // With fewer than 3 columns the title gets 7.5dp left and 10dp on the other sides;
            // otherwise it gets 12dp on both sides, 18dp top and no bottom padding.
            if (showCols < 3) {
                val padding =
                    DensityUtils.dp2px(context, 10.0f)
                val padding_left =
                    DensityUtils.dp2px(context, 7.5f)
                DensityUtils.dp2px(context, 20.0f)
                columnHolder.top_title_layout.setPadding(
                    padding_left,
                    padding,
                    padding,
                    padding
                )
            } else {
                val padding_horizontal =
                    DensityUtils.dp2px(context, 12.0f)
                val padding_top =
                    DensityUtils.dp2px(context, 18.0f)
                columnHolder.top_title_layout.setPadding(
                    padding_horizontal,
                    padding_top,
                    padding_horizontal,
                    0
                )
            }
        } else if (type == COLUMN_CLASSIFY_ITEM) {
            // Names longer than 10 characters are cut to their first 10 plus "...", so a
            // 12-character name shows as 13 characters.
            val columnCatalogHolder = holder as ItemViewHolder

            //column catalog
            columnCatalogHolder.titleTv.text =
                if (listData!!.get(position)["column"]!!.length > 10) listData!!.get(position)["column"]
                    ?.substring(
                        0,
                        10
                    ) + "..." else listData!!.get(position)["column"]

            // Only dark mode changes the background; in other cases the layout's own background
            // stays.
            if (ReaderApplication.getInstace().isDarkMode) {
                columnCatalogHolder.contentLayout.background =
                    context.resources.getDrawable(R.drawable.selector_home_service_item_bg_dark)
            }
            // Tighter paddings apply only above 3 columns; with exactly 3, the item keeps its
            // layout's default padding.
            if (showCols > 3) {
                columnCatalogHolder.contentLayout.setPadding(
                    DensityUtils.dp2px(context, 8.0f),
                    DensityUtils.dp2px(context, 9.0f),
                    DensityUtils.dp2px(context, 8.0f),
                    DensityUtils.dp2px(context, 0.0f)
                )
                columnCatalogHolder.imageIv.setPadding(
                    DensityUtils.dp2px(context, 9.0f),
                    DensityUtils.dp2px(context, 9.0f),
                    DensityUtils.dp2px(context, 9.0f),
                    DensityUtils.dp2px(context, 9.0f)
                )
                columnCatalogHolder.titleTv.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
            // The square placeholder shows until the "url" image loads, and a missing url leaves
            // only the placeholder.
            Glide.with(context).load(
                listData!!.get(position)["url"]
            ).placeholder(context.resources.getDrawable(R.drawable.holder_big_11)).into(
                columnCatalogHolder.imageIv
            )
            // Greys the image view itself, so the loaded picture and the placeholder are both
            // shown in gray.
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(columnCatalogHolder.imageIv)
            }
            if (listener != null) {
                columnCatalogHolder.itemLayout.setOnClickListener { view ->
                    listener!!.onItemClick(
                        columnCatalogHolder.itemView,
                        position,
                        COLUMN_CLASSIFY_ITEM
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        } else if (type == COLUMN_CLASSIFY_ITEM2) {
            // Wide items skip the title truncation and the padding rules used for ordinary items.
            val columnCatalogHolder = holder as Item2ViewHolder

            //column catalog
            columnCatalogHolder.titleTv.text = listData!!.get(position)["column"]
            Glide.with(context).load(
                listData!!.get(position)["url"]
            ).placeholder(context.resources.getDrawable(R.drawable.holder_big_169)).into(
                columnCatalogHolder.imageIv
            )
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(columnCatalogHolder.imageIv)
            }
            if (listener != null) {
                // The listener gets type 1 here too, the same code as ordinary items, so the type
                // argument alone does not tell the two item kinds apart.
                columnCatalogHolder.itemLayout.setOnClickListener { view ->
                    listener!!.onItemClick(
                        columnCatalogHolder.itemView,
                        position,
                        COLUMN_CLASSIFY_ITEM
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    /**
     * Any unknown viewType falls back to the title layout, which matches the title default in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (COLUMN_CLASSIFY_TITLE == viewType) {
            val layout = inflater!!.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ServiceColumnViewHolder(layout)
        } else if (COLUMN_CLASSIFY_ITEM == viewType) {
            val layout = inflater!!.inflate(R.layout.service_column_item, parent, false)
            viewHolder = ItemViewHolder(layout)
        } else if (COLUMN_CLASSIFY_ITEM2 == viewType) {
            val layout = inflater!!.inflate(R.layout.service_column_item2, parent, false)
            viewHolder = Item2ViewHolder(layout)
        } else {
            val layout = inflater!!.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ServiceColumnViewHolder(layout)
        }
        // Each new holder resets drawable169: it uses the decoded bitmap_md169.png when a
        // placeholder image is configured and the file exists, otherwise the bundled 16:9 resource
        // on Lollipop or above, and it is left unchanged below that.
        if (themeData != null && !StringUtils.isEmpty(
                themeData.placeholderImg
            ) && File("${StoragePaths.imageDir}/bitmap_md169.png").exists()
        ) {
            val d169 = BitmapDrawable(
                BitmapUtils.decodeFile(
                    "${StoragePaths.imageDir}/bitmap_md169.png"
                )
            )
            drawable169 = d169
        } else if (DeviceUtils.isLollipopOrAbove()) {
            drawable169 = context.resources.getDrawable(R.drawable.holder_big_169)
        }
        return viewHolder
    }

    /**
     * type is one of the view type codes above; both item kinds report 1.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, type: Int)
    }
}
