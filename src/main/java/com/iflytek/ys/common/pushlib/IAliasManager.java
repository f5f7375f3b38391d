/*
 * Adds, sets or deletes a typed alias for push delivery and reports each result to the given
 * listener.
 */
package com.iflytek.ys.common.pushlib;

public interface IAliasManager {
	public void addAlias(String alias, String type, IAliasAccessListener listener);

	public void setAlias(String alias, String type, IAliasAccessListener listener);

	public void deleteAlias(String alias, String type, IAliasAccessListener listener);
}
