package com.fenleren.unityplugin;

/**
 * 插屏广告返回
 */
public interface InterstitialAdAdapter {
    /**
     * 广告加载失败
     */
    void OnLoadFailed();

    /**
     * 广告关闭
     */
    void OnClosed();

}
