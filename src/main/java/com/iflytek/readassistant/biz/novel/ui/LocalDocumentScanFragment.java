/*
 * Scans storage for txt, epub, mobi and pdf documents and shows them in a checkable list whose
 * checked entries can be opened onto the shelf. bindContentView starts a quick scan, and each scan
 * gets a new ScanResultListener that adds found items to scanResults and every distinct path to
 * allScanned. View work reaches the UI thread as messages on a main-looper handler: progress
 * messages update the counters, and refresh messages copy scanResults into displayedDocs, which
 * the adapter reads. Sorting also sets per-item flags for group titles, dividers and the last row,
 * and search rebuilds scanResults from allScanned.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.doc.DocOpenHelper;
import com.iflytek.readassistant.biz.novel.doc.FileSizeFormatter;
import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.readassistant.biz.novel.scan.DocFileScanner;
import com.iflytek.readassistant.biz.novel.scan.DocScanHelper;
import com.iflytek.readassistant.biz.novel.sort.FileComparator;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalDocumentScanFragment extends VisibleHintFragment {
    private static final String TAG = "LocalDocumentScanFragment";
    /**
     * Message codes for uiHandler: MSG_PROGRESS carries the scanned-file count in obj and
     * per-suffix counts in the data bundle, and MSG_REFRESH asks for refreshList.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_REFRESH = 2;

    /**
     * Copy of scanResults that the adapter reads; it stays null until the first non-empty refresh,
     * so getItemCount reports 0 until then.
     */
    private List<DocumentScanItem> displayedDocs;

    /**
     * Current results, possibly narrowed by a search; it is locked with synchronized around
     * additions, copying, sorting and replacement.
     */
    private List<DocumentScanItem> scanResults = new ArrayList<>();
    /**
     * Every path any scan has reported, each kept once with paths compared ignoring case;
     * searchDocuments matches against this list, so a search can bring back items that an earlier
     * filter removed from scanResults.
     */
    private List<DocumentScanItem> allScanned = new ArrayList();
    private RecyclerView recyclerView;
    private PageTitleView pageTitleView;
    private LinearLayout scanOverPart;
    private TextView addButton;
    private LinearLayout scanStatePart;
    private TextView scanFileNumText;
    private TextView scanResultNumText;
    private TextView scanPauseButton;
    private View scanAllPart;
    private TextView scanAllText;
    TextView chooseText;
    private View fastScanningRoot;
    private ImageView scanImage;
    /**
     * Scanner from the latest startScan; sortDocuments and searchDocuments call isScanning() on
     * it, so they need startScan to have run first.
     */
    DocFileScanner scanTask;
    /**
     * Number of checked entries that are not yet added; it feeds the add button label and is kept
     * in step by the adapter's select helpers and clearSelection.
     */
    int checkedCount;
    boolean enabled = true;
    /**
     * Comparator that also holds the current sort type; bindContentView creates it with date
     * order.
     */
    private FileComparator sorter;
    ContentSearchBoxView searchBox;
    private ScanMessageHandler uiHandler;
    private View.OnClickListener clickListener = new ToolbarClickListener2(this);
    private ContentSearchBoxView.SearchBoxCallback searchListener = new SearchBoxCallback(this);
    DocumentAdapter adapter = new DocumentAdapter();
    View searchButton;

    // Lets other classes of this package start a scan.
    static void access$2300(LocalDocumentScanFragment fragment, boolean fullScan) {
        fragment.startScan(fullScan);
    }

    /**
     * Finds the views, wires the click and search listeners, creates the main-looper handler and
     * the date sorter, applies the skin, and only then starts a quick scan, because scan callbacks
     * send messages through uiHandler and sort with sorter.
     */
    @Override
    public void bindContentView(View view) {
        recyclerView = view.findViewById(R.id.local_doc_list);
        pageTitleView = view.findViewById(R.id.page_title_view);
        scanOverPart = view.findViewById(R.id.scan_over_part);
        addButton = view.findViewById(R.id.add_btn);
        scanStatePart = view.findViewById(R.id.scan_state_part);
        scanFileNumText = view.findViewById(R.id.scan_file_num_textview);
        scanResultNumText = view.findViewById(R.id.scan_result_num_textview);
        scanPauseButton = view.findViewById(R.id.scan_pause_btn);
        scanAllPart = view.findViewById(R.id.scan_all_part);
        scanAllText = view.findViewById(R.id.tv_scan_all);
        chooseText = view.findViewById(R.id.tv_choose);
        fastScanningRoot = view.findViewById(R.id.ll_fast_scaning_root);
        scanImage = view.findViewById(R.id.scan_image);
        searchBox = view.findViewById(R.id.content_search_box);
        searchBox.setCallback(searchListener);
        searchBox.setHintText("搜索文件名称");
        searchButton = view.findViewById(R.id.btn_search);

        pageTitleView.setVisibility(View.GONE);
        addButton.setOnClickListener(clickListener);
        scanPauseButton.setOnClickListener(clickListener);
        scanStatePart.setOnClickListener(clickListener);
        scanAllText.setOnClickListener(clickListener);
        chooseText.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        scanAllText.setText(Html.fromHtml("<u>全盘扫描<u>"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Bound to the main looper, so messages sent from scan callbacks are handled on the UI
        // thread.
        uiHandler = new ScanMessageHandler(Looper.getMainLooper());

        sorter = new FileComparator(FileComparator.SortType.date);

        SkinManagerFactory.createSkinAttrBuilder(view).apply(true);

        startScan(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_local_doc_scan;
    }

    /**
     * Asks a started scanner to cancel when the fragment is destroyed; scanTask is null only if no
     * scan was ever started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            scanTask.cancel();
        }
    }

    /**
     * Adapter over displayedDocs; the showGroupTitle, visible and selected flags that applySort
     * sets decide each row's type header, divider and placeholder.
     */
    class DocumentAdapter extends RecyclerView.Adapter {
        final LocalDocumentScanFragment fragment = LocalDocumentScanFragment.this;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((DocumentViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDocumentViewHolder(parent, viewType);
        }

        public DocumentViewHolder createDocumentViewHolder(ViewGroup parent, int viewType) {
            return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_local_doc_item, parent, false));
        }

        /**
         * Fills one row. Null titles and paths show as empty text, and the icon follows the suffix
         * compared ignoring case, so .txt and any unrecognised suffix both get the txt icon.
         */
        public void bindViewHolder(DocumentViewHolder holder, int position) {
            DocumentScanItem item;
            item = displayedDocs.get(position);
            holder.titleText.setText(item.getTitle() == null ? "" : item.getTitle());
            holder.pathText.setText(item.getPath() == null ? "" : item.getPath());
            holder.sizeText.setText(FileSizeFormatter.formatFileSize(item.getSize()));
            String dateStr = DateTimeUtils.formatDate(item.getDate(), "yyyy-MM-dd");
            holder.dateText.setText(dateStr);
            int icon;
            if (".epub".equalsIgnoreCase(item.getSuffix())) {
                icon = R.drawable.ra_ic_state_explorer_epub;
            } else if (".mobi".equalsIgnoreCase(item.getSuffix())) {
                icon = R.drawable.ra_ic_state_explorer_mobi;
            } else if (".pdf".equalsIgnoreCase(item.getSuffix())) {
                icon = R.drawable.ra_ic_state_explorer_pdf;
            } else {
                icon = R.drawable.ra_ic_state_explorer_txt;
            }
            SkinManagerFactory.createSkinAttrBuilder(holder.iconImage).addAttr("src", icon).apply(false);

            // A type header appears only under type sort, on the first item of each suffix group;
            // substring(1) drops the leading dot, so ".epub" shows as "EPUB".
            if (FileComparator.SortType.type == sorter.getSortType() && item.isShowGroupTitle() && item.getSuffix() != null) {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(item.getSuffix().substring(1).toUpperCase());
            } else {
                holder.typeText.setVisibility(View.GONE);
            }

            // Under type sort the last item of each group has visible set to false, which hides
            // its divider.
            if (item.isVisible()) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }

            // applySort marks only the last item as selected, so the placeholder shows on the
            // final row alone.
            if (item.isSelected()) {
                holder.placeHolder.setVisibility(View.VISIBLE);
            } else {
                holder.placeHolder.setVisibility(View.GONE);
            }

            // Added items show a hint instead of a checkbox, so they can't be checked again; the
            // content description names the action a tap would take.
            if (item.isAdded()) {
                holder.hintText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.hintText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                if (item.isChecked()) {
                    holder.checkBox.setSelected(true);
                } else {
                    holder.checkBox.setSelected(false);
                }

                String desc = item.isChecked() ? "取消勾选" : "勾选";
                holder.checkBox.setContentDescription(desc);
            }

            // Listeners are set again on every bind because a recycled holder can be showing a
            // different item.
            holder.checkBox.setOnClickListener(new SelectItemClickListener(this, item));
            holder.rootLayout.setOnClickListener(new ItemClickListener3(this, holder));
            SkinManagerFactory.getSkinManager().applySkin(holder.itemView, true);
        }

        @Override
        public int getItemCount() {
            return displayedDocs == null ? 0 : displayedDocs.size();
        }

        /**
         * Checks each shown item that is neither added nor already checked, adding one to
         * checkedCount per newly checked item, so repeated calls don't double count. Example: 5
         * items with 1 added and 1 already checked raises the count by 3.
         */
        public void selectAll() {
            for (int i = 0; i < getItemCount(); i++) {
                if (!displayedDocs.get(i).isAdded() && !displayedDocs.get(i).isChecked()) {
                    displayedDocs.get(i).setChecked(true);
                    checkedCount++;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Mirror of selectAll that unchecks checked, non-added items; the count is only lowered
         * while it is above zero, so it can't go negative.
         */
        public void deselectAll() {
            for (int i = 0; i < getItemCount(); i++) {
                if (!displayedDocs.get(i).isAdded() && displayedDocs.get(i).isChecked()) {
                    displayedDocs.get(i).setChecked(false);
                    if (checkedCount > 0) {
                        checkedCount--;
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's child views, which are looked up once when the holder is created.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView iconImage;
        TextView pathText;
        ImageView checkBox;
        TextView hintText;
        LinearLayout rootLayout;
        TextView sizeText;
        TextView dateText;
        TextView typeText;
        View dividerLine;
        View placeHolder;

        DocumentViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.doc_title);
            iconImage = view.findViewById(R.id.doc_icon);
            pathText = view.findViewById(R.id.doc_path);
            checkBox = view.findViewById(R.id.doc_check_box);
            hintText = view.findViewById(R.id.doc_hint);
            rootLayout = view.findViewById(R.id.root_layout);
            sizeText = view.findViewById(R.id.tv_scan_result_size);
            dateText = view.findViewById(R.id.tv_scan_result_date);
            typeText = view.findViewById(R.id.tv_local_doc_type);
            dividerLine = view.findViewById(R.id.view_divider_line);
            placeHolder = view.findViewById(R.id.place_holder);
        }
    }

    /**
     * Copies scanResults into displayedDocs while holding the results lock, so the adapter reads a
     * copy rather than the list the scan listener keeps adding to. An empty result list returns
     * early and leaves the old rows on screen.
     */
    private void refreshList() {
        synchronized (scanResults) {
            if (CollectionUtils.isEmpty(scanResults)) {
                return;
            }

            if (displayedDocs == null) {
                displayedDocs = new ArrayList(scanResults);
            } else {
                displayedDocs.clear();
                displayedDocs.addAll(scanResults);
            }
        }

        SdkLog.debug(TAG, "refresh RecyclerView");
        // The first refresh installs the adapter; later ones notify it and scroll back to the top
        // so a re-sorted list starts at its first row.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows the scanning views, refreshes the known paths, then builds a scanner with the
     * whole-storage flag, a fresh result listener and a filter before starting it with the
     * activity.
     */
    void startScan(boolean fullScan) {
        updateScanViews(true, fullScan);
        DocScanHelper.refreshKnownPaths();
        // scanTask must be assigned before the listener is built, because the listener's
        // constructor sorts through sortDocuments, which reads scanTask.
        scanTask = new DocFileScanner();
        DocFileScanner task = scanTask.setWholeStorage(fullScan);
        DocFileScanner.ScanListener listener = new ScanResultListener();
        task = task.setListener(listener);
        task = task.setFilter(new NovelEvaluatorListener(this));
        task.startScan(getActivity());
    }

    /**
     * Picks the visible panels from two flags. Example: scanning with fullScan false shows only
     * the animated quick-scan panel; scanning with fullScan true shows the counting panel; once
     * scanning ends the result bar shows, plus the whole-storage link only after a quick scan.
     */
    public void updateScanViews(boolean scanning, boolean fullScan) {
        scanStatePart.setVisibility(scanning && fullScan ? View.VISIBLE : View.GONE);
        scanOverPart.setVisibility(scanning ? View.GONE : View.VISIBLE);
        fastScanningRoot.setVisibility(scanning && !fullScan ? View.VISIBLE : View.GONE);
        if (fastScanningRoot.getVisibility() == View.VISIBLE) {
            scanImage.setVisibility(View.VISIBLE);
            scanImage.clearAnimation();
            // The frames come from the image's background, which has to be an AnimationDrawable
            // for this cast to succeed.
            Drawable background = scanImage.getBackground();
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            animationDrawable.start();
        } else {
            scanImage.setVisibility(View.GONE);
            scanImage.clearAnimation();
        }
        scanAllPart.setVisibility(!scanning && !fullScan ? View.VISIBLE : View.GONE);
    }

    /**
     * Gathers the paths of checked items that are not already added and opens them with
     * PlayMode.noPlay; when none qualify it shows a toast asking for at least one file, and an
     * empty or null list returns silently.
     */
    final void addSelectedToShelf() {
        if (displayedDocs == null || displayedDocs.isEmpty()) {
            return;
        }

        List<String> list = new ArrayList<>();
        for (DocumentScanItem item : displayedDocs) {
            if (!item.isAdded() && item.isChecked()) {
                list.add(item.getPath());
            }
        }

        if (list.isEmpty()) {
            showToast("请至少选择一个文件");
        } else {
            DocOpenHelper.openFiles(getActivity(), list, PlayMode.noPlay);
        }
    }

    /**
     * Unchecks every shown item and sets the count to zero; it does nothing before an adapter is
     * installed or while the list is empty. The local adapter is only a presence check, and the
     * notify goes to the field this.adapter, which refreshList installs.
     */
    public void clearSelection() {
        if (recyclerView == null || displayedDocs == null) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (displayedDocs.size() == 0) {
            return;
        }

        for (int i = 0; i < displayedDocs.size(); i++) {
            displayedDocs.get(i).setChecked(false);
        }

        checkedCount = 0;
        updateAddButtonText();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Label shows the count, e.g. 3 checked gives "加入书架(3)".
     */
    final void updateAddButtonText() {
        String text = "加入书架(" + checkedCount + ")";
        addButton.setText(text);
    }

    /**
     * obtainMessage takes a pooled Message; sending it to uiHandler hands the update from whatever
     * thread calls this over to the main looper.
     */
    private void sendMessage(int what, Object obj, Bundle data) {
        Message msg = uiHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.setData(data);
        uiHandler.sendMessage(msg);
    }

    /**
     * Runs on the main looper: progress messages rewrite the two counter labels, and refresh
     * messages rebuild the list.
     */
    private class ScanMessageHandler extends Handler {
        ScanMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    // obj is the scanned-file count that sendCount boxes, and the bundle keys are
                    // the suffixes including their dot.
                    int scanCount = (Integer) msg.obj;
                    Bundle data = msg.getData();
                    int txtCount = data.getInt(".txt");
                    int epubCount = data.getInt(".epub");
                    int mobiCount = data.getInt(".mobi");
                    int pdfCount = data.getInt(".pdf");
                    scanFileNumText.setText("已扫描" + scanCount + "个文件...");
                    String text = "发现：TXT(" + txtCount + ") EPUB(" + epubCount + ") MOBI(" + mobiCount + ") PDF(" + pdfCount + ") ";
                    scanResultNumText.setText(text);

                    break;
                case MSG_REFRESH:
                    refreshList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scanner callbacks for one scan. It keeps per-suffix counts of the items in scanResults, adds
     * new finds to both lists and reports progress through messages.
     */
    class ScanResultListener implements DocFileScanner.ScanListener {
        private int txtCount;
        private int epubCount;
        private int mobiCount;
        private int pdfCount;

        // Drops results that no longer match the search text and counts the rest by type.
        ScanResultListener() {
            // An empty search box keeps every item; otherwise a title must contain the text,
            // compared case-sensitively, and items dropped here stay in allScanned.
            String filter = searchBox.getOnlyInputText();
            List<DocumentScanItem> toRemove = new ArrayList<>();
            for (DocumentScanItem item : scanResults) {
                if (!StringUtils2.isEmpty(filter)) {
                    if (!item.getTitle().contains(filter)) {
                        toRemove.add(item);
                        continue;
                    }
                }
                String suffix = item.getSuffix();
                if (suffix.equalsIgnoreCase(".txt")) {
                    txtCount++;
                } else if (suffix.equalsIgnoreCase(".epub")) {
                    epubCount++;
                } else if (suffix.equalsIgnoreCase(".mobi")) {
                    mobiCount++;
                } else if (suffix.equalsIgnoreCase(".pdf")) {
                    pdfCount++;
                }
            }

            // Removal waits until after the loop because removing inside a for-each over the same
            // list would throw ConcurrentModificationException.
            scanResults.removeAll(toRemove);
            sortDocuments(sorter.getSortType());
        }

        @Override
        public void onScanStart(boolean started) {
            if (started) {
                SdkLog.info(TAG, "onScanStart  sendFileResultMessage");
                sendCount(MSG_PROGRESS, txtCount + epubCount + mobiCount + pdfCount);
            }
        }

        @Override
        public void onItemFound(DocumentScanItem item, int scanCount, boolean fullRefresh) {
            // Records the item in allScanned, then adds it to scanResults unless its path is
            // already there or, on full scans, its title misses the search text. Counts rise only
            // for items that are added.
            if (item != null && scanResults != null) {
                synchronized (scanResults) {
                    boolean dup = false;
                    // allScanned keeps one entry per path, compared ignoring case.
                    for (DocumentScanItem existing : allScanned) {
                        if (existing.getPath().equalsIgnoreCase(item.getPath())) {
                            dup = true;
                        }
                    }
                    if (!dup) {
                        allScanned.add(item);
                    }

                    // Every scan skips paths already present (case-sensitive). Only full scans
                    // also skip titles that miss the search text.
                    for (DocumentScanItem existing : scanResults) {
                        if (existing.getPath().equals(item.getPath())) {
                            if (fullRefresh) {
                                // Full scans report progress for every file seen, skipped ones
                                // included, so the scanned counter keeps moving.
                                sendCount(MSG_PROGRESS, scanCount);
                            }
                            return;
                        }
                    }

                    if (fullRefresh) {
                        String filter = searchBox.getOnlyInputText();
                        if (!StringUtils2.isEmpty(filter) && !item.getTitle().contains(filter)) {
                            sendCount(MSG_PROGRESS, scanCount);
                            return;
                        }
                    }

                    scanResults.add(item);
                    // Full scans keep the list sorted as items arrive, and applySort also queues a
                    // refresh, so the list fills in live; quick scans sort once when they end.
                    if (fullRefresh) {
                        applySort(sorter.getSortType());
                    }

                    String suffix = item.getSuffix();
                    if (suffix.equalsIgnoreCase(".txt")) {
                        txtCount++;
                    } else if (suffix.equalsIgnoreCase(".epub")) {
                        epubCount++;
                    } else if (suffix.equalsIgnoreCase(".mobi")) {
                        mobiCount++;
                    } else if (suffix.equalsIgnoreCase(".pdf")) {
                        pdfCount++;
                    }
                }
            }

            // A null item still sends a progress update on full scans.
            if (fullRefresh) {
                sendCount(MSG_PROGRESS, scanCount);
            }
        }

        @Override
        public void onScanEnd(boolean fullRefresh) {
            SdkLog.info(TAG, "onScanFinish mIsScanAll= " + fullRefresh);
            updateScanViews(false, fullRefresh);
            updateAddButtonText();
            if (scanResults == null || scanResults.isEmpty()) {
                showToast("未找到相关格式书籍");
                return;
            }

            if (!fullRefresh) {
                sortDocuments(sorter.getSortType());
                DataStatisticsHelper.recordOpEvent("FT14023");
            } else {
                refreshList();
            }
        }

        /**
         * phase is the message code; the four running counts go into the bundle and scanCount
         * becomes obj.
         */
        private void sendCount(int phase, int scanCount) {
            Bundle data = new Bundle();
            data.putInt(".txt", txtCount);
            data.putInt(".epub", epubCount);
            data.putInt(".mobi", mobiCount);
            data.putInt(".pdf", pdfCount);
            LocalDocumentScanFragment.this.sendMessage(phase, scanCount, data);
        }
    }

    /**
     * While a scan is running it sorts at once on the calling thread; otherwise it posts a
     * BookLoadTask with the requested type to the background handler.
     */
    public void sortDocuments(FileComparator.SortType sortType) {
        if (scanTask.isScanning()) {
            sorter.setSortType(sortType);
            applySort(sortType);
        } else {
            TaskRunner.getBackgroundHandler().post(new BookLoadTask(this, sortType));
        }
    }

    /**
     * Sorts scanResults while holding its lock, sets the display flags, then always queues a
     * refresh, even when the list is empty. Example with suffixes txt, txt, pdf: items 0 and 2 get
     * group titles, item 1, the last of the txt group, loses its divider, and item 2 is marked as
     * the last row.
     */
    public void applySort(FileComparator.SortType sortType) {
        if (!CollectionUtils.isEmpty(scanResults)) {
            sorter.setSortType(sortType);
            synchronized (scanResults) {
                Collections.sort(scanResults, sorter);
            }

            if (FileComparator.SortType.type == sortType) {
                // A group title is shown wherever the suffix changes from the previous item.
                scanResults.get(0).setShowGroupTitle(true);
                scanResults.get(0).setSelected(false);

                int i = 1;
                while (i < scanResults.size()) {
                    String currentSuffix = scanResults.get(i).getSuffix();
                    scanResults.get(i).setSelected(false);
                    String prevSuffix = scanResults.get(i - 1).getSuffix();
                    // A pair with a null suffix keeps whatever flags it already had.
                    if (currentSuffix != null && prevSuffix != null) {
                        boolean differ = !currentSuffix.equalsIgnoreCase(prevSuffix);
                        scanResults.get(i).setShowGroupTitle(differ);
                        scanResults.get(i - 1).setVisible(!differ);
                    }
                    i++;
                }

                scanResults.get(scanResults.size() - 1).setSelected(true);
            } else {
                // Other sort types clear all group titles and show every divider, and again only
                // the last item is marked.
                for (int i = 0; i < scanResults.size(); i++) {
                    DocumentScanItem item = scanResults.get(i);
                    item.setVisible(true);
                    item.setShowGroupTitle(false);
                    item.setSelected(false);
                }
                scanResults.get(scanResults.size() - 1).setSelected(true);
            }
        }

        sendMessage(MSG_REFRESH, null, null);
    }

    /**
     * Replaces the results with every scanned item whose title contains the query, ignoring case
     * unlike the listener's filter, then re-sorts. An empty query or an empty scan history returns
     * at once, a running scan only gets a wait toast, and with no match the current list stays and
     * a toast says so.
     */
    public void searchDocuments(String query) {
        if (StringUtils2.isEmpty(query) || CollectionUtils.isEmpty(allScanned)) {
            return;
        }

        if (scanTask.isScanning()) {
            showToast("正在扫描，请稍候...");
            return;
        }

        List<DocumentScanItem> matches = new ArrayList<>();
        synchronized (allScanned) {
            for (DocumentScanItem item : allScanned) {
                if (item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    matches.add(item);
                }
            }
        }

        if (CollectionUtils.isEmpty(matches)) {
            showToast("未搜索到相应文档");
        } else {
            synchronized (scanResults) {
                scanResults.clear();
                scanResults.addAll(matches);
            }

            sortDocuments(sorter.getSortType());
        }
    }
}
