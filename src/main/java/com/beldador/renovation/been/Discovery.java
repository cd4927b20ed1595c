/*
 * Gson model of the community search response; each record carries the id and title that
 * DynamicFragment passes to ColumnActivity.
 */
package com.beldador.renovation.been;

import java.util.List;

public class Discovery {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
