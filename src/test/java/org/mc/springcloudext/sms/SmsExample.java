/*
 * Sends the verify template from the command line: five setup arguments, then the recipient, then
 * the template values.
 */
package org.mc.springcloudext.sms;

import java.util.Arrays;

public class SmsExample {
	public static void main(String[] args) throws Exception {
		SmsHelper.getInstance().initenv(args[0], args[1], args[2], args[3], args[4]);
		SMSProvider provider = SmsHelper.getInstance();
		System.out.println("[" + provider.send(args[5], SMSTemplate.verify, Arrays.copyOfRange(args, 6, args.length)) + "]");
	}
}
