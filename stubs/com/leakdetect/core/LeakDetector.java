// Stand-in for LeakDetector (com.leakdetect.core), a leak-watching library under a moved package
// that no registry serves. It watches nothing here: no process is its analyzer's, and install
// does nothing.
package com.leakdetect.core;

import android.app.Application;
import android.content.Context;

public final class LeakDetector {

    public static boolean isAnalyzerProcess(Context context) {
        return false;
    }

    public static void install(Application application) {
    }
}
