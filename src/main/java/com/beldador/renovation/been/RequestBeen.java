/*
 * Paging body for POST requests, with setters only since it is only serialized. Callers start
 * page_index at 0.
 */
package com.beldador.renovation.been;

public class RequestBeen {
    private int page_index;
    private int page_size;

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
