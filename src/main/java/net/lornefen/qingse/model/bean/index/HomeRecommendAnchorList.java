/*
 * Groups two IndexBean lists, compere and list, with a filterIds string, and implements
 * Serializable. The fields are declared as ArrayList rather than List, so the list containers are
 * serializable types.
 */
package net.lornefen.qingse.model.bean.index;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeRecommendAnchorList implements Serializable {
    private ArrayList<IndexBean> compere;
    private ArrayList<IndexBean> list;
    /**
     * Kept as a single string as received; nothing in this class splits or parses it.
     */
    private String filterIds;

    public ArrayList<IndexBean> getCompere() {
        return compere;
    }

    public void setCompere(ArrayList<IndexBean> compere) {
        this.compere = compere;
    }

    public ArrayList<IndexBean> getList() {
        return list;
    }

    public void setList(ArrayList<IndexBean> list) {
        this.list = list;
    }

    public String getFilterIds() {
        return filterIds;
    }

    public void setFilterIds(String filterIds) {
        this.filterIds = filterIds;
    }
}
