/*
 * Turns the catalogue reply's "list" JSON into three lists (question types, receiving departments
 * and regions), each holding RegionBean items whose ChildrenBean children can nest to any depth.
 * Every item's toString() gives its name, so the lists can be handed to a picker as they are.
 */
package com.galvovex.fangcheng.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalogues of the question form: question types, receiving departments and the region tree.
 */
public class PoliticalCatalogResponse implements Serializable {

    /** Parses the "list" object of the catalogue reply. */
    public static ListBean arrayPoliticalCatalogListFromData(String str) {

        // Gson fills the fields by name; a key absent from the JSON leaves its list as the empty
        // ArrayList set by the initializer, while an explicit null in the JSON makes that list
        // null.
        return new Gson().fromJson(str, ListBean.class);
    }

    public static class ListBean implements Serializable {
        /**
         * All three lists share the RegionBean shape, so a type or department item can carry
         * children just like a region.
         */
        private List<RegionBean> type = new ArrayList<>();
        private List<RegionBean> acceptDep = new ArrayList<>();
        private List<RegionBean> region = new ArrayList<>();

        public List<RegionBean> getType() {
            return type;
        }

        public List<RegionBean> getAcceptDep() {
            return acceptDep;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        public static class RegionBean implements Serializable {
            private int id;
            private String name;
            private List<ChildrenBean> children = new ArrayList<>();

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /** WheelView shows each item's toString(). */
            @Override
            public String toString() {
                return name;
            }

            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;
                /**
                 * ChildrenBean refers to itself, so the tree has no fixed depth; a leaf keeps an
                 * empty list when its JSON has no "children".
                 */
                private List<ChildrenBean> children = new ArrayList<>();

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
