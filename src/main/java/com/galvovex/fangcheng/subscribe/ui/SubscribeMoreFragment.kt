/*
 * Shows the sub-columns of one column, taken from a serialized bean passed in the fragment
 * arguments. initArguments reads the bean, the cid and the column ID, and initView then uses them,
 * so it must run after initArguments. initView finds the matching column, turns each visible
 * sub-column into a map of strings and hands the list to SubRecommendAdapter. If no rows come out,
 * it shows an error layout with a smaller icon and a no-data message instead.
 */
package com.galvovex.fangcheng.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvovex.fangcheng.R
import com.galvovex.fangcheng.ReaderApplication
import com.galvovex.fangcheng.ThemeData
import com.galvovex.fangcheng.base.HomeTabFragment
import com.galvovex.fangcheng.subscribe.adapter.SubRecommendAdapter
import com.galvovex.fangcheng.subscribe.bean.MoreSubscribeBean
import com.galvovex.fangcheng.widget.ListViewOfNews
import com.galvovex.fangcheng.widget.TypefaceTextView

class SubscribeMoreFragment : HomeTabFragment() {

    /**
     * Compared against sortSubColum.columnID to pick which column's subCols are listed.
     */
    var colId = 0
    var adapter: SubRecommendAdapter? = null
    var uid = ""
    var cid = ""

    var subMoreBean: MoreSubscribeBean = MoreSubscribeBean()
    /**
     * One row per visible sub-column, with every value stored as a String.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData


    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initArguments(bundle: Bundle?) {
        // A null bundle makes this cast throw, because the target type is non-null.
        subMoreBean = bundle?.getSerializable("submorebean") as MoreSubscribeBean
        // toString() on a missing key yields the text "null", not an empty string.
        cid = bundle?.getString("cid").toString()
        colId = bundle?.getInt("col_id")!!
    }

    override fun initView() {
        view?.findViewById<View>(R.id.sub_more_title_lay)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.sub_more_search_par_lay)!!.visibility = View.GONE
        view?.findViewById<ListViewOfNews>(R.id.sub_more_lv)!!.setPadding(10, 0, 10, 0)

        if (subMoreBean != null) {
            var column: MoreSubscribeBean.SortSubColsBean
            // Every column whose ID matches clears dataList and refills it, so the last match
            // decides the rows.
            for (i in subMoreBean.sortSubCols.indices) {
                column = subMoreBean.sortSubCols[i]
                if (column.sortSubColum.columnID == colId) {
                    dataList.clear()
                    for (j in column.subCols.indices) {
                        val subCols = column.subCols[j]
                        //是否隐藏
                        if (1 == subCols.isHide) {
                            continue
                        }
                        val map = HashMap<String, String>()
                        // Concatenating onto "" turns each field into a String, and a null field
                        // becomes "null".
                        map["columnID"] = "" + subCols.columnID
                        map["imgUrl"] = "" + subCols.imgUrl
                        map["columnName"] = "" + subCols.columnName
                        map["description"] = "" + subCols.description
                        map["isSubscribed"] = "" + subCols.isIsSubscribed
                        map["columnStyle"] = subCols.columnStyle
                        // Only a column flagged "1" passes its sub-column's userID through; any
                        // other value stores "0" in both isUserSubscribe and userID.
                        if ("1" == column.sortSubColum.isUserSubscribe) {
                            map["isUserSubscribe"] = "1"
                            map["userID"] = subCols.userID
                        } else {
                            map["isUserSubscribe"] = "0"
                            map["userID"] = "0"
                        }
                        dataList.add(map)
                    }
                }
            }
        }

        adapter = SubRecommendAdapter(dataList, activity, activity, cid)
        view?.findViewById<ListViewOfNews>(R.id.sub_more_lv)!!.adapter = adapter

        // With no rows, the error layout replaces the empty list.
        if (dataList != null && dataList.size != 0) {
            view?.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = View.VISIBLE
            // Setting saturation to 0 draws the icon in grayscale while the app-wide gray mode is
            // on.
            if (application.isOneKeyGray) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                view?.findViewById<ImageView>(R.id.view_error_iv)!!.colorFilter = filter
            }
            // shrink the empty-state icon to 70% of its current size
            val iconWidth = view?.findViewById<ImageView>(R.id.view_error_iv)!!.width
            val iconHeight = view?.findViewById<ImageView>(R.id.view_error_iv)!!.height
            // For example, an icon 200 by 120 pixels gets a maxWidth of 140 and a maxHeight of 84.
            view?.findViewById<ImageView>(R.id.view_error_iv)!!.maxWidth = (iconWidth * 0.7).toInt()
            view?.findViewById<ImageView>(R.id.view_error_iv)!!.maxHeight =
                (iconHeight * 0.7).toInt()
            view?.findViewById<TypefaceTextView>(R.id.view_error_tv)!!.textSize = 14f
            view?.findViewById<TypefaceTextView>(R.id.view_error_tv)!!.text = this.resources.getString(R.string.sub_no_data)
        }
    }

    /**
     * This fragment gets its data only from the arguments, so the loading, visibility and error
     * callbacks below do nothing.
     */
    override fun loadData() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    override fun showError(errorMsg: String?) {
    }

    override fun showException(msg: String?) {
    }
}
