/*
 * A plain holder for an announcement's title, message, app link and a show flag, read and written
 * only through its getters and setters.
 */
package com.talrodex.tvlive.asimtv3.models;

public class Announcement {
    /**
     * shouldShow is a String, not a boolean, so callers compare text to decide whether the
     * announcement is shown.
     */
    String title,shouldShow,msg,appLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShouldShow() {
        return shouldShow;
    }

    public void setShouldShow(String shouldShow) {
        this.shouldShow = shouldShow;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }


}
