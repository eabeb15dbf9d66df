/*
 * Holds the views of one service-column row, so a RecyclerView adapter finds them once per
 * inflated item and reuses them each time the row is bound again.
 */
package com.galvovex.fangcheng.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvovex.fangcheng.R

class ServiceColumnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val top_title_layout: View
    val titleView: View
    val titleTv: TextView
    val titleV: View
    val titleLay: LinearLayout

    /**
     * Every lookup ends in !!, so the inflated layout must contain all five ids or building the
     * holder throws a NullPointerException.
     */
    init {
        titleV = itemView.findViewById<View>(R.id.service_column_title_v)!!
        top_title_layout = itemView.findViewById<View>(R.id.top_title_layout)!!
        titleTv = itemView.findViewById<TextView>(R.id.service_column_title_tv)!!
        titleLay = itemView.findViewById<LinearLayout>(R.id.service_column_title_lay)!!
        titleView = itemView.findViewById<View>(R.id.service_column_title_view)!!
    }
}
