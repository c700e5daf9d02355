/*
 * Starts the stub HTTPS server once per class and nulls the SmsHelper singleton before each test
 * so initenv configures it afresh.
 */
package org.mc.springcloudext.sms;

import org.junit.*;

public class SmsHelperTest {
	static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder("java", "stubs/CloopenServer.java", "8884", "sid", "token", "app", "169319={1}").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Waits for the stub's first output byte, so tests start only after it listens.
		server.getInputStream().read();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	static SMSProvider initenv(String authtoken) {
		SmsHelper.getInstance().initenv("localhost", "8884", "sid", authtoken, "app");
		return SmsHelper.getInstance();
	}

	@Test
	public void sends() throws Exception {
		SmsHelper.smsHelper = null;
		initenv("token");
		// Success (empty string) despite the wrong token means the first initialization must stay
		// in effect.
		Assert.assertEquals("", initenv("wrong").send("138", SMSTemplate.verify, "1"));
	}

	@Test
	public void failureGivesPrompt() throws Exception {
		SmsHelper.smsHelper = null;
		Assert.assertEquals("您的手机验证码发送次数已达今日上限，请于明天再试或更换手机号码接收验证码", initenv("wrong").send("138", SMSTemplate.verify, "1"));
	}
}
