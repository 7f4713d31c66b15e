/*
 * Drives incoming server messages through the recording handler of TestClient. It checks which
 * hook each message reaches and what, if anything, the client writes back. Commands in the first
 * test are acknowledged at once with their reply code and the same k. eqb and ras instead wait for
 * the program to answer through MsgProducer, and an error payload goes to errorHandler in place of
 * the action's hook. The last tests cover rejected messages and the typed payload readers getResp
 * and getRespList.
 */
package cn.norletor.netty.msg.handler;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.common.constant.ActionCode;
import cn.norletor.netty.common.param.CustomizeEquipmentParam;
import cn.norletor.netty.common.param.RemoteDivisionParam;
import cn.norletor.netty.common.param.ReportCustomizeEquipmentParamParam;
import cn.norletor.netty.common.response.RandomResp;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.MsgProducer;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.norletor.netty.common.constant.ActionCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AbstractMsgHandlerTest {

    private final TestClient client = new TestClient();

    @Test
    public void serverCommandsAreAcknowledgedAndReachTheirHooks() throws Exception {
        // A LinkedHashMap keeps the commands in insertion order, so a failing assertion points at
        // the same entry on every run.
        Map<ActionCode, String> commands = new LinkedHashMap<>();
        commands.put(B, "eqBindNoticeHandler");
        commands.put(UB, "eqUnBindNoticeHandler");
        commands.put(PR, "payResultHandler");
        commands.put(SPI, "setMainboardHandler");
        commands.put(BSPI, "batchSetMainboardHandler");
        commands.put(BS, "setEquipmentParamHandler");
        commands.put(OD, "openDoorHandler");
        commands.put(AG, "addOrCleanStockHandler");
        commands.put(CVK, "appVersionNoticeHandler");
        commands.put(ESB, "setCustomizeEquipmentParamHandler");
        for (Map.Entry<ActionCode, String> command : commands.entrySet()) {
            String code = command.getKey().getCode();
            assertTrue(code, client.receive(code, null, "k-" + code));
            // The receipt holds only the reply code from getReCode and the incoming k, with no p.
            client.assertSent("{\"a\":\"" + command.getKey().getReCode() + "\",\"k\":\"k-" + code + "\"}");
            assertEquals(command.getValue(), client.handler.last());
        }
    }

    @Test
    public void customizeQueryAndRemoteDivisionAreAnsweredByTheProgram() throws Exception {
        // Unlike the commands above, eqb only reaches its hook. Its receipt eqbr is written when
        // the program reports its values, carried as a key and value array under p.
        assertTrue(client.receive("eqb", null, "q1"));
        assertEquals("queryCustomizeEquipmentParamHandler", client.handler.last());
        assertNull("no receipt before the program answers", client.nextLine());
        CustomizeEquipmentParam volume = new CustomizeEquipmentParam();
        volume.setKey("volume");
        volume.setValue("5");
        ReportCustomizeEquipmentParamParam report = new ReportCustomizeEquipmentParamParam();
        report.setDetails(Collections.singletonList(volume));
        report.setUniqueCode("q1");
        assertTrue(MsgProducer.reportCustomizeEquipmentParam(report));
        client.assertSent("{\"a\":\"eqbr\",\"p\":[{\"key\":\"volume\",\"value\":\"5\"}],\"k\":\"q1\"}");

        // ras works the same way: the hook runs, and rasr with i and t is sent once
        // reportRemoteDivision is called with the matching key d1.
        assertTrue(client.receive("ras", null, "d1"));
        assertEquals("remoteDivisionHandler", client.handler.last());
        RemoteDivisionParam division = new RemoteDivisionParam();
        division.setI("1");
        division.setT("10");
        division.setUniqueCode("d1");
        assertTrue(MsgProducer.reportRemoteDivision(division));
        client.assertSent("{\"a\":\"rasr\",\"p\":{\"i\":\"1\",\"t\":\"10\"},\"k\":\"d1\"}");
    }

    @Test
    public void anErrorGoesToErrorHandlerWhateverTheAction() throws Exception {
        assertTrue(client.receive("od", Collections.singletonMap("error", "no such machine"), "k1"));
        // hooks holds exactly one entry, so openDoorHandler is not called when the payload has an
        // error key; the recorded entry joins the hook name and the error text.
        assertEquals(Collections.singletonList("errorHandler:no such machine"), client.handler.hooks);
        assertNull("a refused command gets no receipt", client.nextLine());
    }

    @Test
    public void unknownOrIncompleteMessagesAreNotHandled() throws Exception {
        // An unknown action, a raw line without a data frame and a framed message with no a all
        // give false and reach no hook.
        assertFalse(client.receive("zz", null, "k1"));
        assertFalse(client.handler.handler(null, "{\"app\":\"app-1\"}"));
        assertFalse(client.handler.handler(null, TestClient.frame("{\"p\":{\"d\":\"x\"},\"k\":\"k1\"}")));
        assertTrue(client.handler.hooks.isEmpty());
    }

    @Test
    public void getRespAndGetRespListReadOnlyTheirOwnShape() {
        Gson gson = new Gson();
        ResponseParam object = gson.fromJson("{\"a\":\"rsr\",\"p\":{\"d\":\"r1\"}}", ResponseParam.class);
        ResponseParam list = gson.fromJson("{\"a\":\"eqb\",\"p\":[{\"key\":\"volume\",\"value\":\"5\"}]}", ResponseParam.class);
        assertEquals("r1", client.handler.getResp(object, RandomResp.class).getD());
        // A payload that is an array gives null from getResp, and below, an object payload gives
        // null from getRespList.
        assertNull(client.handler.getResp(list, RandomResp.class));
        List<CustomizeEquipmentParam> params = client.handler.getRespList(list, CustomizeEquipmentParam.class);
        assertEquals("volume", params.get(0).getKey());
        assertEquals("5", params.get(0).getValue());
        assertNull(client.handler.getRespList(object, CustomizeEquipmentParam.class));
    }
}
