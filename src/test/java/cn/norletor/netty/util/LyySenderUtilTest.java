/*
 * Checks the sending path of LyySenderUtil from end to end. Without a connected channel, sending
 * fails. With the TestClient channel, one message becomes a single CRLF-terminated JSON line whose
 * data field decrypts with the app secret back to the original message.
 */
package cn.norletor.netty.util;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.common.constant.ErrorCode;
import cn.norletor.netty.common.exception.LyyException;
import cn.norletor.netty.common.param.GetQrCodeParam;
import cn.norletor.netty.msg.MsgProducer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LyySenderUtilTest {

    @Test
    public void sendNeedsAChannelAndASecretAndWritesOneEncryptedLine() throws Exception {
        // This client is given port 1 and no channel, so sendHeartbeat throws CHANNEL_NOT_FOUND,
        // while getQrCode reports the same state as false instead of throwing.
        new NettyClient("app-1", TestClient.SECRET, "127.0.0.1", 1, "uuid-1", new TestClient.RecordingHandler());
        try {
            LyySenderUtil.sendHeartbeat();
            fail("sent without a channel");
        } catch (LyyException e) {
            assertEquals(ErrorCode.CHANNEL_NOT_FOUND.getCode(), e.getCode());
        }
        assertFalse(MsgProducer.getQrCode(new GetQrCodeParam()));

        TestClient client = new TestClient();
        assertFalse(LyySenderUtil.sendMsg(null, "{\"a\":\"bq\"}"));
        assertNull(client.nextLine());

        assertTrue(LyySenderUtil.sendMsg("app-1", TestClient.SECRET, "{\"a\":\"bq\",\"p\":{\"x\":\"中文\"},\"k\":\"7\"}"));
        String line = client.nextLine();
        assertTrue(line.endsWith("\r\n"));
        // Only the trailing CRLF may break the line, so the non-ASCII payload must come through
        // without any embedded newline.
        assertEquals(-1, line.substring(0, line.length() - 2).indexOf('\n'));
        JsonObject frame = JsonParser.parseString(line).getAsJsonObject();
        assertEquals("app-1", frame.get("app").getAsString());
        // Comparing parsed JSON rather than strings allows any key order or escaping of the
        // Chinese text.
        assertEquals(JsonParser.parseString("{\"a\":\"bq\",\"p\":{\"x\":\"中文\"},\"k\":\"7\"}"),
                JsonParser.parseString(AlgorithmUtil.aesDecrypt(frame.get("data").getAsString(), TestClient.SECRET)));
    }
}
