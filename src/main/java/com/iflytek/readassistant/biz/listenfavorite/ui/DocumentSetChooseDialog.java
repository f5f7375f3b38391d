/*
 * Bottom-sheet dialog listing the document sets, in which the user picks one and confirms.
 * onCreate builds the adapter and registers for document-bus events, so that each
 * DocumentChangeEvent rebuilds the list; dismiss unregisters. A row click runs adapterListener,
 * which stores the set in selectedSet. The create button can also set selectedSet and
 * currentSetName. Confirming passes selectedSet, possibly null, to the external listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.callback.DocumentSelectCallback;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单选择器
 */
public class DocumentSetChooseDialog extends ButtonDialog {

    public static final String TAG = "DocumentSetChooseDialog";

    /**
     * 选中监听
     */
    private DocumentSelectCallback listener;

    /**
     * 列表项选中监听
     */
    private DocumentSelectCallback adapterListener = new DefaultDocumentSetChooseListener(this);

    private DocumentSetChooseAdapter adapter;

    private TextView titleView;

    private TextView createButton;

    private ListView listView;
    /**
     * Source-list index of the set whose id matches currentSetName, set in wrapSets and used to
     * scroll the list. If nothing matches, it keeps its earlier value, 0 at first.
     */
    private int selectedPosition;

    /**
     * Null until a row is clicked or a new set is created. Marking the current set in wrapSets
     * does not assign it.
     */
    DocumentSet selectedSet;

    public DocumentSetChooseDialog(Context context, String currentSetId) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        this.currentSetName = currentSetId;
    }

    public void setListener(DocumentSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * 当前听单的id
     */
    String currentSetName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAdapter dereferences listView, so createBodyView must already have run inside
        // super.onCreate.
        initAdapter();
        // Registration comes after the list is filled. From here on, DocumentChangeEvent posts
        // reach onEventMainThread until dismiss.
        EventBusManager.registerIfNotRegistered(this, EventBusType.DOCUMENT);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new DocumentSetChooseAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(adapterListener);
        // A list of categories is loaded and filled in right away, so the dialog opens with
        // content.
        refreshList();
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // Calls made before onCreate, for example from the create callback, do nothing because the
        // adapter does not exist yet.
        if (null == adapter) {
            return;
        }

        // Every refresh rebuilds the wrappers from SubscribeUtils.getCategoryList, which resets
        // each set's chosen flag from currentSetName and drops any earlier row-click marking.
        List<IndexedValue<DocumentSet>> values = wrapSets(SubscribeUtils.getCategoryList(false, true));
        adapter.replaceAll(values);
        if(listView != null) {
            listView.setSelection(selectedPosition);
        }
    }

    /**
     * 转成 {@link IndexedValue}的集合
     * 
     * @param sets 原始数据
     * @return 转化的list
     */
    private List<IndexedValue<DocumentSet>> wrapSets(List<DocumentSet> sets) {
        ArrayList<IndexedValue<DocumentSet>> values = new ArrayList<IndexedValue<DocumentSet>>();
        if (null != sets) {
            for (int i = 0; i < sets.size(); i++) {
                DocumentSet set = sets.get(i);
                if (null == set) {
                    continue;
                }

                // An empty id never matches. Example: with ids [a, b, c] and currentSetName "b",
                // selectedPosition becomes 1, b is marked chosen, and a and c are marked not
                // chosen.
                if (!StringUtils.isEmpty(set.getId()) && set.getId().equals(currentSetName)) {
                    selectedPosition = i;
                    set.setCurrentChoose(true);
                } else {
                    set.setCurrentChoose(false);
                }
                // Index 0 is the only view type the adapter binds.
                values.add(new IndexedValue<DocumentSet>(0, set));
            }
        }
        return values;
    }



    @Override
    protected View createHeaderView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_document_set_choose, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView rightBtn = (TextView) view.findViewById(R.id.dialog_title_create_btn);
        title.setText("分类到");
        rightBtn.setText("新建");
        rightBtn.setVisibility(View.VISIBLE);
        // The create button sits in the header rather than the footer, and its listener holds this
        // dialog so the new set can be fed back.
        rightBtn.setOnClickListener(new CreateDocumentSetClickListener(this));
        return view;
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_simple_listview, null);
        listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    protected View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        ThinFooter footer = new ThinFooter(context, callback);
        TextView txtPositive = (TextView) footer.getView().findViewById(R.id.positive_btn);
        // Only the positive button's text colour is themed.
        SkinManagerFactory.createSkinAttrBuilder(txtPositive)
                .setAttr("textColor", R.color.ra_color_main)
                .apply(false);
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected void onPositiveClick(View v) {
        if(null!=listener){
            // selectedSet can be null here, and the external listener must handle that.
            // super.onPositiveClick runs after the listener.
            listener.onDocumentSelected(selectedSet);
        }
        super.onPositiveClick(v);
    }

    /**
     * 监听听单的变化
     * 
     * @param param event
     */
    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof DocumentChangeEvent) {
            refreshList();
        }
    }

    @Override
    public void dismiss() {
        // Unregistering here pairs with the registration in onCreate, so a dismissed dialog stops
        // refreshing.
        super.dismiss();
        EventBusManager.unregisterIfRegistered(this, EventBusType.DOCUMENT);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

}
