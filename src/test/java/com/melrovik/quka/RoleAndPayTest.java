/*
 * Checks how role reports and purchases pass from the game's JSON to the SDK. role builds a full
 * role object and order a full order, and tests alter single fields. The SDK logs each
 * setGameRoleInfo and pay call under "QuickSDK", and callsStarting picks them out by prefix. A
 * JSON object with a field missing is dropped: it sends no report, and Pay does not use a role
 * that lacks a field.
 */
package com.melrovik.quka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class RoleAndPayTest extends GameTestBase {

    /**
     * Every key here must be present for a report to count.
     */
    private static final String[] ROLE_KEYS = {"zoneId", "zoneName", "roleId", "roleName", "gameUserBalance",
            "vipLevel", "roleLevel", "partyName", "partyId", "createTime", "roleGender", "fightPower",
            "partyRoleId", "partyRoleName", "professionId", "profession"};

    private static String role(String roleId, String flowType) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : ROLE_KEYS) {
            // Each value is the key plus "1", for example zoneId gives "zoneId1", so the mapped
            // names can be seen in the logged report.
            json.put(key, key + "1");
        }
        return json.put("roleId", roleId).put("flowType", flowType).toString();
    }

    private static String order(String count, String amount) throws Exception {
        return new JSONObject().put("cpOrderID", "o1").put("productName", "Gems").put("count", count)
                .put("amount", amount).put("goodsID", "g1").put("productDesc", "60 gems")
                .put("extrasParams", "x").put("callbackUrl", "").toString();
    }

    private static List<String> callsStarting(String prefix) {
        return sdkCalls().stream().filter(call -> call.startsWith(prefix)).toList();
    }

    @Test
    public void eventReportSendsTheRoleFlaggedCreateOnlyForCreaterole() throws Exception {
        MainActivity activity = launch(true).get();
        activity.EventReport(role("r1", "createrole"));
        activity.EventReport(role("r2", "levelup"));
        // org.json's put with null removes the key, so this report lacks zoneId.
        activity.EventReport(new JSONObject(role("r3", "createrole")).put("zoneId", null).toString());

        List<String> reports = callsStarting("setGameRoleInfo");
        // Only two reports arrive: the one without zoneId is not sent.
        assertEquals(2, reports.size());
        // Game keys are renamed for the SDK: zoneId becomes serverID, roleLevel becomes
        // gameUserLevel, fightPower becomes gameRolePower and so on, and friendlist gets a fixed
        // value.
        assertEquals("setGameRoleInfo isCreate=true {serverID=zoneId1, serverName=zoneName1, gameRoleName=roleName1, "
                + "gameRoleID=r1, gameBalance=gameUserBalance1, vipLevel=vipLevel1, gameUserLevel=roleLevel1, "
                + "partyName=partyName1, roleCreateTime=createTime1, partyId=partyId1, gameRoleGender=roleGender1, "
                + "gameRolePower=fightPower1, partyRoleId=partyRoleId1, partyRoleName=partyRoleName1, "
                + "professionId=professionId1, profession=profession1, friendlist=无}", reports.get(0));
        // Any flowType other than "createrole" gives isCreate=false.
        assertTrue(reports.get(1).startsWith("setGameRoleInfo isCreate=false {"));
        assertTrue(reports.get(1).contains("gameRoleID=r2"));
    }

    @Test
    public void payBuildsTheOrderWithTheLastKeptRole() throws Exception {
        MainActivity activity = launch(true).get();
        activity.EventReport(role("kept", "levelup"));
        // With profession removed, this role is not kept, so Pay still uses "kept".
        activity.EventReport(new JSONObject(role("dropped", "levelup")).put("profession", null).toString());
        activity.Pay(order("", ""));
        activity.Pay(order("2", "6"));
        activity.Pay(new JSONObject(order("1", "6")).put("goodsID", null).toString());
        activity.Pay(order("1", "6.5"));
        activity.Pay(order("one", "6"));

        List<String> payments = callsStarting("pay ");
        // Five orders give three payments. Empty count and amount become 0 and 0.0. Amount "6"
        // becomes 6.0, and price equals the amount, not the amount divided by count: count 2 still
        // gives price 6.0. Orders without goodsID or with count "one" are not paid.
        assertEquals(Arrays.asList(
                "pay order={cpOrderID=o1, goodsName=Gems, count=0, amount=0.0, goodsID=g1, goodsDesc=60 gems, "
                        + "price=0.0, extrasParams=x, callbackUrl=}",
                "pay order={cpOrderID=o1, goodsName=Gems, count=2, amount=6.0, goodsID=g1, goodsDesc=60 gems, "
                        + "price=6.0, extrasParams=x, callbackUrl=}",
                "pay order={cpOrderID=o1, goodsName=Gems, count=1, amount=6.5, goodsID=g1, goodsDesc=60 gems, "
                        + "price=6.5, extrasParams=x, callbackUrl=}"),
                payments.stream().map(call -> call.substring(0, call.indexOf(" role="))).toList());
        // The role logged with the payment is the last complete one reported.
        assertTrue(payments.get(0).contains("gameRoleID=kept"));
        // Payment.pay reports each order failed, yet only the init message reaches the game.
        assertEquals(1, messages().size());
    }
}
