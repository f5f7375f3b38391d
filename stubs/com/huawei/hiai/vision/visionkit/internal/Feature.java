/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * What a detection asks the engine for: the detect types and their JSON parameters.
 */
public class Feature {
    private final List<Integer> detectTypes = new ArrayList<Integer>();
    private String parameters;

    public void addDetectType(int type) {
        detectTypes.add(type);
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
