/*
 * End-to-end login against a real ServerStub on a free port. The test waits for the client's login
 * hook, then reads the server's printed log to check the exchange step by step: rs with the uuid,
 * a random reply, a login echoing that random and the version, and the lr answer.
 */
package cn.norletor.netty.client;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.handler.AbstractMsgHandler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NettyClientTest {

    @Test(timeout = 30000)
    public void connectLogsInWithTheServersRandom() throws Exception {
        int port = TestClient.freePort();
        TestClient.RecordingServer server = new TestClient.RecordingServer(port);
        server.start();
        // Released once by the login hook; await gives up after 10 seconds.
        CountDownLatch login = new CountDownLatch(1);
        NettyClient client = new NettyClient("app-1", TestClient.SECRET, "127.0.0.1", port, "uuid-1", new AbstractMsgHandler() {
            @Override
            protected boolean loginHandler(ResponseParam responseParam) {
                login.countDown();
                return true;
            }
        });
        client.versionno("9.9.9");
        client.connect();
        assertTrue(login.await(10, TimeUnit.SECONDS));

        assertEquals(message("{\"a\":\"rs\",\"p\":{\"u\":\"uuid-1\"}}"), next(server, "收到："));
        // The random is taken from the server's own reply so the next check can demand that the
        // client echoes it.
        String random = next(server, "发送：").getAsJsonObject("p").get("d").getAsString();
        assertEquals(message("{\"a\":\"l\",\"p\":{\"d\":\"" + random + "\",\"u\":\"uuid-1\",\"v\":\"9.9.9\"}}"), next(server, "收到："));
        assertEquals(message("{\"a\":\"lr\"}"), next(server, "发送："));
        server.stop();
    }

    private static JsonObject message(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * Skips server lines without either prefix, blocking on take; the 30-second test timeout ends
     * the wait if a line never arrives.
     */
    private static JsonObject next(TestClient.RecordingServer server, String prefix) throws Exception {
        String line;
        do {
            line = server.lines.take();
        } while (!line.startsWith("收到：") && !line.startsWith("发送："));
        assertTrue(line, line.startsWith(prefix));
        return message(line.substring(prefix.length()));
    }
}
