/*
 * Lets the user browse device storage folder by folder and pick supported documents to add to the
 * bookshelf. getData turns each directory listing into mData, a list of maps keyed title, path,
 * size, date, img, isChecked and currentPath; MyAdapter renders it, and the img value doubles as
 * the row type. Entering a folder pushes the list's first visible position onto mListPositionStack
 * and appends a breadcrumb to mFilePathPart. Going back, to the root or to a breadcrumb pops
 * positions and removes breadcrumbs in equal numbers. The add button gathers the checked paths,
 * makes sure the PDF plugin is ready when a PDF is among them, and passes them to
 * FileDocumentHandler.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.TxtDataHelper;
import com.iflytek.readassistant.biz.novel.extract.ExtractorFactory;
import com.iflytek.readassistant.biz.novel.model.chapter.entities.ContentExtractorException;
import com.iflytek.readassistant.biz.novel.scan.DocScanHelper;
import com.iflytek.readassistant.biz.novel.utils.ByteSizeUnitUtil;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.content.download.DownloadListener2;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 文档列表
 *
 */
public class FileExplorerFragment extends BaseFragment {
    private final static String TAG = "ExplorerFragment";
    /**
     * Directory currently listed. initData replaces it with the external storage path, every
     * refreshListView call sets it, and getData may move it up to a parent.
     */
    String mDir = "/sdcard";//文档目录

    ListView mListView;
    /**
     * These drawable ids also act as row types: getData stores one in each row's img entry, and
     * the click listener, adapter and comparator branch on it. The Integer read from the map is
     * unboxed before ==, so it matches the int constant by value.
     */
    final static int PIC_FOLDER = R.drawable.ra_ic_state_explorer_folder;
    private final static int PIC_FILE_TXT = R.drawable.ra_ic_state_explorer_txt;
    private final static int PIC_FILE_EPUB = R.drawable.ra_ic_state_explorer_epub;
    private final static int PIC_FILE_PDF = R.drawable.ra_ic_state_explorer_pdf;
    private final static int PIC_FILE_MOBI = R.drawable.ra_ic_state_explorer_mobi;
    /**
     * Rows with this img are handled as go-up entries by the click listener and the adapter.
     */
    final static int PIC_BACK = R.drawable.ra_ic_state_explorer_back;
    /**
     * FileNameComparator reports equality for any pair in which a row has this title.
     */
    private static String str_back = "返回上一层";
    private TextView mAddBtn;
    /**
     * Rows for the current directory, rebuilt as a whole on each navigation. The adapter reads
     * this field directly by position, so it must be replaced before a new adapter is set.
     */
    List<Map<String, Object>> mData;

    private LinearLayout mBackPart;
    private TextView mBackPathTextView;
    /**
     * Count of checked documents shown on the add button. getData resets it to zero because a new
     * listing starts with nothing checked.
     */
    int mAddTxtNum;

    /**
     * Breadcrumb views, one per folder entered. Each handler that removes breadcrumbs also pops
     * the same number of saved positions from mListPositionStack.
     */
    LinearLayout mFilePathPart;
    private TextView mRootPathTextView;
    HorizontalScrollView mHorizontalScrollView;
    /**
     * Parent of the listed directory, for the back bar. getData sets it only when the listing is
     * not the system root, and getParent gives null at a root.
     */
    String mCurrentBackPath;
    String mRootPath = "/sdcard";//存储根目录
    /**
     * The back bar is hidden only when mDir equals this exact string.
     */
    private String mSystemRootPath = "/";//系统根目录
    private TxtDataHelper mTxtDataHelper;
    /**
     * Set to true on upward navigation. getData climbs past an unreadable directory only while
     * this is true.
     */
    boolean mIsClickBack;
    /**
     * First visible list positions, saved on entering a folder with the innermost on top. They are
     * popped to restore the scroll position of the folder being returned to.
     */
    Stack mListPositionStack;
    TextView mChooseAll;
    /**
     * True means the next press of mChooseAll selects. getData resets it, so every new listing
     * starts in select mode.
     */
    boolean mIsSelectAll = true;//默认显示全选
    @Override
    public void onContentViewInflated(View contentView) {
        // Resolved before initView and initData because initData lists this path first.
        mRootPath = Environment.getExternalStorageDirectory().getPath();

        mTxtDataHelper = new TxtDataHelper();

        initView(contentView);
        initData();
        // Created after the first listing. initData pushes nothing, and
        // setParentFolderListPosition returns early while this is still null.
        mListPositionStack = new Stack();

        SkinManager.getInstance().applySkin(contentView, true);
    }


    /**
     * Looks up the views and wires the buttons. The back bar, the root label and mChooseAll share
     * mBtnListener, which switches on the view id.
     */
    private void initView(View contentView) {
        mListView = (ListView) contentView.findViewById(R.id.explorer_fragment_listview);
        mAddBtn = (TextView) contentView.findViewById(R.id.explorer_fragment_add_btn);
        mFilePathPart = (LinearLayout) contentView.findViewById(R.id.explorer_fragment_path_part);
        mRootPathTextView = (TextView) contentView.findViewById(R.id.explorer_fragment_rootpath_textview);
        mHorizontalScrollView = (HorizontalScrollView) contentView.findViewById(R.id.explorer_fragment_path_horizontal_scrollview);
        mBackPart = (LinearLayout) contentView.findViewById(R.id.explorer_fragment_back_part);
        mBackPathTextView = (TextView) contentView.findViewById(R.id.explorer_fragment_back_path_text);
        mChooseAll = (TextView) contentView.findViewById(R.id.tv_choose);//全选
        mAddBtn.setOnClickListener(mAddListener);
        // Shows the initial count of zero; this must follow the mAddBtn lookup.
        refreshAddBtnText();

        mBackPart.setOnClickListener(mBtnListener);
        mRootPathTextView.setOnClickListener(mBtnListener);
        mRootPathTextView.setText("存储盘");
        mChooseAll.setOnClickListener(mBtnListener);
    }


    /**
     * Handles a row tap by its img type: folders are entered, go-up rows move back, and document
     * rows pass the tap on to their check box.
     */
    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if ((Integer) mData.get(pos).get("img") == PIC_FOLDER) {//文件夹
                mIsClickBack = false;
                // Saving the first visible row lets setParentFolderListPosition scroll back here
                // when the user leaves the subfolder.
                int listPostion = mListView.getFirstVisiblePosition();
                mListPositionStack.push(listPostion);//保存当前位置
                refreshListView((String) mData.get(pos).get("path"));
                // mDir now holds the entered folder, so its last path segment becomes the new
                // breadcrumb.
                addFilePathPart(mDir);
            } else if ((Integer) mData.get(pos).get("img") == PIC_BACK) {//返回上一层
                mIsClickBack = true;

                refreshListView((String) mData.get(pos).get("path"));
                // pos 0 pops exactly one saved position, the one belonging to the folder just
                // returned to.
                setParentFolderListPosition(0);
                // Drops the last breadcrumb. With none left the index is -1, and
                // deleteFilePathPart does nothing.
                deleteFilePathPart(mFilePathPart.getChildCount() - 1);
            } else if (view != null) {
                ImageView checkBox = (ImageView) view.findViewById(R.id.doc_check_box);
                // The check box is hidden for documents already on the shelf, so tapping those
                // rows does nothing. performClick runs the listener set in getView, which keeps
                // mData and mAddTxtNum in step.
                if (checkBox != null
                    && checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.performClick();
                }
            }
        }
    };

    private void initData() {
        // Turns the storage root into a path through a file Uri before the first listing.
        mDir = Uri.fromFile(new File(mRootPath)).getPath();
        mData = getData();

        // The adapter reads mData from the fragment, so mData is filled before the adapter is
        // attached.
        MyAdapter adapter = new MyAdapter(getContext());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(mListener);
    }

    /**
     * Builds the row maps for mDir and, as side effects, updates the back bar, mCurrentBackPath,
     * the add button and the select-all toggle. Directories and files accepted by isShowFile
     * become rows, and the img entry is chosen from the path suffix.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        File file = new File(mDir);
        // listFiles returns null when mDir is not a directory or cannot be read.
        File[] files = file.listFiles();

        // This is a plain string comparison, so only the exact system root string hides the bar.
        if (!mDir.equals(mSystemRootPath)) {//不是根目录，显示返回上一层
            mBackPart.setVisibility(View.VISIBLE);
            mBackPathTextView.setText(file.getPath());
            mCurrentBackPath = file.getParent();
        } else {//根目录，隐藏返回上一层
            mBackPart.setVisibility(View.GONE);
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (isShowFile(files[i])) {//显示文件夹和可解析的文档
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", files[i].getName());
                    map.put("path", files[i].getPath());
                    // size and date are stored as longs; the adapter formats them only for
                    // document rows.
                    map.put("size", files[i].length());
                    map.put("date", files[i].lastModified());

                    if (files[i].isDirectory()) {
                        map.put("img", PIC_FOLDER);//文件夹
                    } else if (FileUtils.isSuffixMatch(files[i].getPath(), ".epub")) {//显示epub格式文件
                        map.put("img", PIC_FILE_EPUB);
                    } else if (FileUtils.isSuffixMatch(files[i].getPath(), ".pdf")) {//显示pdf格式文件
                        map.put("img", PIC_FILE_PDF);
                    } else if (FileUtils.isSuffixMatch(files[i].getPath(), ".mobi")) {//显示mobi格式文件
                        map.put("img", PIC_FILE_MOBI);
                    } else {
                        map.put("img", PIC_FILE_TXT);
                    }
                    map.put("isChecked", false);//文件是否选中
                    // Same value as path; the adapter reads it only for go-up rows.
                    map.put("currentPath", files[i].getPath());
                    list.add(map);
                }
            }
        } else {//返回上一级
            // An unreadable directory reached by going back is skipped: mDir climbs to its parent
            // and the listing is rebuilt, repeating until a readable directory or a path without a
            // parent is reached. Entering an unreadable folder from a tap leaves an empty list
            // instead.
            if (!StringUtils.isEmpty(file.getParent()) && mIsClickBack) {
                mDir = file.getParent();
                list = getData();
            }
        }
        // Puts folders first, then documents, each group ordered by name ignoring case.
        Collections.sort(list, new FileNameComparator());

        // A fresh listing starts with nothing checked, so the count, the button text and the
        // select-all toggle are reset together.
        mAddTxtNum = 0;
        refreshAddBtnText();
        mIsSelectAll = true;
        mChooseAll.setText("全选");

        return list;
    }

    /**
     * Switches to dir and rebuilds the rows. A new adapter is set instead of notifying the old
     * one, so callers restore the scroll position afterwards through setParentFolderListPosition.
     */
    final void refreshListView(String dir) {
        mDir = dir;
        mData = getData();
        MyAdapter adapter = new MyAdapter(getContext());
        mListView.setAdapter(adapter);
    }


    /**
     * Adds the checked documents to the shelf. Paths come from mData in list order. For statistics
     * their file names are joined, so /a/x.txt and /a/y.pdf give "x.txt + y.pdf".
     */
    private View.OnClickListener mAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                DataStatisticsHelper.recordOpEvent("FT14016");
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < mData.size(); i++) {
                    if ((Boolean) mData.get(i).get("isChecked")) {
                        list.add((String) (mData.get(i).get("path")));
                    }
                }
                // An empty list means nothing was checked, so a toast asks for a selection and
                // nothing is saved.
                if (list != null && !list.isEmpty()) {
                    String books = "";
                    for (int i = 0; i < list.size(); i++) {
                        books += list.get(i).substring(list.get(i).lastIndexOf("/") + 1);
                        if (i != list.size() - 1) {
                            books += " + ";
                        }
                    }
                    //友盟统计
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("importFile_read_onclick", books);
                    UMengStatsHelper.getInstance().recordEventValue(getContext(), "importFile_read_onclick", map);
                    DataStatisticsHelper.recordOpEventWithBuilder("FT01003",
                            EventExtraBuilder.create().setExtra("d_scene", "0").
                                    setExtra("d_name", books));
                    boolean isPdfFile = false;
                    for (int i = 0; i < list.size(); i++) {
                        String file = list.get(i);
                        if (!StringUtils.isEmpty(file)) {
                            // Only the text after the last dot is compared, ignoring case. A name
                            // without a dot is compared as a whole.
                            if (file.substring(file.lastIndexOf(".") + 1).equalsIgnoreCase("pdf")) {

                                isPdfFile = true;
                                break;
                            }
                        }
                    }
                    if (isPdfFile) {
                        // Both flags are read once, before any dialog, and choose one of three
                        // branches: download prompt, load then save, or save at once.
                        boolean needDownload = NovelLibraryManager.getInstance().needsDownload("pdf");
                        boolean needLoad = NovelLibraryManager.getInstance().needsLoad("pdf");
                        if (needDownload && needLoad) {
                            //未下载过，弹下载提示
                            CommonDialogHelper.newInstance().setTipText(("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？"))
                                    .setCancelText("取消")
                                    .setConfirmText("下载")
                                    .setOutTouchCancelable(false)
                                    .setActionListener(new CommonDialogHelper.ActionListener() {
                                        @Override
                                        public boolean onCanceled() {
                                            return super.onCanceled();
                                        }

                                        @Override
                                        public boolean onConfirmed() {
                                            //网络未开启时，弹出提示
                                            if (!IflyEnviroment.isNetworkAvailable()) {
                                                ToastUtils.toast(getContext(), "下载失败 当前网络不可用");
                                                return true;
                                            }
                                            // Created before the download starts so the listener
                                            // below can show it on onStarted and feed it progress.
                                            final DownloadingDialog downloadingDialog = new DownloadingDialog(FileExplorerFragment.this.getContext());
                                            downloadingDialog.setListener(new DownloadingDialog.OnActionListener() {

                                                @Override
                                                public void onCancel() {
                                                    NovelLibraryManager.getInstance().cancelDownload("pdf");
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    // The plugin is checked again when the downloading
                                                    // dialog is confirmed. Documents are saved only once
                                                    // it no longer needs loading; otherwise the confirm
                                                    // is just logged.
                                                    if (NovelLibraryManager.getInstance().needsLoad("pdf")) {
                                                        Logging.d(TAG, "onConfirm()| pdf plugin not loaded, return");
                                                    } else {
                                                        saveFileDocument(list);
                                                    }
                                                }
                                            });
                                            // These callbacks only drive the downloading dialog.
                                            // onError and onPaused leave it unchanged.
                                            NovelLibraryManager.getInstance().startDownload("pdf", new DownloadListener2() {
                                                @Override
                                                public void onError(DownloadInfo downloadInfo) {

                                                }

                                                @Override
                                                public void onStarted(DownloadInfo downloadInfo) {
                                                    if (downloadingDialog != null) {
                                                        downloadingDialog.show();
                                                    }
                                                }

                                                @Override
                                                public void onProgress(DownloadInfo downloadInfo) {
                                                    if (downloadingDialog != null) {
                                                        downloadingDialog.onDownloadUpdate(downloadInfo);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(DownloadInfo downloadInfo) {
                                                    if (downloadingDialog != null) {
                                                        downloadingDialog.onDownloadSuccess(downloadInfo);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(DownloadInfo downloadInfo, String errorMsg) {
                                                    if (downloadingDialog != null) {
                                                        downloadingDialog.onDownloadError(downloadInfo, errorMsg);
                                                    }
                                                }

                                                @Override
                                                public void onPaused(DownloadInfo downloadInfo) {

                                                }
                                            });
                                            return super.onConfirmed();
                                        }
                                    }).show(getActivity());
                        } else if (!needDownload && needLoad) {
                            //下载过，但没有load过
                            if (NovelLibraryManager.getInstance().loadNative("pdf")) {
                                saveFileDocument(list);
                            } else {
                                // Loading failed, so nothing is saved and the checked rows stay as
                                // they are.
                                ToastUtils.toast(getContext(), "PDF解析插件加载失败");
                            }
                        } else {
                            // Reached whenever needsLoad reported false, and the documents are
                            // saved directly.
                            saveFileDocument(list);
                        }
                    } else {
                        saveFileDocument(list);
                    }
                } else {
                    showToast("请至少选择一个文件");
                }
            } catch (ContentExtractorException e) {
                // An extraction failure is reported through FileDocumentHandler and closes the
                // hosting activity. Any other exception is only logged.
                FileDocumentHandler.getInstance().onError(e);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                Logging.d(TAG, e.getMessage(), e);
            } catch (Exception e) {
                Logging.d(TAG, e.getMessage(), e);
            }

        }

    };

    /**
     * Clears all checks by listing the current directory again, which also resets mAddTxtNum and
     * the select-all toggle. Does nothing before the view is inflated.
     */
    public void cleanFileCheck() {
        if (mListView == null) {
            return;
        }
        refreshListView(mDir);
    }

    /**
     * Handles the root label, the back bar and the select-all text, dispatching on the view id.
     */
    private View.OnClickListener mBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.explorer_fragment_rootpath_textview://回到根目录
                    // Passing childCount - 1 pops one saved position per breadcrumb. With three
                    // breadcrumbs, pos 2 pops three entries and restores the position last saved
                    // at the root. All breadcrumbs are then removed.
                    refreshListView(mRootPath);
                    setParentFolderListPosition(mFilePathPart.getChildCount() - 1);
                    deleteFilePathPart(0);
                    break;
                case R.id.explorer_fragment_back_part://返回上一层路径
                    mIsClickBack = true;
                    // When mCurrentBackPath is null the listing stays the same, but one position
                    // and one breadcrumb are still dropped below.
                    if (mCurrentBackPath != null) {
                        refreshListView(mCurrentBackPath);
                    }
                    setParentFolderListPosition(0);
                    deleteFilePathPart(mFilePathPart.getChildCount() - 1);

                    DataStatisticsHelper.recordOpEvent("FT14014");//返回上一层点击量
                    break;
                case R.id.tv_choose://全选
                    // This is the adapter set by the last refreshListView, so select-all acts only
                    // on the current directory.
                    MyAdapter adapter = (MyAdapter) mListView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (mIsSelectAll) {
                        // selectAll returns false when it checked nothing new, for example when
                        // every document is already on the shelf or already checked.
                        boolean isSuccess = adapter.selectAll();
                        if (isSuccess) {
                            mChooseAll.setText("全不选");
                        } else {
                            showToast("当前目录下没有可选择的文档");
                        }
                    } else {
                        adapter.unSelectAll();
                        mChooseAll.setText("全选");
                    }

                    // The toggle flips after either branch.
                    mIsSelectAll = !mIsSelectAll;
                    refreshAddBtnText();
                    break;
            }
        }

    };

    /**
     * 设置父文件夹listview位置
     * @param pos 堆顶开始号
     */
    final void setParentFolderListPosition(int pos) {
        // Returns early before onContentViewInflated creates the stack, or when no adapter is set.
        if (mListPositionStack == null
            || mListView == null) {
            return;
        }
        if (mListPositionStack.isEmpty() || mListView.getAdapter() == null) {
            return;
        }
        int listPostion = 0;
        if (pos < 0 || pos >= mListPositionStack.size()) {
            return;
        }
        // Pops pos + 1 saved positions and scrolls to the last one popped, which belongs to the
        // folder being returned to. For a stack [4, 10, 2] with 2 on top, pos 1 pops 2 and then
        // 10, and selects row 10. An out-of-range pos pops nothing. A position beyond the new
        // list's count is popped but not applied.
        for (int i = 0; i <= pos; i++) {
            listPostion = (int) mListPositionStack.pop();
        }
        if (listPostion < mListView.getAdapter().getCount()) {
            mListView.setSelection(listPostion);
        }
    }

    /**
     * Directories are always listed so the user can descend into them. Files are listed only when
     * an extractor supports their path.
     */
    private boolean isShowFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        return ExtractorFactory.isSupported(file.getPath());
    }

    /**
     * Appends a breadcrumb that shows the last segment of filePath and scrolls the path bar to its
     * end.
     */
    final void addFilePathPart(String filePath) {
        if (filePath == null) {
            return;
        }
        final String path = filePath;
        // With no slash, lastIndexOf gives -1 and the whole string is used.
        String filePathString = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (filePathString == null) {
            return;
        }
        TextView fileTextView = new TextView(getContext());
        fileTextView.setText(filePathString);
        SkinManager.with(fileTextView).addViewAttrs("textColor", R.color.ra_color_title).applySkin(true);
        fileTextView.setGravity(Gravity.CENTER);
        fileTextView.setPadding(DimensionUtils.dip2px(getContext(), 5), 0, DimensionUtils.dip2px(getContext(), 5), 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mFilePathPart.addView(fileTextView, layoutParams);
        // Posting defers the scroll until the new view has been laid out, so fullScroll sees the
        // widened content.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
        // The child count right after adding, which is this breadcrumb's 1-based position. The
        // click handler uses it to keep this breadcrumb and drop every one after it.
        final int fileTag = mFilePathPart.getChildCount();
        fileTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListView(path);
                // With three breadcrumbs, tapping the first (fileTag 1) gives pos 3 - 1 - 1 = 1,
                // which pops two positions; deleteFilePathPart(1) then removes the second and
                // third breadcrumbs.
                setParentFolderListPosition(mFilePathPart.getChildCount() - fileTag - 1);
                deleteFilePathPart(fileTag);
            }
        });
    }

    /**
     * Removes breadcrumbs from index tag to the end by repeatedly dropping the last child. With
     * four breadcrumbs, tag 1 removes three and keeps the first. A tag equal to the child count
     * removes nothing, and a negative tag is ignored.
     */
    final void deleteFilePathPart(int tag) {
        if (tag < 0 || tag > mFilePathPart.getChildCount()) {
            return;
        }
        int totalChildCount = mFilePathPart.getChildCount();
        for (int i = tag; i < totalChildCount; i++) {
            mFilePathPart.removeViewAt(mFilePathPart.getChildCount() - 1);
        }
    }

    /**
     * The count is not bound to the button, so this must be called after every change to
     * mAddTxtNum.
     */
    final void refreshAddBtnText() {
        mAddBtn.setText("加入书架(" + mAddTxtNum + ")");
    }

    /**
     * Saves docList without starting playback. When the handler reports a result and the fragment
     * is still attached, it posts EventHomeCurrentPage(3) on the external bus and closes the
     * activity. Extraction errors are reported and also close the activity.
     */
    final void saveFileDocument(List<String> docList) {
        try {
            FileDocumentHandler.getInstance().saveFileDocuments(
                    docList,
                    PlayMode.noPlay,
                    new FileDocumentHandler.DocumentCallback() {
                        @Override
                        public void onResult(NovelItem novelItem) {
                            // getActivity is null once the fragment is detached, and the result is
                            // then dropped.
                            Activity activity = getActivity();
                            if (activity != null) {
                                EventBusManager.getEventBus(EventBusType.EXTERNAL)
                                        .post(new EventHomeCurrentPage(3));
                                activity.finish();
                            }
                        }
                    });
        } catch (ContentExtractorException e) {
            FileDocumentHandler.getInstance().onError(e);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logging.d(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage(), e);
        }
    }

    //文件夹在前，文档在后，同类按文件名升序排列
    static class FileNameComparator implements Comparator {
        @SuppressWarnings("unchecked")
        public int compare(Object o1, Object o2) {
            Map<String, Object> map1 = (Map<String, Object>) o1;
            Map<String, Object> map2 = (Map<String, Object>) o2;

            if (((String) (map1.get("title"))).equals(str_back) || ((String) (map2.get("title"))).equals(str_back)) {//“返回上一层”不参与排序
                return 0;
            }
            // A folder sorts before any document type, and a document after a folder. Other pairs
            // fall through to the name comparison, which ignores case. Folder "b" against "A.txt"
            // gives -1; folders "b" and "A" give a positive value, so "A" comes first.
            if ((Integer) (map1.get("img")) == PIC_FOLDER) {
                if ((Integer) (map2.get("img")) == PIC_FILE_TXT || (Integer) (map2.get("img")) == PIC_FILE_EPUB ||
                        (Integer) (map2.get("img")) == PIC_FILE_PDF || (Integer) (map2.get("img")) == PIC_FILE_MOBI) {
                    return -1;
                }
            } else if (((Integer) (map1.get("img")) == PIC_FILE_TXT ||
                    (Integer) (map1.get("img")) == PIC_FILE_EPUB ||
                    (Integer) (map1.get("img")) == PIC_FILE_PDF ||
                    (Integer) (map1.get("img")) == PIC_FILE_MOBI) &&
                    (Integer) (map2.get("img")) == PIC_FOLDER) {
                return 1;
            }
            return ((String) (map1.get("title")))
                    .compareToIgnoreCase((String) (map2.get("title")));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders the fragment's mData rows and owns the per-row check logic. It keeps no copy of the
     * data, so changes to mData show on the next notifyDataSetChanged or getView.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Grows by one holder on every getView call.
         */
        private List<ViewHolder> mViewHolders;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mViewHolders = new ArrayList<ViewHolder>();
        }

        @Override
        public int getCount() {
            // Reads the fragment's current mData, so the count follows whatever list getData last
            // returned.
            return mData.size();
        }

        @Override
        public ViewHolder getItem(int pos) {
            return mViewHolders.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder stored in the view tag. A recycled view may carry the
            // state of another row type, so the branches below set visibilities explicitly.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ra_fragment_explorer_list_item, null);

                holder.mDocPicImageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.mDocNameTextView = (TextView) convertView.findViewById(R.id.title_textview);
                holder.mDocPathTextView = (TextView) convertView.findViewById(R.id.info_textview);
                holder.mCheckBoxPart = (FrameLayout) convertView.findViewById(R.id.doc_check_box_part);
                holder.mDocCheckImg = (ImageView) convertView.findViewById(R.id.doc_check_box);
                holder.mDocHintTextView = (TextView) convertView.findViewById(R.id.doc_hint);
                holder.mListArrowImg = (ImageView) convertView.findViewById(R.id.list_arrow);
                holder.mFilePart = (LinearLayout) convertView.findViewById(R.id.fl_explorer_file_part);
                holder.mBackPart = (LinearLayout) convertView.findViewById(R.id.fl_explorer_back_part);
                holder.mBackPathTextView = (TextView) convertView.findViewById(R.id.fl_explorer_back_path_text);
                holder.mRootPart = (LinearLayout) convertView.findViewById(R.id.fl_explorer_root_layout);
                holder.mScanResultSize = (TextView) convertView.findViewById(R.id.tv_scan_result_size);
                holder.mScanResultDate = (TextView) convertView.findViewById(R.id.tv_scan_result_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row icon is applied through the skin manager, using the img resource as the
            // background.
            SkinManager.with(holder.mDocPicImageView).addViewAttrs("background", (Integer) mData.get(pos).get("img")).applySkin(false);

            holder.mDocNameTextView.setText((String) mData.get(pos).get("title"));

            if ((Integer) mData.get(pos).get("img") == PIC_BACK) {//返回上一层
                holder.mFilePart.setVisibility(View.GONE);
                holder.mBackPart.setVisibility(View.VISIBLE);
                holder.mBackPathTextView.setText((String) mData.get(pos).get("currentPath"));

                holder.mScanResultSize.setVisibility(View.GONE);
                holder.mScanResultDate.setVisibility(View.GONE);
            } else if ((Integer) mData.get(pos).get("img") != PIC_FILE_TXT &&
                    (Integer) mData.get(pos).get("img") != PIC_FILE_EPUB &&
                    (Integer) mData.get(pos).get("img") != PIC_FILE_PDF &&
                    (Integer) mData.get(pos).get("img") != PIC_FILE_MOBI) {
                // Row types other than the four document types, such as folders, show the arrow
                // and have no check box, size or date.
                holder.mFilePart.setVisibility(View.VISIBLE);
                holder.mBackPart.setVisibility(View.GONE);

                holder.mScanResultSize.setVisibility(View.GONE);
                holder.mScanResultDate.setVisibility(View.GONE);
                holder.mCheckBoxPart.setVisibility(View.GONE);
                holder.mListArrowImg.setVisibility(View.VISIBLE);
            } else {
                holder.mFilePart.setVisibility(View.VISIBLE);
                holder.mBackPart.setVisibility(View.GONE);

                holder.mScanResultSize.setVisibility(View.VISIBLE);
                holder.mScanResultDate.setVisibility(View.VISIBLE);
                // The stored Object is unboxed from Long. Bytes are converted for display here,
                // and the modification time below is formatted as yyyy-MM-dd.
                String scanResultSize = ByteSizeUnitUtil.convert((long) mData.get(pos).get("size")) ;
                holder.mScanResultSize.setText(scanResultSize);
                String dateStr = DateTimeUtils.fmtDateToStr((long) mData.get(pos).get("date"), "yyyy-MM-dd");
                holder.mScanResultDate.setText(dateStr);
                holder.mCheckBoxPart.setVisibility(View.VISIBLE);
                holder.mListArrowImg.setVisibility(View.GONE);

                if (DocScanHelper.isKnownPath((String) mData.get(pos).get("path"))) {//当前文档已加入过书架
                    // Documents already on the shelf show a hint instead of the check box. That
                    // also stops a row tap from checking them.
                    holder.mDocHintTextView.setVisibility(View.VISIBLE);
                    holder.mDocCheckImg.setVisibility(View.GONE);
                } else {
                    holder.mDocHintTextView.setVisibility(View.GONE);
                    holder.mDocCheckImg.setVisibility(View.VISIBLE);
                }

                // The selected state is restored from mData, because a recycled check box may
                // still show another row's state.
                if ((Boolean) mData.get(pos).get("isChecked")) {
                    holder.mDocCheckImg.setSelected(true);
                } else {
                    holder.mDocCheckImg.setSelected(false);
                }

                // A new listener is set on each bind so that it captures this row's pos. Toggling
                // updates the selected state, mData's isChecked and mAddTxtNum together.
                holder.mDocCheckImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            v.setSelected(false);
                            mData.get(pos).put("isChecked", false);
                            mAddTxtNum--;
                        } else {
                            v.setSelected(true);
                            mData.get(pos).put("isChecked", true);
                            mAddTxtNum++;
                        }
                        refreshAddBtnText();
                    }
                });
            }
            mViewHolders.add(holder);
            SkinManager.getInstance().applySkin(convertView, true);
            return convertView;
        }

        /**
         * 全选
         * @return true:当前目录下有可全选文档 false:当前目录下没有可全选文档
         */
        public boolean selectAll() {
            // Success is measured by whether the count changed. With three documents, one on the
            // shelf and one already checked, only the third is checked, mAddTxtNum rises by one
            // and the method returns true.
            int preAddTxtNum = mAddTxtNum;
            for (int i = 0; i < getCount(); i++) {
                // Skips every row that is not one of the four document types, such as folders.
                if (!(PIC_FILE_TXT == (int) mData.get(i).get("img") ||
                        PIC_FILE_EPUB == (int) mData.get(i).get("img") ||
                        PIC_FILE_PDF == (int) mData.get(i).get("img") ||
                        PIC_FILE_MOBI == (int) mData.get(i).get("img"))) {
                    continue;
                }
                boolean isAdded = DocScanHelper.isKnownPath((String) mData.get(i).get("path"));
                boolean isChecked = (boolean) mData.get(i).get("isChecked");
                if (isAdded || isChecked ) {
                    continue;
                } else {
                    mData.get(i).put("isChecked", true);
                    mAddTxtNum++;
                }
            }
            // Redraws the rows so their check boxes pick up the new isChecked values.
            notifyDataSetChanged();

            return preAddTxtNum != mAddTxtNum;
        }

        /**
         * 全不选
         * @return true:当前目录下有可取消选择的 false:当前目录下都不可取消选择
         */
        public boolean unSelectAll() {
            // Unchecks every checked document that is not on the shelf, skipping shelf documents
            // as selectAll does. The count never drops below zero.
            int preAddTxtNum = mAddTxtNum;
            for (int i = 0; i < getCount(); i++) {
                if (!(PIC_FILE_TXT == (int) mData.get(i).get("img") ||
                        PIC_FILE_EPUB == (int) mData.get(i).get("img") ||
                        PIC_FILE_PDF == (int) mData.get(i).get("img") ||
                        PIC_FILE_MOBI == (int) mData.get(i).get("img"))) {
                    continue;
                }
                boolean isAdded = DocScanHelper.isKnownPath((String) mData.get(i).get("path"));
                boolean isChecked = (boolean) mData.get(i).get("isChecked");
                if (isAdded || !isChecked ) {
                    continue;
                } else {
                    mData.get(i).put("isChecked", false);
                    if (mAddTxtNum > 0) {
                        mAddTxtNum--;
                    }
                }
            }
            notifyDataSetChanged();
            return preAddTxtNum != mAddTxtNum;
        }
    }

    //列表项控件
    public final class ViewHolder {
        public ImageView mDocPicImageView;
        public TextView mDocNameTextView;
        public TextView mDocPathTextView;
        public FrameLayout mCheckBoxPart;
        public ImageView mDocCheckImg;
        public TextView mDocHintTextView;
        public ImageView mListArrowImg;
        /**
         * mFilePart and mBackPart are alternative layouts: getView shows one and hides the other,
         * based on the row type.
         */
        public LinearLayout mFilePart;
        public LinearLayout mBackPart;
        public TextView mBackPathTextView;
        public LinearLayout mRootPart;
        public TextView mScanResultSize;
        public TextView mScanResultDate;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_file_explorer;
    }
}
