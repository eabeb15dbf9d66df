/*
 * A plain reminder record passed between the database, the JSON alarm extra and the notification.
 * It holds the file and link ids, the title, and the alarm time in epoch milliseconds; a value of
 * 0 or less means no reminder is scheduled.
 */
package com.galvovex.fangcheng.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {

    private int fileID;
    private int linkID;
    private String title;
    private long alarm;

    public long getAlarm() {
        return alarm;
    }

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public void setFileId(int fileID) {
        this.fileID = fileID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
