/*
 * Builds lists of BannerSlot specs that give image sizes for article layouts: card, banner,
 * thumbnail, small and full screen. Each method makes fresh slots on every call, so callers may
 * change them. Width and height are stored as decimal strings of the computed values. Most
 * dimensions come from DisplayUtils.scaleToScreen with a design value and 720; the banner's slot
 * 12 and the full-screen height use dp conversion instead.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticleImageSizes {

	/**
	 * 获取卡片图规格
	 */
	public static List<BannerSlot> getCardImageSizes() {
		List<BannerSlot> list = new ArrayList<BannerSlot>();
		BannerSlot data = null;

		data = new BannerSlot();
		data.setTemplateId("1");
		// This is the same 210 by 164 pair used by the small size and by banner slots 2 and 3.
		data.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		list.add(data);

		return list;
	}

	/**
	 * 获取banner规格
	 */
	public static List<BannerSlot> getBannerImageSizes() {
		List<BannerSlot> list = new ArrayList<BannerSlot>();
		BannerSlot data = null;

		data = new BannerSlot();
		data.setTemplateId("1");
		data.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(220, 720)));
		data.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(180, 720)));
		// Five slots are added in the order 1, 2, 3, 4, 12. Slots 2 and 3 repeat the card size,
		// and slot 4 is the wide 660 by 370 one.
		BannerSlot data2 = new BannerSlot();
		data2.setTemplateId("2");
		data2.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data2.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		BannerSlot data3 = new BannerSlot();
		data3.setTemplateId("3");
		data3.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
		data3.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
		BannerSlot data4 = new BannerSlot();
		data4.setTemplateId("4");
		data4.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(660, 720)));
		data4.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(370, 720)));
		BannerSlot data5 = new BannerSlot();
		data5.setTemplateId("12");
		// Slot 12 is sized in dp rather than scaled: 240 by 160 dp, converted to pixels.
		data5.setTemplateWidth(String.valueOf(DisplayUtils.dpToPxStatic(240.0)));
		data5.setTemplateHeight(String.valueOf(DisplayUtils.dpToPxStatic(160.0)));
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
	public static List<BannerSlot> getThumbImageSizes() {
		List<BannerSlot> list = new ArrayList<BannerSlot>();
		BannerSlot data = null;

		data = new BannerSlot();
		data.setTemplateId("1");
		data.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(96, 720)));
		data.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(96, 720)));
		list.add(data);

		return list;
	}

    /**
     * 小图规格
     */
    public static List<BannerSlot> getSmallImageSizes() {
        List<BannerSlot> list = new ArrayList<>();
        BannerSlot data = null;

        data = new BannerSlot();
        data.setTemplateId("1");
        data.setTemplateWidth(String.valueOf(DisplayUtils.scaleToScreen(210, 720)));
        data.setTemplateHeight(String.valueOf(DisplayUtils.scaleToScreen(164, 720)));
        list.add(data);

        return list;
    }

	/**
	 * 占满全屏的图规格
	 */
	public static List<BannerSlot> getFullScreenImageSizes() {
		List<BannerSlot> list = new ArrayList<BannerSlot>();
		BannerSlot data = null;

		data = new BannerSlot();
		data.setTemplateId("1");
		// Width is the whole screen, and height leaves out 120 dp. If that converts to 360 pixels
		// on a 1920-pixel-high screen, the height string is "1560".
		data.setTemplateWidth(String.valueOf(EnvironmentInfo.getScreenWidth()));
		data.setTemplateHeight(String.valueOf(EnvironmentInfo.getScreenHeight() - DisplayUtils.dpToPxStatic(120.0)));
		list.add(data);

		return list;
	}

}
