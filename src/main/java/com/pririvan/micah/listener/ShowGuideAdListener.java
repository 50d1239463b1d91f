package com.pririvan.micah.listener;

public interface ShowGuideAdListener {

    /**
     * 广告已关闭
     *
     * @param isReward 是否奖励
     */
    void closed(boolean isReward);

    /**
     * 引导弹窗已关闭
     */
    void dialogClosed();

    /**
     * 奖励已验证
     */
    void rewardVerify();
}
