/*
 * Serializable holder pairing a name string with a checked flag.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

public class PriceBean implements Serializable {
    public String name;
    public boolean isChecked;
}
