package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemEntry;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;

import java.util.List;

import org.a.a.g.o;
import org.a.a.g.q;

/**
 * Stores DocumentSet in DocumentItemEntry rows with reused columns: id→document id, name→author,
 * image url→cover url, server id→title, update time→create time, order→update time.
 * transferToDbData and parseFromDBData must keep this mapping in step.
 */
public class DocumentSetDbHelper extends AbstractDbHelper<String, DocumentSet, DocumentItemEntry> {
    /**
     * tag
     */
    private static final String LOG_TAG = "DocumentSetDbHelper";

    /**
     * constructor
     * 
     * @param context
     */
    DocumentSetDbHelper(Context context) {
        super(context);

    }

    @Override
    protected org.a.a.a_2<DocumentItemEntry, String> createDao() {
        return DaoManager.getDatabase(context).getDocumentSetDbInfoDao();
    }

    @Override
    protected boolean matchesKey(DocumentItemEntry dbData, String key){

        // A null row or a null key never matches.
        if (null != dbData && null != key){
            return key.equals(dbData.getDocumentId());
        }
        return false;
    }

    @Override
    protected void deleteByKey(o<DocumentItemEntry> builder, String key) {
        builder.a(DocumentSetDbInfoDao.Properties.setId.a(key),
                new q[0]).c();
    }

    /**
     * Filters on setId for a whole list of ids at once, the list form of deleteByKey.
     */
    @Override
    protected void applyParamListFilter(o builder, List setIds) {
        ((o) (builder.a(DocumentSetDbInfoDao.Properties.setId.a(setIds), new q[0]))).c();        
    }

    @Override
    protected DocumentItemEntry transferToDbData(DocumentSet documentSet) {

        if (documentSet == null) {
            return null;
        }
        DocumentItemEntry entity = new DocumentItemEntry();
        entity.setDocumentId(documentSet.getId());
        entity.setAuthor(documentSet.getName());
        entity.setCoverUrl(documentSet.getImageUrl());
        entity.setTitle(documentSet.getServerId());
        entity.setCreateTime(documentSet.getUpdateTime());
        entity.setUpdateTime(documentSet.getOrder());
        return entity;
    }

    @Override
    protected DocumentSet parseFromDBData(DocumentItemEntry dbData) {

        if (null == dbData) {
            return null;
        }
        DocumentSet documentSet = new DocumentSet();
        documentSet.setId(dbData.getDocumentId());
        documentSet.setName(dbData.getAuthor());
        documentSet.setImageUrl(dbData.getCoverUrl());
        documentSet.setServerId(dbData.getTitle());
        
        documentSet.setUpdateTime(dbData.getCreateTime());
        documentSet.setOrder(dbData.getUpdateTime());

        return documentSet;
    }

    /**
     * document sets are not looked up in the db, always null
     * 
     * @param documentSet
     * @return null
     */
    @Override
    public DocumentItemEntry queryDbItem(DocumentSet documentSet) {
        return null;
    }

}
