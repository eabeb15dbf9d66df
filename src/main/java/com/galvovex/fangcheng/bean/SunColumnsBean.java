package com.galvovex.fangcheng.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The getSunColumnsDy reply: a column and its sub-columns.
 */
public class SunColumnsBean implements Serializable {

    public ColumnsBeanX column;
    public List<ColumnsBeanX> columns;

    public static SunColumnsBean objectFromData(String str) {

        return new Gson().fromJson(str, SunColumnsBean.class);
    }

    /** The column as the column pages take it (a NewColumn with the same fields). */
    public static NewColumn ColumnsBeanX2ColumnBean(ColumnsBeanX column) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(column), NewColumn.class);
    }

    /** A sub-column: every field of a column. */
    public static class ColumnsBeanX extends NewColumn {

        public int getColumnID() {
            return columnID;
        }
    }
}
