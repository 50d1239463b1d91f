/*
 * Plain holder for one chapter record of a book, with its position given by a start and end pair.
 * It has no logic, so the String fields read null, the longs read 0 and the flag reads false until
 * set.
 */
package com.pririvan.micah.vo;

public class BookChapterBean {

    private String bookId; // Novel ID
    /**
     * Primitive long like start, so an unset range reads as 0 to 0; nothing here checks that end
     * is not below start.
     */
    private long end;// 终点
    private String id; // 内容文件名
    private String link; // 内容链接
    private long start; // 起点
    private String title; // 章节名

    private String taskName; // 任务名
    private boolean unreadble;// 当属性为true时，代表本书没有可阅读章节

    public String getBookId() {
        return bookId;
    }

    public long getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public long getStart() {
        return start;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnreadble() {
        return unreadble;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }
}
