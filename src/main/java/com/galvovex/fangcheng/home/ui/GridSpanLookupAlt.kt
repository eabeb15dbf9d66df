/*
 * Decides how many grid columns each position covers: position 0 and every position found in
 * gridIds take all 4, and the rest take 1. Each answer is written to owner.gridsize before it is
 * returned.
 */
package com.galvovex.fangcheng.home.ui

import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * 标题跨列
 *
 */
class GridSpanLookupAlt(
    private val gridIds: Ref.ObjectRef<ArrayList<Int?>>,
    private val owner: LocationActivityK
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        var grids: ArrayList<Int?> ?= gridIds.element
        // An empty or null list falls through to the else branch, so only position 0 spans the
        // full row, e.g. position 2 gives 1.
        if(null != grids && grids.size > 0){
            for (index in 0 .. (grids.size -1)) {
                if(position == 0 || position == grids.get(index)){
                    owner.gridsize = 4
                    break
                }else{
                    owner.gridsize = 1
                }
            }
        }else{
            if(position == 0){
                owner.gridsize = 4
            }else{
                owner.gridsize = 1
            }
        }
        return owner.gridsize
    }
}
