package com.iflytek.ys.core.http.interfaces;

/**
 * Supplies the body of a post when it is sent.
 */
public interface DataReader {

	byte[] read();
}
