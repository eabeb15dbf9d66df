/*
 * Binds a list of string maps to rows of a recommended-subscription list, where each row shows an
 * image, a title, a description and a subscribe button. getView reuses rows through a holder kept
 * in the view's tag. It builds a placeholder drawable and looks up the current user's uid once,
 * keeping both in fields for later rows. The subscribe button only posts a sticky EventBus event.
 * Tapping the row opens either a more-list screen for classify columns or one of two detail
 * screens chosen by a config value.
 */
package com.galvovex.fangcheng.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.eltetor.ClickUtil
import cn.eltetor.DeviceUtils
import cn.eltetor.GrayscaleUtils
import cn.eltetor.Logger3

import com.bumptech.glide.Glide
import com.galvovex.fangcheng.R
import com.galvovex.fangcheng.ReaderApplication
import com.galvovex.fangcheng.ThemeData
import com.galvovex.fangcheng.base.BaseThemeAdapter
import com.galvovex.fangcheng.common.ApiUrls
import com.galvovex.fangcheng.common.EventMessages
import com.galvovex.fangcheng.common.StoragePaths
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK
import com.galvovex.fangcheng.subscribe.ui.SubMoreActivity
import com.galvovex.fangcheng.util.BitmapUtils
import com.galvovex.fangcheng.util.DensityUtils
import com.galvovex.fangcheng.util.StringUtils
import com.galvovex.fangcheng.util.ViewStyleUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Each map in list is one row; getView reads the keys imgUrl, columnName, description,
 * isUserSubscribe, columnStyle, isSubscribed, userID and columnID from it.
 */
class SubRecommendAdapter(val list: ArrayList<HashMap<String, String>>, val context: Context, val activity: Activity,  val cid: String) : BaseThemeAdapter() {
    /**
     * Placeholder shared by every row; it is null until the first getView builds it, and is then
     * reused.
     */
    var drawable11: Drawable? = null
    /**
     * An empty string means the uid has not been looked up yet; getView fills it on its first run.
     */
    var myUid: String = ""
    var themeData: ThemeData =
        ReaderApplication.applicationContext as ThemeData

    /**
     * Finds the four row views once per inflated row; a missing id throws here because of the !!
     * calls.
     */
    class SubRecommendHolder(viewItem: View) {
        var viewItem: View = viewItem
        val subImg: ImageView = viewItem.findViewById<ImageView>(R.id.item_sub_rec_url)!!
        val subTv1: TextView = viewItem.findViewById<TextView>(R.id.item_sub_rec_tv1)!!
        val subTv3: TextView = viewItem.findViewById<TextView>(R.id.item_sub_rec_tv3)!!
        val subTv2: TextView = viewItem.findViewById<TextView>(R.id.item_sub_rec_tv2)!!

    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Ids are plain positions, so they follow the row's place in the list rather than its data.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewItem: View
        val holder: SubRecommendHolder
        // A new row is inflated and its holder is stored in the tag. A recycled row keeps whatever
        // text, size and visibility it last had, so each branch below must set every property it
        // uses.
        if (convertView == null) {
            viewItem = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubRecommendHolder(viewItem)
            viewItem.tag = holder
        } else {
            viewItem = convertView
            holder = viewItem.tag as SubRecommendHolder
        }
        // Uses the stored bitmap_md11.png only when the theme has a placeholderImg and the file
        // exists; otherwise it falls back to the bundled holder_big_11 resource.
        if (drawable11 == null) {
            val mResDirPath = StoragePaths.bitmapDir
            val bitmapMD11Path = mResDirPath + "/bitmap_md11.png"
            if (themeData == null || StringUtils.isEmpty(themeData?.placeholderImg) || !File(bitmapMD11Path).exists()) {
                drawable11 = context.resources.getDrawable(R.drawable.holder_big_11)
            } else {
                val placeBitmap = BitmapUtils.decodeFile(bitmapMD11Path)
                drawable11 = BitmapDrawable(placeBitmap)
                // 防止不停的new对象
            }
        }
        // A missing uid becomes the string "null" through the + "", which is no longer empty, so
        // the lookup is not repeated.
        if ("" == myUid){
            myUid = ApiUrls.buildCommonParams()["uid"]+""
        }

        val data = list[position]

        // 是否 wifi 加载图片 默认是true
        if (themeData == null || !themeData.isWiFi){
            // With isWiFi false, only the placeholder is shown and no image is requested.
            holder.subImg.setImageDrawable(drawable11)
        }else{
            Glide.with(context)
                .load(data["imgUrl"]+"")
                .placeholder(drawable11)
                .into(holder.subImg)
            // Gray theme: the loaded image view is turned grayscale.
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(holder.subImg)
            }
        }

        // Older-version mode uses fixed sizes. Otherwise the title size comes from config and
        // subTv2 keeps its current size.
        if (ReaderApplication.getInstace().olderVersion) {
            holder.subTv1.textSize = 24f
            holder.subTv2.textSize = 16f
        } else {
            holder.subTv1.textSize =
                ReaderApplication.getInstace()
                    .configBean.DetailsSetting.sub_classify_font_size.toFloat()
        }

        // A missing key shows the text "null", since null + "" gives "null".
        val titleContent = data["columnName"]+""
        val descContent = data["description"]+""

        holder.subTv1.text = titleContent
        holder.subTv2.text = descContent

        val isUserSub = data["isUserSubscribe"]
        val columnStyle = data["columnStyle"]+""

        // 是否是分类订阅
        val isClassifyColumn:Boolean= "订阅分类" == columnStyle
        // 用户标识
        val isMyColumn:Boolean = if ( isUserSub == "1" && myUid == data["userID"] ){
            true
        }else{
            false
        }
        // 分类订阅 不展示
        //本栏目为本人
        if (isClassifyColumn || isMyColumn) {
            holder.subTv3.visibility = View.GONE
        } else {
            // 订阅机制
            holder.subTv3.visibility = View.VISIBLE
            val isSubscribe = data["isSubscribed"]+""
            // 未订阅
            if (isSubscribe == "false") {
                holder.subTv3.text = context.resources.getString(R.string.sub_dy)
                holder.subTv3.setTextColor(dialogColor)
                if (ReaderApplication.getInstace().olderVersion) {
                    holder.subTv3.textSize = 17f
                } else {
                    holder.subTv3.textSize = 14f
                }
                // Builds a new rounded outline with a 4dp radius and a 0.5dp stroke in
                // dialogColor.
                holder.subTv3.background = ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(
                        context,
                        4f
                    ), dialogColor, false, DensityUtils.dp2px(context, 0.5f)
                )
            } else {
                // 已订阅
                holder.subTv3.text = context.resources.getString(R.string.sub_ydy)
                holder.subTv3.setTextColor(context.resources.getColor(R.color.text_color_999))
                if (ReaderApplication.getInstace().olderVersion) {
                    holder.subTv3.textSize = 17f
                } else {
                    holder.subTv3.textSize = 13f
                }
                // Reuses the current background, which must be a GradientDrawable, and sets a 1px
                // gray stroke on it.
                val drawable = holder.subTv3.background as GradientDrawable
                drawable.setStroke(
                    1,
                    context.resources.getColor(R.color.text_color_999)
                ) //边框颜色
                holder.subTv3.background = drawable
            }
        }

        // Sends true (subscribe) unless isSubscribed is exactly "true". The handler does not
        // change data or the label here.
        holder.subTv3.setOnClickListener {
            val isSubscribe =
                if ("true".equals(data["isSubscribed"])) false else true
            EventBus.getDefault().postSticky(
                EventMessages.ColumnAddEvent(
                    isSubscribe,
                    data["columnID"] + "",
                    data["userID"],
                    true
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 点击事件进入详情
        holder.viewItem.setOnClickListener {

            // 防止快速点击
            if (!ClickUtil.isFastClick()) {
                // Classify columns open SubMoreActivity with the column id passed as both cid and
                // columnID.
                if (isClassifyColumn){
                    val intentDetail = Intent()
                    intentDetail.setClass(context, SubMoreActivity::class.java)
                    intentDetail.putExtra("cid", data["columnID"] + "")
                    intentDetail.putExtra("columnID", data["columnID"] + "")
                    context.startActivity(intentDetail)
                }else{
                    val intentDetail = Intent()
                    intentDetail.putExtra("cid", data["columnID"] + "")
                    // userID is passed only when it is not blank and not "0".
                    if (!StringUtils.isBlank(data["userID"]) && "0" != data["userID"]) {
                        intentDetail.putExtra("userID", data["userID"] + "")
                    }
                    intentDetail.putExtra("news_title", data["columnName"] + "")
                    intentDetail.putExtra("columnFullName", data["columnName"] + "")
                    // Adds OSS resize parameters to the logo URL. For example, "a.jpg" gets
                    // "...auto-orient,1/format,webp" appended, while "a.gif" or "a.GIF" gets the
                    // same suffix without the webp conversion. A null imgUrl gives "null" plus the
                    // webp suffix.
                    intentDetail.putExtra(
                        "logourl", data["imgUrl"] + (
                                if (data["imgUrl"] == null || !(data["imgUrl"] as String)!!.endsWith(".gif") && !(data["imgUrl"] as String)!!.endsWith(".GIF")
                        ) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"
                                else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1")
                    )
                    var style:Int= 0
                    // A Subscribe_style of 0 opens SubDetailActivityK; any other value opens
                    // NewSubDetailActivityK.
                    when (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style) {
                        0->{
                            style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
                            Logger3.d("zzz","SubDetailActivityK得到订阅的样式值："+style)
                            intentDetail.setClass(context, SubDetailActivityK::class.java)
                    }
                        else -> {
                            style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style
                            Logger3.d("zzz","NewSubDetailActivityK得到订阅的样式值："+style)
                            intentDetail.setClass(context, NewSubDetailActivityK::class.java)
                        }
                    }
                    // 进入详情
                    if (DeviceUtils.isTablet()) {
                        context.startActivity(intentDetail)
                    } else {
                        context.startActivity(intentDetail)
                    }
                }
            }

            // Tracking runs for every tap, including ones the fast-click check blocked.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return viewItem!!
    }

}
