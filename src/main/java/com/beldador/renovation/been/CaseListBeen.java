/*
 * Gson model of the design case list response: records of id, title and cover url. Field names
 * must match the JSON keys, since Gson fills fields by name.
 */
package com.beldador.renovation.been;

import java.util.List;

public class CaseListBeen {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int design_case_id;
        private String title;
        private String case_cover_image;

        public int getDesign_case_id() {
            return design_case_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCase_cover_image() {
            return case_cover_image;
        }
    }
}
