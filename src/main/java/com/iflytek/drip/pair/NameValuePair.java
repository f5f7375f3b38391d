/*
 * Immutable, serializable pair of a name string and a value string.
 */
package com.iflytek.drip.pair;

import java.io.Serializable;

public class NameValuePair implements Serializable{
	private static final long serialVersionUID = -1339856642868580559L;
	private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
    


	@Override
	public String toString() {
		// Left-aligns the name in a field of at least 20 characters so printed pairs line up; e.g.
		// name "id", value "7" gives "id" plus 18 spaces, then "=  7". Longer names are not cut.
		return String.format("%-20s", name)+"=  "+value;
	}
    
}
