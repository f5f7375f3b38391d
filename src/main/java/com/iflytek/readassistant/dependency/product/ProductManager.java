/*
 * Decides, once per process, which functions the app hides, by building a ProductProperty for the
 * current app id and answering isHideFunction queries from it. getInstance creates the single
 * instance lazily. The constructor compares mCurrentAppId with each known app id constant and
 * calls the matching create method, which adds that product's hidden functions. Unknown ids fall
 * back to the main product, which hides nothing.
 */
package com.iflytek.readassistant.dependency.product;

/**
 * 产品管理器，用于统一管理和提取产品的相关信息，
 * 产品相关信息统一在此处进行管理
 */
public class ProductManager {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands a partly built
     * instance to another thread.
     */
    private static volatile ProductManager sInstance;

    // 产品的appid，通过此可以判断产品类型
    private ProductProperty mCurrentProduct;
    /**
     * Set before the constructor body runs, so its value decides which branch below is taken.
     */
    private String mCurrentAppId = PRODUCT_MAIN_APPID;

    // 对应的产品
    private final static String PRODUCT_MAIN_APPID = "ZP8PE8TB";
    private final static String PRODUCT_LAZY_READER_APPID = "GTZAZQL0";
    private final static String PRODUCT_VOICE_READER_APPID = "D1Z0PIZT";
    private final static String PRODUCT_BOOK_READER_APPID = "XV08CSPK";
    private final static String PRODUCT_LISTEN_APPID = "GEFL6KV1";

    private ProductManager() {
        // For example, with the listen app id the listen product is built, and SEARCH, CONTENT,
        // NOVEL_MALL and THIRD_LOGIN are reported as hidden.
        if (mCurrentAppId.equals(PRODUCT_MAIN_APPID)) {
            mCurrentProduct = creatMainProduct();
        } else if (mCurrentAppId.equals(PRODUCT_VOICE_READER_APPID)) {
            mCurrentProduct = creatVoiceReaderProduct();
        } else if (mCurrentAppId.equals(PRODUCT_BOOK_READER_APPID)) {
            mCurrentProduct = creatBookReaderProduct();
        } else if (mCurrentAppId.equals(PRODUCT_LAZY_READER_APPID)) {
            mCurrentProduct = creatLazyReaderProduct();
        } else if (mCurrentAppId.equals(PRODUCT_LISTEN_APPID)) {
            mCurrentProduct = creatListenReaderProduct();
        } else {
            // 默认采用主产品配置
            mCurrentProduct = creatMainProduct();
        }
    }

    public static ProductManager getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (ProductManager.class) {
                if (sInstance == null) {
                    sInstance = new ProductManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否隐藏某项功能
     *
     * @param function 需要判断的功能
     * @return 对应的功能是否需要隐藏
     */
    public boolean isHideFunction(ProductFunction function) {
        // With no product, every function is shown.
        if (mCurrentProduct == null) {
            return false;
        }
        return mCurrentProduct.isHideFunction(function);
    }

    private ProductProperty creatMainProduct() {

        // The main product adds no hidden functions, so isHideFunction returns false for every
        // value.
        return new ProductProperty(PRODUCT_MAIN_APPID);
    }

    private ProductProperty creatVoiceReaderProduct() {
        // The voice, book and lazy reader products hide the same three functions: THIRD_LOGIN,
        // PUSH and AGREEMENT.
        ProductProperty voiceReaderProperty = new ProductProperty(PRODUCT_VOICE_READER_APPID);
        // 隐藏第三方登录
        voiceReaderProperty.hideFunction(ProductFunction.THIRD_LOGIN);
        // 推送
        voiceReaderProperty.hideFunction(ProductFunction.PUSH);
        // 用户协议
        voiceReaderProperty.hideFunction(ProductFunction.AGREEMENT);
        return voiceReaderProperty;
    }

    private ProductProperty creatBookReaderProduct() {
        ProductProperty bookReaderProperty = new ProductProperty(PRODUCT_BOOK_READER_APPID);
        // 隐藏第三方登录
        bookReaderProperty.hideFunction(ProductFunction.THIRD_LOGIN);
        // 推送
        bookReaderProperty.hideFunction(ProductFunction.PUSH);
        // 用户协议
        bookReaderProperty.hideFunction(ProductFunction.AGREEMENT);
        return bookReaderProperty;
    }

    private ProductProperty creatLazyReaderProduct() {
        ProductProperty lazyReaderProperty = new ProductProperty(PRODUCT_LAZY_READER_APPID);
        // 隐藏第三方登录
        lazyReaderProperty.hideFunction(ProductFunction.THIRD_LOGIN);
        // 推送
        lazyReaderProperty.hideFunction(ProductFunction.PUSH);
        // 用户协议
        lazyReaderProperty.hideFunction(ProductFunction.AGREEMENT);
        return lazyReaderProperty;
    }

    private ProductProperty creatListenReaderProduct() {
        ProductProperty listenReaderProperty = new ProductProperty(PRODUCT_LISTEN_APPID);
        // 隐藏搜索
        listenReaderProperty.hideFunction(ProductFunction.SEARCH);
        // 隐藏内容
        listenReaderProperty.hideFunction(ProductFunction.CONTENT);
        // 隐藏书城
        listenReaderProperty.hideFunction(ProductFunction.NOVEL_MALL);
        // 隐藏第三方登录
        listenReaderProperty.hideFunction(ProductFunction.THIRD_LOGIN);
        return listenReaderProperty;
    }
}
