/*
 * Plain holder for an AB experiment tag and its JSON string, printable for logging.
 */
package com.iflytek.readassistant.route.abtest.entities;

public class ABTestInfo {

    public String abTag;    //AB实验标签

    public String abJson;   //AB实验的json串

    @Override
    public String toString() {
        // The tag is labelled mABTag and quoted; abJson is printed unquoted.
        return "ABTestInfo{" +
                "mABTag='" + abTag + '\'' +
                ", abJson=" + abJson +
                '}';
    }
}
