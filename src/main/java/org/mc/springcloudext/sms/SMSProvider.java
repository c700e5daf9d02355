/*
 * Declares sending a templated SMS with parameters to one cellphone.
 */
package org.mc.springcloudext.sms;

public interface SMSProvider {
	//返回错误信息
	public String send(String cellphone, SMSTemplate template, String... params)
			throws Exception;
}
