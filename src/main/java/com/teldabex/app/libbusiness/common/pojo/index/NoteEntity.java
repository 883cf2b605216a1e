/*
 * Public fields only: two longs and two strings for one note.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class NoteEntity {
    public long id;
    public long addTime;
    public String ntTitle;
    public String context;
}
