/*
 * Holds a single title string, given to the constructor and replaceable later through the setter.
 */
package com.hjq.singchina.http.model;

public class ChangeTitleEvent {
    private String titletxt;

    public ChangeTitleEvent(String title) {
        this.titletxt = title;
    }

    public String getTitletxt() {
        return titletxt;
    }

    public void setTitletxt(String titletxt) {
        this.titletxt = titletxt;
    }
}
