/*
 * Checks the JSON that MsgProducer builds from each param object and hands to the shared
 * TestClient, one request kind at a time. It also checks that reply codes coming back reach the
 * matching hook of the recording handler. Each test sets param fields, calls a MsgProducer method
 * and asserts its boolean result. It then compares the next sent message with an expected string
 * of short keys: a for the action, p for the payload and k for the unique key. Refused input shows
 * as a false result, followed by nextLine returning null.
 */
package cn.norletor.netty.msg;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.common.param.AddStockParam;
import cn.norletor.netty.common.param.CustomizeEquipmentParam;
import cn.norletor.netty.common.param.EqStartResultDetailParam;
import cn.norletor.netty.common.param.EqStartResultParam;
import cn.norletor.netty.common.param.EqStartResultParamRefactor;
import cn.norletor.netty.common.param.GetAppVersionParam;
import cn.norletor.netty.common.param.GetEquipmentParamParam;
import cn.norletor.netty.common.param.GetPayCodeDetailParam;
import cn.norletor.netty.common.param.GetPayCodeParam;
import cn.norletor.netty.common.param.GetPayCodeParamRefactor;
import cn.norletor.netty.common.param.GetQrCodeParam;
import cn.norletor.netty.common.param.GetUploadFileUrlParam;
import cn.norletor.netty.common.param.ReportEquipmentFailureParam;
import cn.norletor.netty.common.param.ReportEquipmentParamParam;
import cn.norletor.netty.common.param.ReportReversePayInfoParam;
import cn.norletor.netty.common.param.UploadGiftParam;
import cn.norletor.netty.common.param.UploadMainboardInfoParam;
import cn.norletor.netty.common.param.parent.PayInfoChannelParam;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MsgProducerTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with its own
     * TestClient.
     */
    private final TestClient client = new TestClient();

    @Test
    public void payCodeJoinsChannelsAndMarksGames() throws Exception {
        GetPayCodeParam param = new GetPayCodeParam();
        // The channel list is joined with semicolons, so 1 and 3 become d 1;3 in the payload.
        param.setSelectChannels(Arrays.asList("1", "3"));
        // A true gaming flag becomes t 1, while false and null both become t 0, as the next two
        // sends show.
        param.setIsGaming(true);
        param.setUniqueKey("o1");
        assertTrue(MsgProducer.getPayCode(param));
        client.assertSent("{\"a\":\"pq\",\"p\":{\"d\":\"1;3\",\"t\":\"1\"},\"k\":\"o1\"}");
        param.setIsGaming(false);
        MsgProducer.getPayCode(param);
        client.assertSent("{\"a\":\"pq\",\"p\":{\"d\":\"1;3\",\"t\":\"0\"},\"k\":\"o1\"}");
        param.setIsGaming(null);
        MsgProducer.getPayCode(param);
        client.assertSent("{\"a\":\"pq\",\"p\":{\"d\":\"1;3\",\"t\":\"0\"},\"k\":\"o1\"}");

        GetPayCodeParamRefactor refactor = new GetPayCodeParamRefactor();
        // Each detail is written as channelNo,count,amount and the details are joined by
        // semicolons, so (2,1,5) and (4,2,10) give 2,1,5;4,2,10.
        refactor.setSelectChannels(Arrays.asList(channel(new GetPayCodeDetailParam(), "2", "1", "5"),
                channel(new GetPayCodeDetailParam(), "4", "2", "10")));
        refactor.setIsGaming(true);
        assertTrue(MsgProducer.getPayCodeRefactor(refactor));
        // No unique key was set on the refactor param, so k is left out of the message rather than
        // sent empty.
        client.assertSent("{\"a\":\"pq\",\"p\":{\"d\":\"2,1,5;4,2,10\",\"t\":\"1\"}}");

        // An empty channel list makes both methods return false, and nextLine returning null shows
        // that neither of them wrote a line.
        param.setSelectChannels(Collections.<String>emptyList());
        refactor.setSelectChannels(Collections.<GetPayCodeDetailParam>emptyList());
        assertFalse(MsgProducer.getPayCode(param));
        assertFalse(MsgProducer.getPayCodeRefactor(refactor));
        assertNull(client.nextLine());

        // A pq request is answered with pqr, and receiving one with the key o1 must invoke
        // payCodeHandler.
        assertTrue(client.receive("pqr", null, "o1"));
        assertEquals("payCodeHandler", client.handler.last());
    }

    @Test
    public void startResultSendsStatusAndChannels() throws Exception {
        EqStartResultParam param = new EqStartResultParam();
        // A failed start is sent as d 1 and a successful one as d 0 below; the plain channel list
        // goes under f, joined by semicolons.
        param.setIsSuccess(false);
        param.setChannels(Arrays.asList("1", "3"));
        param.setUniqueCode("s1");
        assertTrue(MsgProducer.eqStartResult(param));
        client.assertSent("{\"a\":\"sr\",\"p\":{\"d\":\"1\",\"f\":\"1;3\"},\"k\":\"s1\"}");

        EqStartResultParamRefactor refactor = new EqStartResultParamRefactor();
        refactor.setIsSuccess(true);
        // Details use the same channelNo,count,amount form as the pay-code refactor, so f becomes
        // 2,1,5;4,2,10.
        refactor.setDetails(Arrays.asList(channel(new EqStartResultDetailParam(), "2", "1", "5"),
                channel(new EqStartResultDetailParam(), "4", "2", "10")));
        assertTrue(MsgProducer.eqStartResultRefactor(refactor));
        client.assertSent("{\"a\":\"sr\",\"p\":{\"d\":\"0\",\"f\":\"2,1,5;4,2,10\"}}");

        // srr is the reply to sr and must end in eqStartResultReHandler.
        assertTrue(client.receive("srr", null, "s1"));
        assertEquals("eqStartResultReHandler", client.handler.last());
    }

    @Test
    public void reportsSendTheirOneLetterKeys() throws Exception {
        // Each field maps to a short key: mainPosition i, productName n, productCost co, gamePrice
        // g, buyPrice p, probability c, capture ca, stock cu, picture pi, positionName cn,
        // positionStatus ce, and the unique code goes to k.
        UploadMainboardInfoParam board = new UploadMainboardInfoParam();
        board.setMainPosition("1");
        board.setProductName("bear");
        board.setProductCost("2");
        board.setGamePrice("3");
        board.setBuyPrice("4");
        board.setProbability("5");
        board.setCapture("6");
        board.setStock("7");
        board.setPicture("pic");
        board.setPositionName("A1");
        board.setPositionStatus("0");
        board.setUniqueCode("m1");
        assertTrue(MsgProducer.uploadMainboardInfo(board));
        client.assertSent("{\"a\":\"pi\",\"p\":{\"i\":\"1\",\"n\":\"bear\",\"co\":\"2\",\"g\":\"3\",\"p\":\"4\",\"c\":\"5\","
                + "\"ca\":\"6\",\"cu\":\"7\",\"pi\":\"pic\",\"cn\":\"A1\",\"ce\":\"0\"},\"k\":\"m1\"}");
        // The positional form gets null as its first argument here, and the rest fill i, n, g, p,
        // c, ca, cu and k. The keys it takes no argument for (co, pi, cn, ce) are absent from the
        // message.
        assertTrue(MsgProducer.updloadMainboardInfo(null, "1", "bear", "3", "4", "5", "6", "7", "m2"));
        client.assertSent("{\"a\":\"pi\",\"p\":{\"i\":\"1\",\"n\":\"bear\",\"g\":\"3\",\"p\":\"4\",\"c\":\"5\",\"ca\":\"6\",\"cu\":\"7\"},\"k\":\"m2\"}");

        // The arguments after the leading null become i 1, a 2, t 10 and k c1.
        assertTrue(MsgProducer.uploadCoins(null, "1", "2", "10", "c1"));
        client.assertSent("{\"a\":\"c\",\"p\":{\"i\":\"1\",\"a\":\"2\",\"t\":\"10\"},\"k\":\"c1\"}");

        // Gift reuses i, a and t as coins does, and adds o for originType.
        UploadGiftParam gift = new UploadGiftParam();
        gift.setMainPosition("1");
        gift.setGiftInc("1");
        gift.setGiftTotal("8");
        gift.setOriginType("2");
        gift.setUniqueCode("g1");
        assertTrue(MsgProducer.uploadGift(gift));
        client.assertSent("{\"a\":\"g\",\"p\":{\"i\":\"1\",\"a\":\"1\",\"t\":\"8\",\"o\":\"2\"},\"k\":\"g1\"}");

        ReportEquipmentFailureParam failure = new ReportEquipmentFailureParam();
        // errorCode, errorDesc and errorStatus go out as c, d and s.
        failure.setErrorCode("E1");
        failure.setErrorDesc("jam");
        failure.setErrorStatus("1");
        failure.setUniqueCode("e1");
        assertTrue(MsgProducer.reportEquipmentFailure(failure));
        client.assertSent("{\"a\":\"ep\",\"p\":{\"c\":\"E1\",\"d\":\"jam\",\"s\":\"1\"},\"k\":\"e1\"}");

        GetUploadFileUrlParam file = new GetUploadFileUrlParam();
        // suffix goes out as n and attach as h.
        file.setSuffix("jpg");
        file.setAttach("x");
        file.setUniqueCode("f1");
        assertTrue(MsgProducer.getUploadFileUrl(file));
        client.assertSent("{\"a\":\"gt\",\"p\":{\"n\":\"jpg\",\"h\":\"x\"},\"k\":\"f1\"}");

        CustomizeEquipmentParam volume = new CustomizeEquipmentParam();
        volume.setKey("volume");
        volume.setValue("5");
        ReportEquipmentParamParam params = new ReportEquipmentParamParam();
        params.setDetails(Collections.singletonList(volume));
        params.setUniqueCode("p1");
        // Unlike the other reports, p here is a JSON array of objects whose field names key and
        // value are written in full.
        assertTrue(MsgProducer.reportEquipmentParam(params));
        client.assertSent("{\"a\":\"bsp\",\"p\":[{\"key\":\"volume\",\"value\":\"5\"}],\"k\":\"p1\"}");
    }

    @Test
    public void reversePayInfoNeedsDetailsAndAQrCode() throws Exception {
        ReportReversePayInfoParam param = new ReportReversePayInfoParam();
        param.setQrCode("code");
        param.setUniqueKey("r1");
        // Sending is refused while details are missing, and again when qrCode is only whitespace;
        // neither attempt writes a line.
        assertFalse(MsgProducer.reportReversePayInfo(param));
        List<PayInfoChannelParam> details = new ArrayList<>();
        details.add(channel(new PayInfoChannelParam(), "2", "1", "5"));
        details.add(channel(new PayInfoChannelParam(), "4", "2", "10"));
        param.setDetails(details);
        param.setQrCode(" ");
        assertFalse(MsgProducer.reportReversePayInfo(param));
        assertNull(client.nextLine());

        param.setQrCode("code");
        assertTrue(MsgProducer.reportReversePayInfo(param));
        // With both present, the details are joined as usual and m carries the qrCode. t comes out
        // as 0 even though the test never sets it.
        client.assertSent("{\"a\":\"rsu\",\"p\":{\"d\":\"2,1,5;4,2,10\",\"t\":\"0\",\"m\":\"code\"},\"k\":\"r1\"}");
    }

    @Test
    public void plainRequestsSendTheirActionAndKey() throws Exception {
        // A param with no unique code gives a message with only the action a; the three below
        // carry k as well.
        assertTrue(MsgProducer.getQrCode(new GetQrCodeParam()));
        client.assertSent("{\"a\":\"bq\"}");
        GetAppVersionParam version = new GetAppVersionParam();
        version.setUniqueCode("v1");
        MsgProducer.getAppVersion(version);
        client.assertSent("{\"a\":\"vk\",\"k\":\"v1\"}");
        GetEquipmentParamParam query = new GetEquipmentParamParam();
        query.setUniqueCode("q1");
        MsgProducer.getEquipmentParam(query);
        client.assertSent("{\"a\":\"qb\",\"k\":\"q1\"}");
        AddStockParam stock = new AddStockParam();
        stock.setUniqueCode("s1");
        MsgProducer.addStock(stock);
        client.assertSent("{\"a\":\"oag\",\"k\":\"s1\"}");
    }

    @Test
    public void repliesReachTheirOwnHooks() throws Exception {
        // Each pair is a reply code and the hook that must receive it; every reply is fed with the
        // key k and no payload.
        String[][] replies = {{"lr", "loginHandler"}, {"bqr", "qrCodeHandler"}, {"pir", "uploadMainboartResultHandler"},
                {"cr", "uploadCoinsResultHandler"}, {"gr", "uploadGiftResultHandler"}, {"vkr", "getAppVersionHandler"},
                {"qbr", "getEquipmentParamHandler"}, {"epr", "reportEquipmentFailureResultHandler"},
                {"gtr", "getUploadFileUrlResultHandler"}, {"oagr", "addStockResultHandler"},
                {"bspr", "reportEquipmentParamResultHandler"}, {"rsur", "reportReversePayInfoResultHandler"}};
        for (String[] reply : replies) {
            assertTrue(reply[0], client.receive(reply[0], null, "k"));
            assertEquals(reply[0], reply[1], client.handler.last());
        }
        // After all twelve replies nextLine is still null, so receiving a reply writes nothing
        // back.
        assertNull("a reply gets no receipt", client.nextLine());
    }

    /**
     * Fills the three fields shared by every PayInfoChannelParam subtype and returns the same
     * object, so details can be built inline inside Arrays.asList or add. The type bound means
     * GetPayCodeDetailParam and EqStartResultDetailParam are such subtypes.
     */
    private static <T extends PayInfoChannelParam> T channel(T channel, String channelNo, String count, String amount) {
        channel.setChannelNo(channelNo);
        channel.setCount(count);
        channel.setAmount(amount);
        return channel;
    }
}
