package com.example.sdk2.http.bean;

import java.util.List;

/**
 * Reply of the statistics server whose data holds a list.
 */
public class NetResponseObjectArray<T> {
    private int rs;
    private String error;
    private ListData<T> data;

    public int getRs() {
        return rs;
    }

    public String getError() {
        return error;
    }

    public ListData<T> getData() {
        return data;
    }

    public boolean isNetOk() {
        return rs == 200;
    }

    /**
     * Called once an accepted reply has been converted; subclasses add their own handling.
     */
    public void whenSucdoOthers(NetResponseObjectArray<T> response) {
    }

    public static class ListData<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
