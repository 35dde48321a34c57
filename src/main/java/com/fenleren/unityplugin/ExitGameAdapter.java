package com.fenleren.unityplugin;

/**
 * 退出游戏回调
 */
public interface ExitGameAdapter {
    /**
     * 退出游戏
     */
    void OnExitGame();
}
