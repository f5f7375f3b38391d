/*
 * Turns a typed query into either a direct page load or a search-engine results URL for a
 * SearchWebView. The prefix is read from SearchEngineConfig at construction and the view is
 * attached later with setView. showSearchWord trims the input, rejects blanks with a tip, records
 * a statistic, echoes the keyword, then classifies it as a link or a search term. Every view call
 * is skipped while no view is set.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.engine.SearchEngineConfig;
import com.iflytek.readassistant.biz.search.ui.contract.SearchPresenter;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchWebPresenterImpl extends BasePresenter<RecentKeywordsModel, SearchPresenter> implements SearchView {

    private static final String TAG = "SearchWebPresenterImpl";

    private String searchPrefix;

    private SearchWebView view;

    public SearchWebPresenterImpl() {
        // Captured once, so a search URL changed in SearchEngineConfig afterwards is not seen by
        // this instance.
        searchPrefix = SearchEngineConfig.getSearchUrl();
    }

    public void setView(SearchWebView view) {
        this.view = view;
    }

    @Override
    public void showSearchWord(String keyWords) {
        if (keyWords != null) {
            keyWords = keyWords.trim();
        }

        if (StringUtils2.isEmpty(keyWords)) {
            if (view != null) {
                view.showTip("请输入关键词");
            }
            return;
        }

        // 统计搜索词
        DataStatisticsHelper.recordOpEventWithBuilder("FT08005",
                EventExtraBuilder.create().setExtra("d_searchwords", keyWords));

        //搜索词回显
        if (view != null) {
            view.showKeyword(keyWords);
        }

        //搜索链接打开
        Pattern p = Pattern.compile("[\\u4E00-\\u9FBF]"); // 正则中文解析
        Matcher m = p.matcher(keyWords);
        boolean b = m.find();
        boolean isLink = StringUtils2
                .matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?", keyWords);
        if (isLink && !b) {
            SdkLog.debug(TAG, "searchContent() | keyWords is url");
            //链接兼容https
            if (!(keyWords.startsWith("http://") || keyWords.startsWith("https://"))) {
                //链接没有带http头自动添加
                keyWords = "http://" + keyWords;
            }
            if (view != null) {
                view.openUrl(keyWords);
            }
        } else {
            //普通词搜索结果
            //搜索结果
            if (view != null) {
                // The trimmed keyword is concatenated directly after the configured prefix.
                view.loadSearchResult(searchPrefix + keyWords);
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    public interface SearchWebView {
        public void openUrl(String url);
        public void showTip(String tip);
        public void showKeyword(String keyword);
        public void loadSearchResult(String url);
    }
}
