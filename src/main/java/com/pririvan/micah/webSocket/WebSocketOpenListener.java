/*
 * Listener for connection events; every method receives the AudioWebSocketClient that raised the
 * event, so one listener can serve several clients and tell them apart.
 */
package com.pririvan.micah.webSocket;

import org.jetbrains.annotations.NotNull;

public interface WebSocketOpenListener {
    /**
     *当 WebSocket 连接建立时触发的事件
     */
    void open(@NotNull AudioWebSocketClient audioWebSocketClient);
    /**
     * 当 WebSocket 连接关闭时触发的事件
     */
    void onClosed(@NotNull AudioWebSocketClient audioWebSocketClient, int code, @NotNull String reason);
    /**
     * 当 WebSocket 出现错误时触发的事件
     */
    void onFailure(@NotNull AudioWebSocketClient audioWebSocketClient,@NotNull Throwable throwable);
}
