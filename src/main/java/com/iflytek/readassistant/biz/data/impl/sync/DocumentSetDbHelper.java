/*
 * Maps DocumentSet objects to and from DocumentSetDbInfo rows in the shared document database,
 * keyed by the set's String id. Parsing and transfer copy the same six fields one to one: id,
 * server id, name, image URL, update time and order. The single and list query conditions, as well
 * as isDbDataMatchParam, all select on the Id column for the inherited AbstractSyncDbHelper logic.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;

import java.util.List;

import org.a.a.a_2;
import org.a.a.e.g;
import org.a.a.e.i;

/**
 * 本地文章集存取帮助子类。
 */
public class DocumentSetDbHelper extends AbstractSyncDbHelper<String, DocumentSet, DocumentSetDbInfo> {

    private static final String TAG = "DocumentSetDbHelper";

    DocumentSetDbHelper(Context context) {
        super(context);
    }

    @Override
    protected a_2<DocumentSetDbInfo, String> createDAO() {
        // The DAO comes from the process-wide session created by LocalDBDaoSessionCreator, shared
        // with the other document tables.
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getDocumentSetDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(g<DocumentSetDbInfo> cb, String param) {
        cb.a(DocumentSetDbInfoDao.Properties.Id.a(param), new i[0]).a();
    }

    @Override
    protected void buildQueryListCondition(g<DocumentSetDbInfo> cb,
                                           List<String> originIdList) {
        // The list holds set ids, matched against the Id column just as the single-key condition
        // is.
        cb.a(DocumentSetDbInfoDao.Properties.Id.a(originIdList), new i[0]).a();
    }

    @Override
    protected DocumentSet parseFromDBData(DocumentSetDbInfo dbData) {
        if(dbData == null) {
            return null;
        }
        // No extra JSON column is involved, so a parsed set carries exactly the stored values.
        DocumentSet documentSet = new DocumentSet();
        documentSet.setId(dbData.getId());
        documentSet.setServerId(dbData.getServerId());
        documentSet.setName(dbData.getName());
        documentSet.setImageUrl(dbData.getImageUrl());
        documentSet.setUpdateTime(dbData.getUpdateTime());
        documentSet.setOrder(dbData.getOrder());

        return documentSet;
    }

    @Override
    protected DocumentSetDbInfo transferToDbData(DocumentSet dataItem) {
        if(dataItem == null) {
            return null;
        }
        DocumentSetDbInfo dbItem = new DocumentSetDbInfo();

        dbItem.setId(dataItem.getId());
        dbItem.setServerId(dataItem.getServerId());
        dbItem.setName(dataItem.getName());
        dbItem.setImageUrl(dataItem.getImageUrl());
        dbItem.setUpdateTime(dataItem.getUpdateTime());
        dbItem.setOrder(dataItem.getOrder());

        return dbItem;
    }

    @Override
    protected boolean isDbDataMatchParam(DocumentSetDbInfo dbData, String param) {
        // A null key never matches, and equals is called on the key, so a row with a null id is
        // rejected as well.
        if(dbData == null ||param == null) {
            return false;
        }
        return param.equals(dbData.getId());
    }

    @Override
    public DocumentSetDbInfo queryDbData(DocumentSet dataItem) {
        return null;
    }

}
