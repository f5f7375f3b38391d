/*
 * Sender that sends to a number at a priority and returns an int. Received packets go to a
 * PacketHandler, and the methods manage connection, cancel and release.
 */
package com.iflytek.ys.common.sms.protocol;

public interface MessageSender {
    
    public String getSessionId();

    public abstract int send(String number, PacketHandler recvHandler, int priority);

    public abstract void connect();

    public abstract void disconnect();

    public abstract void cancel();

    public abstract void release();

    public abstract int getAudioPosition();
}
