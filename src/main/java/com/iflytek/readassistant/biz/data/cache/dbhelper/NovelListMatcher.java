/*
 * Matches a source site whose site id equals the key, compared with StringUtils2.equals.
 * NovelListDbHelper uses it with CollectionUtils.find to choose the current site.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

class NovelListMatcher implements CollectionUtils.Predicate<NovelSourceSite,String> {
	
	final NovelListDbHelper helper;
	
	NovelListMatcher(NovelListDbHelper helper){
		this.helper = helper;
	}

	@Override
    public boolean test(NovelSourceSite n, String key) {
	    return n == null ? false : StringUtils2.equals(n.getSiteId(), key);
    }

}
