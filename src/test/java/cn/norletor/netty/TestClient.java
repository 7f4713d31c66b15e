/*
 * Test harness shared by the client tests. Its constructor wires the real heartbeat and message
 * handlers behind a line decoder on an EmbeddedChannel. Tests then read what the client wrote with
 * nextLine or sent, and feed in server messages with receive, which encrypts and frames them as
 * the server does. The nested RecordingServer and RecordingHandler queue server output and hook
 * names for later assertions.
 */
package cn.norletor.netty;

import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.client.NettyClientHandler;
import cn.norletor.netty.client.NettyClientHeartbeatHandler;
import cn.norletor.netty.common.response.ErrorResp;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.handler.AbstractMsgHandler;
import cn.norletor.netty.stub.ServerStub;
import cn.norletor.netty.util.AlgorithmUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.util.CharsetUtil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The client's own handlers on an EmbeddedChannel, in the order NettyClient.connect puts them
 * (without the IdleStateHandler: tests fire its events). connect() only counts reconnects.
 */
public class TestClient {

    /**
     * Shared by both ends of every test so client and server agree on the AES key; it is 16 bytes,
     * so AES-128.
     */
    public static final String SECRET = "0123456789abcdef";

    private static final Gson gson = new Gson();

    /**
     * One instance goes both to NettyClient and to NettyClientHandler, so hooks reached through
     * either are recorded in one list.
     */
    public final RecordingHandler handler = new RecordingHandler();

    /**
     * Counts calls to connect, which the subclass below turns into a counter instead of a network
     * call.
     */
    public final AtomicInteger reconnects = new AtomicInteger();

    public final EmbeddedChannel channel;

    public TestClient() {
        // Port 1 is never dialed, since connect is overridden.
        NettyClient client = new NettyClient("app-1", SECRET, "127.0.0.1", 1, "uuid-1", handler) {
            @Override
            public void connect() {
                reconnects.incrementAndGet();
            }
        };
        // Handlers run in the listed order for inbound data; the decoder splits at line endings
        // and accepts frames up to 1024 * 100 = 102400 bytes.
        channel = new EmbeddedChannel(new LineBasedFrameDecoder(1024 * 100), new StringDecoder(),
                new NettyClientHeartbeatHandler(), new NettyClientHandler(client, handler));
        // rs, sent when the channel became active
        nextLine();
    }

    /** The next line the client wrote, or null. */
    public String nextLine() {
        // Outbound messages come back in write order; null means nothing is left.
        ByteBuf buf = channel.readOutbound();
        if (buf == null) {
            return null;
        }
        String line = buf.toString(CharsetUtil.UTF_8);
        // The test took ownership of the buffer from the channel, so it releases it here.
        buf.release();
        return line;
    }

    /** The next message the client wrote, decrypted: {"a":…,"p":…,"k":…}. */
    public JsonElement sent() throws Exception {
        String line = nextLine();
        // If nothing was written, line is null and this throws NullPointerException; otherwise
        // every message must end in CRLF.
        assertTrue(line, line.endsWith("\r\n"));
        // The outer wrapper is {"data": Base64}; the trailing CRLF is whitespace, which the parser
        // skips.
        String data = JsonParser.parseString(line).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(AlgorithmUtil.aesDecrypt(data, SECRET));
    }

    public void assertSent(String json) throws Exception {
        // Compares parsed trees, so key order and spacing in the expected text don't matter.
        assertEquals(JsonParser.parseString(json), sent());
    }

    /** Hands the handler a server message, encrypted as the server sends it. */
    public boolean receive(String a, Object p, String k) throws Exception {
        ResponseParam param = new ResponseParam();
        param.setA(a);
        param.setP(p);
        param.setK(k);
        // Calls the dispatch method directly with a null context, skipping the pipeline, and
        // returns its boolean result.
        return handler.handler(null, frame(gson.toJson(param)));
    }

    public static String frame(String json) throws Exception {
        // No escaping is needed, since Base64 text holds only letters, digits, +, / and =.
        return "{\"data\":\"" + AlgorithmUtil.aesEncrypt(json, SECRET) + "\"}";
    }

    public static int freePort() throws Exception {
        // Port 0 lets the system choose a free port; closing the socket frees it for the test to
        // reuse.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The server stand-in, keeping what it prints. */
    public static class RecordingServer extends ServerStub {
        /**
         * print is overridden to queue each line, so tests can block on take until the server has
         * printed.
         */
        public final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

        public RecordingServer(int port) {
            super(port, SECRET);
        }

        @Override
        protected void print(String text) {
            lines.add(text);
        }
    }

    /** Records the name of each hook called. */
    public static class RecordingHandler extends AbstractMsgHandler {
        public final List<String> hooks = new ArrayList<>();

        /**
         * Every overridden hook records its name and returns true, so a dispatch that reaches a
         * hook reports success.
         */
        private boolean hit(String hook) {
            hooks.add(hook);
            return true;
        }

        public String last() {
            // Returns null when no hook has run yet.
            return hooks.isEmpty() ? null : hooks.get(hooks.size() - 1);
        }

        @Override protected boolean loginHandler(ResponseParam p) { return hit("loginHandler"); }
        @Override protected boolean qrCodeHandler(ResponseParam p) { return hit("qrCodeHandler"); }
        @Override protected boolean eqBindNoticeHandler(ResponseParam p) { return hit("eqBindNoticeHandler"); }
        @Override protected boolean eqUnBindNoticeHandler(ResponseParam p) { return hit("eqUnBindNoticeHandler"); }
        @Override protected boolean payCodeHandler(ResponseParam p) { return hit("payCodeHandler"); }
        @Override protected boolean payResultHandler(ResponseParam p) { return hit("payResultHandler"); }
        @Override protected boolean eqStartResultReHandler(ResponseParam p) { return hit("eqStartResultReHandler"); }
        @Override protected boolean uploadMainboartResultHandler(ResponseParam p) { return hit("uploadMainboartResultHandler"); }
        @Override protected boolean setMainboardHandler(ResponseParam p) { return hit("setMainboardHandler"); }
        @Override protected boolean batchSetMainboardHandler(ResponseParam p) { return hit("batchSetMainboardHandler"); }
        @Override protected boolean uploadCoinsResultHandler(ResponseParam p) { return hit("uploadCoinsResultHandler"); }
        @Override protected boolean uploadGiftResultHandler(ResponseParam p) { return hit("uploadGiftResultHandler"); }
        @Override protected boolean setEquipmentParamHandler(ResponseParam p) { return hit("setEquipmentParamHandler"); }
        @Override protected boolean openDoorHandler(ResponseParam p) { return hit("openDoorHandler"); }
        @Override protected boolean addOrCleanStockHandler(ResponseParam p) { return hit("addOrCleanStockHandler"); }
        @Override protected boolean getAppVersionHandler(ResponseParam p) { return hit("getAppVersionHandler"); }
        @Override protected boolean appVersionNoticeHandler(ResponseParam p) { return hit("appVersionNoticeHandler"); }
        @Override protected boolean getEquipmentParamHandler(ResponseParam p) { return hit("getEquipmentParamHandler"); }
        @Override protected boolean queryCustomizeEquipmentParamHandler(ResponseParam p) { return hit("queryCustomizeEquipmentParamHandler"); }
        @Override protected boolean setCustomizeEquipmentParamHandler(ResponseParam p) { return hit("setCustomizeEquipmentParamHandler"); }
        @Override protected boolean reportEquipmentFailureResultHandler(ResponseParam p) { return hit("reportEquipmentFailureResultHandler"); }
        @Override protected boolean getUploadFileUrlResultHandler(ResponseParam p) { return hit("getUploadFileUrlResultHandler"); }
        @Override protected boolean addStockResultHandler(ResponseParam p) { return hit("addStockResultHandler"); }
        @Override protected boolean reportEquipmentParamResultHandler(ResponseParam p) { return hit("reportEquipmentParamResultHandler"); }
        @Override protected boolean reportReversePayInfoResultHandler(ResponseParam p) { return hit("reportReversePayInfoResultHandler"); }
        @Override protected boolean remoteDivisionHandler(ResponseParam p) { return hit("remoteDivisionHandler"); }
        /**
         * Records the error text too, as "errorHandler:" plus getError(), so tests can check which
         * error came back.
         */
        @Override protected boolean errorHandler(ResponseParam p, ErrorResp e) { return hit("errorHandler:" + e.getError()); }
    }
}
