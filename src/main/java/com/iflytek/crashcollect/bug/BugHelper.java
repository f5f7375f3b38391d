/*
 * Turns a collected crash into a BugEntity ready for storage and derives the matching
 * BugStateEntity from it. Feature extraction runs first, and its result feeds both the bug id and
 * the exception-name and feature columns. Any extraction failure yields null instead of a partial
 * entity.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.feature.FeatureExtracter;
import com.iflytek.crashcollect.util.BugIdGenerator;
import com.iflytek.crashcollect.util.Logging;

public class BugHelper {
    public static BugEntity genBugEntity(CrashInfo info){
        if(info == null){
            return null;
        }
        String[] features = null;
        try{
            // Only the first two entries of the extracted array are read below: exception name
            // first, then feature.
            features = FeatureExtracter.extract(info);
        }catch(Exception e){
            if(Logging.isDebugable()){
                Logging.e("BugHelper","genBug | FeatureExtracter.extract error", e);
            }
            return null;
        }
    	String bugid = BugIdGenerator.generate(info, features);
		BugEntity bug = new BugEntity();
		bug.bugid = bugid;
		bug.uid = info.uid;
		bug.version = info.appVersion;
		bug.channel = info.channel;
		bug.type = info.type;
		bug.crashstack = info.crashStack;
		bug.exname = features[0];
		bug.feature = features[1];
		bug.state = BugStateEntity.STATE_SUSPENDING;
		bug.crashtime = info.crashTime;
		String crashtime = bug.crashtime;
		// Keeps the first ten characters of crashtime as the day key; a value of ten characters or
		// fewer leaves crashday null.
		if(crashtime != null && crashtime.length() > 10){
			bug.crashday = crashtime.substring(0,10);
		}
		bug.createtime = System.currentTimeMillis();
        String crashThreadName = info.crashThreadName;
        if (crashThreadName != null && crashThreadName.length() > 0) {
            // Splits at the first '#': "main#worker" gives process "main" and thread "worker";
            // without a '#' both fields stay null.
            int index = crashThreadName.indexOf('#');
            if (index != -1) {
                String processName = crashThreadName.substring(0, index);
                String threadName = crashThreadName.substring(index + 1);
                bug.progressname = processName;
                bug.threadname = threadName;
            }
        }
        bug.millissincestart = info.millisSinceStart;
		
		return bug;
	}
    
    /**
     * 根据BUG信息生成BUG状态
     */
	public static BugStateEntity genBugStateEntity(BugEntity bug){
		if(bug == null){
			return null;
		}
		BugStateEntity state = new BugStateEntity();

		state.bugid = bug.bugid;
		state.version = bug.version;
		state.channel = bug.channel;
		state.crashday = bug.crashday;
		// A new state always starts as suspending and carries the same four key values that
		// findByBugKey matches on.
		state.state = BugStateEntity.STATE_SUSPENDING;
		state.createtime = System.currentTimeMillis();

		return state;
	}
}
