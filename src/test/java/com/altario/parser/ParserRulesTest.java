/*
 * Feeds hand-written JSON replies straight to the parsers, with no server and no decryption, and
 * checks the values they derive: the fallback for a bad rate, how each flag is read, and how many
 * times each URL-encoded field is decoded.
 */
package com.altario.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altario.SdkTestBase;
import com.altario.bean.InitData;
import com.altario.bean.MessageData;
import com.altario.bean.PayData;

import org.junit.Test;

/** The parsers' own rules for what the server sends. */
public class ParserRulesTest extends SdkTestBase {

    private InitData parseInit(String fields) {
        Result<InitData> result = new Result<>();
        // Each reply gets status 200 and leastcustombill, and the test adds the fields under
        // check.
        new InitParser(app, 1, result).parse("{\"status\":200,\"leastcustombill\":\"1\"" + fields + "}");
        return result.data;
    }

    @Test
    public void initRateFallsBackToOneAndFlagsFollowTheirOwnRules() {
        // A rate of -2 is replaced by 1, while 0.5 is kept as sent.
        assertEquals(1f, parseInit(",\"rate\":-2").getRate(), 0f);
        InitData data = parseInit(",\"rate\":0.5,\"vflag\":2,\"appflag\":2,\"pflag\":1,\"logflag\":3");
        assertEquals(0.5f, data.getRate(), 0f);
        assertTrue(data.isShowVoucher());
        assertTrue(data.isLogFlag());
        // appflag 2 hides the app button, yet vflag 2 shows vouchers, so each flag is read by its
        // own rule.
        assertFalse(data.isShowAppBtn());
        assertTrue(data.isReportPhoneNumber());
        assertTrue(data.isCheckUA());
        assertEquals("0", data.getGiftId());
    }

    @Test
    public void payDataDecodesUrlAndParameterOnceAndNothingElse() {
        Result<PayData> result = new Result<>();
        new PayDataParser(app, 1, result).parse("{\"status\":200,\"url\":\"http%3A%2F%2Fpay%3Fa%3D1%2525\","
                + "\"parameter\":\"a%3D1%26b%3D2\",\"ordernum\":\"O%25\"}");
        // Decoding once turns "%2525" into "%25" and stops there. "O%25" in ordernum is not
        // decoded at all.
        assertEquals("http://pay?a=1%25", result.data.getUrl());
        assertEquals("a=1&b=2", result.data.getParameter());
        assertEquals("O%25", result.data.getOrderNum());
        // Without callbackurl in the reply, the value is null.
        assertNull(result.data.getCallbackUrl());
    }

    @Test
    public void messageUrlIsDecodedTwice() {
        Result<MessageData> result = new Result<>();
        new MessageParser(app, 1, result).parse("{\"status\":200,\"msgurl\":\"http%253A%252F%252Fm%253Fid%253D1\",\"flag\":2}");
        // Two rounds of decoding turn "%253A" into "%3A" and then into ":". The server encodes
        // msgurl once and then the whole body once, so a reply that reaches this parser through
        // the SDK has already lost one layer.
        assertEquals("http://m?id=1", result.data.getUrl());
        // A flag of 2 reads as false.
        assertFalse(result.data.isFlag());
    }
}
