/*
 * Wraps one shared CCPRestSmsSDK client as an SMSProvider: getInstance lazily creates it, initenv
 * configures it, then send maps the SDK status code to a result string.
 */
package org.mc.springcloudext.sms;

import com.cloopen.rest.sdk.CCPRestSmsSDK;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信助手
 * 需先调用 initenv 提供 host，port，sid，authtoken，appid
 */
public class SmsHelper implements SMSProvider {
	static final Logger logger = LoggerFactory.getLogger(SmsHelper.class);

	public static SmsHelper smsHelper;
	private static String lock = "Object";
	private CCPRestSmsSDK restAPI;

	private SmsHelper() {
	}

	/**
	 * Only the first call configures the client; later calls are ignored, even with different
	 * settings.
	 */
	public void initenv(String host, String port, String sid, String authtoken, String appid) {
		if (restAPI == null) {
			restAPI = new CCPRestSmsSDK();
			restAPI.init(host, port);
			restAPI.setAccount(sid, authtoken);
			restAPI.setAppId(appid);
		}
	}

	public static SmsHelper getInstance() {
		// Creation is guarded so concurrent first calls share one instance.
		synchronized (SmsHelper.lock) {
			if (smsHelper == null) {
				smsHelper = new SmsHelper();
			}
		}
		return smsHelper;
	}

	// 成功返回空串，失败返回提示信息
	public String send(String cellphone, SMSTemplate smstemplate, String... param) {
		// restAPI stays null until initenv runs, so calling send first throws
		// NullPointerException.
		HashMap<String, Object> result = restAPI.sendTemplateSMS(cellphone, smstemplate.toString(), param);
		// 状态码 000000 表示发送成功
		if ("000000".equals(result.get("statusCode"))) {
			logger.info("sms send->success for " + cellphone);
			return "";
		} else {
			// The detailed status code and message reach only the log; the caller gets the fixed
			// text below.
			String errMsg = "短信发送失败，请重试。错误码=" + result.get("statusCode") + " 错误信息= " + result.get("statusMsg");
			logger.error("sms send->failed: " + errMsg + " for " + cellphone);
			return "您的手机验证码发送次数已达今日上限，请于明天再试或更换手机号码接收验证码";
		}
	}

}
