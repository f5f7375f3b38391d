/*
 * Runs a small HTTP-style server on port 23232 for BackgroundKeepService. It accepts loopback
 * connections one at a time, reads the path from the request line and answers with a fixed JSON
 * success response. It then forwards the path to MainProcessKeepService as a PROTOCOL_ACTION
 * intent. The loop blocks on accept on the calling thread, so it needs a thread of its own, and it
 * ends only when the server socket throws.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

class ProtocolServerRunnable implements Runnable {

    final BackgroundKeepService context;

    ProtocolServerRunnable(BackgroundKeepService context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The socket is stored on the service; if the port cannot be bound, the outer catch
            // ends run at once.
            context.serverSocket = new ServerSocket(23232);

            while (true) {
                Socket socket = context.serverSocket.accept();

                if (socket == null) {
                    break;
                }

                // Connections from any non-loopback address are closed without being read, so only
                // clients on the same device get through.
                if (socket.getInetAddress() == null || !socket.getInetAddress().isLoopbackAddress()) {
                    socket.close();
                    continue;
                }

                SdkLog.debug("BackgroundKeepService", "run() new socket coming");

                try {
                    // 读取简化的restful请求行
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(socket.getInputStream()));
                    // Takes the second space-separated token of the first line, e.g. "GET
                    // /open?x=1 HTTP/1.1" gives "/open?x=1"; a missing line or token throws, is
                    // caught below, and the socket is closed.
                    String path = reader.readLine().split(" ")[1];
                    SdkLog.debug("BackgroundKeepService", "run() path = " + path);

                    // 写返回的内容
                    OutputStream os = socket.getOutputStream();

                    // Content-Length 20 is the byte count of the body {"status":"success"}. The
                    // reply goes out before the intent is started.
                    String response = "HTTP/1.1 200 OK\nContent-Type: application/json\r\n"
                            + "Access-Control-Allow-Origin:*\r\nContent-Length: 20\r\n\r\n{\"status\":\"success\"}";

                    SdkLog.debug("BackgroundKeepService", "run() response = " + response);

                    os.write(StringUtils2.toBytes(response));
                    os.flush();

                    Intent intent = new Intent(context, MainProcessKeepService.class);
                    intent.setAction(ProcessActions.PROTOCOL_ACTION);
                    intent.putExtra(ProcessActions.PROTOCOL_EXTRA, path);

                    try {
                        context.startService(intent);
                    } catch (Exception e) {
                        SdkLog.errorWithThrowable("BackgroundKeepService", "ServerSocket "
                                + "startService  MainProcessKeepService ", e);
                    }
                } catch (Exception e) {
                    SdkLog.debugWithThrowable("BackgroundKeepService", "run()", e);
                } finally {
                    socket.close();
                }
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable("BackgroundKeepService", "run() server socket error", e);
        }
    }
}
