/*
 * Checked exception for a document that cannot be loaded; constructors without a message fall back
 * to the fixed default text.
 */
package com.spire.doc;

import com.spire.doc.packages.ParseContext;
import com.spire.doc.packages.ParseErrorType;
import com.spire.doc.packages.ConstructorMarker;

public class FileCorruptException extends Exception {
    private static final String defaultMessage = "Document is corrupted and impossible to load";
    
    
    public FileCorruptException() {
        super(defaultMessage);
    }

    
    /**
     * Wraps the cause while keeping the default message.
     */
    public FileCorruptException(Exception exception) {
        this(defaultMessage, exception);
    }

    
    public FileCorruptException(String message) {
        super(message);
    }

    
    public FileCorruptException(String message, Exception exception) {
        super(message, exception);
    }



    @ConstructorMarker
    public FileCorruptException(ParseContext parseContext, ParseErrorType errorType) {
    }
}
