/*
 * Declares no members; the request message and builder types carry its name as a prefix.
 */
package com.iflytek.readassistant.business.common.request.pb;

public final class RequestProto {}
