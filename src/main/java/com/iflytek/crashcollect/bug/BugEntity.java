/*
 * Maps one crash row to the t_bug table through xorm annotations. CrashDataDbHelper builds the
 * table from the public @Column fields: int, long and Integer become INTEGER, String becomes TEXT,
 * and the @Id field becomes the AUTOINCREMENT primary key.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

/**
 * One row per crash, keyed for counting by bugid, version, channel and crashday.
 */
@Table(name = "t_bug")
public class BugEntity {
    /**
     * The only boxed field, so it can hold null; its column is the INTEGER AUTOINCREMENT primary
     * key.
     */
    @Id
    @Column(name = "id")
    public Integer id;

    @Column(name = "bugid")
    public String bugid;

    @Column(name = "uid")
    public String uid;

    @Column(name = "version")
    public String version;

    @Column(name = "channel")
    public String channel;

    /**
     * Stored as INTEGER; it has no null state and defaults to 0.
     */
    @Column(name = "type")
    public int type;

    @Column(name = "crashstack")
    public String crashstack;

    @Column(name = "exname")
    public String exname;

    @Column(name = "feature")
    public String feature;

    /**
     * A BugStateEntity state value.
     */
    @Column(name = "state")
    public int state;

    /**
     * "yyyy-MM-dd HH:mm:ss.SSS".
     */
    @Column(name = "crashtime")
    public String crashtime;

    /**
     * "yyyy-MM-dd".
     */
    @Column(name = "crashday")
    public String crashday;

    @Column(name = "createtime")
    public long createtime;

    @Column(name = "progressname")
    public String progressname;

    @Column(name = "threadname")
    public String threadname;

    @Column(name = "millissincestart")
    public long millissincestart;

    @Override
    public String toString() {
        // Leaves out uid, stack, feature and timing fields, so it stays short for logs.
        return "BugEntity{id=" + id + ", bugid='" + bugid + "', version='" + version + "', channel='" + channel
                + "', crashday='" + crashday + "', state=" + state + ", exname='" + exname + "'}";
    }
}
