/*
 * Decodes response bytes as a String using the platform default charset; it extends the raw
 * parser, so results are Object.
 */
package com.iflytek.drip.client.parser;

import com.iflytek.drip.client.error.HttpException;

public abstract class StringResponseParser extends AbstractResponseParser {
    @Override
    protected Object decodeBody(byte[] body) throws HttpException {
        return decodeString(body);
    }

    protected String decodeString(byte[] body) throws HttpException {
        return new String(body);
    }
}
