/*
 * Serializable download record with public mutable fields for url, target path, state, progress
 * and retry counters, and no methods or checks.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    
    public String hash;
    
    public String url;

    public String name;

    public boolean enabled;

    public int priority;

    public boolean paused;

    public int status;

    public long timestamp;

    public String path;

    public int progress;

    public int retryCount;

    public String error;

    public int maxRetry;
    
}
