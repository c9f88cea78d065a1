/*
 * Builds the InitData configuration bean from the initialization response: server endpoints,
 * feature flags, notice and exit-ad settings, a currency rate and several display texts. parseInit
 * is a flat sequence of key-to-setter copies with a few conversions, and most integer flags become
 * booleans by comparison with 0 or 1. The bean reaches callers through BaseParser's onSuccess.
 * PayListParser later multiplies payment rates by the rate of the InitData that DataManager
 * returns.
 */
package com.altario.parser;

import android.content.Context;

import com.altario.bean.InitData;
import com.altario.util.JsonUtil;
import com.altario.util.TagUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InitParser extends BaseParser {
    private static final String TAG = TagUtil.makeTag("InitParser");

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected Object parseObject(JSONObject result) throws JSONException {
        return parseInit(result);
    }

    public InitParser(Context context, int requestType,
                      ParseCallback callback) {
        super(context, requestType, callback);
    }

    protected InitData parseInit(JSONObject result) {
        InitData initData = new InitData();
        // validflag is stored as a raw int; unlike most later flags, it is not turned into a
        // boolean.
        initData.setInitURLValidFlag(JsonUtil.getInt(result, "validflag"));
        initData.setContent(JsonUtil.getString(result, "content"));
        initData.setProtocolKey(JsonUtil.getString(result, "k"));// 加密算法密钥
        initData.setPayUrl(JsonUtil.getString(result, "payurl"));// 支付服务器地址
        initData.setLoginUrl(JsonUtil.getString(result, "loginurl"));// 登录服务器地址
        initData.setAccountUrl(JsonUtil.getString(result, "accounturl"));// 用户账号服务器地址
        initData.setDownloadUrl(JsonUtil.getString(result, "downloadurl"));// 下载服务器地址
        initData.setReportUrl(JsonUtil.getString(result, "logurl"));// 日志服务器地址
        // Float.parseFloat throws on non-numeric text or null. Either exception leaves parseInit,
        // and BaseParser.parse reports error 2002 instead of delivering a result.
        initData.setLeastCustomBill(Float.parseFloat(JsonUtil.getString(result, "leastcustombill")));
        initData.setServicePhone(JsonUtil.getString(result, "servicephone"));// 客服热线
        initData.setRechargeUrl(JsonUtil.getString(result, "rechargeurl"));// 充值服务器地址
        initData.setForumUrl(JsonUtil.getString(result, "bbsurl"));// 论坛地址
        initData.setHelpUrl(JsonUtil.getString(result, "helpurl"));// 帮助中心地址
        initData.setOfficialUrl(JsonUtil.getString(result, "weburl"));// 官网地址
        initData.setSyncLoginUrl(JsonUtil.getString(result, "syncloginurl"));// 用户同步登录地址
        initData.setMsgUrl(JsonUtil.getString(result, "mu"));// 消息中心地址
        initData.setPacketListUrl(JsonUtil.getString(result, "gpurl"));// 礼包地址
        initData.setAppPackageName(JsonUtil.getString(result, "pn"));
        // A rate of 0 or below, for example 0 or -5, becomes 1, so multiplying by it leaves
        // amounts unchanged. PayListParser does this with each typerate.
        float rate = JsonUtil.getFloat(result, "rate");
        initData.setRate(rate <= 0 ? 1f : rate);
        initData.setCurrency(JsonUtil.getString(result, "currency"));
        initData.setUpdateUrl(JsonUtil.getString(result, "updateurl"));// 更新地址
        initData.setUpdateFlag(JsonUtil.getInt(result, "updateflag"));// 更新标志
        initData.setTipInfo(JsonUtil.getString(result, "tipinfo"));

        // This flag and the next few boolean flags use != 0, so any nonzero value such as 2 counts
        // as true, whereas appflag and pflag below require exactly 1.
        initData.setShowVoucher(JsonUtil.getInt(result, "vflag") != 0);
        initData.setNoticeFlag(JsonUtil.getInt(result, "nflag"));
        initData.setSdkFlag(JsonUtil.getInt(result, "sdkflag"));

        initData.setNoticeTitle(JsonUtil.getString(result, "nt"));
        initData.setNoticeUrl(JsonUtil.getString(result, "nurl"));
        initData.setShowNoticeCount(JsonUtil.getInt(result, "st"));
        // gid is the only string read here that passes a third argument, "0".
        initData.setGiftId(JsonUtil.getString(result, "gid", "0"));
        initData.setServerFlag(JsonUtil.getInt(result, "serverflag") != 0);
        initData.setBuoyFlag(JsonUtil.getInt(result, "buoyflag") != 0);
        initData.setLogFlag(JsonUtil.getInt(result, "logflag") != 0);
        initData.setPayDiscountFlag(JsonUtil.getInt(result, "paydiscountflag") != 0);
        initData.setExitFlag(JsonUtil.getInt(result, "eg") != 0);
        // rd, es, spmaxbill, ecou and edoc stay ints, so values other than 0 and 1 reach their
        // consumers unchanged.
        initData.setReportFlag(JsonUtil.getInt(result, "rd"));
        initData.setAdsId(JsonUtil.getString(result, "ap"));
        initData.setAdsKey(JsonUtil.getString(result, "ak"));
        initData.setAdsFlag(JsonUtil.getInt(result, "es"));
        // The custom-bill flag is fixed at 0 whatever the response contains; no key is read for
        // it.
        initData.setCustomBillFlag(0);
        initData.setSpMaxBill(JsonUtil.getInt(result, "spmaxbill"));
        initData.setExitPopupFlag(JsonUtil.getInt(result, "ecou"));
        initData.setExitAdContent(JsonUtil.getString(result, "ec"));
        initData.setExitAdClickEvent(JsonUtil.getInt(result, "edoc"));
        initData.setExitAdUrl(JsonUtil.getString(result, "edu"));
        initData.setQq(JsonUtil.getString(result, "serviceqq"));
        initData.setAppealUrl(JsonUtil.getString(result, "zhss"));
        initData.setUserAgreementUrl(JsonUtil.getString(result, "uaurl"));
        initData.setLinkId(JsonUtil.getString(result, "linkid"));
        // 0：不显示 1：显示
        initData.setShowAppBtn(JsonUtil.getInt(result, "appflag") == 1);
        // owoc is copied as plain text with no conversion.
        initData.setExtraText(JsonUtil.getString(result, "owoc"));
        // 申诉服务说明页地址
        initData.setAppealGuildUrl(JsonUtil.getString(result, "findpwdurl"));
        // 注册界面模式
        initData.setRegViewMode(JsonUtil.getInt(result,"qreg"));
        // 快速注册按钮文字
        initData.setRegBtnText(JsonUtil.getString(result,"regtext"));
        // 支付警示
        initData.setPayTip(JsonUtil.getString(result,"paywarn"));
        // 检测UA标志，0：不检测，1：检测
        initData.setCheckUA(JsonUtil.getInt(result, "uaflag",1) == 1);
        // 手机号上报标志位
        initData.setReportPhoneNumber(JsonUtil.getInt(result, "pflag") == 1);

        // purl and vfinfo are the last keys copied, and the bean is returned as soon as they are
        // set.
        initData.setPrivacyUrl(JsonUtil.getString(result, "purl"));
        initData.setVerifyTip(JsonUtil.getString(result, "vfinfo"));
        return initData;
    }
}
