/*
 * Serializable wrapper holding a package-private list of HomeVideo items, null until
 * setHomeVideoList is called.
 */
package com.fenriren.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeVideoList implements Serializable {
    List<HomeVideo> homeVideoList;

    public List<HomeVideo> getHomeVideoList() {
        return homeVideoList;
    }

    public void setHomeVideoList(List<HomeVideo> homeVideoList) {
        this.homeVideoList = homeVideoList;
    }

}
