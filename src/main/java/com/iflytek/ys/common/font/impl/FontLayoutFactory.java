/*
 * Creates each inflated view and then lets font handlers adjust it if it is a TextView. A custom
 * FontInflater gets the first chance to create the view. If it returns null, the view is built by
 * class name through the LayoutInflater of the context. Non-TextViews are returned untouched.
 */
package com.iflytek.ys.common.font.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontInflater;
import com.iflytek.ys.common.font.FontViewHandler;
import com.iflytek.ys.common.font.util.FontLog;

/**
 * LayoutInflater factory that creates each view itself (through the FontInflater when one is set)
 * so it can hand TextViews to the FontViewHandler. Returning null lets the inflater build the view
 * the normal way.
 */
public class FontLayoutFactory implements LayoutInflater.Factory {

    private static final String TAG = "FontLayoutFactory";
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final FontViewHandler viewHandler;
    private FontInflater inflater;

    public FontLayoutFactory(FontViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    public void setInflater(FontInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        // A null view from the inflater is not final; the built-in creation below still runs.
        if (inflater != null) {
            view = inflater.createView(name, context, attrs);
        }
        if (view == null) {
            view = createView(name, context, attrs);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The handler decides from the layout attributes whether this TextView is resized.
            if (viewHandler != null && viewHandler.shouldHandle(name, context, attrs)) {
                viewHandler.applyFont(textView, name, context, attrs);
            }
            if (inflater != null) {
                // Runs for every TextView, whether or not the handler accepted it, and always
                // after the handler.
                inflater.applyFont(textView, name, context, attrs);
            }
        }
        return view;
    }

    private static View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater li = LayoutInflater.from(context);
        try {
            // A name containing a dot is a full class name, so no package prefix is added.
            if (name.indexOf('.') >= 0) {
                return li.createView(name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    // Bare tag names try the android.widget, android.view and android.webkit
                    // packages in that order; only ClassNotFoundException moves on to the next
                    // one.
                    return li.createView(name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            // An InflateException from any prefix ends the search at once; the failure is logged
            // and null is returned.
            FontLog.debug(TAG, "createView() failed for " + name + ": " + e);
        }
        return null;
    }
}
