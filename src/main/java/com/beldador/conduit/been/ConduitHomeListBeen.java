/*
 * Gson model of the goods page response, nested as list, then section entries, then section_datas
 * items holding id, title, image and link. Gson matches fields by name, so renaming a field stops
 * it from being filled; there are no setters, as Gson sets fields directly.
 */
package com.beldador.conduit.been;

import java.util.List;

public class ConduitHomeListBeen {
    private ListBean list;

    public ListBean getList() { return list; }

    public static class ListBean {
        private List<SectionBean> section;

        public List<SectionBean> getSection() { return section; }

        public static class SectionBean {
            private List<SectionDatasBean> section_datas;

            public List<SectionDatasBean> getSection_datas() { return section_datas; }

            public static class SectionDatasBean {
                private int data_id;
                private String title;
                private String img;
                private String href;

                public int getData_id() { return data_id; }
                public String getTitle() { return title; }
                public String getImg() { return img; }
                public String getHref() { return href; }
            }
        }
    }
}
