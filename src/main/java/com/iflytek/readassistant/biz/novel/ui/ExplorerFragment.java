/*
 * Lists one directory of external storage as a tappable file browser and lets the user tick
 * supported documents to add to the bookshelf. bindContentView binds the views first, then
 * loadItems turns the current directory into a list of maps keyed by title, path, size, date, img,
 * isChecked and currentPath, which ExplorerAdapter renders and the listener classes read and
 * change. The img icon id doubles as the row type: a folder, or one of four document kinds.
 * Entering a folder pushes the list's scroll position on pathStack and appends a path crumb, and
 * going back pops both. Every reload rebuilds the adapter and clears the selection count.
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
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.TxtDataHelper;
import com.iflytek.readassistant.biz.novel.entity.NovelException;
import com.iflytek.readassistant.biz.novel.extract.ExtractorFactory;
import com.iflytek.readassistant.biz.novel.scan.DocScanHelper;
import com.iflytek.readassistant.biz.novel.doc.FileSizeFormatter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 文件浏览Fragment
 */
public class ExplorerFragment extends VisibleHintFragment {
    /**
     * Most fields below are package-private so the listener classes in this package can read and
     * write them directly, such as items, currentPath, pathStack, navigatingUp, fileListView and
     * pathPartLayout.
     */
    private static final String TAG = "ExplorerFragment";

    /**
     * 当前路径
     */
    String currentPath = "/sdcard";
    /**
     * 根目录
     */
    String rootPath = "/sdcard";
    /**
     * 上一层路径
     */
    String parentPath;
    /**
     * 返回上一层区域
     */
    LinearLayout backPartLayout;
    /**
     * 返回上一层区域，显示当前目录路径
     */
    private TextView backPathText;
    /**
     * 根目录节点，显示存储盘
     */
    private TextView rootPathText;
    /**
     * listview展示的数据
     */
    List<Map<String, Object>> items;
    /**
     * listview容器
     */
    ListView fileListView;
    /**
     * 加入书架按钮
     */
    private TextView addButton;
    /**
     * 全选或全不选
     */
    TextView selectAllText;
    /**
     * 选择文件个数
     */
    int checkedCount;
    /**
     * 当前文件是否全选
     */
    boolean allChecked = true;
    /**
     * 进入下级目录前列表的滚动位置
     */
    Stack pathStack;
    /**
     * path的布局
     */
    LinearLayout pathPartLayout;
    /**
     * path的scrollView
     */
    HorizontalScrollView pathScrollView;
    private TxtDataHelper helper;
    /**
     * 列表项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    /**
     * 加入书架按钮点击事件
     */
    private View.OnClickListener addClickListener = new ImportClickListener(this);

    /**
     * 根目录、上一层、全选点击事件
     */
    private View.OnClickListener navClickListener = new ToolbarClickListener(this);
    /**
     * 根目录设置
     */
    private String rootDir = "/";
    /**
     * 返回上一层
     */
    private static String BACK_TITLE = "返回上一层";

    /**
     * 文件夹图标
     */
    static int folderIcon = R.drawable.ra_ic_state_explorer_folder;
    /**
     * txt图标
     */
    private static int txtIcon = R.drawable.ra_ic_state_explorer_txt;
    /**
     * epub图标
     */
    private static int epubIcon =
            R.drawable.ra_ic_state_explorer_epub;
    /**
     * pdf图标
     */
    private static int pdfIcon =
            R.drawable.ra_ic_state_explorer_pdf;
    /**
     * mobi图标
     */
    private static int mobiIcon =
            R.drawable.ra_ic_state_explorer_mobi;
    /**
     * 返回图标
     */
    static int backIcon = R.drawable.ra_ic_state_explorer_back;
    /**
     * 是否正在返回上一层
     */
    boolean navigatingUp;


    /**
     * The order matters. rootPath must be known before initList lists it, and bindViews must run
     * first because loading touches the back bar, the select-all label and the add button.
     */
    @Override
    public void bindContentView(View contentView) {
        // Replaces the "/sdcard" default, and initList starts the first listing from this
        // directory.
        rootPath = Environment.getExternalStorageDirectory().getPath();//获取根目录
        helper = new TxtDataHelper();
        bindViews(contentView);
        initList();
        // Holds the first visible list position saved each time a folder is entered. popToLevel
        // skips its work while this is still null.
        pathStack = new Stack();
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);//应用皮肤
    }

    /**
     * Looks up every view used later and wires the click listeners. The back bar, the root label
     * and the select-all label share one listener.
     */
    private void bindViews(View v) {
        fileListView = v.findViewById(R.id.explorer_fragment_listview);//显示文件或目录
        addButton = v.findViewById(R.id.explorer_fragment_add_btn);
        pathPartLayout = v.findViewById(R.id.explorer_fragment_path_part);//路径层级
        rootPathText = v.findViewById(R.id.explorer_fragment_rootpath_textview);//存储盘
        pathScrollView = v
                .findViewById(R.id.explorer_fragment_path_horizontal_scrollview);//文件层级
        backPartLayout = v.findViewById(R.id.explorer_fragment_back_part);//返回上一层
        backPathText = v.findViewById(R.id.explorer_fragment_back_path_text);
        selectAllText = v.findViewById(R.id.tv_choose);//全选或全不选
        addButton.setOnClickListener(addClickListener);

        // Shows a count of zero before any list is loaded.
        updateAddButton();//更新导入按钮的状态

        backPartLayout.setOnClickListener(navClickListener);//返回上一层,根目录点击事件
        rootPathText.setOnClickListener(navClickListener);
        rootPathText.setText("存储盘");
        selectAllText.setOnClickListener(navClickListener);
    }

    private void initList() {
        // Passing the path through a file Uri yields the decoded path string, which becomes the
        // starting directory.
        currentPath = Uri.fromFile(new File(rootPath)).getPath();//获取文件uri路径
        items = loadItems();
        // The adapter reads the fragment's items field directly, so items must be assigned before
        // the adapter is attached.
        ExplorerAdapter adapter = new ExplorerAdapter(this.getContext());
        fileListView.setAdapter(adapter);
        fileListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 获取当前路径下的所有文件夹或文件
     *
     * @return 返回一个map集合
     */
    private List<Map<String, Object>> loadItems() {
        // Builds one map per visible child of currentPath, updates the back bar for the new
        // directory and resets the selection state, so the returned list always starts with
        // nothing checked.
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        File parent = new File(currentPath);
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = parent.listFiles();//File文件夹下的所有文件或文件夹
        // The back bar is hidden only at "/", so it still shows at the storage root even though
        // handleBack stops there.
        if (!currentPath.equals(rootDir)) { //返回上一级路径,rootDir是根目录
            backPartLayout.setVisibility(View.VISIBLE);
            backPathText.setText(parent.getPath());
            // Remembered for handleBack, which navigates to it.
            parentPath = parent.getParent();
        } else { //当前为根目录
            backPartLayout.setVisibility(View.GONE);
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Folders always pass. Files pass only when a supported extractor exists for them.
                if (!isVisibleFile(files[i])) {
                    continue;
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", files[i].getName());//名字
                map.put("path", files[i].getPath());//路径
                map.put("size", files[i].length());//大小
                map.put("date", files[i].lastModified());//上次改动时间
                // 根据文件后缀名设置对应图标
                if (files[i].isDirectory()) {
                    //文件夹
                    map.put("img", folderIcon);
                } else {
                    // The icon id is the type tag that the adapter, the comparator and the
                    // selection code test, so any supported file that is not epub, pdf or mobi is
                    // tagged as txt.
                    if (FileUtils.hasExtension(files[i].getPath(), ".epub")) {
                        map.put("img", epubIcon);
                    } else if (FileUtils.hasExtension(files[i].getPath(), ".pdf")) {
                        map.put("img", pdfIcon);
                    } else if (FileUtils.hasExtension(files[i].getPath(), ".mobi")) {
                        map.put("img", mobiIcon);
                    } else {
                        map.put("img", txtIcon);
                    }
                }

                //默认设置为未选中

                map.put("isChecked", false);
                // Holds the same value as "path". The adapter's back-row branch reads this key.
                map.put("currentPath", files[i].getPath());//当前路径
                lists.add(map);
            }
        } else {
            //判断是否曾有明显的后退行为
            if (!StringUtils2.isEmpty((CharSequence) parent.getParent()) && this.navigatingUp) {
                //说明没有下级，返回上级
                currentPath = parent.getParent();
                // When a directory cannot be listed after an upward move, this climbs one level
                // and retries. The recursion keeps climbing until a directory lists or no parent
                // remains. Example: going back to an unreadable /a/b tries /a next, and
                // currentPath ends as /a. Without an upward move the list simply stays empty.
                lists = loadItems();
            }
        }
        //文件，文件夹排序
        Collections.sort(lists, new FileNameComparator());
        // All new rows start unchecked, so the count and the select-all state are reset to match,
        // and the button label is refreshed to zero.
        checkedCount = 0;
        updateAddButton();
        // allChecked set to true together with the label "全选" marks that the next select-all press
        // selects.
        allChecked = true;
        selectAllText.setText("全选");
        return lists;
    }

    /**
     * 跳转到指定路径
     *
     * @param destPath 目标路径
     */
    void navigateTo(String destPath) {
        // Setting a new adapter rebinds every row and scrolls the list back to the top. This is
        // why callers restore a saved position afterwards with popToLevel.
        currentPath = destPath;
        items = loadItems();
        ExplorerAdapter adapter = new ExplorerAdapter(this.getContext());
        fileListView.setAdapter(adapter);
    }

    /**
     * 判断file可以显示的条件
     */
    private boolean isVisibleFile(File file) {
        // Null entries are skipped.
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            //可以显示文件夹，但是不可以多选和计数
            return true;
        }
        return ExtractorFactory.isSupported(file.getPath());
    }

    /**
     * Returns true when it moved up a level. It returns false when the host should handle back
     * itself: at the storage root, at "/", before the list is loaded, or when the back bar is
     * hidden. The steps run in order: load the parent, then restore its saved scroll position
     * against the new adapter, then drop the last crumb.
     */
    public boolean handleBack() {
        if (currentPath.equals(rootPath) || currentPath.equals(rootDir)) {
            return false;
        }
        if (items == null) {
            return false;
        }
        if (backPartLayout.getVisibility() == View.VISIBLE) {
            if (parentPath != null) {
                navigateTo(parentPath);
            }
            // Pops exactly one saved position, the one pushed when this folder was entered.
            popToLevel(0);
            // Passing childCount - 1 removes only the last crumb. With no crumbs the value is -1
            // and nothing is removed.
            removeCrumbsFrom(pathPartLayout.getChildCount() - 1);
            return true;
        }
        return false;
    }

    /**
     * 返回到相应层级
     *
     * @param level 层级
     */
    void popToLevel(int level) {
        // Pops level + 1 saved positions and scrolls to the last one popped, so level 0 returns
        // one folder. Example: with the stack [3, 10, 25], level 1 pops 25 then 10 and selects row
        // 10, leaving [3]. Out-of-range levels do nothing.
        if (pathStack == null) {
            return;
        }
        if (fileListView == null) {
            return;
        }
        if (pathStack.isEmpty() || this.fileListView.getAdapter() == null) {
            return;
        }
        if (level >= 0 && level < pathStack.size()) {
            int pos = 0;
            for (int i = 0; i <= level; i++) {
                pos = (int) pathStack.pop();
            }
            // A saved position may point past the end of the reloaded list, so it is applied only
            // if the new list is long enough.
            if (pos < this.fileListView.getAdapter().getCount()) {
                this.fileListView.setSelection(pos);
            }
        }
    }

    /**
     * 刷新文件列表
     */
    public void refresh() {
        // Does nothing before the views are bound. Otherwise it reloads the current folder, which
        // also clears any ticks.
        if (fileListView == null) {
            return;
        }
        this.navigateTo(currentPath);
    }

    /**
     * 更新导入书架按钮显示
     */
    final void updateAddButton() {
        // The label reads "加入书架(n)", with n taken from checkedCount, so this must be called after
        // every change to the count.
        addButton.setText("加入书架" + "(" + checkedCount + ")");
    }

    /**
     * 执行加入书架
     */
    void addBooks(List<String> paths) {
        // Saves the chosen paths without starting playback, and FinishActivityCallback receives
        // the result. A NovelException is reported to the handler and closes the host activity.
        // Any other exception is only logged.
        try {
            FileDocumentHandler.getInstance().
                    saveFileDocuments(paths, PlayMode.noPlay,
                            new FinishActivityCallback(this));
        } catch (NovelException e) {
            FileDocumentHandler.getInstance().onError(e);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            SdkLog.debugWithThrowable("ExplorerFragment", e.getMessage(), e);
        } catch (Exception e) {
            SdkLog.debugWithThrowable("ExplorerFragment", e.getMessage(), e);
        }
    }

    /**
     * 往路径区域添加一个可点击的目录节点
     *
     * @param absPath 目录的绝对路径
     */
    void addPathCrumb(final String absPath) {
        // Appends a tappable crumb for the folder just entered. ItemClickListener calls this after
        // navigateTo.
        if (absPath == null) {
            return;
        }
        // The label is the last path segment, e.g. "/storage/emulated/0/Books" gives "Books". A
        // path ending in "/" gives an empty label.
        String pre = absPath.substring(absPath.lastIndexOf("/") + 1);
        if (pre == null) {
            return;
        }
        TextView tv = new TextView(this.getContext());
        tv.setText(pre);
        SkinManagerFactory.createSkinAttrBuilder(tv)
                .addAttr("textColor", R.color.ra_color_title).apply(true);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(DisplayUtils.dpToPx(getContext(), 5.0), 0,
                DisplayUtils.dpToPx(getContext(), 5.0), 0);

        final LinearLayout.LayoutParams textLP2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pathPartLayout.addView(tv, textLP2);
        // Posted so the scroll runs after the new crumb has been laid out and the content has
        // widened.
        new Handler().post(new ScrollToBottomTask(this));
        // Taken after adding, so the first crumb gets 1. ItemClickListener2 receives this level
        // together with the path to jump back to.
        final int level = pathPartLayout.getChildCount();
        tv.setOnClickListener(new ItemClickListener2(this, absPath, level));
    }

    /**
     * 从指定层级起移除路径区域中的目录节点
     */
    final void removeCrumbsFrom(int level) {
        // Removes the crumbs from index level onward by taking childCount - level views off the
        // end. Example: with 4 crumbs, level 1 removes 3 and leaves one. A level equal to the
        // count removes none.
        if (level < 0 || level > this.pathPartLayout.getChildCount()) {
            return;
        }
        // Captured once because each removal shrinks the live count.
        int childCount = this.pathPartLayout.getChildCount();
        for (int i = level; i < childCount; i++) {
            this.pathPartLayout
                    .removeViewAt(this.pathPartLayout.getChildCount() - 1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_file_explorer;
    }

    /**
     * Caches one row's views. It is stored as the row view's tag so recycled rows skip the
     * lookups.
     */
    public final class ViewHolder {
        /**
         * 列表view每行中的图片
         */
        public ImageView icon;
        /**
         * 列表view每行的文件或文件夹名字
         */
        public TextView titleText;
        /**
         * 列表view每行的文本信息
         */
        public TextView infoText;
        /**
         * 文件选择
         */
        public FrameLayout checkBoxPart;
        /**
         * 选择框
         */
        public ImageView checkBox;
        /**
         * 已添加
         */
        public TextView docHint;
        /**
         * 尖角图标
         */
        public ImageView arrow;
        /**
         * 文件部分的展示
         */
        public LinearLayout filePart;
        /**
         * 返回一层文件夹
         */
        public LinearLayout backPart;
        /**
         * 存放返回一层文件夹目录
         */
        public TextView backPathText;

        /**
         * 暂时没用
         */
        public LinearLayout rootLayout;
        /**
         * 文件大小
         */
        public TextView sizeText;
        /**
         * 修改时间
         */
        public TextView dateText;
    }

    /*
     * listview适配器
     */

    public class ExplorerAdapter extends BaseAdapter {
        final ExplorerFragment fragment = ExplorerFragment.this;

        /**
         * 解析布局文件
         */
        private LayoutInflater inflater;
        /**
         * 存放每一行视图
         */
        private List<ViewHolder> viewHolders;

        /**
         * The holder list starts empty and grows as rows are bound.
         */
        public ExplorerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);//解析布局文件
            this.viewHolders = new ArrayList<ViewHolder>();
        }

        /**
         * 单元数量
         */
        @Override
        public int getCount() {
            // Reads the fragment's current items list, so the count follows every reload.
            return items.size();
        }

        /**
         * 获取单元项
         */
        @Override
        public Object getItem(int position) {
            // Returns the recorded ViewHolder, not the row's map. Callers that need file data read
            // items instead.
            return this.getItemAt(position);
        }

        /**
         * 获取Id
         */
        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * 指定位置对应的ViewHolder内部类对象
         */
        public ViewHolder getItemAt(int position) {
            return viewHolders.get(position);
        }

        /**
         * 获取每项的界面
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates or reuses a row, then picks one of three layouts from the row's img value:
            // a back row, a folder row, or a document row with size, date and a checkbox.
            View view = null;
            //convertView为空则创建一个视图
            ViewHolder vh = null;
            //判断是否缓存
            if (convertView == null) {
                // On first use of this row view, it inflates the layout and looks up every child
                // once.
                vh = new ViewHolder();

                //convertView为空，获取一个布局
                view = inflater.inflate(
                        R.layout.ra_fragment_explorer_list_item, null);

                vh.icon = view.findViewById(R.id.imageView);//listview每行图标
                vh.titleText = view
                        .findViewById(R.id.title_textview);//listview每行的文件或文件夹名字
                vh.infoText = view
                        .findViewById(R.id.info_textview);//listview每行的文本信息
                vh.checkBoxPart = view
                        .findViewById(R.id.doc_check_box_part);//文件选择
                vh.checkBox = view
                        .findViewById(R.id.doc_check_box);//选择框
                vh.docHint = view
                        .findViewById(R.id.doc_hint);//已添加
                vh.arrow = view
                        .findViewById(R.id.list_arrow);//尖角图标

                vh.filePart = view.findViewById(R.id.fl_explorer_file_part);//文件部分的展示

                vh.backPart = view.findViewById(R.id.fl_explorer_back_part);//返回一层文件夹
                vh.backPathText = view
                        .findViewById(R.id.fl_explorer_back_path_text);//存放返回一层文件夹目录

                vh.rootLayout = view
                        .findViewById(R.id.fl_explorer_root_layout);//暂时没有用

                vh.sizeText = view
                        .findViewById(R.id.tv_scan_result_size);//文件大小
                vh.dateText = view
                        .findViewById(R.id.tv_scan_result_date);//修改时间

                view.setTag(vh);
            } else {
                //如果不为空则获取tag缓存
                view = convertView;
                // A recycled row already carries its holder, so only the contents are rebound
                // below.
                vh = (ViewHolder) convertView.getTag();
            }

            // 设置图片

            SkinManagerFactory.createSkinAttrBuilder(vh.icon)
                    .addAttr("background", ((Integer) items.get(position).get("img")).intValue()).apply(false);

            // 设置名字
            vh.titleText.setText((String) items.get(position).get("title"));

            /**判断文件类型，确定所要展示的view*/
            if (backIcon == ((int) items.get(position).get("img"))) {
                //返回一级目录
                vh.filePart.setVisibility(View.GONE);
                // A back row shows only the path stored under "currentPath".
                vh.backPart.setVisibility(View.VISIBLE);
                vh.backPathText.setText((String) items.get(position).get("currentPath"));
                vh.sizeText.setVisibility(View.GONE);
                vh.dateText.setVisibility(View.GONE);
            } else if (txtIcon != ((int) items.get(position).get("img"))
                    && epubIcon != ((int) items.get(position).get("img"))
                    && pdfIcon != (int) (items.get(position).get("img"))
                    && mobiIcon != (int) (items.get(position).get("img"))
                    ) {
                //文件夹显示
                vh.filePart.setVisibility(View.VISIBLE);
                // Any img other than the four document icons is treated as a folder. Such a row
                // gets no size, date or checkbox, only the arrow.
                vh.backPart.setVisibility(View.GONE);
                vh.sizeText.setVisibility(View.GONE);
                vh.dateText.setVisibility(View.GONE);
                vh.checkBoxPart.setVisibility(View.GONE);
                //显示箭头
                vh.arrow.setVisibility(View.VISIBLE);

            } else {
                //文件
                vh.filePart.setVisibility(View.VISIBLE);//显示文件部分
                // For a document row, the size and modification date come from the "size" and
                // "date" longs captured by loadItems.
                vh.backPart.setVisibility(View.GONE);
                vh.sizeText.setVisibility(View.VISIBLE);
                vh.dateText.setVisibility(View.VISIBLE);

                vh.sizeText.setText(FileSizeFormatter.formatFileSize((Long) items.get(position).get("size")));
                String lastModifiedTime = DateTimeUtils.formatDate((Long) items.get(position).get("date"), "yyyy-MM-dd");
                vh.dateText.setText(lastModifiedTime);
                /**确定checkbox状态*/
                vh.checkBoxPart.setVisibility(View.VISIBLE);
                //隐藏箭头
                vh.arrow.setVisibility(View.GONE);
                // A path already known to DocScanHelper shows the added hint and hides the
                // checkbox, so it cannot be ticked by tapping the row either.
                if (DocScanHelper.isKnownPath((String) items.get(position).get("path"))) {
                    //已添加,不可被点击图标
                    vh.docHint.setVisibility(View.VISIBLE);
                    vh.checkBox.setVisibility(View.GONE);

                } else {
                    //未添加书架图标显示

                    vh.docHint.setVisibility(View.GONE);
                    vh.checkBox.setVisibility(View.VISIBLE);
                }
                // The tick mirrors the map's isChecked flag. Every bind attaches a fresh toggle
                // listener for this position, so a recycled row never acts on its old position.
                if ((boolean) items.get(position).get("isChecked")) {
                    //已选中
                    vh.checkBox.setSelected(true);
                } else {
                    vh.checkBox.setSelected(false);
                }
                //选择框点击事件
                vh.checkBox.setOnClickListener(new CheckToggleListener(this, position));
            }
            viewHolders.add(vh);

            /**设置皮肤*/

            SkinManagerFactory.getSkinManager().applySkin(view, true);
            return view;
        }



        /**
         * 选择全部文档
         * @return 选中数量是否有变化
         */
        public boolean selectAllDocs(){
            // Ticks every document row that is neither already added nor already ticked, counting
            // each one, and skips folder rows. Example: with 5 documents, 2 already added and 1
            // ticked, it ticks 2 more, checkedCount goes from 1 to 3, and it returns true. It does
            // not refresh the add button label.
            int oldCount = checkedCount;
            for (int i = 0; i < getCount(); i++) {
                if (txtIcon == ((int) items.get(i).get("img"))
                        || epubIcon == ((int) items.get(i).get("img"))
                        || pdfIcon == ((int) items.get(i).get("img"))
                        || mobiIcon == (int) (items.get(i).get("img"))
                        ) {
                    //说明是文档
                    boolean disabled = DocScanHelper.isKnownPath(
                            (String) items.get(i).get("path"));
                    boolean isChecked = (boolean) items.get(i).get("isChecked");
                    if(!disabled && !isChecked){
                        items.get(i).put("isChecked",true);
                        checkedCount++;
                    }
                }
            }
            // Redraws the rows so the new ticks appear.
            notifyDataSetChanged();
            if(oldCount!=checkedCount){
                return true;
            }
            return false;
        }

        /**
         * 取消全部文档
         * @return 选中数量是否有变化
         */
        public boolean deselectAllDocs(){
            // Clears every tick on documents that are not already added and lowers the count to
            // match. Returns true only if the count moved.
            int oldCount = checkedCount;
            for (int i = 0; i < getCount(); i++) {
                if (txtIcon == ((int) items.get(i).get("img"))
                        || epubIcon == ((int) items.get(i).get("img"))
                        || pdfIcon == ((int) items.get(i).get("img"))
                        || mobiIcon == (int) (items.get(i).get("img"))
                        ) {
                    //说明是文档
                    boolean disabled = DocScanHelper.isKnownPath(
                            (String) items.get(i).get("path"));
                    boolean isChecked = (boolean) items.get(i).get("isChecked");
                    if(!disabled && isChecked){
                        items.get(i).put("isChecked",false);
                        // The guard keeps the count from going below zero.
                        if (checkedCount >0) {
                            checkedCount--;
                        }
                    }
                }
            }
            notifyDataSetChanged();
            if(oldCount!=checkedCount){
                return true;
            }
            return false;
        }
    }


    /**
     * Orders rows for display: folders come before documents, and other pairs are ordered by title
     * ignoring case.
     */
    static class FileNameComparator implements Comparator {
        /**
         * Any entry titled "返回上一层" compares equal to all others. A folder against a document gives
         * -1, and the reverse gives 1. Any other pair, such as two folders "docs" and "Books",
         * falls to compareToIgnoreCase, so "Books" sorts first.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            Map item1 = (Map) lhs;
            Map item2 = (Map) rhs;
            if (((String) item1.get("title")).equals(BACK_TITLE)
                    || ((String) item2.get("title")).equals(BACK_TITLE)) {
                //有一个是后退
                return 0;
            }
            //先以文件夹排序在前面，文件在后面
            if (((Integer) item1.get("img")).intValue() == folderIcon
                    && (((Integer) item2.get("img")).intValue() == txtIcon
                    || ((Integer) item2.get("img")).intValue() == epubIcon
                    || ((Integer) item2.get("img")).intValue() == pdfIcon
                    || ((Integer) item2.get("img")).intValue() == mobiIcon
            )) {
                //item1为文件夹，item2为文件
                return -1;
            } else if ((((Integer) item1.get("img")).intValue() == txtIcon
                    || ((Integer) item1.get("img")).intValue() == epubIcon
                    || ((Integer) item1.get("img")).intValue() == pdfIcon ||
                    ((Integer) item1.get("img")).intValue() == mobiIcon
            )
                    && ((Integer) item2.get("img")).intValue() == folderIcon) {
                return 1;
            } else {
                //都不是则根据名称比较
                return ((String) item1.get("title"))
                        .compareToIgnoreCase((String) item2.get("title"));
            }
        }
    }

}
