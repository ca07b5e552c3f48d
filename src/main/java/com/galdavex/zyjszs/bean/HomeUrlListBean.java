/*
 * Gson target for the home list JSON: a top-level list whose entries each carry an icon, a display
 * name and the url that tapping the entry opens.
 */
package com.galdavex.zyjszs.bean;

import java.util.List;

/**
 * The home list, read from res/raw/home_url.json.
 */
public class HomeUrlListBean {
    private List<HomeUrlBean> list;

    public List<HomeUrlBean> getList() {
        return list;
    }

    public static class HomeUrlBean {
        private String icon;
        private String name;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
