/*
 * Lists SMS templates; each constant's toString returns its provider template ID.
 */
package org.mc.springcloudext.sms;

public enum SMSTemplate {
	verify("169319");// 验证码模板ID

	private String key = "";

	private SMSTemplate(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
