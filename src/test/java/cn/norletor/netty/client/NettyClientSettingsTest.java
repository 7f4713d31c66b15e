/*
 * Checks two client settings that act on logging done through static LogUtil calls: a level that
 * hides lower levels, and a log handler that receives each line. The client is built but never
 * connected.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.common.constant.ClientConstants.LogLevel;
import cn.norletor.netty.msg.handler.AbstractLogHandler;
import cn.norletor.netty.util.LogUtil;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NettyClientSettingsTest {

    private final NettyClient client = new NettyClient("app-1", TestClient.SECRET, "127.0.0.1", 1, "uuid-1", new TestClient.RecordingHandler());

    @Test
    public void logLevelHidesLowerLevels() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures console output as UTF-8 with auto-flush, so everything printed is in the buffer
        // by the time of the assertion.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            client.logHandler(new AbstractLogHandler());
            client.logLevel(LogLevel.ERROR);
            LogUtil.printLog("info", LogLevel.INFO);
            LogUtil.printLog("error", LogLevel.ERROR);
        } finally {
            // Restored in finally, so a failure here doesn't leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        // With the plain AbstractLogHandler and level ERROR, only the ERROR message reaches the
        // console, followed by one line separator.
        assertEquals("error" + System.lineSeparator(), printed.toString("UTF-8"));
    }

    @Test
    public void logHandlerReceivesTheLogLines() {
        final List<String> lines = new ArrayList<>();
        client.logHandler(new AbstractLogHandler() {
            @Override
            public void handlerLog(String msg, LogLevel level) {
                lines.add(level + " " + msg);
            }
        });
        LogUtil.printLog("debug", LogLevel.DEBUG);
        assertEquals(Collections.singletonList("DEBUG debug"), lines);
    }
}
