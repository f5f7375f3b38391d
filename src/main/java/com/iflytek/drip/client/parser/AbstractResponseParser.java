/*
 * Turns an open HttpURLConnection into an ApiResponse, recording the status, headers, content
 * length, encoding and content type. For 2xx it reads the body, decompressing gzip or deflate, and
 * passes the bytes through decodeBody and then preprocess. For 3xx it rewrites the request URL
 * from Location and throws REDIRECT; any other status throws with the code. I/O failures map to
 * TIMEOUT, SERVER or MANUAL. onCancel sets a flag that is checked before the response is read and
 * after each chunk.
 */
package com.iflytek.drip.client.parser;

import com.iflytek.drip.api.ResponseHandler;
import com.iflytek.drip.client.error.HttpException;
import com.iflytek.drip.log.Logger;
import com.iflytek.drip.pair.NameValuePair;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.response.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public abstract class AbstractResponseParser<T> implements ResponseHandler<T> {

    /**
     * Volatile so that a cancel issued on another thread is seen by the thread reading the body.
     */
    private volatile boolean cancelled;

    @Override
    public ApiResponse<T> parseResponse(final HttpURLConnection connection, Request req,ApiResponse apiResponse) throws HttpException {
        try {
            // Checked first so a request cancelled before parsing starts never touches the
            // network.
            checkCancelled();
            req.getTimeout(); //超时时间
            //响应码
            int responseCode = connection.getResponseCode();
            apiResponse.setCount(responseCode);
            //请求的结果 头部信息
            ArrayList<NameValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key; skipping it keeps
                // only real headers.
                if (entry.getKey() == null) {
                    continue;
                }
                List<String> values = entry.getValue();
                if (values != null) {
                    // Each value becomes its own pair, so a repeated header such as Set-Cookie
                    // keeps all its values.
                    for (String value : values) {
                        headers.add(new NameValuePair(entry.getKey(), value));
                    }
                }
            }

            apiResponse.setItems(headers); //保存请求响应头部信息
            apiResponse.setTimestamp(connection.getContentLength()); //内容长度
            apiResponse.setMessage(connection.getContentEncoding()); //内容编码
            apiResponse.setCode(connection.getContentType());

            // Success is 200 through 299 inclusive; 204 with no body gives an empty byte array to
            // decodeBody.
            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode <= 299) {
                String contentEncoding = connection.getContentEncoding(); //内容编码 gzip
                InputStream innerStream;
                /**
                 * 数据传输方式可以尝试使用压缩
                 */
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    innerStream = new GZIPInputStream(connection.getInputStream());
                } else if (contentEncoding != null && "deflate".equalsIgnoreCase(contentEncoding)) {
                    innerStream = new InflaterInputStream(connection.getInputStream());
                } else {
                    innerStream = connection.getInputStream();
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] tempBuffer = new byte[2048];
                int cnt;
                while ((cnt = innerStream.read(tempBuffer)) != -1){
                    // Checked after every chunk of up to 2048 bytes, so a cancel stops the read
                    // within one chunk.
                    checkCancelled();
                    baos.write(tempBuffer,0,cnt);
                }
                innerStream.close();
                baos.flush();
                baos.close();

                // decodeBody receives the whole decompressed body at once, so memory use grows
                // with response size.
                T obj = decodeBody(baos.toByteArray());//解析内容
                obj = preprocess(obj); //初始对象
                apiResponse.setData(obj);  //设置数据
                return apiResponse;  //返回通用response
            } else if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode <= 399) {
                /**
                 * 想找到地址重定向的基本依据 重定向
                 * RFC2616 HTTP 1.1规范中规定 响应头中返回的location就是跳转的地址
                 */
                String locationValue = connection.getHeaderField("Location");
                if (locationValue!=null &&locationValue.length()>0){
                    if (!locationValue.toLowerCase().startsWith("http")){
                        URI uri = new URI(req.getUrl());
                        int queryStart = locationValue.indexOf('?');
                        String query = queryStart >= 0 ? locationValue.substring(queryStart) : "";
                        String path = queryStart >= 0 ? locationValue.substring(0, queryStart) : locationValue;
                        locationValue = new URI(uri.getScheme(),null,uri.getHost(),uri.getPort(),path,null,null).toString() + query;
                    }
                    // The request itself is mutated so a retry goes to the new address; an empty
                    // or missing Location leaves the URL unchanged but still throws REDIRECT.
                    req.setUrl(locationValue);//重新设置重定向的地址
                }
                Logger.debug(Logger.TAG,"Redirect");
                throw new HttpException(HttpException.ErrorType.REDIRECT, "try to redirect!",apiResponse);

            } else {
                // For example, a 404 lands here, giving statusCode 404, type SERVER and the
                // server's reason phrase.
                throw new HttpException(responseCode, connection.getResponseMessage(), apiResponse);
            }
        }catch (InterruptedIOException e){
            Logger.debug(Logger.TAG,"Timed out");
            throw new HttpException(HttpException.ErrorType.TIMEOUT, e.getMessage());
        }
        catch (IOException e){
            Logger.debug(Logger.TAG,"Server error");
            throw new HttpException(HttpException.ErrorType.SERVER, e.getMessage());
        } catch (URISyntaxException e) {
            Logger.debug(Logger.TAG,"URI syntax error");
            throw new HttpException(HttpException.ErrorType.MANUAL, e.getMessage());
        }
    }


    protected abstract T decodeBody(byte[] body) throws HttpException;

    /**
     * Throws CANCEL once onCancel has run; subclasses can call it inside long decoding work.
     */
    protected void checkCancelled() throws HttpException{
        if (cancelled) {
            throw new HttpException(HttpException.ErrorType.CANCEL, "the request has been cancelled");
        }
    }

    @Override
    public void onCancel() {
        cancelled = true;
    }

    @Override
    public T preprocess(T raw) {
        return raw;
    }
}
