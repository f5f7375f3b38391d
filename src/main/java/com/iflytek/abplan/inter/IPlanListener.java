package com.iflytek.abplan.inter;

import org.json.JSONObject;

/**
 * Receives the A/B test plan and sets the default interval between fetches.
 */
public interface IPlanListener
{
    /**
     * Hours between two fetches when the server gives no sync_interval.
     */
    long getDefaultABTestIntervalHour();

    /**
     * @param vars the plan's variables ("exp_vars"), or null
     * @param tag  the plan's tag ("exp_tag"), or null
     */
    void onABTestPlan(JSONObject vars, String tag);
}
