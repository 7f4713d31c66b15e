/*
 * Drives the heartbeat handler through TestClient's embedded channel by firing idle events
 * directly, then checks what was written, logged and reconnected. A last case hands the message
 * handler a plain server heartbeat.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.constant.ErrorCode;
import cn.norletor.netty.msg.handler.AbstractLogHandler;

import io.netty.handler.timeout.IdleStateEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NettyClientHeartbeatHandlerTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own channel and counters.
     */
    private final TestClient client = new TestClient();

    @Test
    public void writerIdleSendsAPlainHeartbeat() {
        client.channel.pipeline().fireUserEventTriggered(IdleStateEvent.FIRST_WRITER_IDLE_STATE_EVENT);
        // The heartbeat goes out as plain text in the data wrapper, not encrypted.
        assertEquals("{\"data\":\"heartbeat\"}\r\n", client.nextLine());
    }

    @Test
    public void readerIdleClosesTheChannelWhichThenReconnects() {
        final List<String> log = new ArrayList<>();
        // This assignment is static, so the capturing handler stays in place after the test.
        NettyClientProperties.logHandler = new AbstractLogHandler() {
            @Override
            public void handlerLog(String msg, ClientConstants.LogLevel level) {
                log.add(msg);
            }
        };
        client.channel.pipeline().fireUserEventTriggered(IdleStateEvent.FIRST_READER_IDLE_STATE_EVENT);
        assertFalse(client.channel.isOpen());
        assertTrue(log.toString(), log.toString().contains("code = " + ErrorCode.SERVER_HEARTBEAT_TIMEOUT.getCode()));
        // Closing the channel leads to exactly one connect call, counted by TestClient's override.
        assertEquals(1, client.reconnects.get());
    }

    @Test
    public void serverHeartbeatIsHandledWithoutDecryption() throws Exception {
        assertTrue(client.handler.handler(null, "{\"data\":\"heartbeat\"}"));
        assertTrue(client.handler.hooks.isEmpty());
        assertNull(client.nextLine());
    }
}
