package com.fenleren.unityplugin;

/**
 * 激励视频广告返回
 */
public interface RewardVideoAdapter {
    /**
     * 视频数据加载成功
     */
    void OnVideoLoadSuccess();

    /**
     * 视频数据加载失败
     */
    void OnVideoLoadFailure();

    /**
     * 广告可见
     */
    void OnVideoOpened();

    /**
     * 广告开始放映
     */
    void OnVideoStarted();

    /**
     * 广告关闭
     */
    void OnVideoClosed();

    /**
     * 给予奖励
     */
    void OnVideoRewarded();

}
