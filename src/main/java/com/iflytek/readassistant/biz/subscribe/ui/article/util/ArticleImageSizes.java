package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.route.common.entities.ImageSize;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Image size specs sent with requests. Width and height are stored as strings.
 */
public class ArticleImageSizes {

	/**
	 * 获取卡片图规格
	 */
	public static List<ImageSize> getCardImageSizes() {
		List<ImageSize> list = new ArrayList<ImageSize>();
		ImageSize data = null;

		data = new ImageSize();
		data.setType("1");
		// The card spec is 210x164 against 720, the same as banner types 2 and 3 and the small
		// image spec.
		data.setWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data.setHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		list.add(data);

		return list;
	}

	/**
	 * 获取banner规格
	 */
	public static List<ImageSize> getBannerImageSizes() {
		List<ImageSize> list = new ArrayList<ImageSize>();
		ImageSize data = null;

		data = new ImageSize();
		data.setType("1");
		data.setWidth(String.valueOf(DisplayUtils.scaleToScreen(220, 720)));
		data.setHeight(String.valueOf(DisplayUtils.scaleToScreen(180, 720)));
		ImageSize data2 = new ImageSize();
		data2.setType("2");
		data2.setWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data2.setHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		ImageSize data3 = new ImageSize();
		data3.setType("3");
		data3.setWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data3.setHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		ImageSize data4 = new ImageSize();
		data4.setType("4");
		data4.setWidth(String.valueOf(DisplayUtils.scaleToScreen(660, 720)));
		data4.setHeight(String.valueOf(DisplayUtils.scaleToScreen(370, 720)));
		ImageSize data5 = new ImageSize();
		// Type "12" is the only entry sized with dpToPx instead of scaleToScreen.
		data5.setType("12");
		data5.setWidth(String.valueOf(DisplayUtils.dpToPx(240.0)));
		data5.setHeight(String.valueOf(DisplayUtils.dpToPx(160.0)));
		// Entries are added in type order 1, 2, 3, 4, 12.
		list.add(data);
		list.add(data2);
		list.add(data3);
		list.add(data4);
		list.add(data5);

		return list;
	}

	/**
	 * 缩略图规格
	 */
	public static List<ImageSize> getThumbImageSizes() {
		List<ImageSize> list = new ArrayList<ImageSize>();
		ImageSize data = null;

		data = new ImageSize();
		data.setType("1");
		data.setWidth(String.valueOf(DisplayUtils.scaleToScreen(96, 720)));
		data.setHeight(String.valueOf(DisplayUtils.scaleToScreen(96, 720)));
		list.add(data);

		return list;
	}

    /**
     * 小图规格
     */
    public static List<ImageSize> getSmallImageSizes() {
        List<ImageSize> list = new ArrayList<>();
        ImageSize data = null;

        data = new ImageSize();
        data.setType("1");
        data.setWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
        data.setHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
        list.add(data);

        return list;
    }

	/**
	 * 占满全屏的图规格
	 */
	public static List<ImageSize> getFullScreenImageSizes() {
		List<ImageSize> list = new ArrayList<ImageSize>();
		ImageSize data = null;

		data = new ImageSize();
		data.setType("1");
		data.setWidth(String.valueOf(EnvironmentInfo.getScreenWidth()));
		// Height leaves dpToPx(120.0) of the screen height free. Width is the full screen width.
		data.setHeight(String.valueOf(EnvironmentInfo.getScreenHeight() - DisplayUtils.dpToPx(120.0)));
		list.add(data);

		return list;
	}

}
