package com.fenleren.unityplugin.CommonWrapper;

import com.fenleren.unityplugin.ExitGameAdapter;

/**
 * 退出游戏委托接口
 */
public interface ExitGameDelegate {
    /**
     * 尝试退出游戏
     */
    void TryExitGame(ExitGameAdapter adapter);
}
