/*
 * Serializable set of public fields: name and id strings, several int counts, a long listen time
 * and two boolean flags.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

public class RightInfo implements Serializable {
    public String name;
    public String type;
    public String honorIdent;
    public String rightId;
    public String vcnDesc;
    public int listenItemCount;
    public long listenTime;
    public int ocrNum;
    public int ttsVcnCount;
    public int shareWordNum;
    public int editWordNum;
    public boolean removead;
    public boolean subscribe;
}
