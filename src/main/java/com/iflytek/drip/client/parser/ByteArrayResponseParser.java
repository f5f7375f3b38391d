/*
 * Returns the response bytes unchanged as the result; subclasses override decodeBytes to transform
 * them first.
 */
package com.iflytek.drip.client.parser;

import com.iflytek.drip.client.error.HttpException;

public abstract class ByteArrayResponseParser extends AbstractResponseParser<byte[]> {
    @Override
    protected byte[] decodeBody(byte[] body) throws HttpException {
        return decodeBytes(body);
    }

    protected byte[] decodeBytes(byte[] body) throws HttpException{
        return body;
    }
}
