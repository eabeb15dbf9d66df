/*
 * Callback through which a caller receives a column together with the list of its child columns.
 */
package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.SunColumnsBean;

import java.util.List;

/**
 * 查询子栏目接口
 */

public interface ColumnsListener {

    void showColumns(NewColumn newColumn, List<SunColumnsBean.ColumnsBeanX> columns);
}
