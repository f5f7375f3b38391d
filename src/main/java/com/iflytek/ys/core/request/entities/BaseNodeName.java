package com.iflytek.ys.core.request.entities;

/**
 * Names of the base param nodes; each request format adds its own in a sub-interface.
 */
public interface BaseNodeName {
}
