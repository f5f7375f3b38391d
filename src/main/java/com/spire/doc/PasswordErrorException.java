/*
 * Unchecked exception carrying a message; getMessage returns the message given to the constructor,
 * or null from the no-argument constructor.
 */
package com.spire.doc;

import com.spire.doc.packages.ConstructorMarker;

/** @hide */
public class PasswordErrorException extends RuntimeException{
    public PasswordErrorException(String message){
        super(message);
    }

    public String getMessage() {
        return super.getMessage();
    }

    @ConstructorMarker
    public PasswordErrorException(){

    }
}
