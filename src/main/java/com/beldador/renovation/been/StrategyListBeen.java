/*
 * Gson model of the strategy list response; each record holds a title, source, view count and
 * cover image url, filled by field name.
 */
package com.beldador.renovation.been;

import java.util.List;

public class StrategyListBeen {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    public static class RecordsBean {
        private String title;
        private String source;
        private int views;
        private String cover_img;

        public String getTitle() { return title; }
        public String getSource() { return source; }
        public int getViews() { return views; }
        public String getCover_img() { return cover_img; }
    }
}
