/*
 * Maps one row of t_bug_state, which holds a bug's lifecycle state for each bugid, version,
 * channel and crashday. Three integer constants encode the states. BugManager and BugEntityDaoImpl
 * also write these constants to the bug table's state column.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

import java.io.Serializable;

@Table(name = "t_bug_state")
public class BugStateEntity implements Serializable {
    /**
     * Suspending is set on creation, solved when the bug listener reports success, and unfixed
     * when a solved bug is processed again.
     */
    public static final int STATE_SUSPENDING = 0;
    public static final int STATE_SOLVED = 1;
    public static final int STATE_UNFIXED = 2;

    /**
     * Left null by BugHelper.genBugStateEntity; BugManager calls intValue on it for rows read back
     * by findByBugKey.
     */
    @Id
    @Column(name = "id")
    public Integer id;

    @Column(name = "bugid")
    public String bugid;

    @Column(name = "version")
    public String version;

    @Column(name = "channel")
    public String channel;

    @Column(name = "crashday")
    public String crashday;

    @Column(name = "state")
    public Integer state;

    @Column(name = "createtime")
    public Long createtime;

    /**
     * Compares id, state, bugid, version, channel and crashday; createtime is left out, so two
     * rows differing only in creation time compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BugStateEntity that = (BugStateEntity) o;

        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (state != that.state)
            return false;
        if (bugid != null ? !bugid.equals(that.bugid) : that.bugid != null)
            return false;
        if (version != null ? !version.equals(that.version)
                : that.version != null)
            return false;
        if (channel != null ? !channel.equals(that.channel)
                : that.channel != null)
            return false;
        return crashday != null ? crashday.equals(that.crashday)
                : that.crashday == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, also without createtime, combined with the usual
        // multiplier 31.
        int result = id != null ? id.intValue() : 0;
        result = 31 * result + (bugid != null ? bugid.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (crashday != null ? crashday.hashCode() : 0);
        result = 31 * result + (state != null ? state.intValue() : 0);
        return result;
    }

    /**
     * Each state check returns false when state is null.
     */
    public boolean isSuspending() {
        return state != null && state.intValue() == STATE_SUSPENDING;
    }

    public boolean isSolved() {
        return state != null && state.intValue() == STATE_SOLVED;
    }

    public boolean isUnFixed() {
        return state != null && state.intValue() == STATE_UNFIXED;
    }

    @Override
    public String toString() {
        return "BugStateEntity{" + "id=" + id + ", bugid='" + bugid + '\''
                + ", version='" + version + '\'' + ", channel='" + channel
                + '\'' + ", crashday='" + crashday + '\'' + ", state=" + state
                + '}';
    }

}
