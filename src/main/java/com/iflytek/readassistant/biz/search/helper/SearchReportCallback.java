/*
 * Tags and numbers each page of search results before handing it to the wrapped listener. On a
 * result, every card gets the owner's id, this session id, the current page offset and the search
 * type. Sort numbers come from the owner's running counter, and the page offset then advances.
 * Errors are forwarded and then reported as a statistics event, and cancels are forwarded
 * unchanged.
 */
package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class SearchReportCallback implements ResultCallback2<BookDetailInfo> {

    /**
     * The owning helper holds state shared across pages: the id, the page offset and the sort
     * counter, which this callback reads and advances.
     */
    private final SearchRequestHelper owner;
    private final String sessionId;
    private final String searchType;
    private final ResultCallback2 listener;
    private final String searchWord;
    private final String entryPage;

    SearchReportCallback(SearchRequestHelper owner, String sessionId, String searchType, ResultCallback2 listener,
                         String searchWord, String entryPage) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.searchType = searchType;
        this.listener = listener;
        this.searchWord = searchWord;
        this.entryPage = entryPage;
    }

    @Override
    public void onResult(BookDetailInfo bookDetailInfo, long duration) {
        List<CardsInfo> cards = bookDetailInfo.getItems();
        if(!CollectionUtils.isEmpty(cards)){
            List<CardsInfo> newsList = new ArrayList<>();
            List<CardsInfo> otherList = new ArrayList<>();
            for(CardsInfo cardsInfo : cards){
                if(cardsInfo.getCardsType() == ContentType.listen){
                    //有声号放在前面
                    newsList.add(cardsInfo);
                }else{
                    otherList.add(cardsInfo);
                }
                // These tags go on every card, listen or not, before any sort number is given.
                cardsInfo.setIsid(owner.mIsid);
                cardsInfo.setTraceId(sessionId);
                cardsInfo.setPageNum(owner.mSearchOffset);
                cardsInfo.setSearchType(searchType);
            }
            // Only the first three listen cards get sort numbers, and they get them ahead of all
            // other cards. With 2 listen and 3 other cards and the counter at 0, the listen cards
            // get 0 and 1, the others get 2 to 4, and the counter ends at 5. Listen cards past the
            // third keep their sort number as it was.
            for(int i = 0; i < Math.min(newsList.size(), 3); i++){
                newsList.get(i).setSortNum(owner.mSearchCount++);
            }
            for(CardsInfo cardsInfo : otherList){
                cardsInfo.setSortNum(owner.mSearchCount++);
            }
            // The offset advances only for a non-empty page, so an empty response leaves the next
            // page number unchanged.
            owner.mSearchOffset++;

        }
        // The listener is called in every case, with the same object that was just tagged.
        listener.onResult(bookDetailInfo,duration);
    }

    @Override
    public void onError(String errorId , String errorMessage , long duration) {

        //通知失败
        listener.onError(errorId,errorMessage,duration);
        //上报错误统计
        DataStatisticsHelper.recordHtEventWithBuilder("SS01000",
                EventExtraBuilder.create().setExtra("d_searchword", this.searchWord)
                        .setExtra("d_stype", this.searchType)
                        .setExtra("i_ssid", owner.mIsid)
                        .setExtra("d_ec", errorId)
                        .setExtra("d_entrypage", entryPage));
    }

    @Override
    public void onCancel(long l) {
        listener.onCancel(l);
    }
}
