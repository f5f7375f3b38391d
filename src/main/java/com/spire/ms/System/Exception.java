/*
 * Runtime exception base that exposes its cause as an inner exception and carries an integer
 * hResult and a type descriptor. toString builds a multi-line text from the class, message, inner
 * exception and stack trace.
 */
package com.spire.ms.System;

import com.spire.doc.packages.InnerExceptionStrings;
import com.spire.doc.packages.TypeInfo;
import com.spire.doc.packages.ExceptionFormatStrings;
import com.spire.doc.packages.LineBreakMarker;
import com.spire.doc.packages.TypeCaster;

public class Exception extends RuntimeException {
    private static final String defaultMessage = "Exception of type System.Exception was thrown.";

    public Exception() {
        super(defaultMessage);
    }
    public Exception(String message){
        super(message);
    }
    public Exception(String message, Throwable cause){
        super(message, cause);
    }
    public Exception(Throwable cause){
        super(cause);
    }
    /**
     * Defaults to 0 and is set through setHResult or setHResultValue, which delegates to it.
     */
    public int hResult;


    public Throwable getInnerException(){
        return this.getCause();
    }
    public TypeInfo getType(){
        return TypeCaster.fromClass(this.getClass());
    }


    public void setHResult(int hResult) {
        this.hResult = hResult;
    }

    public void setHResultValue(int value){
        this.setHResult(value);
    }

    public int getHResult() {
        return hResult;
    }

    /**
     * Starts with getClass().toString() ("class " plus the full name) and adds the message after a
     * separator only when it is non-empty. The cause's own toString follows, then one line per
     * stack frame.
     */
    public String toString(){
        String str;
        if(this.getMessage() != null && this.getMessage().length() > 0){
            str = this.getClass().toString() + ExceptionFormatStrings.decode("") + this.getMessage();
        }
        else{
            str = this.getClass().toString();
        }

        if(this.getCause() != null){
            str = str + InnerExceptionStrings.decode("") + this.getCause().toString() + LineBreakMarker.NEW_LINE + ExceptionFormatStrings.decode("");
        }

        if(this.getStackTrace() != null && this.getStackTrace().length > 0){
            for (StackTraceElement stackTraceElement : this.getStackTrace()) {
                str = str + LineBreakMarker.NEW_LINE + stackTraceElement.toString();
            }
        }

        return str;
    }
}
