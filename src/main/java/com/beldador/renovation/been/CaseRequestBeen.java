/*
 * Case list request; Gson also writes the inherited page fields, so the body carries city, sort,
 * page_index and page_size.
 */
package com.beldador.renovation.been;

public class CaseRequestBeen extends RequestBeen {
    private String city;
    private int sort;

    public void setCity(String city) {
        this.city = city;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
