package com.iflytek.readassistant.biz.data.intefaces;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 文档集合与文档条目之间联系的数据库存储操作器协议
 */
public interface IDocumentSetRelationHelper {

	/**
	 * 添加关联文档条目
	 * @param documentSetTag
	 * @param docItemList
     */
	void insertItemList(String documentSetTag, List<DocumentItem> docItemList);

	/**
	 * 添加文档条目
	 * @param documentSetTag
	 * @param documentItem
     */
	void insertItem(String documentSetTag, final DocumentItem documentItem);

	/**
	 * 更新文档条目
	 * @param documentSetTag
	 * @param documentItem
     */
	void updateItem(String documentSetTag, final DocumentItem documentItem);

	/**
	 * 更新多个文档条目
	 * @param documentSetTag
	 * @param documentItemList
	 */
	void updateItemList(String documentSetTag, final List<DocumentItem> documentItemList);

	/**
	 * 根据key删除文档条目
	 * @param documentSetTag
	 * @param key
     */
	void deleteItemByKey(String documentSetTag, String key);

	/**
	 * 删除文档条目
	 * @param documentSetTag
	 * @param docItem
     */
	void deleteItem(String documentSetTag, final DocumentItem docItem);

	/**
	 * 删除多个文档条目
	 * @param documentSetTag
	 * @param documentItemList
     */
	void deleteItemList(String documentSetTag, final List<DocumentItem> documentItemList);

	/**
	 * 根据key值列表删除文档条目
	 * @param documentSetTag
	 * @param keyList
     */
	void deleteItemListByKey(String documentSetTag, List<String> keyList);
}
