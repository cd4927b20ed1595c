/*
 * Holds a single search name with a getter and a setter.
 */
package com.beldador.renovation.been;

public class SeachBeen {
    private String seachName;

    public String getSeachName() {
        return seachName;
    }

    public void setSeachName(String seachName) {
        this.seachName = seachName;
    }
}
